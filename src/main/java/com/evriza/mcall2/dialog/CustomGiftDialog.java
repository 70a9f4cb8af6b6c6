/*
 * Full-width dialog for sending a chosen gift in a chosen quantity, with an optional message.
 * showDialog fills in the gift's image, recipient, price and name, resets the radio choice, starts
 * tracking the quantity field and shows the window. The minus and plus buttons and typing in the
 * field all change number. Send checks click speed, quantity and balance. It then records the
 * message and quantity, sets dismissType to MSG_SEND_GIFT and dismisses. The getters expose the
 * selection, message, quantity and dismissType; only the send path sets dismissType.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;

public class CustomGiftDialog extends BaseDialog {

  /**
   * Value put into dismissType when the dialog closes because a gift was sent.
   */
  public static final int MSG_SEND_GIFT = 120;
  @BindView(R.id.iv_del)
  ImageView ivDel;
  @BindView(R.id.iv_gift)
  ImageView ivGift;
  @BindView(R.id.tv_nick_name)
  TextView tvNickName;
  @BindView(R.id.tv_gift_prize)
  TextView tvGiftPrize;
  @BindView(R.id.tv_gift_name)
  TextView tvGiftName;
  @BindView(R.id.ed_gift_num)
  EditText edGiftNum;
  @BindView(R.id.ed_gift_message)
  EditText edGiftMessage;
  @BindView(R.id.rg_wall)
  RadioGroup rgWall;
  @BindView(R.id.tv_send)
  TextView tvSend;
  private GiftListBean bean;
  private int number;
  /**
   * Price of one gift, copied from the bean in showDialog; the balance check multiplies it by
   * number.
   */
  private double unitPrice;
  /**
   * 1 when the radio group's first button is checked and 0 otherwise; it starts at 1.
   */
  private int selectCheck;//当前选中状态
  private String giftMsg;
  private int dismissType;//用来判断弹框的消失原因
  /**
   * Time of the last send click that passed the speed check; it starts at 0, so the first click
   * always passes.
   */
  private long curTime;//记录用户点击时间

  public CustomGiftDialog(Context context) {
    // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, the value the other dialogs pass here.
    super(context, R.style.DialogStyle, -1);
    setContentView(R.layout.dialog_custom_gift);
    ButterKnife.bind(this);
    number = 1;
    unitPrice = 0.00;
    selectCheck = 1;
    giftMsg = "";
  }

  public int getSelectCheck() {
    return selectCheck;
  }

  public String getGiftMsg() {
    return giftMsg;
  }

  public int getNumber() {
    return number;
  }

  public int getDismissType() {
    return dismissType;
  }

  /**
   * 切换 礼物赠送方式
   *
   * @param radioGroup
   * @param checkId
   */
  private void updateSelectCheck(RadioGroup radioGroup, int checkId) {
    // Only the first child is compared, so any other checked button maps to 0.
    View checkView = radioGroup.getChildAt(0);
    if (checkView.getId() == checkId) {
      selectCheck = 1;
    } else {
      selectCheck = 0;
    }
  }

  @OnClick({R.id.iv_del, R.id.tv_cut, R.id.tv_add, R.id.tv_send})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_del:
        this.dismiss();
        break;
      case R.id.tv_cut://-1
        // The count stops at 1, so the minus button never takes the quantity below one.
        if (number <= 1) {
          return;
        }
        number--;
        // Once showDialog has added its watcher, setting the text also makes the watcher parse it
        // back into number.
        edGiftNum.setText(number + "");
        break;
      case R.id.tv_add:// +1
        number++;
        edGiftNum.setText(number + "");
        break;
      case R.id.tv_send:

        // This check runs first, so a rejected double tap does nothing else; a click that passes
        // restarts the 2-second window even if a later check fails.
        if (isClickTooFast()) return;

        // Empty text, or a parsed value of 0 or less, is rejected with a prompt to enter a
        // quantity.
        if (edGiftNum.getText().length() == 0 || Integer.valueOf(edGiftNum.getText().toString()) <= 0) {
          ToastUtils.showToast("请输入数量");
          return;
        }

        // Balance is compared with unitPrice times number, e.g. a price of 10 with 3 gifts needs
        // at least 30.
        if (!hasEnoughBalance()) {
          showRechargeDialog();
          return;
        }

        giftMsg = edGiftMessage.getText().toString();


        // The quantity is read again from the field, so number matches what is shown at the moment
        // of sending.
        number = Integer.valueOf(edGiftNum.getText().toString());
        //关闭弹框,发送消息
        dismissType = MSG_SEND_GIFT;
        this.dismiss();

        break;
    }
  }

  /**
   * 判断用户是否有足够的费用
   *
   * @return true 有足够的费用
   */
  private boolean hasEnoughBalance() {
    return User.getInstance().getMoney() >= unitPrice * number;
  }

  /**
   * 提示充值
   */
  private void showRechargeDialog() {
    ConfirmDialog confirmDialog = new ConfirmDialog(context);
    confirmDialog.show();
    confirmDialog.setMessage("您的余额已不足，请充值后再试试吧");
    // The buttons are set after show(); cancel closes only the confirm dialog, while confirm goes
    // to the recharge flow.
    confirmDialog.setNoOnclickListener("取消", confirmDialog::dismiss);
    confirmDialog.setYesOnclickListener("确定", () -> goToRecharge());
  }

  /**
   * 判断用户点击的速度
   *
   * @return 点击速度 2000 毫秒 之内 返回true
   */
  private boolean isClickTooFast() {
    // Example: a click 1500 ms after the last accepted one returns true and leaves curTime
    // unchanged, while one after 2500 ms is accepted and becomes the new reference.
    if ((System.currentTimeMillis() - curTime < 2000)) {
      com.orhanobut.logger.Logger.d(" -- 点的太快了 -- ");
      return true;
    } else {
      curTime = System.currentTimeMillis();
    }
    return false;
  }

  /**
   * Logs a "recharge" analytics event, opens the balance screen with true as its flag, then closes
   * this gift dialog.
   */
  private void goToRecharge() {
    AppUtils.mobclickAgent(context, "recharge", "余额不足弹框");
    MyBalanceActivity.openRechargeActivity(context, true);
    dismiss();
  }


  @Override
  public void show() {
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    window.getDecorView().setPadding(0, 0, 0, 0);
    int width = ScreenUtils.getScreenWidth(context);
    lp.width = width;//宽高可设置具体大小
    window.setAttributes(lp);
    super.show();
  }


  public void showDialog(GiftListBean bean) {
    // bean is stored before the null check, so a null bean replaces the previous one; it then only
    // shows a toast and the dialog is not opened.
    this.bean = bean;
    if (bean == null) {
      ToastUtils.showToast("当前数据为空");
      return;
    }
    ImageLoader.getInstance().loadCircleImage(context, ivGift, bean.getSmallUrl());
    tvNickName.setText(bean.getAtUserNick() + "专属");
    tvGiftPrize.setText(bean.getUnitPrice() + "声币");
    tvGiftName.setText(bean.getGoodsName() + "");
    //恢复默认赠送方式
    rgWall.check(rgWall.getChildAt(0).getId());
    rgWall.setOnCheckedChangeListener((radioGroup, checkId) -> updateSelectCheck(radioGroup, checkId));
    // Each call adds another watcher to the same field, and every one of them writes number in the
    // same way.
    edGiftNum.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        com.orhanobut.logger.Logger.d(" --s-- " + s.toString());
        if (!TextUtils.isEmpty(s)) {
          // Keeps number in step with typed text, e.g. typing "12" sets 12; an empty field leaves
          // number at its last value.
          number = Integer.valueOf(s.toString());
          // Moves the cursor to the end after each change to the text.
          edGiftNum.setSelection(edGiftNum.getText().length());
        }
      }
    });
    // unitPrice is set before show, so balance checks use this gift's price.
    unitPrice = bean.getUnitPrice();//获取金额
    show();

  }
}
