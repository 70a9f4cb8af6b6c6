/*
 * Shows the rebate ranking list, with the user's own rank in a bottom bar. onCreate sets up the
 * refresh layout and adapter, starts the spinner and calls loadRankData. Pull-to-refresh and
 * load-more set refreshing and page, then call it again. The response callback stores
 * invitationInfo and rankDataList, which updateRankList, bindHeaderInfo and updateEmptyState then
 * read. Errors, false statuses, null data and refreshed responses all end in updateEmptyState,
 * which stops the spinner.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.InvitationRankAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.InvitationListBean;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返利榜单界面
 */
public class InvitationBackPrizeListActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.iv_head)
    RoundedImageView ivHead;   //头像
    @BindView(R.id.tv_rank)
    TextView tvRank;    //排名
    @BindView(R.id.tv_people)
    TextView tvPeople;  //共邀请用户数
    @BindView(R.id.tv_income)
    TextView tvIncome;  //返利收益
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;   //底部排名

    /**
     * Starts true so the first load from onCreate replaces the list; onLoadMoreRequested clears it
     * and onRefresh sets it again.
     */
    private boolean refreshing = true;
    /**
     * Starts at 1, is reset to 1 by onRefresh and goes up by one on each onLoadMoreRequested.
     */
    private int page = 1;
    InvitationRankAdapter rankAdapter;
    /**
     * Data of the last successful response; bindHeaderInfo reads the user's rank, nickname,
     * avatar, invite count and rebate from it.
     */
    InvitationListBean invitationInfo;
    List<InvitationListBean.RankDataBean> rankDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_backprize_list);
        ButterKnife.bind(this);
        initTitle();
        initRecyclerView();
        // The first load is not started by a swipe, so the spinner is turned on by hand;
        // updateEmptyState turns it off.
        swipeRefreshLayout.setRefreshing(true);
        loadRankData();
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        rankAdapter = new InvitationRankAdapter(this,0);
        rankAdapter.isFirstOnly(false);
        rankAdapter.openLoadAnimation();
        // Load-more starts disabled, and updateRankList disables it again after each list update.
        rankAdapter.setEnableLoadMore(false);
        rankAdapter.setLoadMoreView(new LoadMoreFooter());
        rankAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(rankAdapter);

    }

    private void initTitle() {
        txtTitle.setText(getResources().getText(R.string.my_invitation_backprize_list));
    }

    private void loadRankData() {
        Map<String, String> map = new HashMap<>();
        // The request carries only the server action name, under the key from
        // Constants.controlName.
        map.put(Constants.controlName, "GetRebateRankList");
        ApiRequestSender.getInstance().getInvitationPrizeListData(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                updateEmptyState();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("--返利榜--" + baseResponse.toString());
                // A response changes the list only when its status is true, its data is non-null
                // and refreshing is set.
                if (baseResponse.isReturnStatus()) {
                    // The cast assumes this request's data is an InvitationListBean.
                    invitationInfo = (InvitationListBean) baseResponse.getData();
                    if (invitationInfo == null) {
                        updateEmptyState();
                        return;
                    }
                    List<InvitationListBean.RankDataBean> responseList = invitationInfo.getRankData();
                    if (refreshing) {
                        rankDataList = responseList;
                        updateRankList();
                        // The bottom rank bar is hidden when no rows came back; otherwise it is
                        // shown and filled from invitationInfo.
                        if (rankDataList == null || rankDataList.isEmpty()) {
                            llBottom.setVisibility(View.GONE);
                        } else {
                            llBottom.setVisibility(View.VISIBLE);
                            bindHeaderInfo();
                        }
                    }
                } else {
                    updateEmptyState();
                }
            }
        });
    }

    private void bindHeaderInfo() {
        // With no stored response there is nothing to show, so the bar keeps its previous text.
        if (invitationInfo == null) return;
        int r_Number = invitationInfo.getR_Number();
        String nickName = invitationInfo.getNickName();
        String smallDataUrl = invitationInfo.getSmallDataUrl();
        String inviteCount = invitationInfo.getInviteCount();
        String rebateMoney = invitationInfo.getRebateMoney();
        ImageLoader.getInstance().loadImage(mContext,ivHead, smallDataUrl);
        // A rank of 0 shows the unranked text; any other value is appended to the current-rank
        // label, so r_Number 3 shows that label followed by 3.
        if (r_Number == 0) {
            tvRank.setText("未上榜");
        } else {
            tvRank.setText("我的当前排名：" + r_Number);
        }

        tvPeople.setText("共邀请" + inviteCount + "人");
        // Concatenating with an empty string turns the rebate value into text for setText.
        tvIncome.setText(rebateMoney + "");
    }

    private void updateRankList() {
        // A null or empty list clears the adapter's current rows; the empty view is
        // handled below.
        if (rankDataList != null && !rankDataList.isEmpty()) {
            // A page of fewer than 6 rows is treated as the last one: 5 rows call
            // loadMoreEnd(false), which keeps the end footer visible, while 6 rows skip it.
            if (rankDataList.size() < 6) {
                rankAdapter.loadMoreEnd(false);
            }
        }
        // Passing null or an empty list clears the rows shown before.
        rankAdapter.setNewData(rankDataList);
        rankAdapter.setEnableLoadMore(false);
        updateEmptyState();
    }

    private void updateEmptyState() {

        // Called on every finished request path, so the refresh spinner stops even on failures.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A new empty view is inflated on each call. setHeaderAndEmpty(true) lets it show
        // alongside any header or footer.
        if (rankDataList == null || rankDataList.size() == 0) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
            TextView textView = emptyView.findViewById(R.id.txt_no_data);
            textView.setText("邀请越多，赚的越多哦");
            rankAdapter.setHeaderAndEmpty(true);
            rankAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With refreshing false, the next successful response leaves the shown list unchanged.
        refreshing = false;
        ++page;
        Logger.d("---onLoadMore--- isRefresh : " + refreshing + "   page : " + page);
        loadRankData();
    }

    @Override
    public void onRefresh() {
        // Resetting refreshing makes the next response replace the list and rebind the bottom bar.
        refreshing = true;
        page = 1;
        Logger.d("---onRefresh--- isRefresh : " + refreshing + "  page : " + page);
        loadRankData();
    }

    /**
     * The left title image acts as the back button and closes the screen.
     */
    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }
}
