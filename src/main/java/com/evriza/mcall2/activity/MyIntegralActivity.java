/*
 * Shows a paged list of score changes under a header that holds the available total and shortcut
 * entries, refreshed by pull-down and extended by load-more. onCreate binds views, registers with
 * EventBus, builds the list and header through initView, then fetches page 1. onRefresh resets to
 * page 1, and onLoadMoreRequested advances pageNumber before each request. Every request goes
 * through requestScoreDetail, whose subscriber passes successes to handleScoreResult. That method
 * reads the shared firstPage flag to either replace the list through updateLoadMoreState or append
 * to it, then updateRefreshState stops the spinner and shows an empty view when the first-page
 * list is empty. A failed later page rolls pageNumber back so the same page is requested again.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.IntegralAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.entity.bean.MyIntegralBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MainChoiceEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as its own refresh, click and load-more listener, so one onClick switch handles the title
 * bar, the header shortcuts and the rule link.
 */
public class MyIntegralActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Not bound by ButterKnife; initHeadView looks it up inside the inflated header, so it stays
     * null until initView has run.
     */
    TextView totalScoreView;
    @BindView(R.id.txt_right)
    TextView mTvRight;
    private IntegralAdapter adapter;//积分adapter
    /**
     * Holds only the first-page list, because later pages are appended straight to the adapter;
     * updateRefreshState checks this list for emptiness, and it becomes null when a first-page
     * response carries a null list.
     */
    private List<MyIntegralBean.ScoreChangeListBean> scoreChanges = new ArrayList<>();
    private Context context;
    /**
     * One-based page index sent as pageIndex; raised before a load-more request and lowered again
     * when that request fails.
     */
    private int pageNumber = 1;
    /**
     * Tells handleScoreResult and the error path whether the pending response replaces the list or
     * extends it; onRefresh and onLoadMoreRequested set it right before each request.
     */
    private boolean firstPage = true;
    private View headView;

    /**
     * Needs the ButterKnife bindings and context to be set first, which onCreate does before
     * calling it.
     */
    private void initView() {
        //设置状态栏字体为黑色
        immersionBar.statusBarDarkFont(true).init();

        mTxtTitle.setText("我的积分");
        mImgLeft.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("规则说明");
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(CommonUtils.getRecyclerViewDividerLine(context));
        // Builds the adapter and header only once, so a repeated call does not add a second
        // header.
        if (adapter == null) {
            adapter = new IntegralAdapter(context);
            adapter.openLoadAnimation();
            // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
            // scrolled to its end.
            adapter.setOnLoadMoreListener(this, mRecyclerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
            mRecyclerView.setAdapter(adapter);
            // initHeadView must run before addHeaderView because it creates headView and
            // totalScoreView.
            initHeadView();
            adapter.addHeaderView(headView);
        }
    }


    /**
     * Example: on page 2, a list of 10 items is appended and load-more stays open, while 7 items
     * are appended and loadMoreEnd marks the end; a null list appends nothing and also ends. A
     * failed status on page 1 keeps the old data and only stops the spinner.
     */
    private void handleScoreResult(BaseResponse result) {
        if (result.isReturnStatus()) {
            if (firstPage) {
                MyIntegralBean integralBean = (MyIntegralBean) result.getData();
                if (integralBean != null) {
                    scoreChanges = integralBean.getScoreChangeList();
                    totalScoreView.setText("当前可用积分： " + integralBean.getCanUseScore() + "分");
                }

                // Puts the first page into the adapter and decides whether load-more stays on.
                updateLoadMoreState();
            } else {
                List<MyIntegralBean.ScoreChangeListBean> list = null;
                MyIntegralBean integralBean = (MyIntegralBean) result.getData();

                if (integralBean != null) {
                    list = integralBean.getScoreChangeList();
                    totalScoreView.setText("当前可用积分： " + integralBean.getCanUseScore() + "分");
                }
                if (list != null) {
                    adapter.addData(list);
                }
                // A page size of 10 is assumed, so a shorter page means there is no more data.
                if (list == null || list.size() < 10) {
                    adapter.loadMoreEnd(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else if (!firstPage) {
            // Undoes the increment from onLoadMoreRequested so the next load-more asks for the
            // same page again.
            pageNumber--;
            adapter.loadMoreFail();
        }
        // Runs for every status, including failures, so the pull-to-refresh spinner is stopped
        // after each response.
        updateRefreshState();

    }

    /****************
     * 获取积分明细
     ****************/
    private void requestScoreDetail() {
        // pageNumber is sent as a decimal string, for example "2" for the first load-more.
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetScoreDetail");
        params.put(Constants.pageIndex, pageNumber + "");
        ApiRequestSender.getInstance().getScoreDetail(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Skips all view updates once the activity is closing.
                if (isFinishing()) {//页面正在结束
                    return;
                }
                // A failed first page only stops the spinner and keeps whatever the list showed
                // before; a failed later page rolls the index back and shows the load-more failure
                // footer.
                if (firstPage) {
                    mSwipeLayout.setRefreshing(false);
                } else {
                    pageNumber--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (isFinishing()) {//页面正在结束
                    return;
                }
                Logger.d("我的积分 ---- " + response.toString());
                handleScoreResult(response);
            }
        });
    }

    /*****
     * 更新刷新状态
     *****/
    private void updateRefreshState() {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // Checks scoreChanges, the first-page list, so appended later pages never affect whether
        // the empty view appears; a new empty layout is inflated on each call that finds no data.
        if (scoreChanges == null || scoreChanges.isEmpty()) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            // Keeps the header with the total and shortcuts visible above the empty view.
            adapter.setHeaderAndEmpty(true);
            adapter.setEmptyView(emptyView);
        }
    }

    /****
     * 加载更多状态
     ****/
    private void updateLoadMoreState() {
        // Load-more is enabled only when the first page is full (10 or more items). An empty first
        // page clears the adapter data.
        boolean enableLoadMore = false;
        if (scoreChanges != null && !scoreChanges.isEmpty()) {
            if (scoreChanges.size() >= 10) {
                adapter.setNewData(scoreChanges);
                enableLoadMore = true;
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(scoreChanges);
            }
        } else {
            adapter.setNewData(scoreChanges);
        }
        // Applied after setNewData, so this flag decides load-more for the new list: for example,
        // 12 items turn it on, and 4 items or an empty list leave it off.
        adapter.setEnableLoadMore(enableLoadMore);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myintegral_activity);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
        // Must be set before initView, which uses context for the colour, the divider, the adapter
        // and the header.
        context = this;
        initView();
        // The first request runs with the field defaults, firstPage true and pageNumber 1.
        requestScoreDetail();
        AppUtils.mobclickAgent(context, "myintegralactivity");
    }

    /****
     * 头部view
     ****/
    public void initHeadView() {
        // Inflated without a parent, then attached by initView as the adapter header.
        headView = LayoutInflater.from(context).inflate(R.layout.integegral_head, null);
        headView.findViewById(R.id.integral_present).setOnClickListener(this);
        // This view is looked up in the activity's own layout rather than in headView.
        findViewById(R.id.tv_getScore).setOnClickListener(this);
        headView.findViewById(R.id.layout_vip).setOnClickListener(this);
        headView.findViewById(R.id.layout_horse).setOnClickListener(this);
        headView.findViewById(R.id.layout_send_msg).setOnClickListener(this);
        headView.findViewById(R.id.layout_open).setOnClickListener(this);
        headView.findViewById(R.id.layout_open_box).setOnClickListener(this);
        headView.findViewById(R.id.layout_visitors).setOnClickListener(this);
        // The title-bar back arrow and rule text are routed to onClick here as well.
        mImgLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        totalScoreView = (TextView) headView.findViewById(R.id.total_integral);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A MessageEvent whose message is "send_integral" reloads from the first page; any other
     * message is ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "send_integral":
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRefresh() {
        // Turns load-more off while page 1 reloads so a load-more request cannot run alongside it;
        // updateLoadMoreState turns it back on when the new page is full.
        adapter.setEnableLoadMore(false);
        firstPage = true;
        pageNumber = 1;
        requestScoreDetail();

    }

    @Override
    public void onLoadMoreRequested() {
        // The flag and index change before the request because both the response handler and the
        // error path read them.
        firstPage = false;
        pageNumber++;
        requestScoreDetail();
    }

    /**
     * Cases that break reach the analytics call at the end with their label; cases that return
     * record nothing there, and only tv_getScore logs an event of its own.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        String label = "";
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                label = "返回";
                break;
            case R.id.integral_present:
                intent = new Intent(context, DonateIntegralActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                label = "积分赠送";
                break;
            case R.id.txt_right:
                String rule = "ScoreRule";
                String title = "积分规则";
                H5RuleUtils.getWebViewUrl(context, rule, title);
                label = "积分说明";

                break;
            case R.id.layout_vip:
                VipOpenActivity.openVipActivity(context, true);

                return;
            case R.id.layout_horse:
                intent = new Intent(context, HorseMallActivity.class);
                startActivity(intent);
                return;
            case R.id.layout_send_msg:
                finish();
                // Closes this screen, then posts MainChoiceEvent with 3 for another subscriber to
                // act on.
                EventBus.getDefault().post(new MainChoiceEvent(3));
                return;
            case R.id.layout_open:
                intent = new Intent(context, SetCallTimeActivity.class);
                startActivity(intent);
                return;
            case R.id.layout_open_box:
                intent = new Intent(context, OpenBoxDetailActivity.class);
                startActivity(intent);
                return;
            case R.id.layout_visitors:
                intent = new Intent(context, VisitorsActivity.class);
                // Passes the visitor count held by the User singleton as the "lastvisitcount"
                // extra.
                intent.putExtra("lastvisitcount", User.getInstance().getVisitorCount());
                startActivity(intent);
                return;
            case R.id.tv_getScore:
                AppUtils.mobclickAgent(this.context, "myintegralactivity", "去赚积分按钮点击");
                AppUtils.toMyTaskActivity(this.context);
                return;
            default:
                return;
        }
        AppUtils.mobclickAgent(context, "myintegralactivity", label);

    }
}
