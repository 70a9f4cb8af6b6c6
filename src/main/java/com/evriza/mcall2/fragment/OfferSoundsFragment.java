/*
 * Shows the reward-voice list with pull-to-refresh, paged load-more and a link to the rules page.
 * loadData starts the first load only once the view exists and the fragment is visible. onRefresh
 * resets to page 1, and onLoadMoreRequested moves to the next page. Both go through loadVoiceList,
 * which sends the last item's AutoID as a cursor for later pages. A first page replaces
 * voiceItems, while later pages are appended through adapter.addData. EventBus messages can change
 * the status filter or trigger a refresh, and scrolling posts "up" and "down" events back onto the
 * bus.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.SoundOfferDetailActivity;
import com.evriza.mcall2.adapter.OfferListAdapter2;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.dialog.OfferTipsDialog;
import com.evriza.mcall2.entity.bean.RewardVoiceItemBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.SoundReWardEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * funtion:悬赏声音
 */
public class OfferSoundsFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.data_list) RecyclerView mRecyclerView;
  @BindView(R.id.swipeLayout) SwipeRefreshLayout mSwipeLayout;
  @BindView(R.id.iv_rule) TextView ivRule;
  private OfferListAdapter2 adapter;
  private boolean dataLoaded;
  private boolean viewCreated;
  /**
   * Sent with every request. The "offer_sound" event sets it from the event's page id; it starts
   * at 0.
   */
  private int status;
  private View rootView;
  private Context context;
  /**
   * 是否加载第一页（刷新）
   */
  private boolean isFirstPage = true;
  /**
   * Page 1 is the first page. The error paths decrement it, so a retried load-more asks for the
   * same page again.
   */
  private int pageNumber = 1;
  private ArrayList<String> selectedIds = new ArrayList<>();

  /**
   * Handed to the adapter by setNewData. The item click handler indexes into it by adapter
   * position.
   */
  private List<RewardVoiceItemBean.OnlyOneDataBean> voiceItems = new ArrayList<>();

  private void loadVoiceList() {
    Map<String, String> params = new HashMap<>();
    int voiceId = 0;
    // Cursor example: a refresh sends index 0 with pageIndex 1. A load-more whose last item has
    // AutoID 57 sends index 57 with pageIndex 2.
    if (!isFirstPage && voiceItems != null && !voiceItems.isEmpty()) {
      voiceId = voiceItems.get(voiceItems.size() - 1).getAutoID();
    }
    params.put(Constants.index, String.valueOf(voiceId));
    params.put("status", String.valueOf(status));
    params.put(Constants.controlName, "GetRewardVoiceList");
    params.put(Constants.userId, User.getInstance().getStringUserId());
    params.put(Constants.pageIndex, String.valueOf(pageNumber));
    ApiRequestSender.getInstance().getRewardVoiceList(params, new ResultSubscriber() {
      @Override public void onError(Throwable e) {
        super.onError(e);
        finishLoading();
        // A failed first page leaves the list unchanged. A failed later page rolls back, for
        // example from 3 to 2, and marks load-more as failed so the footer offers a retry.
        if (!isFirstPage) {
          pageNumber--;
          adapter.loadMoreFail();
        }
      }

      @Override public void onNext(BaseResponse baseResponse) {
        super.onNext(baseResponse);
        Logger.d("赏声列表 ---- " + baseResponse.toString());
        if (baseResponse.isReturnStatus() && baseResponse.getData() != null) {
          RewardVoiceItemBean data =
              (RewardVoiceItemBean) baseResponse.getData();
          List<RewardVoiceItemBean.OnlyOneDataBean> onlyOneData = data.getOnlyOneData();
          // A null list counts as empty, so a first page clears the list, and a later page ends
          // load-more because 0 is below 10.
          if (onlyOneData == null) {
            onlyOneData = new ArrayList<>();
          }
          dataLoaded = true;
          if (isFirstPage) {
            voiceItems.clear();
            voiceItems.addAll(onlyOneData);
            updateAdapter();
          } else {
            adapter.addData(onlyOneData);
            // A page shorter than 10 items is taken as the last one.
            if (onlyOneData.size() < 10) {
              adapter.loadMoreEnd(false);
            } else {
              adapter.loadMoreComplete();
            }
          }
        } else if (!isFirstPage) {
          pageNumber--;
          adapter.loadMoreFail();
        }
        finishLoading();
      }
    });
  }

  /**
   * Ten items is the page-size limit. A short or empty first page turns load-more off, and a full
   * page of 10 or more turns it on.
   */
  private void updateAdapter() {
    if (voiceItems.isEmpty()) {
      adapter.setNewData(voiceItems);
      adapter.setEnableLoadMore(false);
    } else {
      if (voiceItems.size() < 10) {
        adapter.loadMoreEnd(false);
        adapter.setNewData(voiceItems);
        adapter.setEnableLoadMore(false);
      } else {
        adapter.setNewData(voiceItems);
        adapter.setEnableLoadMore(true);
      }
    }
  }

  private void finishLoading() {
    if (mSwipeLayout.isRefreshing()) {
      mSwipeLayout.setRefreshing(false);
    }
    // The no-data view goes in whenever the list is empty after a response or an error.
    if (voiceItems == null || voiceItems.isEmpty()) {
      View errorView = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
      adapter.setEmptyView(errorView);
    }
  }

  /**
   * Shown by loadData each time it starts a first load while the "is_first_come_sound_offer"
   * preference is false. That preference is not written in this class.
   */
  private void showFirstComeDialog() {
    new OfferTipsDialog(context).show();
  }

  private void initListeners() {
    mSwipeLayout.setOnRefreshListener(this);
    mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
    initRecyclerView();
    ivRule.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        H5RuleUtils.getWebViewUrl(getContext(), "VoiceRule", "赏声规则");
      }
    });
  }

  private void initRecyclerView() {
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
    mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        SoundOfferDetailActivity.openSoundOfferDetailActivity(context,
            voiceItems.get(position).getAutoID(), position);
      }

      @Override public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
      }
    });
    // The adapter is created and attached once. setOnLoadMoreListener ties load-more to scrolling
    // this RecyclerView, and LoadMoreFooter draws its footer.
    if (adapter == null) {
      adapter = new OfferListAdapter2(context);
      adapter.openLoadAnimation();
      adapter.setOnLoadMoreListener(this, mRecyclerView);
      adapter.isFirstOnly(false);
      adapter.setLoadMoreView(new LoadMoreFooter());
      mRecyclerView.setAdapter(adapter);
    }
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      // With a threshold of 0, any nonzero vertical scroll posts an event. A positive dy (content
      // moving up) posts "up", and a negative dy posts "down".
      int scrollThreshold = 0;

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // 滚动距离超过阈值时，通知上划或下划
        boolean signal = Math.abs(dy) > scrollThreshold;
        if (signal) {
          if (dy > 0) {
            // 向上滑动
            EventBus.getDefault().post(new MessageEvent("up", 0));
          } else {
            // 向下滑动
            EventBus.getDefault().post(new MessageEvent("down", 0));
          }
        }
      }
    });
  }

  public static OfferSoundsFragment newInstance() {
    Bundle args = new Bundle();
    OfferSoundsFragment fragment = new OfferSoundsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Starts a load only when the view exists, the fragment is visible to the user and no successful
   * response has arrived yet.
   */
  @Override protected void loadData() {
    if (!viewCreated) return;
    if (!visibleToUser) return;

    if (dataLoaded) {
      return;
    }
    if (!PreferenceUtils.getBoolean(getContext(), "is_first_come_sound_offer", false)) {
      showFirstComeDialog();
    }
    // Shows the spinner by hand, because a load started from code does not show it; finishLoading
    // hides it again.
    mSwipeLayout.setRefreshing(true);
    loadVoiceList();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering here and unregistering in onDestroy keeps the subscription alive across view
    // re-creation.
    EventBus.getDefault().register(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    context = getContext();
    // rootView is kept across onCreateView calls, so binding, listeners and the first load happen
    // once per instance.
    if (rootView == null) {
      rootView = View.inflate(context, R.layout.offer_sound_fragment, null);

      ButterKnife.bind(this, rootView);
      initListeners();
      viewCreated = true;
      loadData();
    }
    return rootView;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Has no threadMode, so it runs on the thread that posts the event. Every case that breaks also
   * reaches the onRefresh after the switch, and "offer_sound" calls onRefresh once itself before
   * that. Unknown messages, and "refresh_to" when hidden or already at the top, return without
   * loading.
   */
  @Subscribe
  public void onEventMainThread(MessageEvent event) {
    switch (event.getMessage()) {
      case "refresh_to":
        if (getUserVisibleHint() && mRecyclerView.canScrollVertically(-1)) {
          mRecyclerView.smoothScrollToPosition(0);
          mSwipeLayout.setRefreshing(true);
        } else {
          return;
        }
        break;
      case "offer_sound":

        status = event.getPageId();
        onRefresh();
        break;
      case "success_sign":
      case "share_success":
      case "success_send":
        break;
      default:
        return;
    }
    onRefresh();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(SoundReWardEvent events) {
    loadVoiceList();
  }

  /**
   * The adapter calls this when the list is scrolled near its end while load-more is enabled.
   */
  @Override public void onLoadMoreRequested() {
    isFirstPage = false;
    pageNumber++;
    loadVoiceList();
  }

  @Override public void onRefresh() {
    // Load-more is turned off so it cannot fire while page 1 is pending; updateAdapter turns it
    // back on when a full page returns.
    adapter.setEnableLoadMore(false);
    isFirstPage = true;
    pageNumber = 1;
    loadVoiceList();
  }
}
