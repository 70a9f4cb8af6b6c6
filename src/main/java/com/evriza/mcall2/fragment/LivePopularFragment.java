/*
 * Fetches one ranking list from the server and shows it: entries 0 to 2 fill a header view with
 * fixed slots, and entries from index 3 onward become the adapter's rows. loadData starts a
 * request only once the view exists, the page is visible and nothing is loaded yet;
 * pull-to-refresh requests again. requestRankData stores the result in rankList, showRankViews
 * binds it, and updateEmptyState stops the spinner and shows an empty view when there is nothing
 * to show. Clicks on header slots and on row children open a profile, join a live room or call
 * followUser, which marks the matching slot or row as followed. Scrolling is summed and passed to
 * two static listeners.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.evriza.mcall2.activity.LivePopularityListActivity;
import com.evriza.mcall2.adapter.LivePopularAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.RankBean;
import com.evriza.mcall2.entity.bean.RankBean.OnlyOneDataBean;
import com.evriza.mcall2.entity.bean.RankBean.OnlyOneDataBean.DataBean;
import com.evriza.mcall2.entity.bean.RankTextBean;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.DividerItemDecoration;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.domain.HXUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播收礼榜 各类列表
 */
public class LivePopularFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Filled by ButterKnife in onCreateView, so it is null before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Both are inflated in initRecyclerView and attached to the adapter, so the header sits at
     * adapter position 0 and the rows start at position 1.
     */
    View headerView;
    View footerView;
    TextView firstAttentionView;
    TextView firstNickView;
    TextView firstLiveStatusView;
    TextView firstPopularityView;
    RoundedImageView firstAvatarView;
    LinearLayout firstLiveStatusLayout;
    BarChartView firstLiveChart;

    TextView secondAttentionView;
    TextView secondNickView;
    TextView secondLiveStatusView;
    TextView secondPopularityView;
    RoundedImageView secondAvatarView;
    LinearLayout secondLiveStatusLayout;
    BarChartView secondLiveChart;

    TextView thirdAttentionView;
    TextView thirdNickView;
    TextView thirdLiveStatusView;
    TextView thirdPopularityView;
    RoundedImageView thirdAvatarView;
    LinearLayout thirdLiveStatusLayout;
    BarChartView thirdLiveChart;

    /**
     * Shows the tip chosen by loadRankTip; it is left as inflated when no stored tip matches
     * rankType.
     */
    TextView liveWarningView;


    private Context context;

    private LivePopularAdapter adapter;

    /**
     * Running sum of vertical scroll deltas since the view was set up, sent to the static scroll
     * listeners.
     */
    private int scrollOffset;
    //头部view
    private DataBean firstBean;
    /**
     * With firstBean and thirdBean, the entries at rankList indexes 0, 1 and 2; each stays null
     * until a list that long is bound, and onClick checks for that.
     */
    private DataBean secondBean;
    private DataBean thirdBean;

    private OnlyOneDataBean onlyOneData;//收礼排行榜数据
    /**
     * Read from the "type" argument; it is sent as RankIndex and also used as a 1-based index into
     * the stored tip list.
     */
    private int rankType;//排行榜类型
    /**
     * The full list from the last good response; indexes 0 to 2 feed the header and 3 onward feed
     * the adapter, so a row position p maps to rankList index p + 3.
     */
    private List<DataBean> rankList = new ArrayList<>();
    /**
     * Set once onCreateView has bound the views, so loadData cannot touch null views.
     */
    private boolean isViewCreated;
    /**
     * Set true after a response with data and set back to false by updateEmptyState when the list
     * is empty, so a later loadData tries again.
     */
    private boolean isDataLoaded;

    public static LivePopularFragment newInstance(int param) {
        Bundle args = new Bundle();
        args.putInt("type", param);
        LivePopularFragment fragment = new LivePopularFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // All three conditions must hold, so a request starts at most once per load, whether
        // called from onCreateView or when the page becomes visible.
        if (isViewCreated && visibleToUser && !isDataLoaded) {
            mRefreshLayout.setRefreshing(true);
            requestRankData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments rankType stays 0, which makes loadRankTip skip the tip.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.rankType = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment's context is kept for the adapter, image loading
        // and navigation calls.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.new_live_popularity_activity, null);
        context = getContext();
        ButterKnife.bind(this, inflate);
        initRecyclerView();
        // When the view is rebuilt after data already arrived, the kept rankList is bound to the
        // new views and loadData below makes no request.
        if (isDataLoaded) showRankViews();
        isViewCreated = true;
        loadData();
        return inflate;
    }

    private void initRecyclerView() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        DividerItemDecoration recyclerViewDividerLine = CommonUtils.getRecyclerViewDividerLine(context,
                R.color.et_gray, R.dimen.list_split_line);
        recyclerView.addItemDecoration(recyclerViewDividerLine);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the change since the last callback, so summing gives the total offset from
                // the top of the list.
                scrollOffset += dy;
                // Offsets are passed on only when both static listeners are set; otherwise the
                // value is just logged.
                if (LivePopularityListActivity.scrollListener != null
                        && LivePopularMainFragment.scrollListener != null) {
                    LivePopularityListActivity.scrollListener.onScrolled(scrollOffset);
                    LivePopularMainFragment.scrollListener.onScrolled(scrollOffset);
                } else {
                    Logger.d("---scrollListener---", "--null--");
                }
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Stops clicks from reaching the lookups below before any data has been loaded.
                if (rankList == null || rankList.isEmpty()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_avatar://头像
                        // The adapter holds rankList from index 3 onward, so the row position is
                        // shifted by three to reach the entry.
                        AppUtils.toUserInfoActivity(context, rankList.get(position + 3).getUserID(), "直播人气榜页面");
                        break;
                    case R.id.ll_liveStatus://直播间
                        AppUtils.joinLiveRoom(context, String.valueOf(rankList.get(position + 3).getLiveID()));
                        break;
                    case R.id.tv_attention://关注
                        // Already-followed entries are ignored; followUser gets the rankList
                        // index, which sends it to its default branch.
                        if (!rankList.get(position + 3).getIsAttention()) {
                            followUser(rankList.get(position + 3), position + 3);
                        }
                        break;
                }
            }
        });
        adapter = new LivePopularAdapter(context);
        recyclerView.setAdapter(adapter);
        initHeaderView();
        initFooterView();
        // Header and footer must be added after setAdapter, because they live inside the adapter.
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.live_popular_headerview, null);
        firstAttentionView = (TextView) headerView.findViewById(R.id.tv_firstAttention);
        firstNickView = (TextView) headerView.findViewById(R.id.tv_firstNick);
        firstLiveStatusView = (TextView) headerView.findViewById(R.id.tv_firstLiveStatus);

        secondNickView = (TextView) headerView.findViewById(R.id.tv_secondNick);
        secondAttentionView = (TextView) headerView.findViewById(R.id.tv_secondAttention);
        secondLiveStatusView = (TextView) headerView.findViewById(R.id.tv_secondLiveStatus);
        thirdAttentionView = (TextView) headerView.findViewById(R.id.tv_thirdAttention);
        thirdNickView = (TextView) headerView.findViewById(R.id.tv_thirdNick);
        thirdLiveStatusView = (TextView) headerView.findViewById(R.id.tv_thirdLiveStatus);

        firstAvatarView = (RoundedImageView) headerView.findViewById(R.id.iv_firstAvatar);
        secondAvatarView = (RoundedImageView) headerView.findViewById(R.id.iv_secondAvatar);
        thirdAvatarView = (RoundedImageView) headerView.findViewById(R.id.iv_thirdAvatar);


        firstLiveStatusLayout = (LinearLayout) headerView.findViewById(R.id.ll_firstLiveStatus);
        secondLiveStatusLayout = (LinearLayout) headerView.findViewById(R.id.ll_secondLiveStatus);
        thirdLiveStatusLayout = (LinearLayout) headerView.findViewById(R.id.ll_thirdLiveStatus);

        liveWarningView = (TextView) headerView.findViewById(R.id.tv_liveWarning);
        firstLiveChart = (BarChartView) headerView.findViewById(R.id.iv_firstLiveStatus);
        secondLiveChart = (BarChartView) headerView.findViewById(R.id.iv_secondLiveStatus);
        thirdLiveChart = (BarChartView) headerView.findViewById(R.id.iv_thirdLiveStatus);

        firstPopularityView = (TextView) headerView.findViewById(R.id.tv_firstPopularity);
        secondPopularityView = (TextView) headerView.findViewById(R.id.tv_secondPopularity);
        thirdPopularityView = (TextView) headerView.findViewById(R.id.tv_thirdPopularity);

        firstLiveStatusLayout.setOnClickListener(this);
        firstAttentionView.setOnClickListener(this);
        firstAvatarView.setOnClickListener(this);
        secondLiveStatusLayout.setOnClickListener(this);
        secondAttentionView.setOnClickListener(this);
        secondAvatarView.setOnClickListener(this);
        thirdLiveStatusLayout.setOnClickListener(this);
        thirdAttentionView.setOnClickListener(this);
        thirdAvatarView.setOnClickListener(this);
        loadRankTip();
    }

    private void initFooterView() {
        footerView = LayoutInflater.from(context).inflate(R.layout.live_popular_footview, null);
    }

    /**
     * 从本地读取提示信息
     */
    private void loadRankTip() {
        // The tip list is read from a JSON string saved in preferences; with an empty string no
        // tip is set.
        String tip = PreferenceUtils.getString(getActivity(), "rank_list_text", "");
        if (!TextUtils.isEmpty(tip)) {
            RankTextBean rankTextBean = new Gson().fromJson(tip, RankTextBean.class);
            if (rankTextBean == null) {
                return;
            }
            List<RankTextBean.OnlyOneDataBean.Rank2Bean> rank2List = rankTextBean.getOnlyOneData().getRank2();
            Logger.d(" -- rank2 -- " + new Gson().toJson(rank2List));
            // rankType is 1-based: rankType 2 with three tips shows rank2List.get(1), while 0 or 4
            // leaves the text as it is.
            if (rank2List != null && rankType > 0 && rankType - 1 < rank2List.size()) {
                liveWarningView.setText(rank2List.get(rankType - 1).getTips());
            }
        }
    }

    /**
     * 获取收礼排行榜数据
     */

    private void requestRankData() {

        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetUserRank");
        // RankType is always this fixed value; the page's own rankType goes as RankIndex.
        map.put("RankType", String.valueOf(2006));
        map.put("RankIndex", String.valueOf(rankType));
        ApiRequestSender.getInstance().getUserRank(map, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request still stops the refresh spinner and shows the empty view if
                // nothing was loaded earlier.
                updateEmptyState();
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("直播收礼榜 --- " + response.toString());
                // The callback can arrive after the fragment has left its activity; then the views
                // are not updated.
                if (isDetached()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    RankBean data = (RankBean) response.getData();
                    onlyOneData = data.getOnlyOneData();
                    // rankList and isDataLoaded change only when the data list is present, so a
                    // reply with no data keeps the list from the last good load.
                    if (onlyOneData != null && onlyOneData.getData() != null) {
                        isDataLoaded = true;
                        rankList = onlyOneData.getData();
                        showRankViews();
                    }
                }
                // Runs for both good and rejected replies, so the spinner always stops here.
                updateEmptyState();
                hideLoadingDialog();
            }
        });
    }

    /**
     * 刷新空布局
     */
    private void updateEmptyState() {
        // Called from both callbacks of requestRankData; it ends the pull-to-refresh spinner
        // whichever way the request finished.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // On an empty list the flag is cleared so the next visible loadData fetches again.
        if (rankList == null || rankList.isEmpty()) {
            isDataLoaded = false;
            View emptyView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            // Keeps the header shown above the empty view, so the tip text stays visible.
            adapter.setHeaderAndEmpty(true);
            adapter.setEmptyView(emptyView);

        }
    }


    /**
     * 显示头部view 和列表
     */

    private void showRankViews() {
        //显示关注按钮
        switch (rankList.size()) {
            // Shows one follow button per filled header slot; with more than three entries no case
            // matches, and bindRankItem sets each button anyway.
            case 0:
                firstAttentionView.setVisibility(View.GONE);
                secondAttentionView.setVisibility(View.GONE);
                thirdAttentionView.setVisibility(View.GONE);
                break;
            case 1:
                firstAttentionView.setVisibility(View.VISIBLE);
                secondAttentionView.setVisibility(View.GONE);
                thirdAttentionView.setVisibility(View.GONE);
                break;
            case 2:
                firstAttentionView.setVisibility(View.VISIBLE);
                secondAttentionView.setVisibility(View.VISIBLE);
                thirdAttentionView.setVisibility(View.GONE);
                break;
            case 3:
                firstAttentionView.setVisibility(View.VISIBLE);
                secondAttentionView.setVisibility(View.VISIBLE);
                thirdAttentionView.setVisibility(View.VISIBLE);
                break;
        }
        //绑定排行榜前三数据
        if (rankList.size() > 0) {
            firstBean = rankList.get(0);
            bindRankItem(firstBean, firstAvatarView, firstAttentionView, firstNickView,
                    firstPopularityView,
                    firstLiveStatusLayout, firstLiveChart);
        }
        if (rankList.size() > 1) {
            secondBean = rankList.get(1);
            bindRankItem(secondBean, secondAvatarView, secondAttentionView, this.secondNickView,
                    secondPopularityView,
                    secondLiveStatusLayout, secondLiveChart);

        }
        if (rankList.size() > 2) {
            thirdBean = rankList.get(2);
            bindRankItem(thirdBean, thirdAvatarView, thirdAttentionView, thirdNickView,
                    thirdPopularityView,
                    thirdLiveStatusLayout, thirdLiveChart);
        }
        //绑定从第四条开始的数据
        List<DataBean> list = new ArrayList<>();
        // Copies entries from index 3 on; a list of five gives the adapter two rows, and three or
        // fewer gives none.
        for (int i = 3; i < rankList.size(); i++) {
            list.add(rankList.get(i));
        }
        // Replaces the adapter's rows on every call, so a refresh does not add to the old rows.
        adapter.setNewData(list);
    }

    /**
     * Fills one header slot; the fifth argument receives getShowContent text, and callers pass
     * their popularity views there.
     */
    private void bindRankItem(DataBean bean, RoundedImageView iv_avatar, TextView tv_attention,
                              TextView tv_nick,
                              TextView tv_liveStatus, LinearLayout ll_liveStatus, BarChartView iv_liveStatus) {
        ImageLoader.getInstance().loadImage(context, iv_avatar, bean.getSmallDataUrl());
        // The avatar load has already started; the check only guards the getResources calls below,
        // which need an attached fragment.
        if (!isAdded()) {
            Logger.d("--not attached to Activity--");
            return;
        }
        // The follow button is hidden on the signed-in user's own entry.
        if (bean.getUserID().equals(AppUtils.getCurrentAccount())) {
            tv_attention.setVisibility(View.GONE);
        } else {
            tv_attention.setVisibility(View.VISIBLE);
            if (bean.getIsAttention()) {
                tv_attention.setText("已关注");
                tv_attention.setEnabled(false);
                tv_attention.setBackground(getResources().getDrawable(R.drawable.btn_gray_bg));
            } else {
                tv_attention.setText("关注TA");
                tv_attention.setEnabled(true);
                tv_attention.setBackground(getResources().getDrawable(R.drawable.btn_pink_bg));
            }
        }
        tv_nick.setText(bean.getNickName());
        tv_liveStatus.setText(bean.getShowContent());
        // A live type above zero shows the live area and starts its chart; zero or less hides the
        // area.
        if (bean.getLiveType() > 0) {
            ll_liveStatus.setVisibility(View.VISIBLE);
            iv_liveStatus.start();
        } else {
            ll_liveStatus.setVisibility(View.GONE);
        }

    }


    @Override
    public void onRefresh() {
        // Sends the request without checking isDataLoaded, so a pull always reloads.
        requestRankData();
    }

    @Override
    public void onClick(View v) {
        // Header clicks pass fixed rankList indexes 0, 1 and 2 to followUser; each case returns
        // early while its bean is still null.
        switch (v.getId()) {
            case R.id.tv_firstAttention:
                if (firstBean == null || firstBean.getIsAttention()) {
                    return;
                }
                followUser(firstBean, 0);
                break;
            case R.id.iv_firstAvatar:
                if (firstBean == null) {
                    return;
                }
                AppUtils.toUserInfoActivity(context, firstBean.getUserID(), "直播人气榜页面");
                break;
            case R.id.ll_firstLiveStatus:
                if (firstBean == null) {
                    return;
                }
                AppUtils.joinLiveRoom(context, String.valueOf(firstBean.getLiveID()));
                break;
            case R.id.tv_secondAttention:
                if (secondBean == null || secondBean.getIsAttention()) {
                    return;
                }
                followUser(secondBean, 1);
                break;
            case R.id.iv_secondAvatar:
                if (secondBean == null) {
                    return;
                }
                AppUtils.toUserInfoActivity(context, secondBean.getUserID(), "直播人气榜页面");
                break;
            case R.id.ll_secondLiveStatus:
                if (secondBean == null) {
                    return;
                }
                AppUtils.joinLiveRoom(context, String.valueOf(secondBean.getLiveID()));
                break;
            case R.id.tv_thirdAttention:
                if (thirdBean == null || thirdBean.getIsAttention()) {
                    return;
                }
                followUser(thirdBean, 2);
                break;
            case R.id.iv_thirdAvatar:
                if (thirdBean == null) {
                    return;
                }
                AppUtils.toUserInfoActivity(context, thirdBean.getUserID(), "直播人气榜页面");
                break;
            case R.id.ll_thirdLiveStatus:
                if (thirdBean == null) {
                    return;
                }
                AppUtils.joinLiveRoom(context, String.valueOf(thirdBean.getLiveID()));
                break;
        }
    }

    private void followUser(final DataBean bean, final int position) {
        Logger.d("position =" + position);
        // The dialog stays up until one of the callbacks below hides it.
        showLoadingDialog(false);
        HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(bean.getUserID(),
                bean.getSmallDataUrl(), bean.getNickName(),
                0, bean.getSex());
        AppUtils.handleAttentionList(bean.getUserID(), new ChatRequestObserver
                (bean.getMeterNo(), hxUserInfo, 1) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Views are changed only on a good reply while the fragment is attached; the
                // dialog is hidden in both cases.
                if (response.isReturnStatus() && isAdded()) {
                    switch (position) {
                        case 0:
                            firstAttentionView.setText("已关注");
                            // Setting the flag on the bean makes later clicks on this button
                            // return early in onClick.
                            firstBean.setIsAttention(true);
                            firstAttentionView.setBackground(getResources().getDrawable(R
                                    .drawable.btn_gray_bg));
                            break;
                        case 1:
                            secondAttentionView.setText("已关注");
                            secondBean.setIsAttention(true);
                            secondAttentionView.setBackground(getResources().getDrawable(R
                                    .drawable.btn_gray_bg));
                            break;
                        case 2:
                            thirdAttentionView.setText("已关注");
                            thirdBean.setIsAttention(true);
                            thirdAttentionView.setBackground(getResources().getDrawable(R
                                    .drawable.btn_gray_bg));
                            break;
                        default:
                            //+1是想adapter的下标转换
                            rankList.get(position).setIsAttention(true);
                            // Turns a rankList index into an adapter position: index 5 is row 2 of
                            // the adapter's data, plus 1 for the header, which gives 3.
                            adapter.notifyItemChanged(position - 3 + 1, rankList.get(position));
                            break;
                    }

                }
                hideLoadingDialog();
            }
        });
    }


}
