/*
 * Shows a paged list of the people who visited the current user's profile. onCreate builds the
 * list and its adapter, then loads at once for a VIP or shows the no-VIP panel, whose buttons open
 * the VIP page or call showList. Pull-to-refresh and load-more both go through loadVisitors and
 * share pageIndex: refresh resets it to 1, load-more raises it first, and onLoadFailed steps it
 * back when a later page fails. The follow button of a row runs attention, which marks the row
 * followed only after a successful server reply.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.VisitorHistoryAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.VisitorHistoryBean;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My recent visitors: who looked at my profile, how often and when. A VIP sees the list at once;
 * anyone else first gets the choice of opening VIP or checking the list with points. A row opens
 * the visitor's profile, its button follows the visitor.
 */
public class VisitorsActivity extends MCallFragmentActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    TextView mTotalVisitors;
    TextView mTxtTitle;
    ImageView mImgLeft;
    TextView mTxtNoVip;
    Button mBtnOpenVip;
    TextView tvUseScoreCheck;
    RelativeLayout mRlNoVip;
    RecyclerView mDataList;
    SwipeRefreshLayout mSwipeLayout;
    TextView mTxtDataDes;

    private VisitorHistoryAdapter adapter;
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors);
        ButterKnife.bind(this);
        immersionBar.statusBarDarkFont(true).init();
        mTxtTitle.setText("最近访客");
        // The count comes from the "lastvisitcount" extra; without that extra the text reads 0
        // visitors.
        mTotalVisitors.setText("最近有" + getIntent().getIntExtra("lastvisitcount", 0) + "位访客");
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.pink_protocol));
        mDataList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new VisitorHistoryAdapter(this);
        adapter.setOnLoadMoreListener(this, mDataList);
        adapter.setLoadMoreView(new LoadMoreFooter());
        adapter.setOnItemClickListener((a, view, position) ->
                AppUtils.toUserInfoActivity(mContext, adapter.getItem(position).getUserID(), "最近访客"));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.btn_attention) {
                attention(position);
            }
        });
        mDataList.setAdapter(adapter);
        // A vipType above 0 counts as VIP; anyone else gets the panel and no request is made until
        // showList runs.
        if (User.getInstance().getVipType() > 0) {
            showList();
        } else {
            mRlNoVip.setVisibility(View.VISIBLE);
            mTxtNoVip.setText("开通VIP即可查看全部访客");
            mDataList.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id: img_left closes the screen, btn_open_vip opens the VIP page, and
     * tv_useScoreCheck shows the list without checking vipType.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_open_vip:
                VipOpenActivity.openVipActivity(mContext, false);
                break;
            case R.id.tv_useScoreCheck:
                showList();
                break;
        }
    }

    /**
     * Hides the no-VIP panel, shows the refresh spinner and loads page 1.
     */
    private void showList() {
        mRlNoVip.setVisibility(View.GONE);
        mDataList.setVisibility(View.VISIBLE);
        mSwipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadVisitors();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number goes up before the request; if that page fails, onLoadFailed steps it
        // back, so the next load-more asks for the same page again.
        pageIndex++;
        loadVisitors();
    }

    private void loadVisitors() {
        // The callbacks judge the reply by this captured page, not by pageIndex, which a refresh
        // or another load-more may change while the request is out.
        final int page = pageIndex;
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetVisitorHistory");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.pageIndex, String.valueOf(page));
        ApiRequestSender.getInstance().getVisitorHistory(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSwipeLayout.setRefreshing(false);
                onLoadFailed(page);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                mSwipeLayout.setRefreshing(false);
                if (isFinishing()) {
                    return;
                }
                if (!response.isReturnStatus()) {
                    onLoadFailed(page);
                    return;
                }
                VisitorHistoryBean bean = (VisitorHistoryBean) response.getData();
                List<VisitorHistoryBean.OnlyOneDataBean> list = bean == null ? null : bean.getOnlyOneData();
                // Page 1 replaces all rows and sets the empty-list text; a later page only
                // appends, and a null list adds nothing.
                if (page == 1) {
                    adapter.setNewData(list);
                    mTxtDataDes.setText(list == null || list.isEmpty() ? "暂无访客记录" : "");
                } else if (list != null) {
                    adapter.addData(list);
                }
                // Pages hold 10 rows: a shorter page is the last one.
                if (list != null && list.size() >= 10) {
                    adapter.loadMoreComplete();
                } else {
                    // Passing true on the first page hides the end footer. For example, 4 rows on
                    // page 1 show no footer, while 4 rows on page 3 show that the list has ended.
                    adapter.loadMoreEnd(page == 1);
                }
            }
        });
    }

    private void onLoadFailed(int page) {
        // A failed page 1 needs no rollback because pageIndex is already 1, and the spinner has
        // been stopped by the caller.
        if (isFinishing() || page <= 1) {
            return;
        }
        // Steps back only when no newer request has moved pageIndex. If page 3 fails while
        // pageIndex is 3, it becomes 2; if a refresh has meanwhile set it to 1, it stays 1.
        if (pageIndex == page) {
            pageIndex = page - 1;
        }
        adapter.loadMoreFail();
    }

    /** Follows the visitor of this row; the row shows followed once the server agrees. */
    private void attention(final int position) {
        final VisitorHistoryBean.OnlyOneDataBean visitor = adapter.getItem(position);
        // Rows that are missing or already followed (isFan 1) send no request.
        if (visitor == null || visitor.getIsFan() == 1) {
            return;
        }
        ChatRequestObserver observer = new ChatRequestObserver(visitor.getMeterNo(), AppUtils.getSingleChatUserInfo(
                visitor.getUserID(), visitor.getDataUrl(), visitor.getNickName(), visitor.getAge(), visitor.getSex()), 1) {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (!isFinishing() && response.isReturnStatus()) {
                    visitor.setIsFan(1);
                    // The header count is added because item positions leave out header rows,
                    // while the RecyclerView counts them.
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                }
            }
        };
        AppUtils.handleAttentionList(visitor.getUserID(), observer);
    }
}
