/*
 * Shows one contribution ranking for a live room. The top three entries fill their own avatar,
 * name, value and live-indicator slots, and entries from the fourth on go into a RecyclerView
 * through LiveGiftRankAdapter. onCreate reads the rank type and ids, then onCreateView binds the
 * views, prepares the list and calls lazyLoad, which requests the ranking only once the view
 * exists and the page is visible. The GetLiveRank response is stored in rankData and bindTopThree
 * renders it. updateEmptyView shows the no-data layout whenever rankData or its list is null or
 * empty.
 */
package com.evriza.mcall2.fragment.liveRank;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.adapter.LiveGiftRankAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.entity.bean.LiveGiftRankBean;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.ViewUtils;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 贡献榜 顶部tab fragment
 */

public class ContributeItemFragment extends BaseFragment {

    @BindView(R.id.rl_no_data_)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_avatar2)
    RoundedImageView ivAvatar2;
    @BindView(R.id.bar2)
    BarChartView bar2;
    @BindView(R.id.fl_living2)
    FrameLayout living2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_value2)
    TextView tvValue2;
    @BindView(R.id.iv_avatar1)
    RoundedImageView ivAvatar1;
    @BindView(R.id.bar1)
    BarChartView bar1;
    @BindView(R.id.fl_living1)
    FrameLayout living1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_value3)
    TextView tvValue3;
    @BindView(R.id.iv_avatar3)
    RoundedImageView ivAvatar3;
    @BindView(R.id.bar3)
    BarChartView bar3;
    @BindView(R.id.fl_living3)
    FrameLayout living3;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.data_list)
    RecyclerView mDataList;

    private Context context;
    /**
     * Latest ranking from the server. It stays null until a successful response, which keeps the
     * empty view showing and makes list clicks do nothing.
     */
    private LiveGiftRankBean.OnlyOneDataBean rankData;
    private LiveGiftRankAdapter adapter;
    /**
     * Either 0 or 1 as passed by ContributeFragment, and sent to the server as Type.
     */
    private int rankType;
    private int liveId;//直播ID
    private int curLiveId;//当前直播间登录ID
    private boolean isAuthor; //是否主播
    private boolean viewCreated;//view是否已创建
    private boolean dataLoaded;//数据已经加载
    private static final String KEY_RANK_TYPE = "rankType";

    /**
     * Rank type 0 needs a positive current live login id. With curLiveId 0 the request is skipped
     * and only the empty view is updated.
     */
    private void loadRank(int rankType) {
        Map<String, String> parames = new HashMap<>();
        if (rankType == 0 && curLiveId <= 0) {
            updateEmptyView();
            return;
        }
        parames.put(Constants.controlName, "GetLiveRank");
        parames.put(Constants.liveIdKey, String.valueOf(liveId));
        parames.put(Constants.currentLiveId, String.valueOf(curLiveId));
        parames.put("Type", String.valueOf(rankType));
        // The result arrives asynchronously. The top three are bound only when returnStatus is
        // true and the payload has data, but the empty view is refreshed after every response.
        ApiRequestSender.getInstance().getLiveRank(parames, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse res) {
                super.onNext(res);
                Logger.d("直播间收礼榜 ---- " + res.toString());
                if (res.isReturnStatus()) {
                    // The cast assumes that the response to this call carries a LiveGiftRankBean.
                    LiveGiftRankBean data = (LiveGiftRankBean) res.getData();
                    rankData = data.getOnlyOneData();
                    if (rankData != null) {
                        bindTopThree();
                    }
                    isLoaded = true;
                }
                updateEmptyView();
            }
        });
    }

    private void setupRecyclerView() {
        // Only viewers, not the author, get a 60dp bottom margin, converted to pixels for the
        // screen density.
        if (!isAuthor) {
            ViewUtils.setMargins(mDataList, 0, 0, 0, ScreenUtils.dip2px(context, 60.0F));
        }
        mDataList.setItemAnimator(new DefaultItemAnimator());
        mDataList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mDataList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Nothing opens until a ranking with entries has loaded. Row positions are offset
                // by three into the full list, so a tap on row 2 opens the user at ranking index
                // 5.
                if (rankData == null || rankData.getRankList() == null || rankData.getRankList().isEmpty())
                    return;
                // the list shows the ranking from the fourth entry on
                AppUtils.toUserInfoActivity(context, rankData.getRankList().get(position + 3).getUserID(), "直播贡献榜");
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The adapter must exist before bindTopThree runs, because bindTopThree passes it the
        // entries after the third.
        if (adapter == null) {
            adapter = new LiveGiftRankAdapter(context);
            mDataList.setAdapter(adapter);
        }
    }

    /**
     * Fills podium slot n from list index n-1, and only when the list is long enough. For example,
     * with two entries slot 3 stays untouched and the adapter gets an empty list. It returns
     * early, leaving the views as they were, if the activity is gone or finishing or the list is
     * null.
     */
    private void bindTopThree() {
        if (getActivity() == null || getActivity().isFinishing() || rankData.getRankList() == null)
            return;
        List<LiveGiftRankBean.OnlyOneDataBean.RankListBean> rank_lists = rankData.getRankList();

        List<LiveGiftRankBean.OnlyOneDataBean.RankListBean> lists = new ArrayList<>();
        if (rank_lists.size() >= 1) {
            LiveGiftRankBean.OnlyOneDataBean.RankListBean rank = rank_lists.get(0);
            ImageLoader.getInstance().loadImage(context, ivAvatar1, rank.getDataUrl());
            tvName1.setText(rank.getNickName());
            tvValue1.setText(rank.getContributionValue() + "贡献值");
            // A live flag of 1 shows the live frame and starts its bar animation; any other value
            // leaves the slot's visibility unchanged.
            if (rank.getIsLiving() == 1) {
                living1.setVisibility(View.VISIBLE);
                bar1.start();
            }
            // The listener captures this entry, so a tap on the avatar opens that user's profile.
            ivAvatar1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rank != null) {
                        AppUtils.toUserInfoActivity(context, rank.getUserID(), "直播间贡献榜页面");
                    }
                }
            });
        }
        // Same binding as the first slot, applied to index 1.
        if (rank_lists.size() >= 2) {
            LiveGiftRankBean.OnlyOneDataBean.RankListBean rank = rank_lists.get(1);
            ImageLoader.getInstance().loadImage(context, ivAvatar2, rank.getDataUrl());
            tvName2.setText(rank.getNickName());
            tvValue2.setText(rank.getContributionValue() + "贡献值");
            if (rank.getIsLiving() == 1) {
                living2.setVisibility(View.VISIBLE);
                bar2.start();
            }
            ivAvatar2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rank != null) {
                        AppUtils.toUserInfoActivity(context, rank.getUserID(), "直播间贡献榜页面");
                    }
                }
            });
        }
        // Same binding again, applied to index 2.
        if (rank_lists.size() >= 3) {
            LiveGiftRankBean.OnlyOneDataBean.RankListBean rank = rank_lists.get(2);
            ImageLoader.getInstance().loadImage(context, ivAvatar3, rank.getDataUrl());
            tvName3.setText(rank.getNickName());
            tvValue3.setText(rank.getContributionValue() + "贡献值");
            if (rank.getIsLiving() == 1) {
                living3.setVisibility(View.VISIBLE);
                bar3.start();
            }
            ivAvatar3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rank != null) {
                        AppUtils.toUserInfoActivity(context, rank.getUserID(), "直播间贡献榜页面");
                    }
                }
            });
        }
        // Copies the entries from index 3 on; with 5 entries the list gets indices 3 and 4. This
        // offset must stay in step with the +3 in the item click handler.
        for (int i = 3; i < rank_lists.size(); i++) {
            LiveGiftRankBean.OnlyOneDataBean.RankListBean rank = rank_lists.get(i);
            lists.add(rank);
        }
        // setNewData is passed a fresh list each time a response is bound.
        adapter.setNewData(lists);
    }

    private void updateEmptyView() {
        rlNoData.setVisibility((rankData == null || rankData.getRankList() == null || rankData.getRankList().isEmpty()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The argument keys here must match the ones read in onCreate.
     */
    public static ContributeItemFragment newInstance(int rankType, int liveId, int curLiveId, boolean isAuthor) {
        Bundle args = new Bundle();
        args.putInt(KEY_RANK_TYPE, rankType);
        args.putInt("live_id", liveId);
        args.putInt("cur_live_id", curLiveId);
        args.putBoolean("isAuthor", isAuthor);
        ContributeItemFragment fragment = new ContributeItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Loads only after the views are bound and while the page is visible to the user.
        // dataLoaded is checked so that a finished load is not repeated.
        if (!viewCreated) return;
        if (!isVisibleToUser) return;
        if (!dataLoaded) loadRank(rankType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing keys read as 0 and false, the same values the fields hold when there is no
        // bundle.
        if (bundle != null) {
            rankType = bundle.getInt(KEY_RANK_TYPE);
            liveId = bundle.getInt("live_id");
            isAuthor = bundle.getBoolean("isAuthor");
            curLiveId = bundle.getInt("cur_live_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root.
        View view = LayoutInflater.from(context).inflate(R.layout.oppo_live_gift_rank_fragment, null);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        // viewCreated is set before lazyLoad runs so that lazyLoad's first check passes.
        viewCreated = true;
        lazyLoad();
        return view;
    }

}
