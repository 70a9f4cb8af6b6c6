/*
 * Lets the signed-in user give points to another account, paid from a cash balance at 1000 points
 * per currency unit. onResume fetches the rule text and the spendable balance into
 * totalCanUseCash. Two text watchers maintain accountValid and integralValid, and they enable the
 * donate button only while both flags are true. When the account box loses focus, a user search
 * shows the matching nickname. A donate tap re-checks the account, the minimum amount and the
 * balance before sendScore posts the transfer, stores the new balance and posts a "send_integral"
 * event on the EventBus.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.SearchResult;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分赠送
 */
public class DonateIntegralActivity extends MCallFragmentActivity {

  @BindView(R.id.editText_num)
  EditText mEditTextNum;
  @BindView(R.id.img_right)
  ImageView mImgRight;
  @BindView(R.id.btn_donate)
  Button mDonate;
  @BindView(R.id.img_left)
  ImageView mImgLeft;
  @BindView(R.id.tv_balance)
  TextView mTvBalance;
  @BindView(R.id.txt_title)
  TextView mTxtTitle;
  @BindView(R.id.tv_nick)
  TextView mTvNick;
  @BindView(R.id.consume_total)
  TextView mConsumeTotal;
  @BindView(R.id.editText_integral)
  EditText mEditTextIntegral;
  @BindView(R.id.explain_des)
  TextView mExplainDes;

