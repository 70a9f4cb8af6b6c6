/*
 * Shows a paged, pull-to-refresh list of users returned by a server search that combines the typed
 * text, a gender choice, online and call toggles, and a filter object that arrives over EventBus.
 * Each trigger (keyboard search action, search button, toggles, gender popup confirm, "close_menu"
 * event, swipe) sets pageIndex to 1 and isRefresh to true, then calls requestSearch. The adapter's
 * load-more callback instead clears isRefresh and advances pageIndex. requestSearch builds the
 * request from the current field values. Its response handler reads isRefresh to decide between
 * replacing dataList through refreshAdapterData and appending a page to the adapter.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.HallListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.SearchTxtBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.GenderFilterPopup;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The swipe gesture calls onRefresh through the listener set in initViews, and the adapter calls
 * onLoadMoreRequested once the footer is reached, through setOnLoadMoreListener.
 */
public class SearchUserFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.edit)
    EditText mEdit;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_line)
    TextView mTvLine;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.iv_down)
    ImageView mIvDown;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.layout_search)
    RelativeLayout mLayoutSearch;
    @BindView(R.id.layout_top)
    LinearLayout mLayoutTop;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.layout_sex)
    RelativeLayout mLayoutSex;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;

    private Context context;
    private View rootView;


    private Map<String, String> searchParams = new HashMap<>();
    /**
     * One-based page number sent with every request; a failed load-more steps it back so the same
     * page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * True for a fresh search, false for a load-more; decides whether the spinner is shown and
     * whether a response replaces or extends the list.
     */
    private boolean isRefresh = true;
    private boolean initialized;
    /**
     * Refilled only by a refresh response; load-more pages go to the adapter through addData and
     * are not added here.
     */
    private List<IndexBean.OnlyOneDataBean> dataList = new ArrayList<>();
    private HallListAdapter userAdapter;

    // 男 1 女 2 全部 3
    private int sexFilter = 0;
    /**
     * 1 while the tv_line toggle is selected, otherwise 0; sent as onlineState.
     */
    private int onlineState = 0;
    /**
     * 1 while the tv_call toggle is selected, otherwise 0; sent as callState.
     */
    private int callState = 0;
    //搜索的过滤条件
    private SearchTxtBean searchCondition;

    /**
     * Created lazily once, with the sexFilter of that moment; later shows pass the current
     * sexFilter.
     */
    private GenderFilterPopup sexPopup;
    private boolean dataLoaded;


    public static SearchUserFragment newInstance() {
        return new SearchUserFragment();
    }

    /**
     * Registration here is paired with unregister in onDestroy, so "close_menu" events are
     * received for the fragment's whole lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Order matters: views must be bound before initViews uses them, and initViews must create
     * userAdapter before loadData reaches onRefresh, which calls userAdapter.setEnableLoadMore.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.search_user_fragment, null);
        ButterKnife.bind(this, rootView);

        initViews();

        loadData();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Returns true only for the IME search action, so that action is consumed even when the text
     * is empty and only a toast is shown; other actions return false and keep their default
     * handling.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        String searchContent = v.getText().toString();
        Logger.d("search content =" + searchContent);
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(searchContent)) {
                ToastUtils.showToast("请输入搜索内容");
            } else {
                CommonUtils.hideKeyboard(getActivity());
                pageIndex = 1;
                isRefresh = true;
                requestSearch();
            }
            return true;
        }
        return false;
    }

    /**
     * Wires the refresh listener, the list layout, the adapter with its load-more footer, the
     * delete-icon watcher and the keyboard search action, and fills the gender labels.
     */
    private void initViews() {
        initialized = true;
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));

        //RecyclerView
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // The adapter is created once per fragment instance and kept in the field.
        if (userAdapter == null) {
            userAdapter = new HallListAdapter(getActivity(), 103);
            userAdapter.openLoadAnimation();
            // Registers this fragment's onLoadMoreRequested as the callback when the list scrolls
            // to the footer.
            userAdapter.setOnLoadMoreListener(this, recyclerView);
            userAdapter.isFirstOnly(false);
            userAdapter.setLoadMoreView(new LoadMoreFooter());
            recyclerView.setAdapter(userAdapter);
        }

        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // while typing.
                if (TextUtils.isEmpty(s)) {
                    mIvDelete.setVisibility(View.INVISIBLE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        mEdit.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));


        // Labels for gender codes 1 to 3, shown in mTvSex after the popup is confirmed; repeated
        // calls only overwrite the same keys.
        sexNames.put(1, "男");
        sexNames.put(2, "女");
        sexNames.put(3, "全部");
    }


    public Map<Integer, String> sexNames = new HashMap<>();

    /**
     * Acts as a toggle: a click while the popup is showing dismisses it. The dismiss listener is
     * set again on every call and replaces the previous one.
     */
    private void showSexPopup() {
        if (sexPopup == null) {
            sexPopup = new GenderFilterPopup(context, sexFilter);
        }

        if (!sexPopup.isShowing()) {
            sexPopup.show(mLayoutTop, sexFilter);
            mIvDown.setImageResource(R.drawable.sex_select);
        } else {
            sexPopup.dismiss();
        }

        // Runs on every dismiss: the arrow icon is reset and the chosen sex is stored even when
        // not confirmed. Only a confirm starts a new search and updates the label; for example
        // confirming 3 shows "全部" and sends sex "0".
        sexPopup.setOnDisMissListener((sex, isConfirm) -> {
            Logger.d("当前性别 ---- " + sex + " ---- " + isConfirm);
            mIvDown.setImageResource(R.drawable.sex_normal);
            // The label is highlighted for any non-zero choice, including 3.
            mTvSex.setSelected(sex != 0);
            sexFilter = sex;

            if (isConfirm) {
                pageIndex = 1;
                isRefresh = true;
                requestSearch();
                mTvSex.setText(sexNames.get(sex));
            }
        });
    }


    /**
     * Called after every response or error: stops the spinner, and installs the no-data view when
     * dataList, which holds only the first page, is empty.
     */
    private void updateEmptyView() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (dataList == null || dataList.isEmpty()) {
            Logger.d("----  条件搜索 ----" + dataList.isEmpty());
            View emptyView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            userAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * The threshold of 10 matches the page size sent in requestSearch: a full first page (for
     * example 10 rows) may have more behind it, so load-more is turned on.
     */
    private void refreshAdapterData() {
        boolean enableLoadMore = false;
        if (!dataList.isEmpty()) {
            // A first page with fewer than 10 items is also the last page, so the footer is ended
            // before the data is set. An empty result clears the adapter data and leaves load more
            // disabled.
            if (dataList.size() >= 10) {
                userAdapter.setNewData(dataList);
                enableLoadMore = true;
            } else {
                userAdapter.loadMoreEnd(false);
                userAdapter.setNewData(dataList);
            }
        } else {
            userAdapter.setNewData(dataList);
        }
        // Applied last, so the final enabled state follows the size of the first page.
        userAdapter.setEnableLoadMore(enableLoadMore);
    }

    /**
     * Defaults apply until a "close_menu" event supplies searchCondition: "0" for ages, live user
     * and locations, and "" for the two type IDs. Gender 3 ("全部") and the initial 0 are both sent
     * as "0"; 1 and 2 are sent as they are. The text is sent even when empty, because refresh and
     * the toggles do not check it.
     */
    private void requestSearch() {
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(true);
        }

        Map params = EaseUserUtils.model2StringMap(new SearchTxtBean.Build()
                .startAge(searchCondition != null ? searchCondition.getStartAge() : "0")
                .endAge(searchCondition != null ? searchCondition.getEndAge() : "0")
                .isLiveUser(searchCondition != null ? searchCondition.getIsLiveUser() : "0")
                .callCostTypeID(searchCondition != null ? searchCondition.getCallCostTypeID() : "")
                .roleTypeTypeID(searchCondition != null ? searchCondition.getRoleTypeTypeID() : "")
                .atProvinces(searchCondition != null ? searchCondition.getAtProvinces() : "0")
                .atCities(searchCondition != null ? searchCondition.getAtCities() : "0")
                .sex(sexFilter == 3 ? "0" : String.valueOf(sexFilter))
                .txt(mEdit.getText().toString())
                .onlineState(String.valueOf(onlineState))
                .callState(String.valueOf(callState))
                .create());

        Logger.d("条件搜索 --- " + params);
        Logger.d("条件搜索 --- " + new Gson().toJson(params));
        // Paging and control fields are added after the two log lines, so the logs show only the
        // filter fields.
        params.put(Constants.controlName, "SearchUserByCondition");
        params.put(Constants.pageIndex, String.valueOf(pageIndex));
        params.put(Constants.pageSizeField, "10");

        ApiRequestSender.getInstance().searchUserByCondition(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a failed load more steps the page back and marks the footer as failed so it
                // can be retried. A failed refresh just stops the spinner through updateEmptyView.
                if (!isRefresh) {
                    pageIndex--;
                    userAdapter.loadMoreFail();
                }
                updateEmptyView();
                Logger.d("----  条件搜索 ---- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                super.onNext(baseBean);
                // When the status is false, neither branch runs; the list stays as it was and only
                // updateEmptyView follows.
                if (baseBean.isReturnStatus()) {
                    IndexBean listData = (IndexBean) baseBean.getData();
                    dataLoaded = true;
                    // A refresh clears first so the new page replaces the old one, then
                    // refreshAdapterData resets the adapter and the load-more state.
                    if (isRefresh) {
                        dataList.clear();
                        dataList.addAll(listData.getOnlyOneData());
                        Logger.d("----  条件搜索 ---- " + listData.getOnlyOneData().size());
                        refreshAdapterData();
                    } else {
                        // Load-more branch: the page is appended. A full page of 10 completes the
                        // footer so a further page can be asked for. Fewer rows or null ends it;
                        // for example 4 rows on page 3 show the end state.
                        List<IndexBean.OnlyOneDataBean> data = listData.getOnlyOneData();
                        if (data != null) {
                            userAdapter.addData(data);
                        }
                        if (data != null && data.size() >= 10) {
                            userAdapter.loadMoreComplete();
                        } else {
                            userAdapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        }
                    }
                }
                // Runs whether or not the status was true, so the spinner always stops after a
                // reply.
                updateEmptyView();
            }
        });
    }


    /**
     * First load when the view is created: shows the spinner and then follows the same path as a
     * swipe.
     */
    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Clicks arrive through the ButterKnife binding. The toggles and the search button each
     * restart from page 1. layout_search only posts "open_menu"; a new search follows when a
     * "close_menu" event reaches onEventMainThread.
     */
    @OnClick({R.id.img_left, R.id.iv_delete, R.id.layout_search, R.id.layout_sex,
            R.id.tv_line, R.id.tv_call, R.id.tv_search_data
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.iv_delete:
                // Clearing the text also fires the TextWatcher, which hides the delete icon.
                mEdit.setText("");
                break;
            case R.id.layout_search:
                EventBus.getDefault().post(new MessageEvent("open_menu"));
                break;
            case R.id.layout_sex:
                showSexPopup();
                break;
            case R.id.tv_line:
                // The view's selected state doubles as the filter value: selected gives 1,
                // unselected gives 0.
                mTvLine.setSelected(!mTvLine.isSelected());
                onlineState = mTvLine.isSelected() ? 1 : 0;
                //执行搜索
                pageIndex = 1;
                isRefresh = true;
                requestSearch();
                break;
            case R.id.tv_call:
                mTvCall.setSelected(!mTvCall.isSelected());
                callState = mTvCall.isSelected() ? 1 : 0;
                //执行搜索
                pageIndex = 1;
                isRefresh = true;
                requestSearch();
                break;
            case R.id.tv_search_data:
                // Unlike the toggles, the search button needs non-empty text before it sends a
                // request.
                if (TextUtils.isEmpty(mEdit.getText().toString())) {
                    ToastUtils.showToast("请输入搜索内容");
                } else {
                    //执行搜索
                    pageIndex = 1;
                    isRefresh = true;
                    requestSearch();
                }
                break;
        }
    }

    /**
     * Load-more is turned off while page 1 loads so the footer cannot request a later page at the
     * same time. A successful refresh turns it back on through refreshAdapterData; a failed one
     * leaves it off.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        userAdapter.setEnableLoadMore(false);

        isRefresh = true;
        pageIndex = 1;
        requestSearch();
    }

    /**
     * The page is advanced before the request; onError steps it back if the request fails.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        pageIndex++;
        requestSearch();
    }

    /**
     * 事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String message = event.getMessage();
        switch (message) {
            //加载搜索列表
            case "close_menu":
                searchCondition = (SearchTxtBean) event.getObject();
                Logger.d("筛选数据 --- " + new Gson().toJson(searchCondition));
                pageIndex = 1;
                isRefresh = true;
                requestSearch();
                break;

        }
    }

}
