/*
 * Shows a floating music window whose avatar and center ring spin while a track plays. The
 * constructor inflates the layout and binds the views through ButterKnife. It then reads the
 * current track from the MusicPlayerCache singleton and loads its head image. The spin starts
 * there only when the cache says the window came from the player page. After that, outside callers
 * drive the spin through start, pause, resume and stop, which share two lazily built animators and
 * the cached avatarUrl. A tap reopens the player page and stops FloatService, and the close button
 * asks FloatWindowUtils to dismiss the window.
 */
package com.evriza.mcall2.floatWindow.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.floatWindow.state.MusicPlayerCache;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

/**
 * 音乐播放悬浮界面
 */

public class MusicPlayFloatView extends BaseFloatView {
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;

    /**
     * The URL of the avatar now shown, kept so starRotateAnimation reloads the image only when a
     * new track's head URL differs.
     */
    private String avatarUrl;
    /**
     * The track used to rebuild the player page; it stays null when the cache held no track, and
     * then taps do nothing.
     */
    private PlayerItemContentEvent playerItem;
    private ObjectAnimator avatarAnimator;
    private ObjectAnimator centerAnimator;

    public MusicPlayFloatView(Context context, WindowManager.LayoutParams params) {
        super(context, params);
        // The layout is inflated with no parent and then added to this window, so its root becomes
        // this view's child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.live_floating_window, null);
        // Binding must come before any use of imgAvatar or rlCenter, since those fields stay null
        // until ButterKnife fills them from the inflated view.
        ButterKnife.bind(this, view);
        addView(view);
        playerItem = MusicPlayerCache.getInstance().getMusicPInfo();
        if (playerItem != null) {
            avatarUrl = playerItem.userHeadUrl;
            ImageLoader.getInstance().loadImage(getContext(), imgAvatar, avatarUrl);
        }
        // Tapping the window opens the player page through openPlayerPage.
        setOnclickListener(this::openPlayerPage);
        if (MusicPlayerCache.getInstance().isFromPlayerPage()) {
            //来自播放器界面
            starRotateAnimation(playerItem);
        }
    }

    /**
     * 初始化旋转动画
     */
    private void initRotateAnimation() {
        // Each animator is built once and reused, so start, pause and resume act on the same
        // objects. The avatar turns 0 to 360 degrees every 16000 ms at constant speed and repeats
        // without end.
        if (avatarAnimator == null) {
            avatarAnimator = ObjectAnimator.ofFloat(imgAvatar, "rotation", 0, 360);
            avatarAnimator.setDuration(16000);
            avatarAnimator.setInterpolator(new LinearInterpolator());
            avatarAnimator.setRepeatCount(Animation.INFINITE);
            avatarAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        if (centerAnimator == null) {
            // At 8000 ms per turn the ring spins twice as fast as the avatar, making two turns for
            // each one of the avatar.
            centerAnimator = ObjectAnimator.ofFloat(rlCenter, "rotation", 0, 360);
            centerAnimator.setDuration(8000);
            centerAnimator.setInterpolator(new LinearInterpolator());
            centerAnimator.setRepeatCount(Animation.INFINITE);
            centerAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
    }

    /**
     * 打开播放器界面并停止悬浮窗服务
     */
    private void openPlayerPage() {
        // With no cached track there are no arguments for the player page, so the tap is ignored.
        if (playerItem == null) {
            return;
        }
        AppUtils.toPlayerActivity(getContext(), playerItem.playingUserName, playerItem.playingType,
                playerItem.num, playerItem.userHeadUrl, playerItem.contentid, playerItem.index, playerItem.position);
        // FloatService is stopped only after the player page has been requested.
        CommonUtils.stopService(FloatService.class, FloatService.class.getName());
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            FloatWindowUtils.dismissMusicFloatView();
        }
    }

    /**
     * 暂停动画
     */
    public void pauseRotateAnimation() {
        // Before the first start both animators are null and there is nothing to pause.
        // Animator.pause needs KitKat (API 19), so older devices cancel instead and lose the
        // current angle.
        if (avatarAnimator != null && centerAnimator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                avatarAnimator.pause();
                centerAnimator.pause();
            } else {
                stopRotateAnimation();
            }
        }
    }

    /**
     * 恢复动画
     */
    public void resumeRotateAnimation() {
        // Resuming needs both animators and KitKat. In any other case the spin restarts through
        // starRotateAnimation, which also builds the animators if none exist yet, and on older
        // devices the angle begins again at 0.
        if (avatarAnimator != null && centerAnimator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            avatarAnimator.resume();
            centerAnimator.resume();
        } else {
            starRotateAnimation(playerItem);
        }
    }

    /**
     * 开始动画
     */
    public void starRotateAnimation(PlayerItemContentEvent playerItem) {
        // TextUtils.equals compares the strings null-safely, so an unchanged URL, or two nulls,
        // skips a needless image reload.
        if (!TextUtils.equals(avatarUrl, playerItem.userHeadUrl)) {
            avatarUrl = playerItem.userHeadUrl;
            ImageLoader.getInstance().loadImage(getContext(), imgAvatar, avatarUrl);
        }
        // Stored so that later taps open this track rather than the one cached at construction.
        this.playerItem = playerItem;
        initRotateAnimation();
        avatarAnimator.start();
        centerAnimator.start();
    }

    /**
     * 停止动画
     */
    public void stopRotateAnimation() {
        // Cancel halts each animator where it is. The null checks let this run before any start.
        if (avatarAnimator != null) {
            avatarAnimator.cancel();
        }
        if (centerAnimator != null) {
            centerAnimator.cancel();
        }
    }
}
