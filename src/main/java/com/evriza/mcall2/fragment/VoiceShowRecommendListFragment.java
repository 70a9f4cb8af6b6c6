/*
 * Shows a paged feed of voice-show posts under a three-column hot-topic header grid, with
 * pull-to-refresh, load-more and a dismissible community-rules banner. onCreateView binds views
 * and runs initView, which builds the adapter and header once, then loadData fires the hot-topic
 * and post requests only when the view exists, the fragment is visible and no post page has loaded
 * yet. The shared isRefresh and pageIndex fields decide whether a post response replaces the list
 * or is appended to it, and the error callbacks read them too. EventBus events, registered from
 * onCreate to onDestroy, remove or update single posts or trigger a refresh. Whether the banner
 * shows is kept in preferences, keyed by account.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.TopicsActivity;
import com.evriza.mcall2.adapter.DynamicListAdapter;
import com.evriza.mcall2.adapter.HotTopicAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.entity.bean.DynamicListBean;
import com.evriza.mcall2.entity.bean.TopicShowBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.RefreshVoiceNewListEvent;
import com.evriza.mcall2.entity.event.UpdateVoiceShowEvent;
import com.evriza.mcall2.entity.event.VoiceCheckInfo;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.PlayerItemView;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：语音秀 推荐界面
 */

