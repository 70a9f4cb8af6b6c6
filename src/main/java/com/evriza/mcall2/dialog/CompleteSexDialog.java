/*
 * Full-width dialog that lets the user pick a sex and submit it to the server. Tapping either row
 * goes through updateSexSelection, which moves the selection marks and sets the confirm button's
 * enabled state. Confirm sends a SetUserInfoByType request. On a successful response it dismisses
 * and stores the value in the User singleton. Showing saves the user ID and a formatted time in
 * preferences. Every dismiss, whether from the close icon or the success path, posts a
 * DealDialogEvent(1) on the default EventBus.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DealDialogEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 完善基本信息
 */

public class CompleteSexDialog extends BaseDialog {


  @BindView(R.id.iv_dot_man)
  ImageView ivDotMan;
  @BindView(R.id.rl_man)
  RelativeLayout rlMan;
  @BindView(R.id.iv_dot_woman)
  ImageView ivDotWoman;
  @BindView(R.id.rl_woman)
  RelativeLayout rlWoman;
  @BindView(R.id.tv_sure)
  TextView tvSure;
  @BindView(R.id.tv_man)
  TextView tvMan;
  @BindView(R.id.tv_woman)
  TextView tvWoman;

  /**
   * 0 means nothing chosen yet; the click handler only ever passes 1 or 2 to updateSexSelection.
   */
  private int sex = 0;  //1 为男，2 为女

  public CompleteSexDialog(Context context) {
    super(context, R.style.DialogStyle, ViewGroup.LayoutParams.MATCH_PARENT);
    this.context = context;
    setContentView(R.layout.dialog_complete_sex);
    ButterKnife.bind(this);
  }


  private void saveShowTime() {
    // The stored value is the user ID, a dash, then formatTime's output, e.g. user 42 gives "42-"
    // followed by the time; each show overwrites it.
    String data = User.getInstance().getUserId() + "-" + StringFormatUtils.formatTime();
    PreferenceUtils.putString(context, "is_show_complete_sex_dialog", data);
  }

  @OnClick({R.id.iv_del, R.id.rl_man, R.id.rl_woman, R.id.tv_sure})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_del:
        this.dismiss();
        break;
      case R.id.rl_man:
        updateSexSelection(1);
        break;
      case R.id.rl_woman:
        updateSexSelection(2);
        break;
      case R.id.tv_sure:
        submitSex();//提交
        break;
    }
  }


  /**
   * 修改性别
   */
  private void updateSexSelection(int selectSex) {
    // A value other than 1 or 2 leaves the marks unchanged but still decides the button state
    // below.
    sex = selectSex;
    // The dot icon and the label's selected state move together, so only one row looks chosen.
    if (sex == 1) {
      ivDotMan.setVisibility(View.VISIBLE);
      tvMan.setSelected(true);
      ivDotWoman.setVisibility(View.GONE);
      tvWoman.setSelected(false);
    } else if (sex == 2) {
      ivDotMan.setVisibility(View.GONE);
      tvMan.setSelected(false);
      ivDotWoman.setVisibility(View.VISIBLE);
      tvWoman.setSelected(true);
    }
    // Since callers pass only 1 or 2, the first tap on either row always enables the confirm
    // button.
    if (sex != 0) {
      tvSure.setEnabled(true);
    } else {
      tvSure.setEnabled(false);
    }
  }

  /**
   * 提交数据
   */

  private void submitSex() {
    Map<String, String> map = new HashMap<>();
    map.put(Constants.controlName, "SetUserInfoByType");
    // The sex code is sent as text, e.g. "2" after choosing the second row, together with type
    // "1".
    map.put("Sex", sex + "");
    map.put("type", "1");
    ApiRequestSender.getInstance().setUserInfoByType(map, new ResultSubscriber() {
      // On failure the dialog stays open and the choice is kept, so the user can confirm again.
      @Override public void onError(Throwable e) {
        super.onError(e);
        ToastUtils.showToast("设置失败");
      }

      @Override public void onNext(BaseResponse response) {
        super.onNext(response);
        com.orhanobut.logger.Logger.d("--设置个人资料 性别--" + response.toString());
        // Only a successful status closes the dialog and updates the local User; the server's
        // message is shown either way.
        if (response.isReturnStatus()) {
          CompleteSexDialog.this.dismiss();
          // sex is read from the dialog when the response arrives, so it holds the selection
          // current at that moment.
          User.getInstance().setSex(CompleteSexDialog.this.sex);
        }
        ToastUtils.showToast(response.getMessageCN());
      }
    });

  }

  @Override public void dismiss() {
    // The event is posted after the window closes, and because every close path goes through here,
    // listeners hear about each dismissal.
    super.dismiss();
    EventBus.getDefault().post(new DealDialogEvent(1));
  }

  @Override
  public void show() {
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    window.getDecorView().setPadding(0, 0, 0, 0);
    int width = ScreenUtils.getScreenWidth(context);
    lp.width = width;//宽高可设置具体大小
    window.setAttributes(lp);
    // The show time is saved each time, before the window appears.
    saveShowTime();
    super.show();


  }
}
