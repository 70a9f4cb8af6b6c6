/*
 * Shows a paged list of users who liked one item, identified by the int extra "index" that is sent
 * as dynamicid. Pull-to-refresh and the adapter's load-more trigger both end in requestPraiseList,
 * which rebuilds the shared parameter map from pageIndex. The result callback reads isRefresh to
 * decide whether the page replaces praiseList or is appended to the adapter. pageIndex is rolled
 * back when a load-more fails, and updateEmptyView then stops the spinner and toggles the empty
 * layout.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.PraiseListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.PraiseListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.LoadMoreFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点赞的人
 */
public class VoiceShowClickLikeActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.data_list) RecyclerView recyclerView;
  @BindView(R.id.swipeLayout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.no_data_layout) RelativeLayout noDataLayout;

  /**
   * Filled by refresh results; the item-click handler reads a tapped row's user id from here by
   * position.
   */
  private List<PraiseListBean.OnlyOneDataBean> praiseList = new ArrayList<>();
  private PraiseListAdapter adapter;
  private Context context;
  private Map<String, String> requestParams = new HashMap<>();
  /**
   * This is the one-based page sent to the server. It goes up before each load-more and comes back
   * down if that request fails, so a failed page 3 leaves it at 2 and the next attempt asks for 3
   * again.
   */
  private int pageIndex = 1;
  /**
   * True for the first load and for pull-to-refresh, and false from a load-more request until the
   * next refresh.
   */
  private boolean isRefresh = true;
  private boolean isPaused = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.voice_clicklike_activity);
    context = this;
    ButterKnife.bind(this);
    initViews();
  }

  @Override protected void onStart() {
    super.onStart();
    // After creation, onStart only runs after onStop, and onStop always follows onPause. So the
    // automatic fetch runs on the first start only, and returning to this screen keeps the loaded
    // list.
    if (isPaused) {
      isPaused = false;
    } else {
      swipeRefreshLayout.setRefreshing(true);
      requestPraiseList();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    isPaused = true;
  }

  private void initViews() {
    immersionBar.statusBarDarkFont(true).init();
    initTitleBar();
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));

    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
      @Override public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Both the avatar and the whole row open the liker's profile. The empty check stops a
        // lookup into a cleared list.
        if (id == R.id.img_avatar || id == R.id.rl_main) {
          if (praiseList == null || praiseList.isEmpty()) return;
          //跳到用户信息详情页去
          AppUtils.toUserInfoActivity(VoiceShowClickLikeActivity.this.context,
              "" + praiseList.get(position).getUserID(), "点赞的人");
        }
      }
    });
    if (adapter == null) {
      adapter = new PraiseListAdapter(context);
      adapter.openLoadAnimation();
      adapter.setOnLoadMoreListener(this);
      adapter.isFirstOnly(false);
      adapter.setLoadMoreView(new LoadMoreFooter());
      recyclerView.setAdapter(adapter);
    }
  }

  private void initTitleBar() {
    txtTitle = (TextView) findViewById(R.id.txt_title);
    txtTitle.setText(R.string.clickLike_people);
    imgLeft = (ImageView) findViewById(R.id.img_left);
    imgLeft.setVisibility(View.VISIBLE);
  }

  @OnClick({ R.id.img_left }) public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.img_left) {
      finish();
    }
  }

  private void requestPraiseList() {
    // The map is reused for every request, so it is cleared before the four parameters are set
    // again.
    requestParams.clear();
    requestParams.put(Constants.userId, User.getInstance().getStringUserId());
    requestParams.put(Constants.controlName, "GetPraiseList");
    requestParams.put(Constants.pageIndex, String.valueOf(pageIndex));
    requestParams.put("dynamicid", String.valueOf(getIntent().getIntExtra("index", 0)));
    ApiRequestSender.getInstance().getPraiseList(requestParams, new ResultSubscriber() {
      @Override public void onError(Throwable e) {
        super.onError(e);
        // Only a failed load-more rolls the page back and marks the footer as failed. A failed
        // refresh just ends the spinner.
        if (!isRefresh) {
          pageIndex--;
          adapter.loadMoreFail();
        }
        updateEmptyView();
      }

      @Override public void onNext(BaseResponse response) {
        super.onNext(response);
        com.orhanobut.logger.Logger.d("点赞的人 --- " + response.toString());
        // A response that arrives after the activity has started finishing is dropped, so no views
        // are updated.
        if (isFinishing()) return;
        if (response.isReturnStatus()) {
          PraiseListBean praiseListBean = (PraiseListBean) response.getData();
          List<PraiseListBean.OnlyOneDataBean> dataBeanList = praiseListBean.getOnlyOneData();
          if (isRefresh) {
            praiseList.clear();
            praiseList.addAll(dataBeanList);
            updateAdapterData();
          } else {
            appendPraises(dataBeanList);
          }
        } else if (!isRefresh) {
          pageIndex--;
          adapter.loadMoreFail();
        }
        updateEmptyView();
      }
    });
  }

  private void appendPraises(final List<PraiseListBean.OnlyOneDataBean> praises) {
    if (praises != null) {
      adapter.addData(praises);
    }

    // A page of 10 or more items keeps load-more open. Fewer items, or null, ends it; for example,
    // a last page of 4 calls loadMoreEnd(false).
    if (praises != null && praises.size() >= 10) {
      adapter.loadMoreComplete();
    } else {
      adapter.loadMoreEnd(false);
      com.orhanobut.logger.Logger.d("loadMoreEnd");
    }
  }

  private void updateEmptyView() {
    if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
    noDataLayout.setVisibility((praiseList == null || praiseList.isEmpty()) ? View.VISIBLE : View.GONE);
  }

  private void updateAdapterData() {
    boolean enable = false;
    // Load-more is enabled only when the first page is full: 12 items enable it and 6 mark the
    // end. An empty result leaves the adapter's data as it was, with load-more off.
    if (!praiseList.isEmpty()) {
      if (praiseList.size() >= 10) {
        enable = true;
        adapter.setNewData(praiseList);
      } else {
        adapter.loadMoreEnd(false);
        adapter.setNewData(praiseList);
      }
    }
    adapter.setEnableLoadMore(enable);
  }

  @Override public void onRefresh() {
    swipeRefreshLayout.setRefreshing(true);
    // Load-more is turned off first so it cannot fire while the page-1 request is in flight.
    adapter.setEnableLoadMore(false);
    isRefresh = true;
    pageIndex = 1;
    requestPraiseList();
  }

  @Override public void onLoadMoreRequested() {
    isRefresh = false;
    pageIndex++;
    requestPraiseList();
  }
}
