/*
 * Shows one server ranking, chosen by the rankType argument. A GetUserRank request fills rankList.
 * The first three entries go into a header with avatar, nickname and value, and every later entry
 * goes to GiftRankAdapter. onCreateView builds the list, header and footer before loadData runs,
 * because showTopThree writes into those views. loadData sends a request only when the view
 * exists, the inherited visibleToUser flag is set and no data is held yet, while swipe-to-refresh
 * requests every time. Scroll distance is summed and passed to two static listeners, and the
 * header tip text comes from JSON cached in preferences.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.evriza.mcall2.activity.LivePopularityListActivity;
import com.evriza.mcall2.adapter.GiftRankAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.RankBean;
import com.evriza.mcall2.entity.bean.RankTextBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.DividerItemDecoration;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveValueRankFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
    View headerView;
    View footerView;
    private Context context;
    /**
     * Running total of every dy passed to onScrolled; nothing resets it, so it tracks how far the
     * list has moved from where it started.
     */
    private int scrollOffset;
    /**
     * 榜单的种类
     */
    private int rankType;

    TextView firstNickView,firstValueView;
    TextView secondNickView,secondValueView;
    TextView thirdNickView,thirdValueView;
    RoundedImageView firstAvatarView,secondAvatarView,thirdAvatarView;
    TextView liveWarningView;//直播提示文字
    private RankBean.OnlyOneDataBean rankBean;//排行榜数据
    /**
     * Full server list: indexes 0 to 2 are shown in the header and index 3 onward in the adapter;
     * a successful response replaces the whole list object.
     */
    private List<RankBean.OnlyOneDataBean.DataBean> rankList = new ArrayList<>();

    private RankBean.OnlyOneDataBean.DataBean firstBean,secondBean,thirdBean;

    private GiftRankAdapter rankAdapter;
    private boolean isViewCreated;
    /**
     * Set true only after a non-null list arrives and reset by finishLoading when the list is
     * empty, so an empty result lets the next loadData call request again.
     */
    private boolean hasLoadedData;//防止重复请求数据的标记

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt gives 0 when "type" is absent, and with 0 the header tip lookup is skipped
            // because it needs rankType above 0.
            rankType = arguments.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getContext();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ranklist_fragment,null);
        ButterKnife.bind(this, view);
        initRecyclerView();
        // When the view is rebuilt after data was loaded, loadData will not request again, so the
        // new header and adapter are refilled from the rankList already held; initRecyclerView
        // must run first because showTopThree uses the header views and rankAdapter.
        if (hasLoadedData) showTopThree();
        // Set before loadData so that its guard lets the first request through.
        isViewCreated = true;
        loadData();
        return view;
    }

    //设置头像、昵称和数值
    private void bindRankItem(RankBean.OnlyOneDataBean.DataBean bean,RoundedImageView avatarView, TextView nickView,
        TextView valueView){
        ImageLoader.getInstance().loadImage(context,avatarView,bean.getSmallDataUrl());
        nickView.setText(bean.getNickName());
        valueView.setText(bean.getShowContent());
    }

    private void initRecyclerView() {
        //设置动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置布局管理器
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        //为RecyclerView设置分隔线
        DividerItemDecoration decoration = CommonUtils.getRecyclerViewDividerLine(context,R.color.et_gray,R.dimen.list_split_line);
        recyclerView.addItemDecoration(decoration);
        //为RecyclerView添加滚动监听，把滚动距离通知外层页面
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset = scrollOffset + dy;
                // Both static listeners must be set; if only one is set, neither is notified.
                if (LivePopularityListActivity.scrollListener != null && LiveGiftRankMainFragment.scrollListener != null) {
                    LivePopularityListActivity.scrollListener.onScrolled(scrollOffset);
                    LiveGiftRankMainFragment.scrollListener.onScrolled(scrollOffset);
                }
            }
        });
        //为recyclerView添加item点击监听
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Item rows start at rankList index 3 because the first three entries sit in the
                // header, so row position 0 maps to rankList.get(3).
                if (rankList == null || rankList.isEmpty()) return;
                switch (view.getId()){
                    case R.id.iv_avatar:
                        //头像
                        AppUtils.toUserInfoActivity(context,rankList.get(position+3).getUserID(),"直播人气榜页面");
                        break;
                    case R.id.ll_liveStatus:
                        //进入直播间
                        AppUtils.joinLiveRoom(context,rankList.get(position+3).getLiveID());
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rankAdapter = new GiftRankAdapter(context,1002);
        recyclerView.setAdapter(rankAdapter);
        initHeaderView();//初始化头部视图
        initFooterView();//初始化尾部视图
        // The header and footer are attached only after initHeaderView and initFooterView have
        // inflated them.
        rankAdapter.addHeaderView(headerView);
        rankAdapter.addFooterView(footerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context,R.color.pink_protocol));
    }

    //初始化头部视图
    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.live_giftrank_headerview,null);
        firstNickView = (TextView) headerView.findViewById(R.id.tv_firstNick);
        firstValueView = (TextView) headerView.findViewById(R.id.tv_firstValue);
        secondNickView = (TextView) headerView.findViewById(R.id.tv_secondNick);
        secondValueView = (TextView) headerView.findViewById(R.id.tv_secondValue);
        thirdNickView = (TextView) headerView.findViewById(R.id.tv_thirdNick);
        thirdValueView = (TextView) headerView.findViewById(R.id.tv_thirdValue);
        firstAvatarView = (RoundedImageView) headerView.findViewById(R.id.iv_firstAvatar);
        secondAvatarView = (RoundedImageView) headerView.findViewById(R.id.iv_secondAvatar);
        thirdAvatarView = (RoundedImageView) headerView.findViewById(R.id.iv_thirdAvatar);
        liveWarningView = (TextView) headerView.findViewById(R.id.tv_liveWarning);
        firstAvatarView.setOnClickListener(this);
        secondAvatarView.setOnClickListener(this);
        thirdAvatarView.setOnClickListener(this);
        // Cached JSON is read once when the header is built; an empty string skips parsing and
        // leaves the tip text as the layout set it.
        String rankListText = PreferenceUtils.getString(context, "rank_list_text", "");
        if (!TextUtils.isEmpty(rankListText)) {
            Gson gson = new Gson();
            RankTextBean textBean = gson.fromJson(rankListText, RankTextBean.class);
            // Returning here leaves the avatar click listeners already set above in place.
            if (textBean == null) return;
            List<RankTextBean.OnlyOneDataBean.Rank1Bean> rank1s = textBean.getOnlyOneData().getRank1();
            // rankType is 1-based into rank1: rankType 2 reads rank1s.get(1), and a rankType past
            // the list's size leaves the tip unchanged.
            if (rank1s != null && rankType > 0 && rankType - 1 < rank1s.size()) {
                String tips = rank1s.get(rankType - 1).getTips();
                liveWarningView.setText(tips);
            }
        }
    }

    private void initFooterView() {
        footerView = LayoutInflater.from(context).inflate(R.layout.live_popular_footview,null);
    }

    /**
     * A header slot is bound, and its bean field set, only when the list is long enough; with 2
     * entries the first and second slots are filled, the third is left untouched and the adapter
     * gets an empty list.
     */
    private void showTopThree() {
        if (rankList.size() > 0) {
            firstBean = rankList.get(0);
            bindRankItem(firstBean,firstAvatarView,firstNickView,firstValueView);
        }
        if (rankList.size() > 1) {
            secondBean = rankList.get(1);
            bindRankItem(secondBean,secondAvatarView,secondNickView,secondValueView);
        }
        if (rankList.size() > 2) {
            thirdBean = rankList.get(2);
            bindRankItem(thirdBean,thirdAvatarView,thirdNickView,thirdValueView);
        }
        List<RankBean.OnlyOneDataBean.DataBean> list = new ArrayList<>();
        // Copies everything from index 3 onward; for example, 10 entries give the adapter 7 rows.
        for (int i = 3; i < rankList.size(); i++) {
            list.add(rankList.get(i));
        }
        rankAdapter.setNewData(list);
    }


    @Override
    public void onRefresh() {
        // Unlike loadData, a pull-to-refresh ignores hasLoadedData and always requests.
        loadRankData();
    }

    private void loadRankData() {
        Map<String,String> parmas = new HashMap<>();
        parmas.put(Constants.controlName,"GetUserRank");
        // Every instance sends the same fixed RankType, and only RankIndex carries this fragment's
        // rankType.
        parmas.put("RankType",String.valueOf(2005));
        parmas.put("RankIndex",String.valueOf(rankType));
        ApiRequestSender.getInstance().getUserRank(parmas, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure rankList keeps its previous contents, so finishLoading shows the
                // empty view only if nothing was loaded before.
                finishLoading();
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                com.orhanobut.logger.Logger.d("直播收礼榜 --- "+baseResponse.toString());
                // Once the fragment is detached the response is dropped, and the spinner and
                // dialog are not touched.
                if (isDetached()) return;
                if (baseResponse.isReturnStatus()) {
                    RankBean data = (RankBean) baseResponse.getData();
                    rankBean = data.getOnlyOneData();
                    // If the status is false or the data is null, the old list stays, but
                    // finishLoading below still runs.
                    if (rankBean != null && rankBean.getData() != null) {
                        rankList = rankBean.getData();
                        hasLoadedData = true;
                        showTopThree();
                    }
                }
                // Runs for both success and a false status, so the spinner always stops and an
                // empty result always shows the empty view.
                finishLoading();
                hideLoadingDialog();
            }
        });
    }

    /**
     * 停止刷新动画，没有数据时显示空布局
     */
    private void finishLoading() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (rankList == null || rankList.isEmpty()) {
            // Cleared so that a later loadData may retry after an empty result.
            hasLoadedData = false;
            View emptyView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            // Keeps the header with the top-three layout visible above the empty view instead of
            // replacing it.
            rankAdapter.setHeaderAndEmpty(true);
            rankAdapter.setEmptyView(emptyView);
        }
    }

    /**
     *
     * @param type 榜单的种类
     * @return 需要显示的榜单
     */
    public static LiveValueRankFragment newInstance(int type) {
        // The type is stored under "type", the key onCreate reads back into rankType.
        Bundle args = new Bundle();
        args.putInt("type", type);
        LiveValueRankFragment fragment = new LiveValueRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // All three conditions must hold: the view must exist, the inherited visibleToUser flag
        // must be true, and no data may be held yet.
        if (!isViewCreated || !visibleToUser || hasLoadedData) return;
        // Shows the spinner by hand, because this path does not start from a pull gesture;
        // finishLoading turns it off again.
        mRefreshLayout.setRefreshing(true);
        loadRankData();
    }

    @Override
    public void onClick(View v) {
        // 前三名头像的点击监听
        switch (v.getId()) {
            case R.id.iv_firstAvatar:
                // Each bean stays null until showTopThree has bound that slot, so tapping an empty
                // slot does nothing.
                if (firstBean == null) return;
                AppUtils.toUserInfoActivity(context,firstBean.getUserID(),"直播人气榜页面");
                break;
            case R.id.iv_secondAvatar:
                if (secondBean == null) return;
                AppUtils.toUserInfoActivity(context,secondBean.getUserID(),"直播人气榜页面");
                break;
            case R.id.iv_thirdAvatar:
                if (thirdBean == null) return;
                AppUtils.toUserInfoActivity(context,thirdBean.getUserID(),"直播人气榜页面");
                break;
        }
    }
}
