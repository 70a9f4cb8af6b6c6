/*
 * Shows one gift-contribution leaderboard for a live room: a header with the top three, a list of
 * the remaining entries and, for viewers, a bottom bar with the current user's own rank. onCreate
 * reads the arguments set by newInstance. onCreateView binds views, builds the list and calls
 * loadData, which starts requestDataList only when the view exists and the page is visible. The
 * response is kept in onlyOneData and drawn by showRankData, which splits the rank list between
 * the header (bindTopRanks) and the adapter. Taps on avatars and rows are posted as OnlineEvent on
 * EventBus, and the gift button posts SendLiveGiftEvent.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.adapter.LiveGiftRankAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.LiveGiftRankBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.OnlineEvent;
import com.evriza.mcall2.entity.event.RankEvent;
import com.evriza.mcall2.entity.event.SendLiveGiftEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.ViewUtils;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间收礼榜
 */

public class LiveGiftRankFragment extends BaseFragment {

    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.txt_ranking)
    TextView mTxtRanking;
    @BindView(R.id.txt_money)
    TextView mTxtMoney;
    @BindView(R.id.btn_gift)
    Button mBtnGift;
    @BindView(R.id.rank_container)
    RelativeLayout mRankContainer;
    @BindView(R.id.data_list)
    RecyclerView mDataList;
    private Context mContext;
    /**
     * Checked by loadData; while it is true no request is made.
     */
    private boolean dataLoaded;
    /**
     * Set in onCreateView before loadData so that the first visible-page load can pass the guard.
     */
    private boolean viewCreated;
    /**
     * Type 0 is handled as the current-session board: it needs curLiveId above zero, uses the
     * per-session texts and header background, and posts RankEvent(0) once data arrives.
     */
    private int rankType;//榜单类型
    private int liveId;

    @Override
    protected void loadData() {
        // Requests only once the view exists, the page is visible and dataLoaded is still false.
        // Calling it earlier is a no-op, not an error.
        if (viewCreated && visibleToUser && !dataLoaded) {
            requestDataList();
        }
    }

    private boolean isAuthor;//主播不显示底部送礼栏
    /**
     * Sent with the request together with liveId; for rank type 0 a value of zero or less skips
     * the request entirely.
     */
    private int curLiveId;
    /**
     * Inflated once with the adapter; bindTopRanks refills it on every response.
     */
    private View headerView;
    private LiveGiftRankAdapter rankAdapter;
    /**
     * Last response body with data; null until one arrives, which the row click handler checks.
     */
    private LiveGiftRankBean.OnlyOneDataBean onlyOneData;

    /**
     * The key strings must match those read in onCreate; a fragment created without arguments
     * keeps 0 and false for all four values.
     */
    public static LiveGiftRankFragment newInstance(int rankType, int liveId, int curLiveId, boolean isAuthor) {
        Bundle args = new Bundle();
        args.putInt("rankType", rankType);
        args.putInt("live_id", liveId);
        args.putInt("cur_live_id", curLiveId);
        args.putBoolean("isAuthor", isAuthor);
        LiveGiftRankFragment fragment = new LiveGiftRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            rankType = args.getInt("rankType");
            liveId = args.getInt("live_id");
            isAuthor = args.getBoolean("isAuthor");
            curLiveId = args.getInt("cur_live_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated without a parent, so the root layout params of the XML are not resolved against
        // container.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.live_gift_rank_fragment, null);
        ButterKnife.bind(this, mView);
        setupRecyclerView();
        // Must be set before loadData, or its guard would skip the first request.
        viewCreated = true;
        loadData();
        return mView;
    }

    /**
     * Fills the header with up to three leading entries and removes them from dataList, so the
     * caller's list keeps only rank four onward. Example: five entries fill all three slots and
     * leave two; two entries fill two slots, clear the third and leave an empty list.
     */
    private void bindTopRanks(View headerView, final List<LiveGiftRankBean.OnlyOneDataBean.RankListBean> dataList) {
        RelativeLayout rlMain = (RelativeLayout) headerView.findViewById(R.id.rl_main);
        //头像
        RoundedImageView ivOneHead = (RoundedImageView) headerView.findViewById(R.id.iv_one_head);
        RoundedImageView ivTwoHead = (RoundedImageView) headerView.findViewById(R.id.iv_two_head);
        RoundedImageView ivThreeHead = (RoundedImageView) headerView.findViewById(R.id.iv_three_head);
        //昵称
        TextView tvOneName = (TextView) headerView.findViewById(R.id.tv_one_name);
        TextView tvTwoName = (TextView) headerView.findViewById(R.id.tv_two_name);
        TextView tvThreeName = (TextView) headerView.findViewById(R.id.tv_three_name);
        //贡献值
        TextView tvOneValue = (TextView) headerView.findViewById(R.id.tv_one_value);
        TextView tvTwoValue = (TextView) headerView.findViewById(R.id.tv_two_value);
        TextView tvThreeValue = (TextView) headerView.findViewById(R.id.tv_three_value);
        //重新设置top背景
        rlMain.setBackgroundResource(rankType == 0 ? R.drawable.shape_live_room_board_top2_list_bg : R.drawable.shape_live_room_board_top3_list_bg);
        // With fewer than three entries, unused slots are cleared. With an empty
        // list rlMain keeps its previous visibility.
        if (dataList.size() >= 3) {
            final LiveGiftRankBean.OnlyOneDataBean.RankListBean first = dataList.get(0);
            final LiveGiftRankBean.OnlyOneDataBean.RankListBean second = dataList.get(1);
            final LiveGiftRankBean.OnlyOneDataBean.RankListBean third = dataList.get(2);
            bindRankItem(ivOneHead, tvOneName, tvOneValue, first);
            bindRankItem(ivTwoHead, tvTwoName, tvTwoValue, second);
            bindRankItem(ivThreeHead, tvThreeName, tvThreeValue, third);
            // Each removal shifts the list left, so index 0 is removed three times to drop the
            // first three entries.
            dataList.remove(0);
            dataList.remove(0);
            dataList.remove(0);
            rlMain.setVisibility(View.VISIBLE);
            // The listeners capture the bean rather than an index, so later changes to the list do
            // not change which entry is posted.
            ivOneHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new OnlineEvent(true, first));
                }
            });
            ivTwoHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new OnlineEvent(true, second));
                }
            });
            ivThreeHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new OnlineEvent(true, third));
                }
            });

        } else if (dataList.size() >= 2) {
            final LiveGiftRankBean.OnlyOneDataBean.RankListBean first = dataList.get(0);
            final LiveGiftRankBean.OnlyOneDataBean.RankListBean second = dataList.get(1);
            bindRankItem(ivOneHead, tvOneName, tvOneValue, first);
            bindRankItem(ivTwoHead, tvTwoName, tvTwoValue, second);
            clearRankItem(ivThreeHead, tvThreeName, tvThreeValue);
            dataList.remove(0);
            dataList.remove(0);
            rlMain.setVisibility(View.VISIBLE);
            ivOneHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new OnlineEvent(true, first));
                }
            });
            ivTwoHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new OnlineEvent(true, second));
                }
            });
        } else if (dataList.size() >= 1) {
            final LiveGiftRankBean.OnlyOneDataBean.RankListBean first = dataList.get(0);
            bindRankItem(ivOneHead, tvOneName, tvOneValue, first);
            clearRankItem(ivTwoHead, tvTwoName, tvTwoValue);
            clearRankItem(ivThreeHead, tvThreeName, tvThreeValue);
            dataList.remove(0);
            rlMain.setVisibility(View.VISIBLE);
            ivOneHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new OnlineEvent(true, first));
                }
            });
        }

    }

    /**
     * Loads the avatar URL and shows the nickname and the contribution value followed by the
     * contribution suffix.
     */
    private void bindRankItem(RoundedImageView avatar, TextView mTxtName, TextView mTxtValue, LiveGiftRankBean.OnlyOneDataBean.RankListBean bean) {
        ImageLoader.getInstance().loadImage(getActivity(), avatar, bean.getDataUrl());
        mTxtName.setText(bean.getNickName() + "");
        mTxtValue.setText(bean.getContributionValue() + "贡献值");
    }

    private void clearRankItem(RoundedImageView avatar, TextView mTxtName, TextView mTxtValue) {
        avatar.setImageDrawable(null);
        // Drops a listener left over from an earlier, longer list, so a tap on an emptied slot
        // posts nothing.
        avatar.setOnClickListener(null);
        mTxtName.setText("");
        mTxtValue.setText("");
    }

    private void setupRecyclerView() {
        // Viewers see the bottom rank bar, and the list gets a 60dp bottom margin so that its last
        // rows are not hidden under the bar. For the author the margin is left unchanged.
        if (!isAuthor) {
            mRankContainer.setVisibility(View.VISIBLE);
            ViewUtils.setMargins(mDataList, 0, 0, 0, ScreenUtils.dip2px(mContext, 60));
        }
        mDataList.addItemDecoration(CommonUtils.getRecyclerViewDividerLine(mContext));
        mDataList.setItemAnimator(new DefaultItemAnimator());
        mDataList.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mDataList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps before any data has arrived or when there are no rows.
                if (onlyOneData == null || onlyOneData.getRankList() == null || onlyOneData.getRankList().isEmpty()) {
                    return;
                }
                // A tap on the user's own row opens their user info page; a tap on any other row
                // is posted as an OnlineEvent.
                if (User.getInstance().getUserId().equals(onlyOneData.getRankList().get(position).getUserID())) {
                    AppUtils.toUserInfoActivity(mContext, onlyOneData.getRankList().get(position).getUserID(), "直播贡献榜");
                } else {
                    EventBus.getDefault().post(new OnlineEvent(true, onlyOneData.getRankList().get(position)));
                }
            }
        });

        // The adapter and header are created once per fragment instance and reused if the view is
        // rebuilt, so the header is never added twice.
        if (rankAdapter == null) {
            rankAdapter = new LiveGiftRankAdapter(mContext);
            headerView = View.inflate(getActivity(), R.layout.item_live_gift_rank_list_top, null);
            rankAdapter.addHeaderView(headerView);
        }
        mDataList.setAdapter(rankAdapter);
    }

    @OnClick(R.id.btn_gift)
    public void onClick() {
        EventBus.getDefault().post(new SendLiveGiftEvent());
    }

    private void showDefaultRank() {
        mTxtRanking.setText("本场未上榜");
        mTxtMoney.setText("赞助0贡献值");
        ImageLoader.getInstance().loadImage(mContext, mImgHead, User.getInstance().getHeadImg());
    }

    private void showRankData() {
        // The response can arrive after the activity has gone; the views are left untouched then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        List<LiveGiftRankBean.OnlyOneDataBean.RankListBean> rankList = onlyOneData.getRankList();
        if (rankList != null && rankList.size() > 0) {
            // Must run before setNewData, because it removes from this same list the entries the
            // header shows.
            bindTopRanks(headerView, rankList);//排行榜前3
            rankAdapter.setNewData(rankList);
            if (rankType == 0) {
                com.orhanobut.logger.Logger.d("--RankEvent--");
                // Only the session board announces its data with RankEvent(0).
                EventBus.getDefault().post(new RankEvent(0));
            }
        }
        ///////////////////////////////////////////////////////////////////////////
        // 底部榜
        ///////////////////////////////////////////////////////////////////////////
        ImageLoader.getInstance().loadImage(mContext, mImgHead, User.getInstance().getHeadImg());
        // A rank number of zero or less means not on the board. A positive one is shown with the
        // number colored in the middle, for example 7 on type 0 reads as the session prefix, then
        // 7, then the rank suffix.
        if (onlyOneData.getUserData().getR_Number() <= 0) {
            mTxtRanking.setText(rankType == 0 ? "本场未上榜" : "未上榜");
        } else {
            CommonUtils.setMiddleTextColor(mTxtRanking, R.color.pink_protocol, rankType == 0 ? "本场第" : "第",
                    String.valueOf(onlyOneData.getUserData().getR_Number()), "名");
        }

        // The value is wrapped in an HTML font tag so that only the number is pink; type 0 labels
        // it as this session's contribution, other types as cumulative.
        mTxtMoney.setText(Html.fromHtml((rankType == 0 ? "本场贡献 <font color= '#FF5077'>" : "累计贡献 <font color= '#FF5077'>")
                + onlyOneData.getUserData().getContributionValue() + "</font>贡献值"));
    }


    /**
     * Public so that it can be called again to refresh. Rank type 0 with no current live session
     * shows the not-ranked bar without contacting the server.
     */
    public void requestDataList() {
        Map<String, String> requestParams = new HashMap<>();
        if (rankType == 0 && curLiveId <= 0) { //当前没有直播
            showDefaultRank();
            return;
        }
        requestParams.put(Constants.controlName, "GetLiveRank");
        requestParams.put(Constants.liveIdKey, String.valueOf(liveId));
        requestParams.put(Constants.currentLiveId, String.valueOf(curLiveId));
        // Type carries rankType so the server returns the matching board.
        requestParams.put("Type", String.valueOf(rankType));
        ApiRequestSender.getInstance().getLiveRank(requestParams, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse result) {
                super.onNext(result);
                com.orhanobut.logger.Logger.d("直播间收礼榜 ---- " + result.toString());
                // On a failed status nothing is redrawn and isInitialized is not changed.
                if (result.isReturnStatus()) {
                    LiveGiftRankBean rankBean = (LiveGiftRankBean) result.getData();
                    onlyOneData = rankBean.getOnlyOneData();
                    // A response without its data block leaves the screen as it was but still sets
                    // the inherited isInitialized flag.
                    if (onlyOneData != null) {
                        showRankData();
                    }
                    isInitialized = true;
                }
            }
        });
    }
}