  /**
   * The activity itself, used for analytics calls and for starting the recharge screen.
   */
  private Context context;
  /**
   * Account read from the input at the moment donate is tapped, then passed to sendScore.
   */
  private String targetAccount;
  private boolean integralValid = false;
  private boolean accountValid = false;
  /**
   * Spendable balance in currency units, compared against points / 1000. It stays 0 until the
   * first fetch returns, so any positive amount reads as insufficient until then.
   */
  private double totalCanUseCash;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.donateintegral_activity);
    // Must follow setContentView, because binding searches the content view that it installs.
    ButterKnife.bind(this);
    context = this;
    // Runs after binding because it configures the bound views.
    initViews();
    AppUtils.mobclickAgent(context, "donateintegralactivity");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    CommonUtils.hideKeyboard(this);
  }

  @Override
  protected void onResume() {
    // Refetched on every resume, so the balance is current again after returning from the recharge
    // screen opened by integral_present.
    super.onResume();
    // 获取赠送积分信息
    fetchSendScoreRule();
  }


  /**
   * 获取赠送积分信息
   */
  private void fetchSendScoreRule() {
    // The dialog is hidden in both the error and the normal callback.
    showLoadingDialog("", false);
    Map<String, String> map = new HashMap<>();
    map.put(Constants.controlName, "GetSendScoreRule");
    ApiRequestSender.getInstance().getSendScoreRule(map, new ResultSubscriber() {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
        hideLoadingDialog();
      }

      @Override
      public void onNext(BaseResponse data) {
        super.onNext(data);
        // Stops the callback from touching views once the activity is finishing.
        if (isFinishing()) {
          return;
        }
        Logger.d("赠送积分信息 ---- " + data.toString());
        try {
          // The response object is re-serialized with Gson and read back with org.json; its "Data"
          // object supplies the rule text and TotalCanUseCash.
          String response = new Gson().toJson(data);
          JSONObject jsonObject = new JSONObject(response);
          JSONObject dataObj = jsonObject.optJSONObject("Data");
          String rule = dataObj.optString("Rule");
          mExplainDes.setText(rule);
          totalCanUseCash = dataObj.optDouble("TotalCanUseCash");
          showBalance(String.valueOf(totalCanUseCash));
        } catch (JSONException e) {
          e.printStackTrace();
        }
        hideLoadingDialog();
      }
    });
  }

  private void initViews() {
    // immersionBar comes from the base activity; a dark status-bar font is set for this screen.
    immersionBar.statusBarDarkFont(true).init();
    mTxtTitle.setText("积分赠送");
    mImgLeft.setVisibility(View.VISIBLE);
    CommonUtils.showKeyboard(this, mEditTextNum);
    mEditTextNum.addTextChangedListener(new AccountTextWatcher());
    mEditTextIntegral.addTextChangedListener(new IntegralTextWatcher());
    // Account validation waits for focus loss rather than running on every keystroke.
    mEditTextNum.setOnFocusChangeListener((v, hasFocus) -> onAccountFocusChanged(v, hasFocus));
  }

  /**
   * Clears the nickname for empty input. Otherwise it checks the account once the box loses focus
   * and either searches for the user or reports an invalid or self account.
   */
  private void onAccountFocusChanged(View v, boolean hasFocus) {
    Logger.d("hasFocus =" + hasFocus);
    String account = mEditTextNum.getText().toString();
    if (TextUtils.isEmpty(account)) {
      mTvNick.setVisibility(View.GONE);
      return;
    }
    // Gaining focus does nothing; checks happen only when the user leaves the box.
    if (hasFocus) {
      return;
    } else {
      //验证acount
      if (isValidAccount(account, true)) {
        // For example, typing your own account and tapping elsewhere shows the self-donation toast
        // and sends no search.
        if (!(AppUtils.getCurrentAccount()).equals(account)) {
          // 点击其他位置，输入框失去焦点，触发网络请求
          searchUser(account);
        } else {
          ToastUtils.showToast("积分不能赠送给自己！");
        }
      } else {
        mTvNick.setText("考米号不存在");
        mTvNick.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * One handler serves back, donate and recharge; the donate branch repeats every check because
   * the watcher-managed button state can be stale.
   */
  @OnClick({R.id.img_left, R.id.btn_donate, R.id.integral_present})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_left:
        finish();
        AppUtils.mobclickAgent(context, "donateintegralactivity", "返回");
        break;
      case R.id.btn_donate:
        AppUtils.mobclickAgent(context, "donateintegralactivity", "确认购买");
        // Order matters: the self-account check, then the account format, then the amount checks.
        // Only if all pass is the request sent.
        targetAccount = mEditTextNum.getText().toString();
        if (AppUtils.getCurrentAccount().equals(targetAccount)) {
          ToastUtils.showToast("积分不能赠送给自己！");
          return;
        }
        if (!isValidAccount(targetAccount, true)) {
          ToastUtils.showToast("请输入正确的考米号");
          return;
        }
        if (!checkIntegralInput()) {
          return;
        }
        sendScore(targetAccount);
        break;
      case R.id.integral_present:
        Intent intent = new Intent(context, MyBalanceActivity.class);
        intent.putExtra("classify", 16);
        intent.putExtra("source", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        AppUtils.mobclickAgent(context, "donateintegralactivity", "充值");
        break;
    }
  }

  /**
   * Rejects any account starting with '0'. With lengthValidate set, it also rejects empty input
   * and input shorter than 5 characters. For example, "01234" gives false; "1234" gives false with
   * the flag and true without it; "12345" gives true.
   */
  private Boolean isValidAccount(String account, boolean lengthValidate) {
    if (lengthValidate) {
      if (TextUtils.isEmpty(account)) {
        return false;
      }
    }
    if (account.startsWith("0")) {
      return false;
    }
    if (lengthValidate) {
      if (account.length() < 5) {
        return false;
    }
    }
    return true;
  }

  /**
   * 输入考米号
   *
   */
  class AccountTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Updates accountValid on each edit and enables donate only when the amount is already valid.
     */
    @Override
    public void afterTextChanged(Editable s) {
      // Empty input also falls through: isValidAccount("", false) is true and the length is under
      // 5, so the button is disabled.
      if (s.length() == 0) {
        mTvNick.setVisibility(View.GONE);
      }
      String account = s.toString();
      // Length checking is turned off here so short prefixes typed so far raise no toast; only a
      // leading zero does.
      if(isValidAccount(account, false)) {
        if(s.length() < 5) {
          accountValid = false;
          mDonate.setEnabled(false);
        }else {
          accountValid = true;
          if(integralValid) {
            mDonate.setEnabled(true);
          }
        }
      }else {
        accountValid = false;
        mDonate.setEnabled(false);
        // Fires on every edit while the text starts with '0'.
        ToastUtils.showToast("请输入正确的考米号");
      }
    }
  }

  /**
   * 输入积分
   */
  class IntegralTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Handles empty input and a lone "0" here; everything else goes to updateConsumeTotal.
      String integral = s.toString();
      if(TextUtils.isEmpty(integral)) {
        mConsumeTotal.setVisibility(View.GONE);
        integralValid = false;
        mDonate.setEnabled(false);
      }else if("0".equals(integral)) {
        // Setting empty text re-enters this watcher, which then takes the empty branch, so a typed
        // "0" is simply wiped.
        mEditTextIntegral.setText("");
        mConsumeTotal.setVisibility(View.GONE);
        integralValid = false;
        mDonate.setEnabled(false);
      }else {
        updateConsumeTotal(integral);
      }
    }
  }

  /**
   * 更新消费金额
   */
  private void updateConsumeTotal(String integralStr) {
    // Parses the points as a long and shows the cost in currency units. A parse failure, such as
    // non-digits or a value beyond the long range, lands in the catch.
    long totalConsume = 0;
    try {
      totalConsume = Long.parseLong(integralStr);
      // Leading zeros are stripped by rewriting the text. For example, "012" becomes "12", and
      // setText re-enters the watcher, which calls this method again with "12".
      if (integralStr.startsWith("0")) {
        mConsumeTotal.setVisibility(View.GONE);
        integralValid = false;
        mDonate.setEnabled(false);
        mEditTextIntegral.setText(totalConsume + "");
        return;
      }else if (totalConsume == 0) {
        mConsumeTotal.setVisibility(View.GONE);
        integralValid = false;
        mDonate.setEnabled(false);
        ToastUtils.showToast("请输入正确的积分");
        return;
      }else {
        Logger.d("用户token ---- " + User.getInstance().isSignOut());
        // A signed-out user cannot donate, so the amount is treated as invalid.
        if(User.getInstance().isSignOut()) {
          mConsumeTotal.setVisibility(View.GONE);
          integralValid = false;
          mDonate.setEnabled(false);
          ToastUtils.showToast("请重新登录！");
          return;
        }
      }
    } catch (Exception e) {
      integralValid = false;
      mDonate.setEnabled(false);
      mConsumeTotal.setVisibility(View.GONE);
      ToastUtils.showToast("请输入正确的积分");
      return;
    }
    double totalAmount = totalConsume;
    //转换成声币
    totalAmount = totalAmount / 1000;
    try {
      mConsumeTotal.setVisibility(View.VISIBLE);
      // An amount over the balance is still marked valid; the shortfall is only shown in red here
      // and is blocked at tap time by checkIntegralInput.
      if (totalAmount > totalCanUseCash) {
        mConsumeTotal.setTextColor(getResources().getColor(R.color.rose_red));
        mConsumeTotal.setText(
            "需要花费" + BigDecimal.valueOf(totalAmount) + "声币(余额不足)");
      } else {
        // BigDecimal.valueOf formats through Double.toString, so 2.5 is shown as "2.5".
        mConsumeTotal.setTextColor(
            getResources().getColor(R.color.gray_middle));
        mConsumeTotal.setText("需要花费" + BigDecimal.valueOf(totalAmount) + "声币");
      }
      integralValid = true;
      if(accountValid) {
        mDonate.setEnabled(true);
      }
    } catch (Exception e) {
      integralValid = false;
      mDonate.setEnabled(false);
      mConsumeTotal.setVisibility(View.GONE);
      ToastUtils.showToast("请输入正确的积分");
      return;
    }

  }

  /**
   * 校验输入金额
   */
  private boolean checkIntegralInput() {
    // Enforces the minimum of 10 points, which the watcher does not. For example, "5" can enable
    // the button, but the tap is refused here.
    String text = mEditTextIntegral.getText().toString();
    long inputInterger = 0;
    if (TextUtils.isEmpty(text)) {
      ToastUtils.showToast("请输入积分");
      return false;
    }
    try {
      inputInterger = Long.parseLong(text);
      if (inputInterger < 10) {
        ToastUtils.showToast("至少赠送10积分！");
        return false;
      }
      if(User.getInstance().isSignOut()) {
        ToastUtils.showToast("请重新登录！");
        return false;
      }
    } catch (Exception e) {
      ToastUtils.showToast("请输入正确的积分");
      return false;
    }
    double totalCost = inputInterger;
    // For example, 10 points costs 0.01, which must not exceed totalCanUseCash.
    totalCost = totalCost/1000;
    try {
      if (totalCost > totalCanUseCash) {
        ToastUtils.showToast("您的余额不足，请充值声币！");
        return false;
      }
    } catch (Exception e) {
      ToastUtils.showToast("请输入正确的积分");
      return false;
    }
    return true;
  }

  /**
   * 赠送积分
   */
  private void sendScore(String targetAccount) {
    // Sends the raw amount text, the target account and the user's stored money as request
    // parameters.
    showLoadingDialog("", false);
    Map map = new HashMap<>();
    map.put(Constants.controlName, "SendScore");
    map.put("score", mEditTextIntegral.getText().toString());
    map.put("tometerno", targetAccount);
    map.put("TotalCanUseCash", "" + User.getInstance().getMoney());
    ApiRequestSender.getInstance().sendScore(map, new ResultSubscriber() {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
        hideLoadingDialog();
      }

      @Override
      public void onNext(BaseResponse data) {
        super.onNext(data);
        if (isFinishing()) {
          return;
        }
        Logger.d("赠送积分 ---- " + data.toString());
        // The balance, stored money and event are updated only when the server reports success;
        // otherwise only the dialog is hidden.
        if(data.isReturnStatus()) {
          try {
            String response = new Gson().toJson(data);
            JSONObject jsonObject = new JSONObject(response);
            JSONObject dataObj = jsonObject.optJSONObject("Data");
            totalCanUseCash = dataObj.optDouble("TotalCanUseCash");
            showBalance(String.valueOf(totalCanUseCash));
            // Keeps the shared user record in step with the balance returned by the server.
            User.getInstance().setMoney(totalCanUseCash);
            ToastUtils.showToast(data.getMessageCN());
            // Other screens subscribed on the default EventBus are told that a donation went
            // through.
            EventBus.getDefault().post(new MessageEvent("send_integral"));
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        hideLoadingDialog();
      }
    });
  }


  /**
   * 查找用户
   */
  private void searchUser(String account) {
    // Searches by account text, first page, type 1. No loading dialog is shown for this request.
    Map<String, String> params = new HashMap<>();
    params.put(Constants.controlName, "SearchByTxt");
    params.put(Constants.pageIndex, String.valueOf(1));
    params.put(Constants.type, String.valueOf(1));
    params.put("txt", account);
    ApiRequestSender.getInstance().searchByTxt(params, new ResultSubscriber() {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }

      @Override
      public void onNext(BaseResponse data) {
        super.onNext(data);
        Logger.d("at页面搜索用户 --- " + data.toString());
        if (data.isReturnStatus()) {
          try {
            JSONObject jsonObject = new JSONObject(data.toString());
            JSONObject dataJson = jsonObject.optJSONObject("Data");
            JSONArray onlyOneData =
                dataJson.optJSONArray("OnlyOneData");
            Logger.d("搜索数据 ---- " + onlyOneData);
            List<SearchResult.OnlyOneDataBean> valueList = new Gson().fromJson(onlyOneData.toString(),
                new TypeToken<List<SearchResult.OnlyOneDataBean>>() {
                }.getType());
            // Marks the account valid but does not enable the button itself; that happens on the
            // next watcher event while both flags are true.
            accountValid = true;
            if (valueList != null && !valueList.isEmpty()) {
              // Shows the nickname of the first match only.
              String nickName = valueList.get(0).getNickName();
              mTvNick.setText(nickName);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          // An unknown account disables donate until a later edit revalidates it.
          accountValid = false;
          mTvNick.setText("考米号不存在");
          mDonate.setEnabled(false);
        }
        // The nickname line is shown for both outcomes; after a JSON error it shows whatever text
        // it already had.
        mTvNick.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Writes the balance label, passing rose_red for the "声币" amount that follows the label.
   */
  private void showBalance(String accountBalance) {
    CommonUtils.setEndTextColor(mTvBalance,
        R.color.rose_red, "声币余额：", accountBalance + "声币");
  }
}
