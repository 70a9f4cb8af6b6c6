/*
 * Shows the paged list of gifts received by one account, with pull-to-refresh and load-more. Each
 * request records the mode and page it was sent for, and a response or error is ignored once
 * either has changed, so a stale reply can't overwrite newer state. The loadedPage field remembers
 * the last page that loaded, so a failure can roll the page counter back. Tapping a row opens the
 * sender's profile, but only when the list belongs to the signed-in account.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.ReceivedGiftAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.ReceiveGiftBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收礼列表
 */
public class FriendGiftActivity extends MCallFragmentActivity implements BaseQuickAdapter.RequestLoadMoreListener,
                                                         SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.data_list)
  RecyclerView recyclerView;
  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  private Context context;

  private ReceivedGiftAdapter adapter;
  /**
   * Starts false, so the first load from onCreate runs through the append branch of loadGiftList
   * rather than the replace branch.
   */
  private boolean isRefresh = false;
  private List<ReceiveGiftBean.OnlyOneDataBean> giftList = new ArrayList<>();
  private int page = 1;
  /**
   * Last page number whose response succeeded; a failed refresh resets page to it.
   */
  private int loadedPage = 1;
  private String userNum = "";
  private String currentAccount = "";

  private void initView() {
    initTitleBar();
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeColors(
        ContextCompat.getColor(context, R.color.pink_protocol));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    if (adapter == null) {
      boolean isSelf = userNum.equals(currentAccount);
      // Passes the adapter true only when the launching intent carried fromPage equal to 101.
      boolean flag = getIntent().getIntExtra("fromPage", 0) == 101;

      adapter = new ReceivedGiftAdapter(context, isSelf, flag);
      adapter.openLoadAnimation();
      adapter.setOnLoadMoreListener(this, recyclerView);
      adapter.isFirstOnly(false);
      adapter.setLoadMoreView(new LoadMoreFooter());
      recyclerView.setAdapter(adapter);
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          List data = adapter.getData();
          com.orhanobut.logger.Logger.d("--list---" + data.size());
          // Guards against a position past the end of the adapter's data.
          if (data == null || data.size() <= position) {
            return;
          }
          // Rows open a profile only on the user's own gift list; on another user's list a tap
          // does nothing.
          if (isSelf) {
            //带移动到个人资料卡页面
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.setClass(context, UserInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ReceiveGiftBean.OnlyOneDataBean userGiftBean =
                (ReceiveGiftBean.OnlyOneDataBean) data.get(position);
            intent.putExtra("user_id", userGiftBean.getUserID());
            intent.putExtra("上游的界面", "");
            context.startActivity(intent);
          }
        }
      });
    }
  }

  private void onBackClick(View view) {
    finish();
  }

  private void initTitleBar() {
    txtTitle = (TextView) findViewById(R.id.txt_title);
    if (userNum.equals(currentAccount)) {
      txtTitle.setText("我的礼物");
    } else {
      txtTitle.setText("TA的礼物");
    }
    imgLeft = (ImageView) findViewById(R.id.img_left);
    imgLeft.setVisibility(View.VISIBLE);
    imgLeft.setOnClickListener(v -> onBackClick(v));
  }

  private void loadGiftList() {
    Map<String, String> param = new HashMap<>();
    param.put(Constants.toUserId, userNum);
    param.put(Constants.pageIndex, page + "");
    param.put(Constants.controlName, "LoadReceiveGiftList");
    // Captured at send time and compared with the live fields when the reply arrives. For example,
    // if a load-more for page 3 is pending and the user pulls to refresh, page becomes 1 and the
    // page-3 reply is dropped.
    final boolean requestRefresh = isRefresh;
    final int requestPage = page;
    ApiRequestSender.getInstance().loadReceiveGiftList(param, new ResultSubscriber() {
      @Override
      public void onError(Throwable e) {
        // On failure, updateEmptyView still stops the spinner and shows the empty view; a failed
        // load-more or refresh gives back the page last loaded.
        super.onError(e);
        if (requestRefresh != isRefresh || requestPage != page) {
          return;
        }
        onLoadFailed(requestRefresh);
        updateEmptyView();
      }

      @Override
      public void onNext(BaseResponse baseResponse) {
        super.onNext(baseResponse);
        com.orhanobut.logger.Logger.d("收礼列表 --- " + baseResponse.toString());
        if (isFinishing() || requestRefresh != isRefresh || requestPage != page) {
          return;
        }
        if (baseResponse.isReturnStatus()) {
          // Recorded only after a successful response for the current request.
          loadedPage = requestPage;
          ReceiveGiftBean receiveGiftBean = (ReceiveGiftBean) baseResponse.getData();
          List<ReceiveGiftBean.OnlyOneDataBean> onlyOneData =
              receiveGiftBean.getOnlyOneData();
          if (isRefresh) {
            giftList.clear();
            if (onlyOneData != null) {
              giftList.addAll(onlyOneData);
            }
            refreshAdapterData();
          } else {
            if (onlyOneData != null) {
              adapter.addData(onlyOneData);
            }
            // Fewer than 10 items on a load-more page marks the end of the list.
            if (onlyOneData != null && onlyOneData.size() >= 10) {
              adapter.loadMoreComplete();
            } else {
              adapter.loadMoreEnd(false);
              com.orhanobut.logger.Logger.d("loadMoreEnd");
            }
          }
        } else {
          onLoadFailed(requestRefresh);
        }
        updateEmptyView();
      }
    });
  }

  private void onLoadFailed(boolean refresh) {
    // Worked example: with page 2 loaded, a failed refresh sets page back to 2 and leaves
    // load-more on only if at least 10 items are still shown; a failed load-more of page 3 sets
    // page back to 2 so the retry asks for 3 again.
    if (refresh) {
      page = loadedPage;
      adapter.setEnableLoadMore(adapter.getData().size() >= 10);
    } else {
      page--;
      adapter.loadMoreFail();
    }
  }

  private void updateEmptyView() {
    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
    // Based on the adapter's data, so both refreshed and appended items count.
    if (adapter.getData() == null || adapter.getData().isEmpty()) {
      View emptyView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
      adapter.setEmptyView(emptyView);
    }
  }

  private void refreshAdapterData() {
    boolean isEnableLoadMore = false;
    // Data is set before the load-more state, so an empty or short first page still replaces the
    // old rows.
    adapter.setNewData(giftList);
    if (!giftList.isEmpty()) {
      if (giftList.size() >= 10) {
        isEnableLoadMore = true;
      } else {
        adapter.loadMoreEnd(false);
      }
    }
    adapter.setEnableLoadMore(isEnableLoadMore);
  }

  /**
   * Launch helper; the account id goes into the same key_num extra that onCreate reads.
   */
  public static void openReceiveGiftActivity(Context context, String accountID) {
    Intent intent = new Intent();
    intent.setClass(context, FriendGiftActivity.class);
    intent.putExtra("key_num", accountID);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.friend_gift_list);
    ButterKnife.bind(this);
    immersionBar.statusBarDarkFont(true).init();
    context = this;
    // Without key_num, userNum stays empty, so it never matches the current account and the list
    // is treated as another user's.
    if (getIntent().hasExtra("key_num")) {
      userNum = getIntent().getStringExtra("key_num");
    }
    currentAccount = User.getInstance().getStringUserId();
    initView();
    // Shows the spinner for the first load; updateEmptyView turns it off on success, failure or
    // error.
    swipeRefreshLayout.setRefreshing(true);
    loadGiftList();
  }

  @Override
  public void onLoadMoreRequested() {
    isRefresh = false;
    page++;
    loadGiftList();
  }

  @Override
  public void onRefresh() {
    // Load-more is off during the refresh and is turned back on by refreshAdapterData or
    // onLoadFailed.
    adapter.setEnableLoadMore(false);
    isRefresh = true;
    page = 1;
    loadGiftList();
  }
}
