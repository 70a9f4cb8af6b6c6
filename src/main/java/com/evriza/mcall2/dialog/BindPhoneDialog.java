/*
 * Dialog that binds a phone number in two server steps. Typing a number enables the send-code
 * link, and sendVerificationCode posts "BindPhone". On success a 60-second countdown locks the
 * link. submitBinding posts "ValidatePhoneAndCode" with the number and code, and on success marks
 * the user as mobile-bound and dismisses. show registers with EventBus so an area-code selection
 * can update the prefix, and dismiss unregisters, stops the countdown and resets the link. Touches
 * outside the focused EditText hide the soft keyboard.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Description:绑定手机号dialog
 */
public class BindPhoneDialog extends BaseDialog {

  @BindView(R.id.tv_areaNumber) TextView tvAreaNumber;
  @BindView(R.id.edit_phoneNumber) EditText editPhoneNumber;
  @BindView(R.id.edit_code) EditText editCode;
  @BindView(R.id.tv_reSendCode) TextView tvReSendCode;
  @BindView(R.id.btn_sure) Button btnSure;
  /**
   * True while the countdown runs; the phone watcher and dismiss check it so they do not overwrite
   * the countdown text.
   */
  private boolean isCountDown;
  private final int COUNT_DOWN_TIME = 60;//倒计时
  /**
   * Subscription for the running countdown, kept so dismiss can stop it.
   */
  private Disposable disposable;

