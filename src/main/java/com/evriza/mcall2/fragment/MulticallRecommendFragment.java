/*
 * Shows a paged, pull-to-refresh list of recommended users from which two to four can be picked
 * for a group call, plus a slide-up panel listing the picks. The first load starts once the view
 * is bound and the page is visible. onRefresh resets to page 1 and onLoadMoreRequested moves
 * forward a page, and both go through loadRecommendList, whose callback reads isRefresh to replace
 * or append. Picks live in the static MultiCallAdapter.selectedUsers map, which this fragment
 * writes when a user is added or removed and which EventBus events from other screens also change.
 * Each such event redraws the rows and rebuilds the picked list, count badge, hint and call button
 * through initUserInfoList.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.MultiCallAdapter;
import com.evriza.mcall2.adapter.SelectListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ApiErrorDialog;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.AddOrRemoveMulticallSearchSuccessEvent;
import com.evriza.mcall2.entity.event.ExitSuccessEvent;
import com.evriza.mcall2.entity.event.MulticallFinishEvent;
import com.evriza.mcall2.entity.event.MulticallSelectStateChangEvent;
import com.evriza.mcall2.entity.event.VisitorLoginSuccessEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.DebugLog;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.PlayerItemView;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多人聊天-推荐
 */
public class MulticallRecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.voice_player)
    PlayerItemView voicePlayer;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.ll_panel)
    LinearLayout mLlPanel;
    @BindView(R.id.rl_multicall_layout)
    RelativeLayout mRlMulticallLayout;
    @BindView(R.id.txt_user_count)
    TextView mTxtUserCount;
    @BindView(R.id.rl_multi_call_user)
    RelativeLayout mRlMultiCallUser;
    @BindView(R.id.txt_call_user)
    TextView mTxtCallUser;
    @BindView(R.id.txt_nodata)
    TextView mTxtNodata;
    @BindView(R.id.txt_user_num)
    TextView mTxtUserNum;
    @BindView(R.id.img_upanddown)
    ImageView mImgUpanddown;
    /**
     * Created only once in initView and kept when the view is rebuilt; it is set on the new
     * RecyclerView each time.
     */
    private MultiCallAdapter adapter;
    private Context context;
    /**
     * Page index sent to the server, starting at 1; load-more raises it before the request and the
     * callback lowers it again if that request fails.
     */
    private int page = 1;
    /**
     * Page reached before the last refresh, so a failed refresh can put paging back where it was.
     */
    private int pageBeforeRefresh = 1;
    /**
     * Set before every request and read in its callback to choose replace or append; it holds the
     * kind of the most recent request started.
     */
    private boolean isRefresh;
    /**
     * Replaced on each successful refresh and never null after one; item-click positions are
     * checked against its size before use.
     */
    private List<IndexBean.OnlyOneDataBean> userList = new ArrayList<>();
    //多人聊天列表
    protected SelectListAdapter selectedAdapter;
    /**
     * Built from the first refusing response, then reused for later ones; dismissed in onDestroy.
     */
    private ApiErrorDialog callStatusDialog;
    /**
     * Set in onCreateView just before the first loadData call.
     */
    private boolean viewCreated;
    /**
     * Set on the first successful response and never cleared here, so loadData stops fetching
     * after one success; pull-to-refresh still works.
     */
    private boolean dataLoaded;

    /**
     * 创建一个MulticallRecommendFragment实例
     */
    public static MulticallRecommendFragment newInstance() {
        return new MulticallRecommendFragment();
    }

    @Override
    protected void loadData() {
        // Loads only after the view is bound and the page is visible; dataLoaded stops a reload on
        // each visibility change, while pull-to-refresh calls loadRecommendList directly.
        if (viewCreated && visibleToUser) {
            if (dataLoaded) return;
            // Shows the spinner at once; updateEmptyState hides it again when any response or
            // error arrives.
            swipeRefreshLayout.setRefreshing(true);
            isRefresh = true;
            loadRecommendList();
        }
    }

    /**
     * 加载推荐列表（位置1006）
     */
    private void loadRecommendList() {
        // Only the page index differs between calls; the other parameters are fixed.
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetData");
        params.put(Constants.pageIndex, String.valueOf(page));
        params.put(Constants.position, "1006");
        params.put("ExpertType", "0");
        ApiRequestSender.getInstance().getIndexData(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a load-more request has a footer to mark as failed; a failed refresh
                // restores paging and stops the spinner below.
                if (!isRefresh) {
                    // Undoes the increment from onLoadMoreRequested so the next attempt asks for
                    // the same page, e.g. page 3 fails, page goes back to 2, and the retry asks
                    // for 3 again.
                    page--;
                    adapter.loadMoreFail();
                } else {
                    restoreAfterFailedRefresh();
                }
                updateEmptyState();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("群聊推荐 ---- " + baseResponse.toString());
                // A detached fragment skips every view update below, including stopping the
                // spinner.
                if (isDetached()) return;
                if (baseResponse.isReturnStatus()) {
                    IndexBean indexBean = (IndexBean) baseResponse.getData();
                    dataLoaded = true;
                    if (isRefresh) {
                        // The response list replaces the local list; null becomes an empty list so
                        // setDataList and the click handler can call size().
                        userList = indexBean.getOnlyOneData();
                        if (userList == null) userList = new ArrayList<>();
                        setDataList();
                    } else {
                        List<IndexBean.OnlyOneDataBean> data = indexBean.getOnlyOneData();
                        if (data != null) {
                            adapter.addData(data);
                        }
                        // A page with fewer than 10 items, or none, is taken as the last one: 6
                        // items are appended and the footer is ended, while 10 items let the next
                        // scroll ask for page + 1.
                        if (data == null || data.size() < 10) {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else if (isRefresh) {
                    restoreAfterFailedRefresh();
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
                updateEmptyState();
            }
        });
    }

    /**
     * Stops the spinner if it runs and, when userList is null or empty, sets a freshly inflated
     * no-data layout as the adapter's empty view; userList changes only on refresh, so this
     * reflects the last refreshed page.
     */
    private void updateEmptyState() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (null == userList || userList.isEmpty()) {//空数据界面
            View emptyView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Puts paging back and turns load-more on again, since onRefresh switched it off, e.g. page 4,
     * refresh sets 1, the request fails, page is 4 again.
     */
    private void restoreAfterFailedRefresh() {
        page = pageBeforeRefresh;
        adapter.setEnableLoadMore(true);
        adapter.loadMoreComplete();
    }

    /**
     * Load-more is switched on only when the first page is full: 12 items enable it, 7 items end
     * it at once. An empty result clears the adapter's data.
     */
    private void setDataList() {
        boolean enableLoadMore = false;
        if (!userList.isEmpty()) {
            if (userList.size() >= 10) {
                adapter.setNewData(userList);
                enableLoadMore = true;
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(userList);
            }
        } else {
            adapter.setNewData(userList);
        }
        // Also covers the empty case, where load-more stays off until the next refresh.
        adapter.setEnableLoadMore(enableLoadMore);
    }

    /**
     * Copies the map's values into a new list in the map's key order and hands it to the panel
     * adapter, then shows the count or the no-data text, colours the call button pink only for 2
     * to 4 picks, and sets the hint.
     */
    public void initUserInfoList() {
        List<IndexBean.OnlyOneDataBean> userList = new ArrayList<>();
        if (MultiCallAdapter.selectedUsers != null && !MultiCallAdapter.selectedUsers.isEmpty()) {
            for (String key : MultiCallAdapter.selectedUsers.keySet()) {
                userList.add(MultiCallAdapter.selectedUsers.get(key));
            }
        }
        selectedAdapter.notifyDataSetChanged(userList);
        if (MultiCallAdapter.selectedUsers != null && !MultiCallAdapter.selectedUsers.isEmpty()) {
            mTxtNodata.setVisibility(View.GONE);
            mTxtUserCount.setText(String.valueOf(MultiCallAdapter.selectedUsers.size()));
            mTxtUserCount.setVisibility(View.VISIBLE);
        } else {
            mTxtNodata.setVisibility(View.VISIBLE);
            mTxtUserCount.setVisibility(View.GONE);
        }
        // The same inclusive 2 to 4 range is checked again in onClick before a call can start.
        if (MultiCallAdapter.selectedUsers != null && MultiCallAdapter.selectedUsers.size() >= 2 && MultiCallAdapter.selectedUsers.size() <= 4) {
            mTxtCallUser.setBackgroundResource(R.drawable.btn_pink_bg);
        } else {
            mTxtCallUser.setBackgroundResource(R.drawable.btn_gray_bg);
        }

        // Hint cases: 2 or 3 picks report the slots left (3 gives 4 − 3 = 1), exactly 4 prompts to
        // call, and 0, 1 or more than 4 show the requirement.
        if (MultiCallAdapter.selectedUsers.size() >= 2 && MultiCallAdapter.selectedUsers.size() < 4) {
            mTxtUserNum.setText("还可添加" + (4 - MultiCallAdapter.selectedUsers.size()) + "个对象");
        } else if (MultiCallAdapter.selectedUsers.size() == 4) {
            mTxtUserNum.setText("快去发起通话吧");
        } else {
            mTxtUserNum.setText("需2-4人才可发起");
        }
        DebugLog.d("MulticallAdapter.selectedUserInfos.size() == " + MultiCallAdapter.selectedUsers.size());
    }

    @OnClick({R.id.txt_call_user, R.id.rl_multi_call_user, R.id.voice_player, R.id.rl_multicall_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_multicall_layout:
                togglePanel();
                break;
            case R.id.rl_multi_call_user:
                // Opening the panel from the badge area does nothing with no picks; the container
                // row toggles with no such check.
                if (MultiCallAdapter.selectedUsers == null || MultiCallAdapter.selectedUsers.isEmpty()) {
                    return;
                }
                togglePanel();
                break;
            case R.id.txt_call_user:
                // Signed-out users go to visitor login first; a call needs 2 to 4 picks, copied
                // out of the static map in its key order.
                if (User.getInstance().isSignOut()) {
                    AppUtils.toVisitorLoginActivity("多人聊天_推荐");
                    return;
                }
                AppUtils.mobclickAgent(context, "multicalls", "发起通话");
                if (MultiCallAdapter.selectedUsers != null && MultiCallAdapter.selectedUsers.size() >= 2 && MultiCallAdapter.selectedUsers.size() <= 4) {
                    List<IndexBean.OnlyOneDataBean> userList = new ArrayList<>();
                    for (String key : MultiCallAdapter.selectedUsers.keySet()) {
                        userList.add(MultiCallAdapter.selectedUsers.get(key));
                    }
                    AppUtils.toMulticallInfoActivity(context, userList);
                } else {
                    ToastUtils.showToast("需2-4人才可发起");
                }
                break;
        }
    }

    /**
     * 点击展开和收起动画
     */
    private boolean isPanelShowing = false;
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd; show, hide and toggle return early
     * while it is true, so a tap during the 400 ms slide is ignored.
     */
    private boolean isAnimating = false;
    private Interpolator showInterpolator = new AccelerateInterpolator();
    private Interpolator hideInterpolator = new AccelerateInterpolator();

    /**
     * Slides the panel's Y from the container height up by the panel's own height, so its bottom
     * meets the container's bottom, e.g. container 1000 and panel 300 animate Y from 1000 to 700;
     * both heights are read now, so the views must already be laid out.
     */
    private void showPanel() {
        if (isPanelShowing || isAnimating) {
            return;
        }
        int panelHeight = mLlPanel.getHeight();
        int containerHeight = mRlMulticallLayout.getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(containerHeight, containerHeight - panelHeight);
        animator.setDuration(400);
        animator.setTarget(mLlPanel);
        animator.setInterpolator(showInterpolator);
        animator.addUpdateListener(animation -> onShowAnimationUpdate(animation));

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                // The container and list become visible only when the slide begins, since
                // hidePanel left them invisible.
                mRlMulticallLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.VISIBLE);
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });

        animator.start();
        // Marked as showing right after start, not at the end, so a later toggle picks hide.
        isPanelShowing = true;
    }

    private void onShowAnimationUpdate(ValueAnimator animation) {
        float currentValue = (float) animation.getAnimatedValue();
        ViewHelper.setY(mLlPanel, currentValue);
    }

    /**
     * Slides from the panel's current Y down to the container height, then hides the container and
     * list and clears isPanelShowing; it does not check isPanelShowing, so callers do.
     */
    private void hidePanel() {
        if (isAnimating) {
            return;
        }
        int containerHeight = mRlMulticallLayout.getHeight();
        // Starting from the current Y rather than a computed one keeps the slide smooth wherever
        // the panel sits.
        int panelTop = (int) ViewHelper.getY(mLlPanel);
        ValueAnimator animator = ValueAnimator.ofFloat(panelTop, containerHeight);
        animator.setDuration(400);
        animator.setInterpolator(hideInterpolator);
        animator.setTarget(mLlPanel);
        animator.addUpdateListener(animation -> onHideAnimationUpdate(animation));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                isAnimating = false;
                isPanelShowing = false;
                mRlMulticallLayout.setVisibility(View.INVISIBLE);
                mListView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        animator.start();
    }

    private void onHideAnimationUpdate(ValueAnimator animation) {
        float currentValue = (float) animation.getAnimatedValue();
        ViewHelper.setY(mLlPanel, currentValue);
    }

    /**
     * Chooses the direction from isPanelShowing and swaps the arrow icon at once, before the slide
     * ends.
     */
    private void togglePanel() {
        DebugLog.d("changePanelState  == ");
        DebugLog.d("isPanelShowing  == " + isPanelShowing);
        if (isAnimating) {
            return;
        }
        if (isPanelShowing) {
            hidePanel();
            mImgUpanddown.setImageResource(R.drawable.btn_back_up);
        } else {
            showPanel();
            mImgUpanddown.setImageResource(R.drawable.btn_back_down);
        }
    }

    /**
     * Registration is guarded because unregistering happens only in onDestroy, so a rebuilt view
     * on the same instance would otherwise register twice; viewCreated is set before loadData so a
     * visible page loads straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStates) {
        this.context = getContext();
        View view = inflater.inflate(R.layout.multicall_recommend_fragment, null);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        viewCreated = true;
        loadData();
        AppUtils.mobclickAgent(context, "main_hall", "人气推荐");
        return view;
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//不使用默认动画

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                int id = view.getId();
                // Checks run in order: position within userList, signed in, phone bound, not in a
                // live room. When AppUtils.isAddMulticallUser returns true the server check runs,
                // otherwise the user is removed from the picks.
                if (id == R.id.btn_add) {
                    Logger.d("添加群聊 ---- " + position + " ----- " + userList.size());
                    if (position < userList.size()) {
                        if (User.getInstance().isSignOut()) {
                            AppUtils.toVisitorLoginActivity("多人聊天_推荐");
                            return;
                        }
                        IndexBean.OnlyOneDataBean userBean = userList.get(position);
                        if (!AppUtils.noPhoneToBindPhoneActivity(getActivity())) return;

                        if (com.evriza.mcall2.manager.LiveRoomManager.getInstance().isLoginLiveZego()) {
                            ToastUtils.showToast("在直播间中，请稍后再试");
                            return;
                        }

                        boolean canAddMulticallUser = AppUtils.isAddMulticallUser(userBean);//判断是否可以添加用户进入多人聊天
                        Logger.d("添加群聊 ---- " + canAddMulticallUser);
                        if (canAddMulticallUser) {
                            checkCallStatus(view, position, userBean);
                        } else {
                            deselectUser(position, userBean);
                            // Index 1 marks the event as coming from this fragment, so its own
                            // handler skips the full redraw since the row is already updated.
                            EventBus.getDefault().post(new MulticallSelectStateChangEvent(false, 1));
                        }
                    }
                }
            }
        });

        // A rebuilt view reuses the existing adapter and its data instead of starting empty.
        if (adapter == null) {
            adapter = new MultiCallAdapter(context);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);
        //初始化多人聊天列表
        selectedAdapter = new SelectListAdapter(context);
        mListView.setAdapter(selectedAdapter);
    }

    /**
     * Removes the pick by user ID from the static map and clears the mark on the row at this
     * position only.
     */
    private void deselectUser(int position, IndexBean.OnlyOneDataBean userBean) {
        /*
         * 删除多人聊天List中对应UserID user
         */
        MultiCallAdapter.selectedUsers.remove(userBean.getUserID());
        /*
         * 更新多人聊天列表
         */
        userList.get(position).setSelected(false);
        adapter.notifyItemChanged(position);
    }

    /**
     * 检查目标对象是否可以进入多人聊天
     */
    private void checkCallStatus(View view, int position, IndexBean.OnlyOneDataBean userBean) {
        Map<String, String> call_params = new HashMap<>();
        //	CheckUserCallStatus	检查好友是否处于通话状态:接口
        call_params.put(Constants.controlName, "CheckUserCallStatus");
        call_params.put(Constants.toUserId, userBean.getUserID());//目标用户Id
        call_params.put("ToUserIDs", MultiCallAdapter.getSelectedUserIds());
        ApiRequestSender.getInstance().checkUserCallStatus(call_params, new ResultSubscriber(false) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("发起群聊通话 ---- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    selectUser(view, position, userBean);
                    EventBus.getDefault().post(new MulticallSelectStateChangEvent(true, 1));
                } else {//接口调用失败，弹框信息
                    if (callStatusDialog == null) {
                        callStatusDialog = new ApiErrorDialog(context, baseResponse);
                    }
                    if (callStatusDialog != null && !callStatusDialog.isShowing()) {
                        callStatusDialog.showByBean(baseResponse);
                    }
                }
            }
        });
    }

    /**
     * The map is keyed by user ID, so adding the same user twice replaces the entry; every row
     * with that ID is marked, then the badge shows and AppUtils.Add2CartAnim runs from the tapped
     * view to the badge.
     */
    private void selectUser(View view, int position, IndexBean.OnlyOneDataBean userBean) {
        /*
         * 添加目标对象UserID user
         */
        MultiCallAdapter.selectedUsers.put(userBean.getUserID(), userBean);
        /*
         * 更新多人聊天列表
         */
        for (int i = 0; i < userList.size(); i++) {
            if (userBean.getUserID().equals(userList.get(i).getUserID())) {
                userList.get(i).setSelected(true);
                adapter.notifyItemChanged(i);
            }
        }
        mTxtUserCount.setVisibility(View.VISIBLE);
        AppUtils.Add2CartAnim(context, getActivity(), view, mTxtUserCount);
    }

    /**
     * Unregisters the subscriber registered in onCreateView and closes the dialog if it is still
     * open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (callStatusDialog != null && callStatusDialog.isShowing()) {
            callStatusDialog.dismiss();
        }
    }

    /*游客登录成功*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisitorLoginSuccessEvent event) {
        //游客获取多人对二的推荐列表
        DebugLog.d("收到游客登录注册成功消息");
        // Reloads from the first page, replacing the list.
        onRefresh();
    }

    /*添加或删除多人聊天删除或添加成功后*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddOrRemoveMulticallSearchSuccessEvent event) {
        adapter.notifyDataSetChanged();
        // When the picks have been emptied elsewhere while the panel is open, the panel slides
        // away before the panel list is rebuilt.
        if ((MultiCallAdapter.selectedUsers == null || MultiCallAdapter.selectedUsers.isEmpty()) && isPanelShowing) {
            hidePanel();
        }
        initUserInfoList();
    }

    /*拨打多人聊天退出成功后更新*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitSuccessEvent event) {
        adapter.notifyDataSetChanged();
        initUserInfoList();
    }

    /*多人聊天完毕后*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MulticallFinishEvent event) {
        // Clears every pick from the shared map, which all screens reading it then see, and
        // redraws rows and panel.
        MultiCallAdapter.selectedUsers.clear();
        adapter.notifyDataSetChanged();
        initUserInfoList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MulticallSelectStateChangEvent event) {
        // An add always shows the badge with the count; a removal hides it when the count reaches
        // zero.
        if (event.isAdd) {
            showSelectedCount();
        } else {
            updateUserCountBadge();
        }
        // Any other index means the change came from another screen, so all rows are redrawn to
        // match the map.
        if (event.fragmentIndex != 1)
            adapter.notifyDataSetChanged();
        initUserInfoList();
    }

    private void showSelectedCount() {
        mTxtUserCount.setText("" + MultiCallAdapter.selectedUsers.size());
        mTxtUserCount.setVisibility(View.VISIBLE);
    }

    private void updateUserCountBadge() {
        if (MultiCallAdapter.selectedUsers.size() > 0) {
            mTxtUserCount.setText("" + MultiCallAdapter.selectedUsers.size());
            mTxtUserCount.setVisibility(View.VISIBLE);
        } else {
            mTxtUserCount.setVisibility(View.GONE);
        }
    }

    /**
     * Load-more is disabled while refreshing so the two requests do not overlap; it is turned back
     * on by setDataList, or by a failed refresh.
     */
    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        pageBeforeRefresh = page;
        page = 1;
        loadRecommendList();
    }

    /**
     * Paging moves forward before the request; the callback moves it back if the request fails.
     */
    @Override
    public void onLoadMoreRequested() {
        DebugLog.d("onLoadMoreRequested");
        isRefresh = false;
        page++;
        loadRecommendList();
    }
}
