/*
 * Lets the user search for other users by keyword, pick two to four of them from the paged
 * results, and start a multi-person call. The picks live in the static map
 * MultiCallAdapter.selectedUsers, keyed by user ID. This fragment reads and writes that map, and
 * other screens change it too. EventBus events keep the result rows, the count badge and the
 * slide-up panel listing the picks in step with the map. A search goes through startSearch,
 * onRefresh and requestSearch; page 1 replaces the list, and later pages, fetched by the adapter's
 * load-more callback, are appended.
 */
package com.evriza.mcall2.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evriza.mcall2.adapter.MultiCallAdapter;
import com.evriza.mcall2.adapter.SelectListAdapter;
import com.evriza.mcall2.dialog.ApiErrorDialog;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.SearchResult;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.AddOrRemoveMulticallSearchSuccessEvent;
import com.evriza.mcall2.entity.event.ExitSuccessEvent;
import com.evriza.mcall2.entity.event.MulticallFinishEvent;
import com.evriza.mcall2.entity.event.MulticallSelectStateChangEvent;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.DebugLog;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.orhanobut.logger.Logger;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own pull-to-refresh listener and load-more listener, so both gestures end up in
 * requestSearch with different paging state.
 */
public class MulticallSearchFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.edit_info)
    EditText editText;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set from getActivity() in onCreateView. It is used for inflating, toasts, adapters and
     * analytics.
     */
    private Context context;
    /**
     * Created only when null in initViews. The same adapter and its rows are kept when the view is
     * rebuilt, while listAdapter is replaced each time.
     */
    private MultiCallAdapter recyclerAdapter;

    @BindView(R.id.txt_call_user)
    TextView mTxtCallUser;
    @BindView(R.id.txt_nodata)
    TextView mTxtNodata;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.txt_user_num)
    TextView mTxtUserNum;

    @BindView(R.id.img_upanddown)
    ImageView mImgUpanddown;
    @BindView(R.id.ll_panel)
    LinearLayout mLlPanel;

    @BindView(R.id.txt_user_count)
    TextView mTxtUserCount;

    @BindView(R.id.rl_multicall_layout)
    RelativeLayout mRlMulticallLayout;
    /**
     * Backs the panel list that shows the users currently held in MultiCallAdapter.selectedUsers.
     */
    protected SelectListAdapter listAdapter;
    /**
     * Built lazily from the first failed call-status reply and reused for later failures.
     * onDestroy dismisses it.
     */
    private ApiErrorDialog callStatusDialog;

    /**
     * Rows shown by recyclerAdapter. Positions from item clicks index into this list.
     */
    private List<IndexBean.OnlyOneDataBean> searchResults = new ArrayList<>();
    /**
     * One-based page number sent to the server. onRefresh resets it to 1, load-more raises it, and
     * a failed load-more lowers it back.
     */
    private int pageIndex = 1;
    /**
     * Chooses whether a reply replaces the list or is appended to it.
     */
    private boolean isFirstPage = true;
    /**
     * Raised by every requestSearch call. Each callback compares it with the number it captured so
     * that replies to superseded requests do nothing.
     */
    private int searchSerial;
    /**
     * Set only by startSearch, so a pull-to-refresh repeats the last submitted keyword even if the
     * text box has since changed.
     */
    String keyword = "";

    /**
     * True from the moment an expand starts until a collapse ends.
     */
    private boolean isPanelShowing = false;
    /**
     * Set in the animators' start and end callbacks. togglePanel, expandPanel and collapsePanel
     * all refuse to act while it is true.
     */
    private boolean isPanelAnimating = false;
    private Interpolator expandInterpolator = new AccelerateInterpolator();
    private Interpolator collapseInterpolator = new AccelerateInterpolator();

    /**
     * Takes no arguments. All state comes from the shared selection and user input.
     */
    public static MulticallSearchFragment newInstance() {
        MulticallSearchFragment fragment = new MulticallSearchFragment();
        return fragment;
    }

    /**
     * Left empty, so nothing loads until the user submits a search.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Copies the shared selection into the panel list in map iteration order. It then sets the
     * badge, the call button colour and the hint text from the selection size.
     */
    public void initUserInfoList() {
        List<IndexBean.OnlyOneDataBean> userInfos = new ArrayList<>();
        if(MultiCallAdapter.selectedUsers != null && !MultiCallAdapter.selectedUsers.isEmpty()) {
            Iterator<String> iterator = MultiCallAdapter.selectedUsers.keySet().iterator();
            while (iterator.hasNext()) {
                String userId = iterator.next();
                userInfos.add(MultiCallAdapter.selectedUsers.get(userId));
            }
        }
        listAdapter.notifyDataSetChanged(userInfos);
        // An empty or null selection shows the no-data text and hides the count badge.
        if(MultiCallAdapter.selectedUsers == null || MultiCallAdapter.selectedUsers.isEmpty()) {
            mTxtNodata.setVisibility(View.VISIBLE);
            mTxtUserCount.setVisibility(View.GONE);

        } else {
            mTxtNodata.setVisibility(View.GONE);
            mTxtUserCount.setText(String.valueOf(MultiCallAdapter.selectedUsers.size()));
            mTxtUserCount.setVisibility(View.VISIBLE);
        }

        // The button turns pink only for 2, 3 or 4 picks. With 1 or 5 picks it stays gray.
        if(MultiCallAdapter.selectedUsers == null || MultiCallAdapter.selectedUsers.size() < 2|| MultiCallAdapter.selectedUsers.size() > 4){
            mTxtCallUser.setBackgroundResource(R.drawable.btn_gray_bg);
        } else {
            mTxtCallUser.setBackgroundResource(R.drawable.btn_pink_bg);
        }

        // Worked example: with 2 picks the hint is built from 4 - 2 = 2, and with 3 picks from 4 -
        // 3 = 1. With exactly 4 picks it switches to the "go call" text. Any other size shows the
        // 2-4 requirement.
        if(MultiCallAdapter.selectedUsers.size() >= 2 && MultiCallAdapter.selectedUsers.size() < 4){
            mTxtUserNum.setText("还可添加"+ (4-MultiCallAdapter.selectedUsers.size()) + "个对象");
        } else if(MultiCallAdapter.selectedUsers.size() == 4){
            mTxtUserNum.setText("快去发起通话吧");
        } else {
            mTxtUserNum.setText("需2-4人才可发起");
        }

    }

    /**
     * Handles taps on the picked-users bar, the call button and the panel's backdrop layout.
     */
    @OnClick({R.id.rl_multi_call_user, R.id.txt_call_user, R.id.rl_multicall_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_multi_call_user:
                AppUtils.mobclickAgent(context, "multicalls", "聊天对象");
                // The panel only opens from the bar when there is something to list.
                if(MultiCallAdapter.selectedUsers == null ||MultiCallAdapter.selectedUsers.isEmpty())
                    return;

                togglePanel();
                break;
            // Tapping the backdrop always toggles the panel, which closes it when it is open.
            case R.id.rl_multicall_layout:
                togglePanel();
                break;
            case R.id.txt_call_user:
                // Signed-out users are sent to the visitor login instead of starting a call.
                if (User.getInstance().isSignOut()) {
                    AppUtils.toVisitorLoginActivity("多人聊天_搜索");
                    return;
                }
                AppUtils.mobclickAgent(context, "multicalls", "发起通话");

                // Uses the same 2-4 range as the button colour in initUserInfoList, so a gray
                // button always answers with the toast.
                if(MultiCallAdapter.selectedUsers == null || MultiCallAdapter.selectedUsers.size() < 2|| MultiCallAdapter.selectedUsers.size() > 4){
                    ToastUtils.showToast("需2-4人才可发起");
                } else {
                    // Hands the picks to the call info screen as a list in map iteration order.
                    // The map itself is left unchanged.
                    List<IndexBean.OnlyOneDataBean> userInfos = new ArrayList<>();
                    Iterator<String> iterator = MultiCallAdapter.selectedUsers.keySet().iterator();
                    while (iterator.hasNext()) {
                        String userId = iterator.next();
                        userInfos.add(MultiCallAdapter.selectedUsers.get(userId));
                    }
                    AppUtils.toMulticallInfoActivity(context,userInfos);
                }


                break;
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Inflated without a parent, so layout params from a parent are not applied at inflate
        // time.
        View view = LayoutInflater.from(context).inflate(R.layout.multi_search_fragment, null);
        ButterKnife.bind(this, view);
        // Registration here happens once per fragment instance and is paired with unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching a fragment whose views are being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Dismissing a showing dialog before the activity goes away keeps its window from
        // outliving the activity.
        if (callStatusDialog != null && callStatusDialog.isShowing()) {
            callStatusDialog.dismiss();
        }
    }

    /**
     * Fires after a pick is added or removed elsewhere. If that empties the selection while the
     * panel is open, the panel slides shut before the lists refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddOrRemoveMulticallSearchSuccessEvent event) {
        DebugLog.d("mAdapter.selectedUserInfos.size() == " + MultiCallAdapter.selectedUsers.size());
        recyclerAdapter.notifyDataSetChanged();
        if((MultiCallAdapter.selectedUsers == null || MultiCallAdapter.selectedUsers.isEmpty())&& isPanelShowing){
            collapsePanel();

        }
        initUserInfoList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitSuccessEvent event) {
        recyclerAdapter.notifyDataSetChanged();
        initUserInfoList();
    }

    /**
     * A finished call clears the shared selection, so every screen starts from no picks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MulticallFinishEvent event) {
        MultiCallAdapter.selectedUsers.clear();
        recyclerAdapter.notifyDataSetChanged();
        initUserInfoList();
    }

    /**
     * Posted by this fragment with index 4 and by other screens. Rows are fully redrawn except for
     * index 3, while the badge and panel are always refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MulticallSelectStateChangEvent event) {
        if (event.isAdd) {
            showUserCount();
        } else {
            updateUserCountOnRemove();
        }
        if (event.fragmentIndex != 3)
            recyclerAdapter.notifyDataSetChanged();
        initUserInfoList();
    }


    /**
     * Wires the search box, pull-to-refresh, the row add buttons and both adapters. Called once
     * per created view.
     */
    private void initViews() {
        editText.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
        swipeRefreshLayout.setOnRefreshListener(this);//绑定下拉监听
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));//设置主题颜色
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // 设置item(子控件)点击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_add:
                        // The bounds check guards against a click on a position the list no longer
                        // holds, for example after a refresh shrank it.
                        if (position < searchResults.size()) {
                            if (User.getInstance().isSignOut()) {
                                AppUtils.toVisitorLoginActivity("多人聊天_搜索");
                                return;
                            }
                            final IndexBean.OnlyOneDataBean bean = searchResults.get(position);
                            // Stops when AppUtils.noPhoneToBindPhoneActivity returns false.
                            if (!AppUtils.noPhoneToBindPhoneActivity(getActivity())) return;
                            if (LiveRoomManager.getInstance().isLoginLiveZego()) {
                                ToastUtils.showToast("在直播间中，请稍后再试");
                                return;
                            }
                            // When AppUtils.isAddMulticallUser returns true the user is added only
                            // after the server check; otherwise the user is removed at once and a
                            // remove event is posted.
                            if (AppUtils.isAddMulticallUser(bean)) {
                                checkCallStatusAndAdd(view, position, bean);
                            } else {
                                removeSelectedUser(position, bean);
                                EventBus.getDefault().post(new MulticallSelectStateChangEvent(false, 4));
                            }
                        }
                        break;
                }
            }
        });
        // The load-more listener is bound to this recyclerView only when the adapter is first
        // made.
        if (recyclerAdapter == null) {
            recyclerAdapter = new MultiCallAdapter(context);
            recyclerAdapter.openLoadAnimation();
            recyclerAdapter.setOnLoadMoreListener(this, recyclerView);
            recyclerAdapter.isFirstOnly(false);
            recyclerAdapter.setLoadMoreView(new LoadMoreFooter());

        }
        recyclerView.setAdapter(recyclerAdapter);
        listAdapter = new SelectListAdapter(context);
        mListView.setAdapter(listAdapter);
    }

    /**
     * Drops the user by ID from the shared map and clears the selected flag on the tapped row
     * only.
     */
    private void removeSelectedUser(int position, IndexBean.OnlyOneDataBean bean) {
        MultiCallAdapter.selectedUsers.remove(bean.getUserID());
        searchResults.get(position).setSelected(false);
        recyclerAdapter.notifyItemChanged(position);
    }

    /**
     * Sends the candidate's ID and the IDs already picked, so the server judges the candidate
     * against the whole group. Only a positive status adds the user and posts an add event; this
     * fragment receives that event too and refreshes the badge and rows.
     */
    private void checkCallStatusAndAdd(final View view, final int position, final IndexBean.OnlyOneDataBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "CheckUserCallStatus");
        params.put(Constants.toUserId, bean.getUserID());
        params.put("ToUserIDs", MultiCallAdapter.getSelectedUserIds());
        ApiRequestSender.getInstance().checkUserCallStatus(params, new ResultSubscriber(false) {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isReturnStatus()) {
                    addSelectedUser(view, position, bean);
                    EventBus.getDefault().post(new MulticallSelectStateChangEvent(true, 4));
                } else {
                    //弹dialog
                    if (callStatusDialog == null) {
                        callStatusDialog = new ApiErrorDialog(context, response);
                    }
                    // A failure that arrives while the dialog is already up is not shown again.
                    if (callStatusDialog != null && !callStatusDialog.isShowing()) {
                        callStatusDialog.showByBean(response);
                    }
                }
            }
        });
    }

    /**
     * Puts the user in the shared map, replacing any entry with the same ID. It marks every row
     * with that ID as selected, then plays the add-to-cart animation from the tapped view to the
     * badge.
     */
    private void addSelectedUser(View view, int position, IndexBean.OnlyOneDataBean bean) {
        MultiCallAdapter.selectedUsers.put(bean.getUserID(), bean);
        for (int i = 0; i < searchResults.size(); i++) {
            if (bean.getUserID().equals(searchResults.get(i).getUserID())) {
                searchResults.get(i).setSelected(true);
                recyclerAdapter.notifyItemChanged(i);
            }
        }
        mTxtUserCount.setVisibility(View.VISIBLE);
        AppUtils.Add2CartAnim(context, getActivity(), view, mTxtUserCount);
    }

    /**
     * Starts a search only when a KeyEvent comes with an IME_NULL or search action. Any other case
     * returns false so the widget's default handling runs.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_NULL:
            case EditorInfo.IME_ACTION_SEARCH:
                if (event != null) {
                    startSearch();
                    return true;
                }
        }
        return false;
    }

    /**
     * 从服务端获取搜索用户列表
     */
    private void startSearch() {
        CommonUtils.hideKeyboard(getActivity());
        // The trimmed text becomes the keyword that every later page and refresh uses.
        keyword = editText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入合法的昵称/考米号");
            return;
        }
        // Goes through onRefresh so a new search always starts at page 1 with the spinner shown.
        onRefresh();
    }


    /**
     * pageIndex, keyword and isFirstPage are read from fields. isFirstPage is read when the
     * response arrives, not when the request is sent, so a reply overtaken by a later request is
     * dropped. finishRefresh runs on both success and error of the latest request, so the spinner
     * always stops.
     */
    private void requestSearch() {
        // The serial is captured per request. For example, if request 3 is still pending when
        // request 4 is sent, both callbacks of request 3 return early.
        final int serial = ++searchSerial;
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SearchByTxt");
        params.put(Constants.pageIndex, String.valueOf(pageIndex));
        params.put(Constants.type, String.valueOf(1));
        params.put("txt", keyword);
        // The plain ResultSubscriber constructor is used here, unlike the call-status check, which
        // passes false.
        ApiRequestSender.getInstance().searchByTxt(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (serial != searchSerial) return;
                finishRefresh();
                // A failed later page rolls pageIndex back. If loading page 3 fails, it returns to
                // 2, and the next load-more asks for 3 again.
                if (!isFirstPage) {
                    pageIndex--;
                    recyclerAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("at页面搜索用户 --- " + response.toString());
                if (serial != searchSerial) return;
                if (response.isReturnStatus()) {
                    try {
                        // The reply is turned back into JSON text. Data.OnlyOneData is then parsed
                        // with Gson into SearchResult beans and converted to the IndexBean rows
                        // the adapter shows.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        JSONObject dataObject = jsonObject.optJSONObject("Data");
                        JSONArray onlyOneDataLists = dataObject.optJSONArray("OnlyOneData");
                        Logger.d("搜索数据 ---- " + onlyOneDataLists);
                        List<SearchResult.OnlyOneDataBean> onlyOneDataBeans = new Gson().fromJson(onlyOneDataLists.toString(), new TypeToken<List<SearchResult.OnlyOneDataBean>>() {
                        }.getType());
                        Logger.d("搜索数据 ---- " + onlyOneDataBeans);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        List<IndexBean.OnlyOneDataBean> newSearchResults = convertToIndexBeans(onlyOneDataBeans);
                        // Page 1 replaces the shared list in place, so recyclerAdapter keeps
                        // pointing at the same list object.
                        if (isFirstPage) {//刷新
                            if (searchResults != null) {
                                searchResults.clear();
                            }
                            searchResults.addAll(newSearchResults);
                            updateSearchResultList();
                        } else {//加载更多
                            appendSearchResults(newSearchResults);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (!isFirstPage) {
                    pageIndex--;
                    recyclerAdapter.loadMoreFail();
                }
                // Runs after both success and non-success statuses, and for parse failures too,
                // since the JSONException is caught above.
                finishRefresh();
            }
        });
    }

    /**
     * Copies the fields the list needs into new IndexBean rows. Fields not set here keep their
     * defaults, including the selected flag. A null input gives null rather than an empty list.
     */
    private List<IndexBean.OnlyOneDataBean> convertToIndexBeans(List<SearchResult.OnlyOneDataBean> searchResults) {
        if (searchResults == null) return null;
        List<IndexBean.OnlyOneDataBean> list = new ArrayList<>();
        for (SearchResult.OnlyOneDataBean bean : searchResults) {
            IndexBean.OnlyOneDataBean userInfo = new IndexBean.OnlyOneDataBean();
            userInfo.setSmallDataUrl(bean.getSmallDataUrl());
            userInfo.setAge(bean.getAge());
            userInfo.setNickName(bean.getNickName());
            userInfo.setUserID(bean.getUserID());
            userInfo.setSex(bean.getSex());
            userInfo.setCallStatus(bean.getCallStatus());
            userInfo.setFeeAmount(Double.valueOf(bean.getFeeAmount()));
            list.add(userInfo);
        }
        return list;
    }

    /**
     * Stops the spinner if it is running, and installs the no-data view when the list is empty
     * after the reply.
     */
    private void finishRefresh() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (searchResults == null || searchResults.isEmpty()) {
            View notDataView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            recyclerAdapter.setEmptyView(notDataView);
        }
    }

    /**
     * Treats 10 rows as a full page. For example, 7 rows on page 1 end paging, and 10 rows enable
     * load-more for page 2. An empty result also shows a no-users toast.
     */
    private void updateSearchResultList() {
        if (searchResults.isEmpty()) {
            recyclerAdapter.setNewData(searchResults);
            recyclerAdapter.setEnableLoadMore(false);
            ToastUtils.showToast("没有搜索到相关用户");
        } else {
            if (searchResults.size() < 10) {
                recyclerAdapter.loadMoreEnd(false);
                recyclerAdapter.setNewData(searchResults);
                recyclerAdapter.setEnableLoadMore(false);
            } else {
                recyclerAdapter.setNewData(searchResults);
                recyclerAdapter.setEnableLoadMore(true);
            }
        }
        swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * 把数据加载到adpter中
     *
     * @param addedSearchResults
     */
    private void appendSearchResults(List<IndexBean.OnlyOneDataBean> addedSearchResults) {
        if (addedSearchResults != null) {
            recyclerAdapter.addData(addedSearchResults);
        }
        if (addedSearchResults != null && (addedSearchResults.size() >= 10)) {
            recyclerAdapter.loadMoreComplete();
        } else {
            recyclerAdapter.loadMoreEnd(false);
            Logger.d("loadMoreEnd");
        }

    }

    /**
     * Called by the adapter when the list is scrolled to its end while load-more is enabled.
     */
    @Override
    public void onLoadMoreRequested() {
        isFirstPage = false;
        pageIndex++;
        requestSearch();
    }

    /**
     * Load-more is disabled during the refresh so a page-2 request cannot overlap the new page-1
     * request. updateSearchResultList turns it back on when a full page arrives.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        recyclerAdapter.setEnableLoadMore(false);
        isFirstPage = true;
        pageIndex = 1;
        requestSearch();
    }


    /**
     * Hides the badge once the last pick is gone and otherwise shows the new count.
     */
    private void updateUserCountOnRemove() {
        if(MultiCallAdapter.selectedUsers.size() > 0) {
            mTxtUserCount.setText(""+MultiCallAdapter.selectedUsers.size());
            mTxtUserCount.setVisibility(View.VISIBLE);
        } else {
            mTxtUserCount.setVisibility(View.GONE);
        }
    }

    /**
     * Used after an add, so the selection is known to be non-empty.
     */
    private void showUserCount() {
        mTxtUserCount.setText(""+MultiCallAdapter.selectedUsers.size());
        mTxtUserCount.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the panel from wherever it now sits down to the container's height, which puts its
     * top at the container's bottom edge. Only at the end are the container and list hidden and
     * the panel marked as closed.
     */
    private void collapsePanel() {
        if (isPanelAnimating) {
            return;
        }

        int rlmulticalHeight = mRlMulticallLayout.getHeight();
        float startPos = ViewHelper.getY(mLlPanel);
        // The start position is truncated to an int before it becomes the float start value.
        ValueAnimator animator = ValueAnimator.ofFloat((int)startPos, rlmulticalHeight);
        animator.setDuration(400);
        animator.setInterpolator(collapseInterpolator);
        animator.setTarget(mLlPanel);
        animator.addUpdateListener(valueAnimator -> updatePanelYOnCollapse(valueAnimator));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isPanelAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isPanelAnimating = false;
                isPanelShowing = false;
                mRlMulticallLayout.setVisibility(View.INVISIBLE);
                mListView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();

    }

    /**
     * The arrow icon is set at the moment of the tap, before the slide begins. A tap while the
     * panel is still sliding is ignored.
     */
    private void togglePanel() {
        DebugLog.d("changePanelState" + "  == ");
        DebugLog.d("isPanelShowing" + "  == " + isPanelShowing);
        if (isPanelAnimating) {
            return;
        }
        // The arrow shows down while the panel is open and up while it is closed.
        if (isPanelShowing) {
            collapsePanel();
            mImgUpanddown.setImageResource(R.drawable.btn_back_up);
        } else {
            expandPanel();
            mImgUpanddown.setImageResource(R.drawable.btn_back_down);
        }
    }

    /**
     * Shows the container and list, then slides the panel up by its own height. For example, with
     * a container 1200 high and a panel 400 high, y goes from 1200 to 800, so the panel's bottom
     * meets the container's bottom. The panel is marked open right after the animation starts.
     */
    private void expandPanel() {
        if (isPanelShowing || isPanelAnimating) {
            return;
        }

        int mPanelHeight = mLlPanel.getHeight();
        int rlmulticalHeight = mRlMulticallLayout.getHeight();
        Logger.d("mPanelHeight =" + mPanelHeight );
        Logger.d("mRlMulticallLayout =" + rlmulticalHeight );
        ValueAnimator animator = ValueAnimator.ofFloat(rlmulticalHeight, rlmulticalHeight - mPanelHeight);
        animator.setDuration(400);
        animator.setTarget(mLlPanel);
        animator.setInterpolator(expandInterpolator);
        animator.addUpdateListener(animation -> updatePanelY(animation));

        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                mRlMulticallLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.VISIBLE);
                isPanelAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isPanelAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        animator.start();
        isPanelShowing = true;
    }

    /**
     * Moves the panel to the animator's current value on each frame during an expand.
     */
    private void updatePanelY(ValueAnimator animator) {
        float y = (float) animator.getAnimatedValue();
        ViewHelper.setY(mLlPanel, y);


    }

    /**
     * Does the same as updatePanelY for the collapse animator.
     */
    private void updatePanelYOnCollapse(ValueAnimator animator) {
        float y = (float) animator.getAnimatedValue();
        ViewHelper.setY(mLlPanel, y);
    }

}
