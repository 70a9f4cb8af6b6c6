/*
 * Shows a bottom sheet of four sound options together with close and retract buttons. Tapping an
 * option marks its icon as selected, and an EventBus event for the end of auxiliary-track playback
 * clears all four marks. The sheet's behavior is reached by reflection and set to snap back to
 * expanded whenever it is dragged, so it is closed through the buttons or a normal dismiss. The
 * caller finds out about a dismissal through DismissCallback.
 */
package com.evriza.mcall2.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.BottomSheetPeekDialog;
import com.evriza.mcall2.entity.event.ZegoEvent;
import com.evriza.mcall2.view.RoundProgressView;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间底部弹出radio列表
 */

public class LiveBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Set through setOnDismissCallBack and called from onDismiss; it may be null.
     */
    private DismissCallback dismissCallback;
    /**
     * Comes from the bind in onCreateDialog and is released in onDestroy, which expects
     * onCreateDialog to have run.
     */
    private Unbinder unbinder;

    @BindView(R.id.rpv_live_bottom_sheet_fragment_progress)
    RoundProgressView mRpvLiveBottomSheetFragmentProgress;
    @BindView(R.id.ll_breath)
    LinearLayout llBreath;
    @BindView(R.id.ll_cutHair)
    LinearLayout llCutHair;
    @BindView(R.id.ll_eatCucumber)
    LinearLayout llEatCucumber;
    @BindView(R.id.ll_lickEar)
    LinearLayout llLickEar;
    @BindView(R.id.iv_breath)
    ImageView ivBreath;
    @BindView(R.id.iv_cutHair)
    ImageView ivCutHair;
    @BindView(R.id.iv_eatCucumber)
    ImageView ivEatCucumber;
    @BindView(R.id.iv_lickEar)
    ImageView ivLickEar;
    @BindView(R.id.tv_live_bottom_sheet_fragment_close)
    ImageView mTvLiveBottomSheetFragmentClose;
    @BindView(R.id.tv_live_bottom_sheet_fragment_retract)
    ImageView mTvLiveBottomSheetFragmentRetract;

    @OnClick({R.id.ll_breath, R.id.ll_cutHair, R.id.ll_eatCucumber, R.id.ll_lickEar, R.id
            .tv_live_bottom_sheet_fragment_close, R.id.tv_live_bottom_sheet_fragment_retract})
    public void onClick(View view) {
        // Tapping an option marks only that icon and clears no other, so several can stay selected
        // until the playback-finish event clears them all.
        switch (view.getId()) {
            case R.id.ll_breath:
                ivBreath.setSelected(true);
                break;
            case R.id.ll_cutHair:
                ivCutHair.setSelected(true);
                break;
            case R.id.ll_eatCucumber:
                ivEatCucumber.setSelected(true);
                break;
            case R.id.ll_lickEar:
                ivLickEar.setSelected(true);
                break;
            case R.id.tv_live_bottom_sheet_fragment_close://关闭
            case R.id.tv_live_bottom_sheet_fragment_retract://收起
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetPeekDialog dialog = new BottomSheetPeekDialog(getContext());
        View contentView = View.inflate(getContext(), R.layout.live_bottom_sheet_fragment, null);
        dialog.setContentView(contentView);
        // Registered here and unregistered in onDestroy, so events are received only while the
        // dialog exists.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, contentView);

        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses. If
            // the field is not declared there, the exception is caught and the dialog is returned
            // without the drag handling.
            Field mBehaviorField = dialog.getClass().getDeclaredField("mBehavior");
            mBehaviorField.setAccessible(true);
            final BottomSheetBehavior behavior = (BottomSheetBehavior) mBehaviorField.get(dialog);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // Any drag turns straight back into the expanded state, so the user cannot
                        // drag the sheet down to collapse or hide it.
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return dialog;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The progress listener is removed before the caller is told about the dismissal.
        if (mRpvLiveBottomSheetFragmentProgress != null) {
            mRpvLiveBottomSheetFragmentProgress.setProgressChangeListener(null);
        }
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZegoEvent zegoEvent) {
        // Only the playback-finish event type is handled; other types change nothing.
        switch (zegoEvent.event_type) {
            case ZegoEvent.ZEGO_AUX_PLAY_FINISH://辅音轨播放结束回调
                Logger.d("ZEGO_AUX_PLAY_FINISH");
                ivEatCucumber.setSelected(false);
                ivLickEar.setSelected(false);
                ivBreath.setSelected(false);
                ivCutHair.setSelected(false);
                break;
        }
    }

    public void setOnDismissCallBack(DismissCallback callBack) {
        this.dismissCallback = callBack;
    }

    public interface DismissCallback {
        void onDismiss();
    }

}
