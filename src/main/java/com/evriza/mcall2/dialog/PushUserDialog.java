/*
 * Shows a full-width card recommending another user for a voice chat, fills it from a PushUserBean
 * in showDialog, and closes itself after a ten-second countdown. showDialog stores the bean, binds
 * the profile views, starts the wave animation, records in preferences that the card has been
 * shown, resets the countdown and shows the window. The handler mhandler drives the countdown once
 * per second on the call button text until it reaches zero, then dismisses; dismiss clears any
 * pending tick. Click handling reads the stored bean, so the avatar and call buttons do nothing
 * until showDialog has run.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.UserTagAdapter;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.PushUserBean;
import com.evriza.mcall2.entity.bean.SavePushBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.ExtendWaveView;
import com.evriza.mcall2.view.recycleViewDecoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PushUserDialog extends BaseDialog {
    private static final int MSG_DISMISS = 1;
    private Activity context;
    /**
     * Seconds left on the countdown; showDialog resets it to 10, and each handler tick shows the
     * current value, then decrements it while it is above zero.
     */
    private int downTime = 10;
    /**
     * Toggled by the remind button; it starts false on each new instance and is written to
     * preferences on every toggle.
     */
    private boolean isNoRemind;

    @BindView(R.id.layout_sex) RelativeLayout mLayoutSex;
    @BindView(R.id.tv_city) TextView tvCity;
    @BindView(R.id.wave) ExtendWaveView wave;
    @BindView(R.id.iv_del) ImageView ivDel;
    @BindView(R.id.iv_head) ImageView ivHead;
    @BindView(R.id.tv_online) TextView tvOnline;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_sex_age) TextView tvSexAge;
    @BindView(R.id.iv_sex) ImageView ivSex;
    @BindView(R.id.tv_vip) ImageView tvVip;
    @BindView(R.id.txt_identity) TextView tvIdentity;
    @BindView(R.id.rv_sound) RecyclerView rvSound;
    @BindView(R.id.tv_note) TextView tvNote;
    @BindView(R.id.tv_call) TextView tvCall;
    @BindView(R.id.tv_remind) TextView tvRemind;

    /**
     * Backing list handed to UserTagAdapter; showDialog clears and refills this same instance, so
     * the adapter and the span lookup both read the current tags.
     */
    private List<String> toneList = new ArrayList<>();
    private String sexStr = "Ta";
    /**
     * Set only by showDialog; it stays null until then, which makes the avatar and call clicks
     * return early.
     */
    private PushUserBean bean;
    /**
     * Sex code of the shown user; 1 selects the male icon, background and pronoun, and any other
     * value selects the female ones.
     */
    private int sex;

    public PushUserDialog(Activity context) {
        super(context, R.style.DialogStyle, -1);
        this.context = context;
        setContentView(R.layout.dialog_push_user);
        ButterKnife.bind(this);
    }

    private String emptyIfNull(String str){
        return TextUtils.isEmpty(str) ? "" : str;
    }

    @OnClick({R.id.iv_del, R.id.iv_head, R.id.tv_call, R.id.tv_remind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.iv_head:
                if (bean == null) return;
                if (bean.getUserInfo() == null) return;
                PushUserBean.UserInfoBean userInfo = bean.getUserInfo();
                // The numeric user id is turned into a string by concatenation before being passed
                // on.
                AppUtils.toUserInfoActivity(context, userInfo.getUserID()+"","语聊交友推荐弹窗");
                break;
            case R.id.tv_remind:
                // Each tap flips the flag and the button's selected state; a toast appears only
                // when the flag becomes true.
                isNoRemind = !isNoRemind;
                tvRemind.setSelected(isNoRemind);
                if (isNoRemind){
                    ToastUtils.showToast("已关闭推送");
                }
                // The user id, the new flag and the current time are saved together as Gson JSON
                // under one preferences key, replacing the previous entry on every tap.
                SavePushBean saveBean = new SavePushBean(User.getInstance().getUserId(), isNoRemind,
                        System.currentTimeMillis());
                PreferenceUtils.putString(getContext(), "dialog_push_user", new com.google.gson.Gson().toJson(saveBean));
                break;
            case R.id.tv_call:
                // Throttling means that repeated taps within two seconds start at most one call.
                if (isClickTooFast()) return;
                startCall();
                break;
        }
    }

    /**
     * Time in milliseconds of the last accepted call tap; it is 0 at start, so the first tap
     * always passes.
     */
    public long time;
    /**
     * Returns true when less than 2000 ms have passed since the last accepted tap, and only an
     * accepted tap updates time; a tap 1500 ms later is rejected, while one 2100 ms later is
     * accepted and restarts the window.
     */
    private boolean isClickTooFast() {
        if (System.currentTimeMillis() - time < 2000L) {
            com.orhanobut.logger.Logger.d(" -- 点击太快了-- ");
            return true;
        } else {
            time =  System.currentTimeMillis();
            return false;
        }
    }

    /**
     * Builds a NetWorkUserInfo with the caller's fields from the User singleton and the callee's
     * fields from the bean's user info, turning numeric ids and ages into strings, then hands it
     * to AppUtils.requestCalling; it does nothing without a bean or user info.
     */
    private void startCall() {
        if (bean == null) return;
        if (bean.getUserInfo() == null) return;
        PushUserBean.UserInfoBean userInfo = bean.getUserInfo();
        NetWorkUserInfo netWorkUserInfo = new NetWorkUserInfo();
        netWorkUserInfo.setFromImg(User.getInstance().getHeadImg());
        netWorkUserInfo.setFromNick(User.getInstance().getNickName());
        netWorkUserInfo.setFromNum(User.getInstance().getStringUserId());
        netWorkUserInfo.setFromAge(""+User.getInstance().getAge());
        netWorkUserInfo.setFromSex(User.getInstance().getSex());
        netWorkUserInfo.setToNum(""+userInfo.getUserID());
        netWorkUserInfo.setToAge(""+userInfo.getAge());
        netWorkUserInfo.setToNick(userInfo.getNickName());
        netWorkUserInfo.setToImg(userInfo.getSmallDataUrl());
        netWorkUserInfo.setToRoleId(userInfo.getRoleID());
        netWorkUserInfo.setToSex(userInfo.getSex());
        netWorkUserInfo.setToOnline(userInfo.isIsOnline());
        AppUtils.requestCalling(context,netWorkUserInfo,false,"1","语聊交友推荐弹窗");
    }

    @Override
    public void show() {
        // The window is stretched to the full screen width with its decor padding removed, and the
        // attributes are applied before super.show so the first layout already uses them.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = ScreenUtils.getScreenWidth(context);   // 宽度
        dialogWindow.setAttributes(lp);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing every pending message stops the countdown, so a dismissed dialog gets no
        // further ticks.
        mhandler.removeCallbacksAndMessages(null);
    }

    /**
     * Countdown handler built with the no-argument constructor, so it runs on the looper of the
     * thread that creates the dialog. After showDialog, the first tick at 1 s shows 10 and
     * schedules the next; the tick at 11 s shows 0, dismisses the dialog if it is showing and
     * schedules nothing more.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DISMISS){
                // The null check covers a tick that is still queued after the view bindings have
                // been cleared.
                if (tvCall != null) {
                    sexStr = sex == 1 ? "他" : "她";
                    tvCall.setText("去和" + sexStr + "语音聊天（" + downTime + "秒）");
                }
                // Dismissal happens only on the tick that sees zero, and isShowing skips a dialog
                // that is already closed.
                if (downTime <= 0) {
                    if (isShowing()) {
                        dismiss();
                    }
                }
                if (downTime > 0) {
                    downTime--;
                    com.orhanobut.logger.Logger.d(" -- downTime -- " + downTime);
                    sendEmptyMessageDelayed(MSG_DISMISS, 1000);
                }
            }
        }
    };

    /**
     * Expects a non-null bean, since getUserInfo is called on it directly; when the user info is
     * missing, all profile binding is skipped, but the wave, the remind button and the countdown
     * still run.
     */
    public void showDialog(PushUserBean bean) {
        this.bean = bean;
        PushUserBean.UserInfoBean userInfo = bean.getUserInfo();
        if (userInfo != null) {
            ImageLoader.getInstance().loadCircleImage(context, ivHead, userInfo.getSmallDataUrl());
            tvName.setText("" + userInfo.getNickName());
            tvNote.setText(emptyIfNull(userInfo.getCopyWriting()));

            tvOnline.setVisibility(userInfo.isIsOnline() ? View.VISIBLE : View.GONE);

            tvSexAge.setText("" + userInfo.getAge());
            sex = userInfo.getSex();
            if (sex == 1){
                ivSex.setImageResource(R.drawable.item_man);
                mLayoutSex.setBackgroundResource(R.drawable.tag_man_blue);
            }else {
                ivSex.setImageResource(R.drawable.item_woman);
                mLayoutSex.setBackgroundResource(R.drawable.tag_age_sex);
            }
            // An empty or null city hides the city label rather than showing blank text.
            if (TextUtils.isEmpty(userInfo.getCity())){
                tvCity.setVisibility(View.GONE);
            }else {
                tvCity.setVisibility(View.VISIBLE);
                tvCity.setText(userInfo.getCity());
            }
            AppUtils.showAngleTag(userInfo.getSex(),userInfo.getRoleID(),userInfo.getUserLevel(),tvIdentity);
            List<String> toneList = userInfo.getToneList();
            this.toneList.clear();
            if (!toneList.isEmpty()){
                this.toneList.addAll(toneList);
            }
            if (!this.toneList.isEmpty()){
                UserTagAdapter tagAdapter = new UserTagAdapter(context, this.toneList);
                // A six-column grid lets the tags fill rows evenly: one tag spans 6, two tags span
                // 3 each, and three or more span 2 each, giving rows of three; with four tags the
                // fourth sits alone in a second row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        if (PushUserDialog.this.toneList.size() == 1) return 6;
                        else if (PushUserDialog.this.toneList.size() == 2) return 3;
                        return 2;
                    }
                });
                rvSound.setLayoutManager(gridLayoutManager);
                rvSound.setAdapter(tagAdapter);
                // The decoration is added only once because showDialog can run again on the same
                // dialog, and each call would otherwise stack another spacing of 4.
                if (rvSound.getItemDecorationCount() == 0) {
                    SpaceItemDecoration spaceItem = new SpaceItemDecoration(4);
                    rvSound.addItemDecoration(spaceItem);
                }
            }
        }
        wave.setDuration(8000L);
        wave.setStyle(Paint.Style.FILL);
        wave.setColor(Color.parseColor("#FF7591"));
        wave.start();

        // The remind button is hidden the first time and shown on later calls, because the flag
        // checked here is set to true right after the check.
        if (PreferenceUtils.getBoolean(getContext(), "dialog_push_user_already")){
            tvRemind.setVisibility(View.VISIBLE);
        }else {
            tvRemind.setVisibility(View.GONE);
        }
        PreferenceUtils.putBoolean(getContext(), "dialog_push_user_already", true);
        // Clearing pending ticks before resetting downTime keeps a repeated showDialog from
        // running two countdowns at once.
        mhandler.removeCallbacksAndMessages(null);
        downTime = 10;
        mhandler.sendEmptyMessageDelayed(MSG_DISMISS, 1000);
        show();
    }
}
