/*
 * Shows the paged list of call evaluations for one account, with a header holding a good-rate
 * progress ring and a title bar that fades from transparent to white as the list scrolls. onCreate
 * picks the account from the intent, falling back to the signed-in user, builds the views, and
 * then loads the first page. Pull-to-refresh resets to page 1, and the adapter's load-more
 * callback advances the page. Both go through loadEvaluateList, and the isRefresh flag decides
 * whether a response replaces the list or is appended to it.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.FriendEvaluateAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.EvaluateBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.arcProgress.RoundProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话单评价页面
 */
public class FriendEvaluateActivity extends MCallFragmentActivity implements
                                                                  SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
                                                                  BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.rl_friend_evaluate2)
  RelativeLayout rlFriendEvaluate2;

  private Activity activity;
  @BindView(R.id.no_data_layout)
  RelativeLayout rlNoData;
  private View headerView;
  private RoundProgressBar goodRateBar;
  /**
   * Value taken from the launching intent and used only to seed the header ring; the server's rate
   * replaces it once a page loads.
   */
  private double goodRate;
  @BindView(R.id.data_list)
  RecyclerView recyclerView;
  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  private FriendEvaluateAdapter adapter;
  /**
   * Backing list for refreshes only; load-more pages are added through the adapter instead.
   */
  private List<EvaluateBean.OnlyOneDataBean.EvaluateListBean> evaluateList = new ArrayList<>();
  private int page = 1;
  private boolean isRefresh = true;
  private String accountNum;
  /**
   * Running total of vertical scroll deltas, used as the list's scroll offset for the title fade.
   */
  private int scrollY;
  private int scrollThreshold = 60;
  private int titleAlpha      = 0;
  private ImageView backImage;
  private TextView  titleText;
  private RelativeLayout headTitleLayout;
  /**
   * Remembers the last status-bar font mode so changeTitleBarColor skips redundant re-inits.
   */
  private boolean darkStatusBar; // 状态栏是否黑色

  private void initView() {
    immersionBar.statusBarDarkFont(false).init();
    initTitleBar();
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeColors(
      ContextCompat.getColor(activity, R.color.pink_protocol));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));

    // accountNum must already be set here, because the adapter is told whether the list belongs to
    // the signed-in account.
    if (adapter == null) {
      adapter = new FriendEvaluateAdapter(activity,
                                          accountNum.equals(AppUtils.getCurrentAccount()));
      adapter.openLoadAnimation();
      adapter.setOnLoadMoreListener(this, recyclerView);
      adapter.isFirstOnly(false);
      adapter.setLoadMoreView(new LoadMoreFooter());
      // The header must exist before addHeaderView, and goodRate must be read from the intent
      // first so the ring starts at that value.
      initHeaderView();
      adapter.addHeaderView(headerView);
      recyclerView.setAdapter(adapter);
    }

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollY = scrollY + dy;
        float percent;
        // Past 60 px the bar is fully opaque with dark icons and text.
        if (scrollY > scrollThreshold) {
          percent = 1f;
          backImage.setImageResource(R.drawable.btn_back_left);
          headTitleLayout.setBackgroundColor(
            ContextCompat.getColor(activity, R.color.white));
          titleText.setTextColor(ContextCompat.getColor(activity, R.color.deep_black));
          changeTitleBarColor(true);
        } else {
          // Worked example: at scrollY 30, percent is 0.5 and alpha is 127, so the bar stays
          // translucent with white text; at scrollY 50, percent is about 0.83, above 0.8, so the
          // icons and text turn dark while the bar is still partly transparent.
          percent = ((float) scrollY) / ((float) scrollThreshold);
          if (percent > 0.8f) {
            backImage.setImageResource(R.drawable.btn_back_left);
            titleText.setTextColor(ContextCompat.getColor(activity, R.color.deep_black));
            changeTitleBarColor(true);
          } else {
            backImage.setImageResource(R.drawable.back_left);
            titleText.setTextColor(ContextCompat.getColor(activity, R.color.white));
            changeTitleBarColor(false);
          }
        }
        titleAlpha = (int) (percent * 255);
        // Overrides the background set above with white at the computed alpha; at percent 1 this
        // gives alpha 255.
        headTitleLayout.setBackgroundColor(Color.argb(titleAlpha, 255, 255, 255));
      }
    });
  }

  private void initTitleBar() {
    // Title views are searched inside the root layout, not bound through view binding.
    headTitleLayout = (RelativeLayout) rlFriendEvaluate2.findViewById(R.id.head_title);
    headTitleLayout.setBackgroundColor(
        ContextCompat.getColor(activity, R.color.translucent));
    titleText = (TextView) rlFriendEvaluate2.findViewById(R.id.txt_title);
    titleText.setTextColor(ContextCompat.getColor(activity, R.color.white));
    if (accountNum.equals(AppUtils.getCurrentAccount())) {
      titleText.setText("我的评价");
    } else {
      titleText.setText("TA的评价");
    }

    backImage = (ImageView) rlFriendEvaluate2.findViewById(R.id.img_left);
    backImage.setImageResource(R.drawable.back_left);
    backImage.setOnClickListener(this);
    backImage.setVisibility(View.VISIBLE);
  }

  private void initHeaderView() {
    headerView = View.inflate(activity, R.layout.friend_gift_head_list, null);
    goodRateBar = (RoundProgressBar) headerView.findViewById(R.id.roundProgressBar2);
    goodRateBar.setProgress((float) goodRate);
  }

  private void loadEvaluateList() {
    Map<String, String> param = new HashMap<>();
    param.put(Constants.controlName, "GetUserEvaluateList");
    param.put(Constants.pageIndex, page + "");
    param.put(Constants.toUserId, accountNum);
    // Twenty items are requested per page, but the code below keeps load-more on for any page of
    // at least 10.
    param.put(Constants.pageSizeField, "20");
    ApiRequestSender.getInstance().getUserEvaluateList(param, new ResultSubscriber() {
      @Override
      public void onNext(BaseResponse baseResponse) {
        super.onNext(baseResponse);
        // Drops responses that arrive after the activity has started finishing.
        if (isFinishing()) {
          return;
        }
        com.orhanobut.logger.Logger.d("话单评价页面 ---- " + baseResponse.toString());
        if (baseResponse.isReturnStatus()) {
          EvaluateBean evaluateBean = (EvaluateBean) baseResponse.getData();
          // With no data the page still ends the load-more footer and updates the spinner and
          // empty view.
          if (evaluateBean == null || evaluateBean.getOnlyOneData() == null) {
            if (!isRefresh) {
              adapter.loadMoreEnd(false);
            }
            updateEmptyView();
            return;
          }
          EvaluateBean.OnlyOneDataBean onlyOneData = evaluateBean.getOnlyOneData();
          List<EvaluateBean.OnlyOneDataBean.EvaluateListBean> listBeans =
              onlyOneData.getEvaluateList();
          goodRateBar.setProgress(onlyOneData.getGoodRate());
          // A refresh replaces the whole list; a null list leaves it empty, which shows the
          // no-data layout.
          if (isRefresh) {
            evaluateList.clear();
            if (listBeans != null) {
              evaluateList.addAll(listBeans);
            }
            refreshAdapterData();
          } else {
            if (listBeans != null) {
              adapter.addData(listBeans);
            }
            // A load-more page of fewer than 10 items is taken as the last page, so the footer
            // switches to its end state.
            if (listBeans != null && listBeans.size() >= 10) {
              adapter.loadMoreComplete();
            } else {
              adapter.loadMoreEnd(false);
              com.orhanobut.logger.Logger.d("loadMoreEnd");
            }
          }
        } else if (!isRefresh) {
          adapter.loadMoreFail();
        }
        updateEmptyView();
      }
    });
  }

  private void updateEmptyView() {
    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
    // Visibility follows evaluateList, which only refreshes change.
    if (evaluateList == null || evaluateList.isEmpty()) {

      rlNoData.setVisibility(View.VISIBLE);
    } else {
      rlNoData.setVisibility(View.GONE);
    }
  }

  private void refreshAdapterData() {
    boolean isEnableLoadMore = false;
    if (!evaluateList.isEmpty()) {
      // Load-more is enabled only when the first page has at least 10 items; for example, 7 items
      // end loading at once.
      if (evaluateList.size() >= 10) {
        adapter.setNewData(evaluateList);
        isEnableLoadMore = true;
      } else {
        adapter.loadMoreEnd(false);
        adapter.setNewData(evaluateList);
      }
    } else {
      adapter.setNewData(evaluateList);
    }
    adapter.setEnableLoadMore(isEnableLoadMore);
  }

  public void changeTitleBarColor(boolean areDark) {
    // Re-initialises the immersion bar only when the requested mode differs from the current one.
    if (darkStatusBar == areDark) {
      return;
    }
    darkStatusBar = areDark;
    ImmersionBar.with(this)
        .statusBarDarkFont(areDark)
        .statusBarColorTransform(R.color.black)
        .init();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.img_left:
        finish();
        break;
      default:
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friend_evaluate2);
    ButterKnife.bind(this);
    activity = this;
    immersionBar.statusBarDarkFont(false).init();
    // accountNum must be set before initView, since the title and adapter compare it to the
    // current account.
    if (getIntent().hasExtra("key_num")) {
      accountNum = getIntent().getStringExtra("key_num");
    }
    goodRate = getIntent().getDoubleExtra("goodrate", 0);
    // With no account in the intent, the signed-in user's own evaluations are shown.
    if (TextUtils.isEmpty(accountNum)) {
      accountNum = User.getInstance().getUserId();
    }
    initView();
    // Shows the spinner for the first load; updateEmptyView turns it off when the response
    // arrives.
    swipeRefreshLayout.setRefreshing(true);
    loadEvaluateList();
  }

  @Override
  public void onLoadMoreRequested() {
    isRefresh = false;
    page++;
    loadEvaluateList();
  }

  @Override
  public void onRefresh() {
    // Load-more is off while the refresh runs; refreshAdapterData turns it back on only if the new
    // first page is long enough.
    adapter.setEnableLoadMore(false);
    isRefresh = true;
    page = 1;
    loadEvaluateList();
  }
}