public class VoiceShowRecommendListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by the ButterKnife binding in onCreateView, so these are null until the view is
     * created.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.voice_player)
    PlayerItemView voicePlayer;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.voice_standard)
    RelativeLayout voiceStandard;
    @BindView(R.id.standard_delete)
    ImageView standardDelete;


    private View rootView;
    private Activity activity;
    private boolean isViewCreated;
    /**
     * Set only by a successful post response, so loadData issues the first load once and later
     * visibility changes do not reload.
     */
    private boolean isDataLoaded;
    /**
     * Starts at 1, is reset to 1 by onRefresh and goes up by one per load-more; it is sent with
     * the index cursor.
     */
    private int pageIndex = 1;
    /**
     * True means the next post response replaces dynamicList, false means it is appended; onError
     * also reads it to report a failed load-more.
     */
    private boolean isRefresh = true;
    private View hotTopicHeaderView;
    private List<DynamicListBean.OnlyOneDataBean> dynamicList = new ArrayList<>();
    /**
     * Hot topics in server order; click positions in the header grid are used as indexes into this
     * list.
     */
    private List<TopicShowBean.OnlyOneDataBean> topicList = new ArrayList<>();
    private HotTopicAdapter hotTopicAdapter;
    private RecyclerView hotTopicList;
    private DynamicListAdapter dynamicAdapter;
    /**
     * True only after showNoPassMsg, so closing the banner tells the server to ignore failed posts
     * only when that message was shown.
     */
    private boolean isStandardShowing;


    private void initView() {
        voicePlayer.setOnClickListener(this);
        standardDelete.setOnClickListener(this);
        tvStandard.setOnClickListener(this);

        // The banner is hidden only when the watched flag is set and the stored account matches
        // the current one, so after switching accounts the rules banner appears again.
        boolean iswatch = PreferenceUtils.getBoolean(
                activity,
                standardWatchKey,
                false);
        String lastUserName = PreferenceUtils.getString(
                activity,
                standardLastWatchKey,
                "");

        if (iswatch && AppUtils.getCurrentAccount().equals(lastUserName)) {

            voiceStandard.setVisibility(View.GONE);

        } else {

            voiceStandard.setVisibility(View.VISIBLE);

            // The plain prompt is set first, then the rules title is appended as a pink span after
            // it.
            tvStandard.setText("请自觉遵守");

            String text = "《社区内容发布规范》";

            SpannableStringBuilder style = CommonUtils.setdiffTextColor(
                    activity,
                    text,
                    R.color.tv_pink);

            SpannableString spannableString = new SpannableString(style);

            tvStandard.append(spannableString);

        }


        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));

        // The adapter and header survive view recreation; a new view reuses them and only
        // reattaches the adapter to the new RecyclerView.
        if (dynamicAdapter == null) {

            // 102 is the same value the delete and update event handlers check before touching
            // this list.
            dynamicAdapter = new DynamicListAdapter(activity, 102);
            dynamicAdapter.openLoadAnimation();
            dynamicAdapter.setOnLoadMoreListener(this, recyclerView);
            dynamicAdapter.isFirstOnly(false);
            dynamicAdapter.setLoadMoreView(new LoadMoreFooter());
            initHotTopicHeader();
            dynamicAdapter.addHeaderView(hotTopicHeaderView);

        }
        recyclerView.setAdapter(dynamicAdapter);

        //RecyclerView 滑动监听事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // With a slop of 0 any nonzero vertical movement posts an event: dy greater than 0
            // posts "up", anything negative posts "down".
            int slop = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (Math.abs(dy) > slop) {
                    //向下滚动
                    if (dy > 0) {
                        EventBus.getDefault().post(new MessageEvent("up", 0));
                    } else {
                        //向上滚动
                        EventBus.getDefault().post(new MessageEvent("down", 0));
                    }
                }
            }
        });
    }

    /**
     * 热门话题
     */
    private void initHotTopicHeader() {
        // Inflated without a parent because the adapter attaches it as a header view.
        hotTopicHeaderView = LayoutInflater.from(activity).inflate(R.layout.voice_shows_hot_topic_item, null);
        hotTopicList = (RecyclerView) hotTopicHeaderView.findViewById(R.id.hot_topic_list);
        hotTopicList.setLayoutManager(new WrapContentGridLayoutManager(activity, 3));
        hotTopicAdapter = new HotTopicAdapter(activity);
        hotTopicList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click before any topic has loaded, since position indexes
                // straight into topicList.
                if (topicList == null || topicList.isEmpty()) {
                    return;
                }
                AppUtils.toTopicDetailActivity(
                        activity,
                        topicList.get(position).getAutoID(),
                        topicList.get(position).isShowSoundTab());

                // Only the first five grid positions send an analytics event; later positions open
                // the topic without one.
                if (position == 0) {
                    AppUtils.mobclickAgent(activity, "find_hot_topic", "第一个");
                } else if (position == 1) {
                    AppUtils.mobclickAgent(activity, "find_hot_topic", "第二个");
                } else if (position == 2) {
                    AppUtils.mobclickAgent(activity, "find_hot_topic", "第三个");
                } else if (position == 3) {
                    AppUtils.mobclickAgent(activity, "find_hot_topic", "第四个");
                } else if (position == 4) {
                    AppUtils.mobclickAgent(activity, "find_hot_topic", "第五个");
                }
            }
        });
        hotTopicList.setAdapter(hotTopicAdapter);
        hotTopicHeaderView.findViewById(R.id.tvSeeAll).setOnClickListener(view -> onTopicsClick(view)); //查看全部
    }

    /**
     * 查看全部话题
     */
    private void onTopicsClick(View v) {
        TopicsActivity.openTopicsActivity(activity);
    }

    /**
     * 热门话题
     */
    private void requestHotTopics() {
        Map<String, String> result = new HashMap<>();
        result.put(Constants.userId, User.getInstance().getStringUserId());
        result.put(Constants.controlName, "GetHotTopicList");
        // On error this hides the spinner, refreshes the empty-state view and, in load-more mode,
        // marks the adapter's load-more as failed, the same as the post request does.
        ApiRequestSender.getInstance().getHotTopicList(result, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateNoDataLayout();
                if (!isRefresh) dynamicAdapter.loadMoreFail();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // Drops the response if the fragment was detached while the request was in flight.
                if (isDetached()) return;
                Logger.d("热门话题 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    // The local variable has the same name as the field, so the field is reached
                    // through the qualified this.
                    TopicShowBean topicList = (TopicShowBean) baseResponse.getData();
                    List<TopicShowBean.OnlyOneDataBean> bean = topicList.getOnlyOneData();
                    if (VoiceShowRecommendListFragment.this.topicList != null && VoiceShowRecommendListFragment.this.topicList.size() > 0)
                        VoiceShowRecommendListFragment.this.topicList.clear();
                    VoiceShowRecommendListFragment.this.topicList.addAll(bean);
                    showHotTopics();
                }
            }
        });
    }


    private void showHotTopics() {
        // An empty or missing topic list leaves whatever the header already shows; otherwise the
        // adapter gets a copy of the list.
        if (topicList == null || topicList.isEmpty()) return;
        hotTopicAdapter.setNewData(new ArrayList<>(topicList));
    }


    /**
     * 请求动态列表
     */
    private void requestDynamicList() {
        // The index cursor is 0 on refresh; on load-more it is the AutoID of the last post held,
        // e.g. ten posts whose last AutoID is 345 send pageIndex "2" and index "345".
        Map<String, String> result = new HashMap<>();
        int index = 0;

        if (!isRefresh && dynamicList != null && !dynamicList.isEmpty())
            index = dynamicList.get(dynamicList.size() - 1).getAutoID();

        result.put(Constants.pageIndex, String.valueOf(pageIndex));
        result.put(Constants.controlName, "GetDynamicList");
        result.put(Constants.userId, User.getInstance().getStringUserId());
        result.put("type", "2");
        result.put(Constants.index, index + "");
        ApiRequestSender.getInstance().getDynamicList(result, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateNoDataLayout();
                if (!isRefresh) dynamicAdapter.loadMoreFail();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("精选动态列表 ---" + baseResponse.toString());
                if (isDetached()) return;
                if (baseResponse.isReturnStatus()) {
                    DynamicListBean mBean = (DynamicListBean) baseResponse
                            .getData();
                    List<DynamicListBean.OnlyOneDataBean> bean = mBean
                            .getOnlyOneData();
                    // Marked loaded on any successful status, even when the page is empty.
                    isDataLoaded = true;
                    if (isRefresh) {
                        dynamicList.clear();
                        dynamicList.addAll(bean);
                        showDynamicList();
                    } else {
                        if (bean != null) dynamicAdapter.addData(bean);

                        //判断是否已经加载完毕了
                        if (bean != null && bean.size() >= 10) {
                            //数量大于等于加载个数
                            dynamicAdapter.loadMoreComplete();
                        } else {
                            dynamicAdapter.loadMoreEnd(false);
                        }
                    }
                    //判断是否有未通过的语音秀，启动提示规范banner
                    if (!TextUtils.isEmpty(mBean.getNoPassMsg())) {
                        showNoPassMsg(mBean.getNoPassMsg());
                        EventBus.getDefault().post(new VoiceCheckInfo(mBean.getNoPassMsg()));
                    }

                }
                // Runs also when the status is false, so the refresh spinner always stops once a
                // response arrives.
                updateNoDataLayout();
            }
        });
    }

    //banner显示不通过提示
    private void showNoPassMsg(String text) {
        voiceStandard.setVisibility(View.VISIBLE);
        tvStandard.setText(text);
        isStandardShowing = true;
    }


    /**
     * 动态列表显示
     */
    private void showDynamicList() {
        // Load-more stays enabled only when the first page holds at least 10 posts; a shorter or
        // empty page leaves it off, which undoes the disabling done in onRefresh.
        boolean isEnable = false;
        if (!dynamicList.isEmpty()) {
            if (dynamicList.size() >= 10) {
                //数量大于等于加载个数，激活加载更多
                dynamicAdapter.setNewData(dynamicList);
                isEnable = true;
            } else {
                dynamicAdapter.loadMoreEnd(false);//没有更多了
                dynamicAdapter.setNewData(dynamicList);
            }
        } else {
            dynamicAdapter.setNewData(dynamicList);
        }

        dynamicAdapter.setEnableLoadMore(isEnable);

    }


    /**
     * The "name" argument is stored, but onCreate calls getArguments() without reading it.
     */
    public static VoiceShowRecommendListFragment newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("name", content);
        VoiceShowRecommendListFragment fragment = new VoiceShowRecommendListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // visibleToUser comes from the base class; the isViewCreated check keeps this from
        // touching unbound views when called before onCreateView.
        if (isViewCreated && visibleToUser && !isDataLoaded) {
            swipeRefreshLayout.setRefreshing(true);
            requestHotTopics();
            requestDynamicList();
        }
    }

    /**
     * 更新无数据时的界面显示
     */
    private void updateNoDataLayout() {
        // The spinner is stopped here for both success and error, and the empty-state view shows
        // whenever dynamicList holds nothing.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        noDataLayout.setVisibility(
                dynamicList == null || dynamicList.isEmpty() ? View.VISIBLE
                        : View.GONE);
    }

    private final String standardWatchKey = "standard_iswatch";
    private final String standardLastWatchKey = "standard_last_watch";

    /**
     * 将社区规范标记为已读，不再显示
     */
    private void markStandardWatched() {
        // Saves the flag together with the current account, which initView compares on the next
        // view creation.
        voiceStandard.setVisibility(View.GONE);
        PreferenceUtils.putBoolean(activity, standardWatchKey, true);

        PreferenceUtils.putString(activity, standardLastWatchKey, AppUtils.getCurrentAccount());
    }


    /**
     * 网络接口 ：SetAuditFailDynamicIgNore
     * 忽略未审核通过的动态
     */
    private void ignoreAuditFail() {
        // The request carries only the control name, and its response is not inspected.
        Map<String, String> result = new HashMap<>();
        result.put(Constants.controlName, "SetAuditFailDynamicIgNore");
        ApiRequestSender.getInstance().setAuditFailDynamicIgnore(result, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.standard_delete:

                // Closing the banner sends the ignore request and a VoiceCheckInfo(true) broadcast
                // only while a rejection message is showing; either way the banner is marked as
                // read.
                if (isStandardShowing) {
                    isStandardShowing = false;
                    ignoreAuditFail();
                    EventBus.getDefault().post(new VoiceCheckInfo(true));
                }

                markStandardWatched();
                break;
            // A click on the player view is handled but does nothing.
            case R.id.voice_player:

                break;

            case R.id.tv_standard:
                // Opening the rules page also counts as reading them, so the banner is hidden and
                // saved as read.
                H5RuleUtils.getWebViewUrl(activity, "CommunityManagementRule", "社区规范");
                markStandardWatched();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Registration lasts from onCreate to onDestroy, so events are handled for the whole
        // fragment lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        rootView = LayoutInflater.from(activity).inflate(R.layout.popularity_fragment, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        isViewCreated = true;
        // Called after isViewCreated is set so the visibility check in loadData can pass on first
        // display.
        loadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(DeleteVoiceShowSuccessEvent event) {
        Logger.d("DeleteVoiceShowSuccessEvent");

        // Only events of type 102 remove an item, and the same position is used for both the list
        // and the adapter notification.
        if (dynamicList == null || dynamicList.isEmpty()) return;

        switch (event.type) {
            case 102:
                dynamicList.remove(event.position);
                dynamicAdapter.notifyItemRemoved(event.position);
                break;
        }


    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            // This case has no break: when visible and scrolled down, it scrolls to the top, shows
            // the spinner and falls into "share_success" to refresh; otherwise it returns without
            // refreshing.
            case "refresh_to":
                if (getUserVisibleHint()) {
                    if (recyclerView.canScrollVertically(-1)) {
                        recyclerView.smoothScrollToPosition(0);
                        swipeRefreshLayout.setRefreshing(true);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case "share_success":
                onRefresh();
                break;
        }


    }

    /**
     * @param event 刷新列表
     */
    @Subscribe
    public void onEventMainThread(RefreshVoiceNewListEvent event) {
        Logger.d("收到点赞通知");
        onRefresh();
    }

    /**
     * @param event 更新点赞评论数量
     */
    @Subscribe
    public void onEventMainThread(UpdateVoiceShowEvent event) {
        Logger.d("--onEventMainThread--", event);
        // Ignored unless the event came from type 102 with a non-negative position and posts are
        // loaded.
        if (event.getFromType() != 102 || dynamicList == null
                || dynamicList.isEmpty() || event.getPosition() < 0)
            return;

        // Event positions above 0 are shifted down by one, so position 3 reads item 2 while 0
        // reads item 0; the unshifted position is then passed to upDateItem.
        int position = 0;
        if (event.getPosition() != 0) {
            position = event.getPosition() - 1;
        }

        DynamicListBean.OnlyOneDataBean updateBean = dynamicAdapter.getItem(position);
        if (updateBean != null) {
            updateBean.setIsPraise(event.getIsPraise());
            updateBean.setEvaluateCount(event.getCommentNum());
            updateBean.setSayGoodCount(event.getPraiseNum());
            // The play flag is cleared so the updated item is not marked as playing.
            updateBean.setPlay(false);
            dynamicAdapter.upDateItem(event.getPosition(), updateBean);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode and moves to the next page before requesting it.
        isRefresh = false;
        pageIndex++;
        requestDynamicList();
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off during a refresh and turned back on by showDynamicList only if a
        // full page comes back.
        dynamicAdapter.setEnableLoadMore(false);
        isRefresh = true;
        pageIndex = 1;
        requestDynamicList();
    }
}
