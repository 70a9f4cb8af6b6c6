/*
 * A full-width bottom popup of audio effects for a Zego room. Four sound buttons each start a
 * numbered background track and leave only their own icon selected. A dial steers virtual stereo
 * by angle, a switch turns automatic rotation on and off, and the ear-back button toggles
 * loopback, but only while a wired headset is plugged in. Building the window turns virtual stereo
 * on at angle 0. Each showPop registers the window with EventBus, so it must be paired with
 * dismiss, which unregisters it. The subscribers clear the selected icons when a track finishes or
 * the headset is unplugged.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.event.HeadsetEvent;
import com.evriza.mcall2.entity.event.ZegoEvent;
import com.evriza.mcall2.manager.AuxAudioManager;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.RoundProgressView;
import com.kyleduo.switchbutton.SwitchButton;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveEarsTalkPopupWindow extends FadePopWindow {

    @BindView(R.id.iv_eatCucumber)
    ImageView ivEatCucumber;
    @BindView(R.id.iv_lickEar)
    ImageView ivLickEar;
    @BindView(R.id.iv_earBack)
    ImageView ivEarBack;
    @BindView(R.id.iv_breath)
    ImageView ivBreath;
    @BindView(R.id.iv_cutHair)
    ImageView ivCutHair;

    @BindView(R.id.switchButton_around)
    SwitchButton aroundSwitch;

    @BindView(R.id.rl_liveHead)
    RelativeLayout liveHead;
    @BindView(R.id.rl_netCallHead)
    RelativeLayout netCallHead;

    @BindView(R.id.rpv_live_bottom_sheet_fragment_progress)
    RoundProgressView mDistanceProgress;
    /**
     * Set to true by the two close buttons and to false by retract. It is read through isClose and
     * starts out false.
     */
    private boolean closed;
    /**
     * Stored by showPop. 101 selects the live header; any other value selects the call header.
     * dismiss removes the dial listener only when the mode is 102.
     */
    private int mode;
    /**
     * Room passed to the background-track calls. It is null until showPop picks it for the mode.
     */
    ZegoLiveRoom zegoLiveRoom;

    public LiveEarsTalkPopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.live_bottom_sheet_fragment, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.PopupWindow);
        setBackgroundDrawable(null);

        ButterKnife.bind(this, view);

        // Virtual stereo starts as soon as the window is built, before it is shown.
        AuxAudioManager.getInstance().starVirtualStereo(true, 0);

        initPopWindow();
    }

    private void initPopWindow() {
        mDistanceProgress.setProgressChangeListener(new RoundProgressView.ProgressListener() {
            @Override
            public void onProgressChange(int percent, float angel) {

            }

            @Override
            public void onMoveUpAngel(float angel) {
                // Folds the angle into 0 to 180 so the two halves of the dial mirror each other.
                // For example, 270 becomes 90, while 180 stays 180.
                float realAngel = angel;
                if (angel > 180) {
                    realAngel = 360 - angel;
                }
                com.orhanobut.logger.Logger.d("onProgressChange, angel:" + realAngel);
                // The cast truncates the angle, so 90.7 is sent as 90.
                AuxAudioManager.getInstance().starVirtualStereo(true, (int) realAngel);

            }
        });

        // The listener is attached before setChecked. If the saved auto-around setting is on, the
        // state changes and onAroundChanged starts the rotation. If it is off, the state does not
        // change and no callback runs.
        aroundSwitch.setOnCheckedChangeListener(this::onAroundChanged);
        aroundSwitch.setChecked(AuxAudioManager.getInstance().isAutoAround());

    }


    private void onAroundChanged(CompoundButton buttonView, boolean isChecked) {

        com.orhanobut.logger.Logger.d("isChecked =" + isChecked);

        if (isChecked) {
            mDistanceProgress.starRotateAnimation();
        } else {
            mDistanceProgress.stopRotateAnimation();
        }

        // The dial animation flag and the stored setting are set together, so the next window
        // restores the same state.
        mDistanceProgress.setOpenAnimation(isChecked);
        AuxAudioManager.getInstance().setAutoAround(isChecked);
    }

    private void toggleEarBack() {

        // The icon's selected state is the only record this class keeps of whether loopback is on.
        if (ivEarBack.isSelected()) {
            ivEarBack.setSelected(false);
            ZegoLiveManager.getInstance().closeEnableLoopback();
        } else {

            AudioManager audioManager = (AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE);

            // Loopback is turned on only with a wired headset. Otherwise a toast is shown and the
            // icon stays unselected.
            if (audioManager.isWiredHeadsetOn()) {
                ivEarBack.setSelected(true);
                ZegoLiveManager.getInstance().openEnableLoopback();
            } else {
                ToastUtils.showToast("请插入耳机");
            }
        }

    }


    @Override
    public void dismiss() {
        // The dial listener is removed here only for mode 102. The close button removes it for
        // every mode.
        if (mode == 102) {

            removeProgressChangeListener();
        }

        // Pairs with the register in showPop. Calling showPop again without a dismiss in between
        // makes EventBus reject the second register.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    public boolean isClose() {
        return closed;
    }

    @OnClick({R.id.iv_netWork_close, R.id.tv_live_bottom_sheet_fragment_retract, R.id.ll_eatCucumber,
            R.id.ll_lickEar, R.id.ll_earBack, R.id.ll_cutHair, R.id.ll_breath, R.id.tv_live_bottom_sheet_fragment_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each sound case passes its own track number with the chosen room and leaves only its
            // own icon selected.
            case R.id.ll_eatCucumber:
                AuxAudioManager.getInstance().starPlayBackgroudMusic(51, zegoLiveRoom);
                ivEatCucumber.setSelected(true);
                ivLickEar.setSelected(false);
                ivBreath.setSelected(false);
                ivCutHair.setSelected(false);

                break;
            case R.id.ll_lickEar:
                AuxAudioManager.getInstance().starPlayBackgroudMusic(54, zegoLiveRoom);
                ivEatCucumber.setSelected(false);
                ivLickEar.setSelected(true);
                ivBreath.setSelected(false);
                ivCutHair.setSelected(false);

                break;
            case R.id.ll_earBack:
                toggleEarBack();

                break;
            case R.id.ll_cutHair:
                AuxAudioManager.getInstance().starPlayBackgroudMusic(53, zegoLiveRoom);
                ivEatCucumber.setSelected(false);
                ivLickEar.setSelected(false);
                ivBreath.setSelected(false);
                ivCutHair.setSelected(true);
                break;
            case R.id.ll_breath:
                AuxAudioManager.getInstance().starPlayBackgroudMusic(52, zegoLiveRoom);
                ivEatCucumber.setSelected(false);
                ivLickEar.setSelected(false);
                ivBreath.setSelected(true);
                ivCutHair.setSelected(false);
                break;
            // Close turns off virtual stereo and removes the dial listener before dismissing, so
            // the effects stop.
            case R.id.tv_live_bottom_sheet_fragment_close:
                closed = true;
                removeProgressChangeListener();
                AuxAudioManager.getInstance().starVirtualStereo(false, 0);
                dismiss();
                break;
            // Retract only hides the window and leaves the effects running.
            case R.id.tv_live_bottom_sheet_fragment_retract:
                closed = false;
                dismiss();
                break;
            // Sends message 2001 with an empty ApplyListBean as JSON, closes loopback and stereo,
            // then dismisses. Message 2000 is sent when the call mode opens.
            case R.id.iv_netWork_close:
                closed = true;
                AuxAudioManager.getInstance().sendRoomMsg(ZegoLiveManager.getInstance().getZegoLiveRoom(), 2001, new Gson().toJson(new ApplyListBean()));
                ZegoLiveManager.getInstance().closeEnableLoopback();
                AuxAudioManager.getInstance().starVirtualStereo(false, 0);
                dismiss();
                break;
        }
    }

    public void removeProgressChangeListener() {
        mDistanceProgress.setProgressChangeListener(null);
    }

    public void showPop(View view, int mode) {
        EventBus.getDefault().register(this);

        this.mode = mode;

        // Any mode other than 101 shows the call header, uses the manager's call room and sends
        // message 2000.
        if (mode != 101) {
            netCallHead.setVisibility(View.VISIBLE);
            liveHead.setVisibility(View.GONE);

            // In call mode the popup does not take focus and is not dismissed by outside taps.
            this.setOutsideTouchable(false);
            this.setFocusable(false);

            zegoLiveRoom = ZegoLiveManager.getInstance().getZegoLiveRoom();

            // The icon reflects whatever loopback state the manager currently reports.
            ivEarBack.setSelected(ZegoLiveManager.getInstance().isOpenLoopBack());

            ToastUtils.showToast("请提醒对方带上耳机");

            AuxAudioManager.getInstance().sendRoomMsg(ZegoLiveManager.getInstance().getZegoLiveRoom(), 2000, new Gson().toJson(new ApplyListBean()));

        } else {
            liveHead.setVisibility(View.VISIBLE);
            netCallHead.setVisibility(View.GONE);

            this.setOutsideTouchable(true);

            zegoLiveRoom = LiveRoomManager.getInstance().getZegoLiveRoom();

        }
        // Positioned like the share popup: with BOTTOM gravity, the negative y moves the window
        // down by the anchor's screen y.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

    }

    //接收耳机插紧事件
    @Subscribe
    public void onEventMainThread(HeadsetEvent event) {
        // Only a disconnect event has an effect, and it only deselects the icon.
        if (!event.isConnected) {
            ivEarBack.setSelected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZegoEvent event) {
        // When a background track finishes, all four sound icons are deselected.
        if (event.event_type == ZegoEvent.ZEGO_AUX_PLAY_FINISH) {
            com.orhanobut.logger.Logger.d("ZEGO_AUX_PLAY_FINISH");
            ivEatCucumber.setSelected(false);
            ivLickEar.setSelected(false);
            ivBreath.setSelected(false);
            ivCutHair.setSelected(false);
        }
    }
}
