/*
 * Shows a paged, pull-to-refresh list of dynamic posts. Type 103 requests the followed feed (type
 * "3") and every other type the general one (type "1"). A refresh and a load-more share
 * refreshing, pageIndex and dataList. refreshing decides whether a response replaces or appends,
 * pageIndex counts pages, and the last item's autoID is sent as the cursor. EventBus events
 * refresh the list, remove a deleted item, or patch counts on one item. Vertical scrolling posts
 * "up"/"down" events that the voice main fragment uses to hide or show its dialog button.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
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
import com.evriza.mcall2.adapter.DynamicListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.DynamicListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.RefreshVoiceNewListEvent;
import com.evriza.mcall2.entity.event.UpdateVoiceShowEvent;
import com.evriza.mcall2.entity.event.VoiceCheckInfo;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.PlayerItemView;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 声音秀中的展示界面 */
public class VoiceShowNewListFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.swipeLayout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.data_list) RecyclerView recyclerView;
  @BindView(R.id.no_data_layout) RelativeLayout noDataLayout;
  //声音秀类型，是最新还是关注
  private int voiceShowType;
  /**
   * Starts at 1. Each load-more increments it before the request, and a failed load-more
   * decrements it again so the same page is retried.
   */
  private int pageIndex = 1;
  private DynamicListAdapter adapter;
  /**
   * True means the next response replaces the list, false means it is appended. Set by onRefresh
   * and onLoadMoreRequested.
   */
  private boolean refreshing = true;
  private List<DynamicListBean.OnlyOneDataBean> dataList = new ArrayList<>();
  @BindView(R.id.tv_standard) TextView tvStandard;
  @BindView(R.id.standard_delete) ImageView standardDelete;
  @BindView(R.id.voice_standard) RelativeLayout voiceStandard;
  /**
   * Preference keys written when the standard banner is hidden: a watched flag and the account
   * that watched it.
   */
  private final String watchFlagKey = "standard_iswatch";
  private final String lastWatchKey = "standard_last_watch";
  private Activity activity;
  @BindView(R.id.voice_player) PlayerItemView voicePlayer;
  private boolean viewsInitialized;
  /**
   * Set on the first successful response, after which loadData no longer triggers a request; later
   * reloads come only from refresh or load-more.
   */
  private boolean dataLoaded;

  /**
   * 初始化控件
   */
  private void initViews() {
    viewsInitialized = true;
    //下拉刷新
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeColors(
        ContextCompat.getColor(activity, R.color.pink_protocol));


    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
    // The adapter is created only once per fragment instance and set on each new list view.
    if (adapter == null) {
      adapter = new DynamicListAdapter(activity, voiceShowType);
      adapter.openLoadAnimation();
      adapter.setOnLoadMoreListener(this, recyclerView);
      adapter.isFirstOnly(false);
      adapter.setLoadMoreView(new LoadMoreFooter());
    }
    recyclerView.setAdapter(adapter);

    //添加上拉下拉监听
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // With a threshold of 0, any nonzero vertical movement posts an event. A positive dy, moving
      // toward later items, posts "up" and a negative one posts "down".
      int threshold = 0;

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        boolean upOrdown = Math.abs(dy) > threshold;
        if (upOrdown) {
          if (dy > 0) {
            EventBus.getDefault().post(new MessageEvent("up", 0));
          } else {
            EventBus.getDefault().post(new MessageEvent("down", 0));
          }
        }
      }
    });
  }

  /**
   * 请求广场界面最新数据
   */
  private void requestDynamicList() {
    Map<String, String> params = new HashMap<>();
    int autoId = 0;
    // The cursor is 0 on a refresh, and the autoID of the last item in dataList on a load-more.
    // For example, loading page 2 after an item with autoID 57 sends index "57", pageIndex "2" and
    // type "1".
    if (!refreshing && dataList != null && !dataList.isEmpty()) {
      autoId = dataList.get(dataList.size() - 1).getAutoID();
    }
    params.put(com.evriza.mcall2.constant2.Constants.index, String.valueOf(autoId));
    params.put(com.evriza.mcall2.constant2.Constants.pageIndex, String.valueOf(pageIndex));
    params.put(com.evriza.mcall2.constant2.Constants.controlName, "GetDynamicList");
    params.put(com.evriza.mcall2.constant2.Constants.userId, User.getInstance().getStringUserId());
    params.put("type", "1");
    ApiRequestSender.getInstance()
        .getDynamicList(params, new ResultSubscriber() {
          @Override public void onError(Throwable e) {
            super.onError(e);
            finishLoading();
            // Only a load-more rolls back; a failed refresh leaves pageIndex at 1 and the old list
            // in place.
            if (!refreshing) {
              pageIndex--;
              adapter.loadMoreFail();
            }
          }

          @Override public void onNext(BaseResponse response) {
            super.onNext(response);
            com.orhanobut.logger.Logger.d("最新动态列表 ---" + response.toString());
            // A detached fragment ignores the response, so its views are not touched.
            if (isDetached()) {
              return;
            }
            if (response.isReturnStatus()) {
              DynamicListBean bean = (DynamicListBean) response.getData();
              List<DynamicListBean.OnlyOneDataBean> onlyOneData = bean.getOnlyOneData();

              dataLoaded = true;
              // A refresh replaces dataList, and updateList hands it to the adapter. A load-more
              // appends through the adapter instead.
              if (refreshing) {
                dataList.clear();
                if (onlyOneData != null) {
                  dataList.addAll(onlyOneData);
                }
                updateList();
              } else {
                if (onlyOneData != null) {
                  adapter.addData(onlyOneData);
                }
                // A page of at least 10 items means more may follow. For example, 7 items ends
                // paging, and so does a null page.
                if (onlyOneData != null && onlyOneData.size() >= 10) {
                  adapter.loadMoreComplete();
                } else {
                  adapter.loadMoreEnd(false);
                }
              }
            } else if (!refreshing) {
              pageIndex--;
              adapter.loadMoreFail();
            }
            finishLoading();
          }
        });
  }

  /**
   * type=3 关注界面
   */
  private void requestFollowList() {
    Map<String, String> params = new HashMap<>();
    int index = 0;
    // Same cursor rule as the dynamic list, sent with type "3" for the followed feed.
    if (!refreshing && dataList != null && !dataList.isEmpty()) {
      index = dataList.get(dataList.size() - 1).getAutoID();
    }
    params.put(com.evriza.mcall2.constant2.Constants.controlName, "GetDynamicList");
    params.put(com.evriza.mcall2.constant2.Constants.userId, User.getInstance().getStringUserId());
    params.put("type", "3");
    params.put(com.evriza.mcall2.constant2.Constants.index, index + "");
    params.put(com.evriza.mcall2.constant2.Constants.pageIndex, String.valueOf(pageIndex));
    ApiRequestSender.getInstance().getDynamicList(params, new ResultSubscriber() {
      @Override public void onError(Throwable e) {
        super.onError(e);
        finishLoading();
        if (!refreshing) {
          pageIndex--;
          adapter.loadMoreFail();
        }
      }

      @Override public void onNext(BaseResponse response) {
        super.onNext(response);
        com.orhanobut.logger.Logger.d("关注动态列表 ---"+ response.toString());
        if (isDetached()) {
          return;
        }
        if (response.isReturnStatus()) {
          DynamicListBean bean = (DynamicListBean) response.getData();
          List<DynamicListBean.OnlyOneDataBean> onlyOneData = bean.getOnlyOneData();

          dataLoaded = true;
          if (refreshing) {
            dataList.clear();
            if (onlyOneData != null) {
              dataList.addAll(onlyOneData);
            }
            updateList();
          } else {
            if (onlyOneData != null) {
              adapter.addData(onlyOneData);
            }
            if (onlyOneData != null && onlyOneData.size() >= 10) {
              adapter.loadMoreComplete();
            } else {
              adapter.loadMoreEnd(false);
            }
          }
        } else if (!refreshing) {
          pageIndex--;
          adapter.loadMoreFail();
        }
        finishLoading();
      }
    });
  }

  /**
   * Load-more is enabled only when the refreshed list holds at least 10 items. An empty list
   * leaves the adapter's data alone here, and finishLoading then clears it and shows the empty
   * layout.
   */
  private void updateList() {
    boolean enableLoadMore = false;
    if (!dataList.isEmpty()) {
      if (dataList.size() >= 10) {
        enableLoadMore = true;
        adapter.setNewData(dataList);
      } else {
        adapter.loadMoreEnd(false);
        adapter.setNewData(dataList);
      }
    }
    adapter.setEnableLoadMore(enableLoadMore);
  }

  /**
   * 圆形加载完成
   */
  private void finishLoading() {
    // Stops the pull-to-refresh spinner on success and on failure. It runs after updateList, so
    // the empty check sees the new data.
    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
    if (dataList == null || dataList.isEmpty()) {
      //显示提示界面
      noDataLayout.setVisibility(View.VISIBLE);
      if (adapter != null) {
        adapter.setNewData(null);
      }
    } else {
      noDataLayout.setVisibility(View.GONE);
    }
  }

  /**
   * 隐藏规范
   */
  private void markStandardWatched() {
    // Hides the banner and records that it was seen, together with the current account, so the
    // watch state is kept per account.
    voiceStandard.setVisibility(View.GONE);
    PreferenceUtils.putBoolean(activity, watchFlagKey, true);
    PreferenceUtils.putString(activity, lastWatchKey, AppUtils.getCurrentAccount());
  }

  public VoiceShowNewListFragment() {
  }

  /**
   * The type travels in the arguments so it survives recreation. Without arguments it stays 0,
   * which requests the general feed.
   */
  public static VoiceShowNewListFragment newInstance(int voiceShowType) {
    Bundle args = new Bundle();
    args.putInt("voiceShowType", voiceShowType);
    VoiceShowNewListFragment fragment = new VoiceShowNewListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void loadData() {
    // The first request runs only once the views exist and the fragment is visible, and never
    // again after a successful load.
    if (viewsInitialized && visibleToUser && !dataLoaded) {
      swipeRefreshLayout.setRefreshing(true);
      if (voiceShowType == 103) {
        requestFollowList();
      } else {
        requestDynamicList();
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      voiceShowType = bundle.getInt("voiceShowType");
    }
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    activity = getActivity();
    View view = inflater.inflate(R.layout.popularity_fragment, container, false);
    ButterKnife.bind(this, view);
    initViews();
    AppUtils.mobclickAgent(activity, "main_search", "最新");

    return view;
  }

  @Override public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe
  public void onEventMainThread(VoiceCheckInfo event) {
    com.orhanobut.logger.Logger.d("VoiceCheckInfo");
    // Only an event with cleanNoPassInfo set hides the standard banner.
    if (event.cleanNoPassInfo) {
      markStandardWatched();
    }
  }

  @Subscribe
  public void onEventMainThread(DeleteVoiceShowSuccessEvent event) {
    if (dataList != null && !dataList.isEmpty()) {
      // Only types 101 and 103 are handled, and only when the event's type equals this list's
      // type. Any other type leaves the list unchanged.
      boolean today = voiceShowType == 101 && event.type == 101;
      boolean follow =
          voiceShowType == 103 && event.type == 103;
      if (today || follow) {
        com.orhanobut.logger.Logger.d("删除声音秀成功  position = " + event.position);
        // Negative positions are ignored. The item is removed from dataList and the adapter is
        // told which row went away, so the row animates out without a full reload.
        if (event.position >= 0) {
          com.orhanobut.logger.Logger.d("删除声音秀成功  size1 = " + dataList.size());
          dataList.remove(event.position);
          adapter.notifyItemRemoved(event.position);
          com.orhanobut.logger.Logger.d("删除声音秀成功  size2 = " + dataList.size());
        }
      }
    }
  }

  @Subscribe
  public void onEventMainThread(MessageEvent event) {
    switch (event.getMessage()) {
      case "share_success":
        onRefresh();
        break;
    }
  }

  @Subscribe
  public void onEventMainThread(RefreshVoiceNewListEvent event) {
    com.orhanobut.logger.Logger.d("收到点赞通知");
    onRefresh();
  }

  @Subscribe
  public void onEventMainThread(UpdateVoiceShowEvent event) {
    //如果是当前界面
    if (event.getFromType() == voiceShowType) {
      //更新数据
      if (dataList != null && !dataList.isEmpty()) {
        if (event.getPosition() < 0) {
          return;
        }
        // The praise flag, comment count and praise count are copied into the existing item, which
        // is then redrawn in place.
        DynamicListBean.OnlyOneDataBean bean = adapter.getItem(event.getPosition());
        if (bean != null) {
          bean.setIsPraise(event.getIsPraise());
          bean.setEvaluateCount(event.getCommentNum());
          bean.setSayGoodCount(event.getPraiseNum());
          adapter.upDateItem(event.getPosition(), bean);
        }
      }
    }
  }

  @Override public void onLoadMoreRequested() {
    // Switching to append mode before the request makes the cursor use the last item's autoID.
    refreshing = false;
    pageIndex++;
    if (voiceShowType == 103) {
      requestFollowList();
    } else {
      requestDynamicList();
    }
  }

  @Override public void onRefresh() {

    // Load-more is turned off during a refresh so that it cannot append to a list that is about to
    // be replaced. updateList turns it back on when the first page is full.
    adapter.setEnableLoadMore(false);
    refreshing = true;
    pageIndex = 1;
    if (voiceShowType == 103) {
      requestFollowList();
    } else {
      requestDynamicList();
    }
  }

  @Override public void onResume() {
    super.onResume();
  }
}
