/*
 * Shows the sign-ups for one reward voice item, chosen by the index argument, in a pull-to-refresh
 * list. onCreateView binds the views, registers with EventBus, sets up the list through initViews
 * and sends the first request. A pull-to-refresh or a "reward_sign_success" event sends the
 * request again. Each successful response refills signList in place, and updateListView hands it
 * to the adapter. finishLoading then stops the spinner and shows a no-data view when the list is
 * empty. initViews must run before any response arrives, because the callbacks use adapter and
 * swipeRefreshLayout.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.RewardVoiceSignAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.RewardVoiceSignBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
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

public class OfferSoundSignFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.data_list) RecyclerView recyclerView;
  @BindView(R.id.swipeLayout) SwipeRefreshLayout swipeRefreshLayout;
  /**
   * The same list object is handed to the adapter through setNewData. Every response clears it
   * and then appends to it.
   */
  private List<RewardVoiceSignBean.OnlyOneDataBean> signList = new ArrayList<>();
  private View rootView;
  private RewardVoiceSignAdapter adapter;
  /**
   * Set true after the first successful response; loadData reads it.
   */
  private boolean dataLoaded;
  private boolean initialized;

  String voiceId;
  private String statusText;
  private Activity activity;
  /**
   * Only onRefresh sets this, and nothing here clears it, so after the first refresh every later
   * load also skips the dialog.
   */
  private boolean isRefreshing = false;
  private String typeName;
  private String contentText;

  private void initViews() {
    initialized = true;
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (signList == null || signList.isEmpty()) {
          return;
        }
      }
    });
    // The adapter is built once and takes typeName and contentText from the arguments, so onCreate
    // must already have run.
    if (adapter == null) {
      adapter = new RewardVoiceSignAdapter(activity, typeName, contentText);
      adapter.openLoadAnimation();
      adapter.isFirstOnly(false);
    }
    recyclerView.setAdapter(adapter);
    // Hands the list, still empty on first creation, to the adapter before any response arrives,
    // so finishLoading can show the no-data view at once.
    if (signList != null) {
      adapter.setNewData(signList);
      finishLoading();
    }
  }

  private void loadSignList() {
    if (!isRefreshing) {
      showLoadingDialog(true);
    }
    Map<String, String> params = new HashMap<>();
    params.put(Constants.controlName, "GetRewardVoiceSignListByID");
    params.put(Constants.userId, User.getInstance().getStringUserId());
    // voiceId comes from the index argument given to newInstance.
    params.put("voiceid", String.valueOf(voiceId));
    ApiRequestSender.getInstance().getRewardVoiceSignList(params, new ResultSubscriber() {
      @Override public void onError(Throwable e) {
        super.onError(e);
        hideLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
      }

      @Override public void onNext(BaseResponse baseResponse) {
        super.onNext(baseResponse);
        Logger.d("赏声报名列表 ---- " + baseResponse.toString());
        // If the status fails or data is null, signList keeps its old contents and only
        // finishLoading runs.
        if (baseResponse.isReturnStatus() && baseResponse.getData() != null) {
          RewardVoiceSignBean data =
              (RewardVoiceSignBean) baseResponse.getData();
          List<RewardVoiceSignBean.OnlyOneDataBean> onlyOneData = data.getOnlyOneData();
          dataLoaded = true;
          // Each load replaces the list.
          signList.clear();
          if (onlyOneData != null) {
            signList.addAll(onlyOneData);
          }
          updateListView();
        } else {
          finishLoading();
        }
        hideLoadingDialog();
      }
    });
  }

  /**
   * Ten items is the page-size limit. For example, 7 items calls loadMoreEnd and turns load-more
   * off, while 12 items turns it on. An empty list only turns it off.
   */
  private void updateListView() {
    if (signList.isEmpty()) {
      adapter.setNewData(signList);
      adapter.setEnableLoadMore(false);
    } else {
      if (signList.size() < 10) {
        adapter.loadMoreEnd(false);
        adapter.setNewData(signList);
        adapter.setEnableLoadMore(false);
      } else {
        adapter.setNewData(signList);
        adapter.setEnableLoadMore(true);
      }
    }
    finishLoading();
  }

  private void finishLoading() {
    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
    // getContext can be null if the response arrives after the fragment has detached; inflating
    // then would fail, so the empty view is skipped.
    if (getContext() != null && (signList == null || signList.isEmpty())) {
      View errorView = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
      adapter.setEmptyView(errorView);
    }
  }

  /**
   * index becomes voiceId for the request, num becomes typeName for the adapter, and status and
   * content are stored as given.
   */
  public static OfferSoundSignFragment newInstance(String index, String num, String status, String content) {
    Bundle args = new Bundle();
    args.putString(Constants.index, index);
    args.putString(Constants.num, num);
    args.putString("content", content);
    args.putString("status", status);
    OfferSoundSignFragment fragment = new OfferSoundSignFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void loadData() {
    if (!initialized) return;
    if (visibleToUser && dataLoaded) {
      return;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The arguments are read without a null check, so the fragment must be created through
    // newInstance.
    Bundle args = getArguments();
    voiceId = args.getString(Constants.index);
    typeName = args.getString(Constants.num);
    statusText = args.getString("status");
    if (signList == null) {
      signList = new ArrayList<>();
    }
    contentText = args.getString("content");
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    activity = getActivity();
    rootView = LayoutInflater.from(activity).inflate(R.layout.offer_sound_sign_fragment, null);
    ButterKnife.bind(this, rootView);
    // Registration is guarded because onCreateView can run again on the same instance, and
    // EventBus rejects a second registration of the same subscriber.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    initViews();
    // Each new view sends a fresh request.
    loadSignList();
    initialized = true;
    return rootView;
  }

  @Override public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Runs on the main thread because it touches views. Only "reward_sign_success" reloads; any
   * other message is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(MessageEvent event) {
    String message = event.getMessage();
    switch (message) {
      case "reward_sign_success":
        onRefresh();
        break;
      default:
        break;
    }
  }

  /**
   * Load-more is turned off first so it cannot fire while the list is being replaced. isRefreshing
   * makes the load skip the dialog.
   */
  @Override public void onRefresh() {
    adapter.setEnableLoadMore(false);
    isRefreshing = true;
    loadSignList();
  }
}
