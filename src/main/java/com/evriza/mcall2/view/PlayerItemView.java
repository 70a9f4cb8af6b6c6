/*
 * Shows a "now playing" bar with a description line and a close button. Its visibility follows
 * PlayerItemShowEvent messages received on the default EventBus while the view is attached.
 * Tapping close stops MediaPlayerManager playback and posts a hide event. It first asks for
 * confirmation unless two stored preferences show this account chose to skip the prompt.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.audio.MediaPlayerManager;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.entity.event.PlayerItemShowEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerItemView extends RelativeLayout {

  View rootView;
  TextView contentText;
  Context context;
  /**
   * Reloaded from preferences on every close tap rather than kept in sync, so the stored value
   * decides.
   */
  private boolean firstShow;
  private final String firstShowKey = "player_item_first_show";
  private final String lastShowAccountKey = "player_item_last_show_account";
  private String lastShowAccount = "";
  /**
   * Captured once in the constructor; both dialog buttons store it as the account that last
   * answered the prompt.
   */
  private String currentAccount = "";

  public PlayerItemView(Context context) {
    this(context, null);
    this.context = context;
  }

  public PlayerItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    rootView = inflate(context, R.layout.player_item_view, null);
    addView(rootView);
    ImageView deleteV = rootView.findViewById(R.id.voice_delete);
    contentText = rootView.findViewById(R.id.tv_player_content);
    currentAccount = AppUtils.getCurrentAccount();
    deleteV.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        firstShow = PreferenceUtils
            .getBoolean(context, firstShowKey, true);
        lastShowAccount = PreferenceUtils
            .getString(context, lastShowAccountKey, "");
        // The prompt is skipped only when the user last pressed cancel while signed in as the
        // current account. For example, stored false and "a" with current "a" stops at once, but
        // current "b" asks again, as does a device with nothing stored.
        if (firstShow || !currentAccount.equals(lastShowAccount)) {
          showStopDialog(context);
        } else {
          MediaPlayerManager.getInstance().stopPlay();
          // Posting false also hides this bar, since this attached view receives its own event.
          EventBus.getDefault().post(new PlayerItemShowEvent(false));
          AppUtils.mobclickAgent(context, "停止播放");
        }
      }
    });
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Pairing this with the unregister in onDetachedFromWindow ties the subscription to the view's
    // time in the window.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    EventBus.getDefault().unregister(this);
    super.onDetachedFromWindow();
  }

  /** The bar shows while a voice plays and goes when it stops or is closed. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PlayerItemShowEvent event) {
    // ThreadMode.MAIN delivers on the UI thread, so events posted from any thread can change
    // visibility; GONE also frees the bar's layout space.
    setVisibility(event.isShow ? VISIBLE : GONE);
  }

  private void showStopDialog(final Context context) {
    final MessageDialog dialog = new MessageDialog(context);
    dialog.show();
    dialog.setMessage("关闭后当前声音秀会停止播放\n是否继续?");
    dialog
        .setNoOnclickListener("取消", () -> continuePlayback(context, dialog));
    // Confirm stops playback but resets the flag to true, so the next close tap asks again.
    dialog.setYesOnclickListener("确定", () -> confirmStopPlayback(context, dialog));
  }

  private void confirmStopPlayback(Context context, MessageDialog dialog) {
    MediaPlayerManager.getInstance().stopPlay();
    EventBus.getDefault().post(new PlayerItemShowEvent(false));
    AppUtils.mobclickAgent(context, "停止播放");
    PreferenceUtils.putBoolean(context, firstShowKey, true);
    PreferenceUtils.putString(context, lastShowAccountKey, currentAccount);
    dialog.dismiss();
  }

  private void continuePlayback(Context context, MessageDialog dialog) {
    PreferenceUtils.putBoolean(context, firstShowKey, false);
    PreferenceUtils.putString(context, lastShowAccountKey, currentAccount);
    dialog.dismiss();
  }

  /**
   * description：设置描述
   */
  public void setPlayerItemDes(String content, int type) {
    // The content is wrapped in double quotes and given the tv_pink colour by CommonUtils before
    // it is placed between the fixed prefix and suffix.
    SpannableStringBuilder tempNameS = CommonUtils
        .setdiffTextColor(MCallApplication.getInstance().getContext(), "\"" + content + "\"", R.color.tv_pink);
    SpannableString tempStringCur = new SpannableString(tempNameS);
    // type picks the suffix: 0 voice card, 1 voice show, 2 voice comment, 3 whisper, anything else
    // a generic voice; e.g. abc with type 1 reads 正在播放"abc"的声音秀.
    switch (type) {
      case 0:
        contentText.setText("正在播放");
        contentText.append(tempStringCur);
        contentText.append("的声音名片");
        break;

      case 1:
        contentText.setText("正在播放");
        contentText.append(tempStringCur);
        contentText.append("的声音秀");
        break;

      case 2:
        contentText.setText("正在播放");
        contentText.append(tempStringCur);
        contentText.append("的声音评论");
        break;

      case 3:
        contentText.setText("正在播放");
        contentText.append(tempStringCur);
        contentText.append("的密语");
        break;
      default:
        contentText.setText("正在播放");
        contentText.append(tempStringCur);
        contentText.append("的声音");
        break;
    }

  }
}