  public BindPhoneDialog(Context context) {
    // -1 is passed as the page code to BaseDialog.
    super(context, R.style.DialogStyle,-1);
    setContentView(R.layout.dialog_bind_phone);
    setCanceledOnTouchOutside(false);
    // Binding must happen before the watchers below, because they are attached to the bound
    // EditTexts.
    ButterKnife.bind(this);
    editPhoneNumber.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // During the countdown, edits to the number leave the link disabled with its seconds text.
        if(isCountDown) return;
        tvReSendCode.setText("发送验证码");
        if (TextUtils.isEmpty(s.toString())) {
          tvReSendCode.setEnabled(false);
          tvReSendCode.setTextColor(ContextCompat.getColor(context, R.color.gray_middle));
        } else {
          tvReSendCode.setEnabled(true);
          tvReSendCode.setTextColor(ContextCompat.getColor(context, R.color.pink_protocol));
        }
        updateSubmitButton();
      }
    });
    editCode.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        updateSubmitButton();
      }
    });
    // Both controls start disabled until the watchers see input.
    btnSure.setEnabled(false);
    tvReSendCode.setEnabled(false);
    tvReSendCode.setTextColor(ContextCompat.getColor(context, R.color.gray_middle));
  }

  private void updateSubmitButton() {
    // The confirm button needs both fields non-empty; both watchers call this so either edit
    // updates it.
    boolean enable = !TextUtils.isEmpty(editCode.getText().toString())
        && !TextUtils.isEmpty(editPhoneNumber.getText().toString());
    btnSure.setEnabled(enable);
  }

  private void sendVerificationCode() {
    showLoadingDialog(false);
    Map<String, String> params = new HashMap<>();
    params.put(Constants.controlName, "BindPhone");
    params.put("PhoneNumber", editPhoneNumber.getText().toString());
    ApiRequestSender.getInstance().bindPhone(params, new ResultSubscriber() {
      @Override public void onError(Throwable e) {
        super.onError(e);
        hideLoadingDialog();
      }

      @Override public void onNext(BaseResponse baseResponse) {
        super.onNext(baseResponse);
        com.orhanobut.logger.Logger.d("绑定手机发送验证码 ---- "+baseResponse.toString());
        // The countdown starts only when the server reports success; on failure the link stays
        // enabled for a retry.
        if (baseResponse.isReturnStatus()) {
          ToastUtils.showToast(baseResponse.getMessageCN());
          startCountDown();
        }
        // Runs on both success and failure, so the loading dialog always closes after a response.
        hideLoadingDialog();
      }
    });
  }

  private void startCountDown() {
    // Disabled first so a tap while the countdown is starting cannot send a second request.
    tvReSendCode.setEnabled(false);
    tvReSendCode.setTextColor(ContextCompat.getColor(context, R.color.gray_middle));
    isCountDown = true;
    // interval emits 0,1,2… once per second; take(61) keeps 0 through 60, and countDownValue maps
    // them to 60 down to 0. The link therefore shows 60s after one second and 0s after sixty-one
    // seconds, then onComplete runs.
    Observable.interval(1, TimeUnit.SECONDS)
        .take(COUNT_DOWN_TIME + 1)
        .map(this::countDownValue)
        .compose(BindPhoneDialog::applySchedulers)
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Stored so dismiss can cancel the countdown; without this the timer would keep
            // updating the closed dialog.
            disposable = d;
          }

          @Override
          public void onNext(Long value) {
            tvReSendCode.setText("重新发送"+value+"s");
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onComplete() {
            com.orhanobut.logger.Logger.d("onComplete");
            isCountDown = false;
            tvReSendCode.setEnabled(true);
            tvReSendCode.setText("发送验证码");
            tvReSendCode.setTextColor(ContextCompat.getColor(context, R.color.pink_protocol));
          }
        });

  }


  private Long countDownValue(Long value) {
    return COUNT_DOWN_TIME - value;
  }

  /**
   * Runs the subscription on the io scheduler and delivers values on the main thread, where the
   * TextView updates must run.
   */
  private static <T> ObservableSource<T> applySchedulers(Observable<T> upstream) {
    return upstream.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }




  private void submitBinding() {
    // These checks repeat the button's enable rule, so an empty field is reported with a toast
    // instead of a request being sent.
    if(TextUtils.isEmpty(editPhoneNumber.getText().toString())){
      ToastUtils.showToast("请输入手机号");
      return;
    }
    if(TextUtils.isEmpty(editCode.getText().toString())){
      ToastUtils.showToast("请输入验证码");
      return;
    }
    showLoadingDialog(false);
    Map<String, String> params = new HashMap<>();
    params.put(Constants.controlName, "ValidatePhoneAndCode");
    params.put("PhoneNumber", editPhoneNumber.getText().toString());
    params.put("MessageContent", editCode.getText().toString());
    ApiRequestSender.getInstance().validatePhoneAndCode(params, new ResultSubscriber() {
      @Override public void onError(Throwable e) {
        super.onError(e);
        hideLoadingDialog();
      }

      @Override public void onNext(BaseResponse baseResponse) {
        super.onNext(baseResponse);
        com.orhanobut.logger.Logger.d("绑定手机 ---- "+ baseResponse);
        if (baseResponse.isReturnStatus()) {
          ToastUtils.showToast(baseResponse.getMessageCN());
          // Records locally that a phone is now bound before the dialog closes.
          User.getInstance().setIsMobile(1);
          dismiss();
        }
        hideLoadingDialog();
      }
    });
  }

  @Override public void dismiss() {
    // Pairs with the register in show; a dismiss after a show leaves no subscription behind.
    EventBus.getDefault().unregister(this);
    if (disposable != null) disposable.dispose();
    // Resets the link to match the current number, as if the countdown had finished: enabled and
    // pink only when a number is present.
    if (isCountDown) {
      isCountDown = false;
      boolean hasPhone = !TextUtils.isEmpty(editPhoneNumber.getText().toString());
      tvReSendCode.setText("发送验证码");
      tvReSendCode.setEnabled(hasPhone);
      tvReSendCode.setTextColor(ContextCompat.getColor(context,
          hasPhone ? R.color.pink_protocol : R.color.gray_middle));
    }
    super.dismiss();
  }

  @Override public void show() {
    // Registration happens on each show so onEventMainThread receives area-code selections only
    // while the dialog is visible.
    EventBus.getDefault().register(this);
    super.show();
  }

  @OnClick({ R.id.iv_close,R.id.tv_areaNumber,R.id.tv_reSendCode,R.id.btn_sure }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        dismiss();
        break;
      case R.id.tv_areaNumber:
        // Tapping the area number does nothing here; the prefix changes only through the
        // SELECT_CODE event.
        break;
      case R.id.tv_reSendCode:
        sendVerificationCode();
        break;
      case R.id.btn_sure:
        submitBinding();
        break;
    }
  }


  /**
   * 选择归属地之后,展示归属地
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(MessageEvent messageEvent) {
    // Only SELECT_CODE messages change the area prefix; other events are ignored.
    if (messageEvent.message.equals("SELECT_CODE")) {
      tvAreaNumber.setText(messageEvent.getCode());
    }
  }


  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only ACTION_DOWN can hide the keyboard, and it is still passed on, so the touch reaches its
    // target.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      if (isShouldHideInput(v, ev)) {
        InputMethodManager imm =
            (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }
      return super.dispatchTouchEvent(ev);
    }
    // Other actions go to the window first and fall back to the dialog's own onTouchEvent only if
    // nothing consumed them.
    if (getWindow().superDispatchTouchEvent(ev)) return true;
    return onTouchEvent(ev);
  }

  /**
   * Returns true only when the focused view is an EditText and the touch lies outside its
   * on-window bounds, with edges excluded. For example, with left=100, top=200 and a 300×50 size,
   * (150,220) is inside and returns false, while (50,220) or (100,220) returns true. A null or
   * non-EditText view returns false.
   */
  public boolean isShouldHideInput(View v, MotionEvent event) {
    if (v != null && (v instanceof EditText)) {
      int[] leftTop = { 0, 0 };
      v.getLocationInWindow(leftTop);
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      return !(event.getX() > left && event.getX() < right && event.getY() > top
          && event.getY() < bottom);
    }
    return false;
  }
}
