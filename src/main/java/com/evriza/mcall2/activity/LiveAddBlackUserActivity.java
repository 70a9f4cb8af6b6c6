/*
 * Searches users by text and lets the current user add each hit to the blacklist or remove it, in
 * a paged list. A keyboard search or a pull-to-refresh resets to page 1 and sets refreshing.
 * Reaching the end of the list raises page and clears refreshing. Both paths go through
 * requestSearch, whose callback either replaces results and reconfigures the adapter or appends
 * the new page to it. The click handlers, the blacklist calls and the adapter all share the
 * results list, so a row position indexes straight into results. A row's relation flag changes
 * only after the server reports success.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.BlacklistAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.bean.SearchResult;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveAddBlackUserActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.edit_txt)
    EditText mEditTxt;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * True while a page-1 load is in flight; the search callback uses it to choose between
     * replacing and appending, and onError uses it to decide whether to give a page back.
     */
    private boolean refreshing = true; //正在刷新数据
    /**
     * Page number sent as the page index; reset to 1 for a new search or refresh, raised before
     * each load-more and lowered again if that load fails.
     */
    private int page = 1; //页数

    private BlacklistAdapter adapter;
    /**
     * Backing list for the rows; a refreshed page is handed to the adapter through setNewData, and
     * later pages reach it through adapter.addData.
     */
    private List<SearchResult.OnlyOneDataBean> results = new ArrayList();

    /**
     * Trimmed text of the last accepted search; load-more and refresh reuse it, so they page
     * through the same query instead of reading the edit box again.
     */
    private String keyword = "";
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_addblackuser_activity);
        ButterKnife.bind(this);
        context = this;
        initViews();
    }

    /**
     * Parses the response's string form as JSON, takes the OnlyOneData array from its Data object
     * and maps it to beans with Gson. On a JSONException the empty list created first is returned,
     * so callers get an empty page instead of an exception.
     */
    private List<SearchResult.OnlyOneDataBean> parseResults(BaseResponse httpResult) {
        List<SearchResult.OnlyOneDataBean> results = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(httpResult.toString());
            JSONObject data = jsonObject.optJSONObject("Data");
            JSONArray arrayListArray = data.optJSONArray("OnlyOneData");
            Logger.d("搜索数据 ---- " + arrayListArray);
            results = new Gson().fromJson(arrayListArray
                    .toString(), new TypeToken<List<SearchResult.OnlyOneDataBean>>() {
            }.getType());
            Logger.d("搜索数据 ---- " + results);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return results;
    }

    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        mTxtTitle.setText("添加黑名单用户");
        mImgLeft.setVisibility(View.VISIBLE);
        mEditTxt.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        mSwipeLayout.setOnRefreshListener(this);

        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Tapping a row opens that user's profile; tapping the row's btn_delete child switches
        // blacklist state, based on the relation flag stored in results at that position.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppUtils.toUserInfoActivity(context, results.get(position).getUserID(), "我看过谁");
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_delete) {
                    // A relation of 0 means not blacklisted, so adding goes through a confirmation
                    // dialog, while any other value removes the user at once without asking.
                    if (results.get(position).getBlackRelation() == 0) {
                        //未拉黑
                        showAddBlackDialog(position);
                    } else {
                        //已拉黑
                        removeFromBlackList(position);
                    }
                }
            }
        });

        // The adapter is built only once; it calls onLoadMoreRequested when the list scrolls to
        // its end, and LoadMoreFooter draws the footer's loading, failed and ended states.
        if (adapter == null) {
            adapter = new BlacklistAdapter(this);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
            mRecyclerView.setAdapter(adapter);
        }
    }

    private void showAddBlackDialog(final int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setMessage("拉入黑名单，你将不再收到对方的消息，并且你们互相不能语音聊天，对方无法报名和评论你的悬赏、赏声、动态，你与对方的亲密度将自动清零哦");
        // Confirming adds the user and then closes the dialog; cancelling only closes it.
        confirmDialog.setYesOnclickListener("确定", () -> confirmAddBlack(position, confirmDialog));
        confirmDialog.setNoOnclickListener("取消", () -> dismissDialog(confirmDialog));
        confirmDialog.show();
    }

    private void confirmAddBlack(int position, ConfirmDialog confirmDialog) {
        addToBlackList(position);
        confirmDialog.dismiss();
    }

    private static void dismissDialog(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
    }

    /**
     * Reacts to the search and unspecified IME actions; a search runs only when a KeyEvent comes
     * with the action, and returning true consumes that action.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            if (event == null) {
                return false;
            }
            performSearch();
            return true;
        }
        return false;
    }


    /**
     * Runs after every search response or failure. It stops the refresh spinner, then shows the
     * no-data layout when results is empty; with no adapter there is nothing to hold an empty
     * view, so it only shows a toast.
     */
    private void updateEmptyState() {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        if (adapter == null) {
            ToastUtils.showToast("没有找到用户");
            return;
        }
        if (results == null || results.isEmpty()) {
            View emptyView = View.inflate(context, R.layout.no_data_layout, null);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Sends the blacklist request for the row's user behind a non-cancelable loading dialog. On
     * success it sets the relation to 1 and redraws only that row, which moves the button to the
     * remove branch in onItemChildClick.
     */
    private void addToBlackList(int position) {
        showLoadingDialog("", false);
        AppUtils.handleBlackList(results.get(position).getUserID(), new ResultSubscriber() {
            @Override
            public void onError(Throwable httpResult) {
                super.onError(httpResult);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse httpResult) {
                super.onNext(httpResult);
                Logger.d("httpResult == " + httpResult.toString());
                // A response that arrives while the activity is finishing is dropped without
                // touching views or the adapter.
                if (isFinishing()) {
                    return;
                }
                if (httpResult.isReturnStatus()) {
                    ToastUtils.showToast(httpResult.getMessageCN());
                    results.get(position).setBlackRelation(1);
                    adapter.notifyItemChanged(position);
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * Applies a refreshed first page, treating fewer than 10 rows as the whole result. With 7 rows
     * the footer is marked ended and load-more is turned off; with 10 or more rows load-more stays
     * on, so reaching the end asks for page 2.
     */
    private void updateAdapterData() {
        if (adapter == null) {
            return;
        }
        if (results.size() < 10) {
            adapter.loadMoreEnd(false);
            adapter.setNewData(results);
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setNewData(results);
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * Sends the same handleBlackList request as addToBlackList, but with no confirmation dialog.
     * On success the relation is reset to 0, so the row goes back to the add branch.
     */
    private void removeFromBlackList(int position) {
        showLoadingDialog("", false);
        AppUtils.handleBlackList(results.get(position).getUserID(), new ResultSubscriber() {
            @Override
            public void onError(Throwable httpResult) {
                super.onError(httpResult);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse httpResult) {
                super.onNext(httpResult);
                Logger.d("httpResult == " + httpResult.toString());
                if (isFinishing()) {
                    return;
                }
                if (httpResult.isReturnStatus()) {
                    results.get(position).setBlackRelation(0);
                    adapter.notifyItemChanged(position);
                    ToastUtils.showToast(httpResult.getMessageCN());
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * Hides the keyboard and rejects an empty or whitespace-only entry before any request is made;
     * a valid keyword restarts paging at 1 with the spinner showing.
     */
    private void performSearch() {
        CommonUtils.hideKeyboard(this);
        keyword = mEditTxt.getText().toString().trim();
        if (keyword.length() == 0) {
            ToastUtils.showToast("请输入合法的昵称/考米号");
            return;
        }
        page = 1;
        mSwipeLayout.setRefreshing(true);
        refreshing = true;
        requestSearch();
    }

    /**
     * Builds the SearchByTxt request for the current page and keyword, with type fixed to 1. The
     * callback reads refreshing and page when the response arrives, so callers must set both
     * before calling this.
     */
    private void requestSearch() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SearchByTxt");
        params.put(Constants.pageIndex, String.valueOf(page));
        params.put(Constants.type, String.valueOf("1"));
        params.put("txt", keyword);
        ApiRequestSender.getInstance().searchByTxt(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable httpResult) {
                super.onError(httpResult);
                // On failure the current list is left as it is; a failed load-more gives its page
                // back and marks the footer failed, then the spinner is stopped and the empty
                // state is rechecked.
                if (!refreshing) {
                    page--;
                    adapter.loadMoreFail();
                }
                updateEmptyState();
            }

            @Override
            public void onNext(BaseResponse httpResult) {
                super.onNext(httpResult);
                if (isFinishing()) {
                    return;
                }
                Logger.d("黑名单搜索 ---- " + httpResult.toString());
                List<SearchResult.OnlyOneDataBean> moreData = parseResults(httpResult);
                // A refresh clears and refills results in place, so the adapter keeps the same
                // list object.
                if (refreshing) {
                    results.clear();
                    if (moreData != null) {
                        results.addAll(moreData);
                    }
                    updateAdapterData();
                } else {
                    // The adapter holds the same list as results, so addData appends to both.
                    if (moreData != null) {
                        adapter.addData(moreData);
                    }
                    // A load-more page of 10 or more rows means there may be more to fetch. A
                    // shorter or null page, for example 3 rows, ends paging and the footer shows
                    // its end state.
                    if (moreData != null && moreData.size() >= 10) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd(false);
                    }
                }
                updateEmptyState();
            }
        });
    }

    @OnClick({R.id.img_left})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_left) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The adapter calls this when the list end is reached; it moves to the next page and marks the
     * load as an append.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        refreshing = false;
        requestSearch();
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        requestSearch();
    }
}
