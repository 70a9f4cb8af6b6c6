/*
 * Screen for giving a VIP membership to another user. onCreate requests the price list from the
 * server and, on success, shows it in a horizontal list; the tapped entry is marked checked and
 * its index remembered. The recipient is chosen in OfferAtActivity and comes back as a
 * SendVipEvent over EventBus, which shows the recipient and closes that picker. Sending needs a
 * recipient and opens VipPayListActivity with the recipient, the price data and the selected
 * index.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.VipMoneyAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.bean.VipPayBean;
import com.evriza.mcall2.entity.event.SendVipEvent;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.recycleViewDecoration.SpaceItemDecoration;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendVipActivity extends MCallFragmentActivity {
  @BindView(R.id.txt_title)
  TextView txtTitle;
  @BindView(R.id.tv_num)
  TextView tvNum;
  @BindView(R.id.tv_send_name)
  TextView tvSendName;
  @BindView(R.id.tv_send)
  TextView tvSend;
  @BindView(R.id.rv_content)
  RecyclerView mRecycleViewMoney;
  @BindView(R.id.iv_add)
  ImageView ivAdd;
  @BindView(R.id.iv_head)
  RoundedImageView ivHead;

  /**
   * Index into moneyList of the chosen price; it stays 0 until a tap, so the first entry's index
   * is sent by default.
   */
  private int selectedPosition = 0;
  private List<VipPayBean.OnlyOneDataBean> moneyList = new ArrayList<>();
  private Context context;
  private OfferAtUserInfo selectedUser;
  private VipPayBean payBean;
  /**
   * Read from the "ADD_MONEY" extra and passed on unchanged to the payment screen.
   */
  private boolean addMoney;

  private void setupMoneyList() {
    VipMoneyAdapter adapter = new VipMoneyAdapter(mContext, moneyList);
    // 设置线性布局
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
    // 设置为横向滑动
    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRecycleViewMoney.setLayoutManager(mLayoutManager);
    mRecycleViewMoney.setAdapter(adapter);
    mRecycleViewMoney.addItemDecoration(new SpaceItemDecoration(10));

    // A new adapter is built for each successful load, and taps route back to selectMoney with
    // their position.
    adapter.setOnItemClickListener(position -> selectMoney(adapter, position));
  }

  private void selectMoney(VipMoneyAdapter adapter, int position) {
    // Unchecks every other entry, then checks the tapped one. For example, with 3 entries, tapping
    // 2 clears 0 and 1, checks 2 and sets selectedPosition to 2.
    for (int i = 0; i < moneyList.size(); i++) {
      if (i != position) {
        moneyList.get(i).setCheck(false);
      }
    }
    moneyList.get(position).setCheck(true);
    adapter.notifyData(moneyList);
    selectedPosition = position;
  }

  private void showTargetUser(OfferAtUserInfo info) {
    // A null info changes nothing on screen.
    if (info != null) {
      ivAdd.setVisibility(View.GONE);
      ImageLoader.getInstance().loadCircleImage(context, ivHead, info.getAvatar());
      tvSendName.setText("会员赠送给“" + info.getNick() + "”");
      tvNum.setText("ID:" + info.getUserId());
      tvNum.setVisibility(View.VISIBLE);
    }
  }

  private void loadVipPayList() {
    Map<String, String> params = new HashMap<>();
    // Asks for the price list with UseType "1" and the app's channel code.
    params.put(Constants.controlName, "GetVIPMoney");
    params.put("UseType", "1");
    params.put("ChannelID", AppConfig.serviceCode);
    ApiRequestSender.getInstance().getVipPayList(params, new ResultSubscriber() {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
        Logger.d("会员中心 ---- " + e.getMessage());
        hideLoadingDialog();
      }

      @Override
      public void onNext(BaseResponse response) {
        super.onNext(response);
        // Responses after the screen started closing are ignored. On success the list is replaced
        // rather than appended and the RecyclerView is set up again; a failed status only hides
        // the dialog.
        if (isFinishing()) return;
        hideLoadingDialog();
        Logger.d("vip支付面额 ---- " + response.toString());
        if (response.isReturnStatus()) {
          payBean = (VipPayBean) response.getData();
          moneyList.clear();
          moneyList.addAll(payBean.getOnlyOneData());
          setupMoneyList();
        }
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_send_vip);
    ButterKnife.bind(this);
    immersionBar.statusBarDarkFont(true).init();
    context = this;

    txtTitle.setText("赠送会员");
    tvSend.setSelected(true);

    loadVipPayList();

    addMoney = getIntent().getBooleanExtra("ADD_MONEY", false);

    // Registered here and unregistered in onDestroy, matching the activity's lifetime, so
    // recipient events reach this screen while it exists.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(SendVipEvent event) {
    Logger.d("-- event =  " + event);
    // Events arriving while closing are ignored, as are events without a user; the picker is
    // closed by its simple class name after the recipient is shown.
    if (!isFinishing() && !isDestroyed()) {
      if (event.getInfo() != null) {
        selectedUser = event.getInfo();
        showTargetUser(selectedUser);
        ActivityStackManager.getInstance().finish(OfferAtActivity.class.getSimpleName());
      }
    }
  }

  @OnClick({R.id.img_left, 2131296597, 2131298749, 2131298742})
  public void onViewClicked(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.img_left:
        finish();
        break;
      case R.id.fl_add:
        intent = new Intent(context, OfferAtActivity.class);
        // The picker gets from 1000; its choice is handled by onEventMainThread.
        intent.putExtra("from", 1000);
        startActivityForResult(intent, 12);
        break;
      case R.id.tv_send:
        // Without a recipient nothing is sent and the user is prompted to pick one.
        if (selectedUser == null) {
          ToastUtils.showToast("请选择您要赠送的小伙伴");
          return;
        }

        intent = new Intent(mContext, VipPayListActivity.class);
        intent.putExtra("info", selectedUser);
        intent.putExtra("userId", selectedUser.getUserId());
        intent.putExtra("pay_type", payBean);
        intent.putExtra("position", selectedPosition);
        intent.putExtra("ADD_MONEY", addMoney);
        intent.putExtra("isFromNetCall", getIntent().getBooleanExtra("isFromNetCall", false));
        // Started with FLAG_ACTIVITY_NEW_TASK; this screen stays open behind it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        break;
    }
  }
}
