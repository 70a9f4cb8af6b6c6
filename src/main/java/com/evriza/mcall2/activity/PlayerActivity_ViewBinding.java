/*
 * Connects PlayerActivity's annotated fields to views found by id under a source view and routes
 * clicks on six views to the activity's single onClick. The constructor looks up each required
 * view, casts it to the field's type, and stores each clickable one so unbind can detach its
 * listener. unbind nulls the fields and listeners and may be called only once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.arcProgress.CircleSeekBar;

public class PlayerActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target marks the bindings as already released.
     */
    private PlayerActivity target;

    /**
     * Kept only so unbind can remove their click listeners; ll_des_container has no field in the
     * activity, so desContainerView is its sole reference here.
     */
    private View imgLeftView;
    private View fastReverseView;
    private View stopPlayingView;
    private View fastForwardView;
    private View playerUserHeadView;
    private View desContainerView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found.
     */
    public PlayerActivity_ViewBinding(PlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an exception naming the field or method if the id is absent or
     * of the wrong type, so the layout must contain every listed id.
     */
    public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field \'txtTitle\'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_left, "field \'imgLeft\' and method \'onClick\'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field \'imgLeft\'", ImageView.class);
        imgLeftView = view;
        // The debouncing listener suppresses rapid repeat clicks, then forwards to the activity's
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.circleSeekbar = Utils.findRequiredViewAsType(source, R.id.circle_seekbar, "field \'circleSeekbar\'", CircleSeekBar.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field \'txtTime\'", TextView.class);
        target.txtMillTime = Utils.findRequiredViewAsType(source, R.id.txt_millTime, "field \'txtMillTime\'", TextView.class);
        target.txtTotalTime = Utils.findRequiredViewAsType(source, R.id.txt_waring, "field \'txtTotalTime\'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fast_reverse, "field \'fastReverse\' and method \'onClick\'");
        target.fastReverse = Utils.castView(view, R.id.fast_reverse, "field \'fastReverse\'", LinearLayout.class);
        fastReverseView = view;
        // In practice the activity's touch listener on this view consumes every touch, so this
        // click listener is not reached by presses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_playing, "field \'stopPlaying\' and method \'onClick\'");
        target.stopPlaying = Utils.castView(view, R.id.stop_playing, "field \'stopPlaying\'", LinearLayout.class);
        stopPlayingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fast_forward, "field \'fastForward\' and method \'onClick\'");
        target.fastForward = Utils.castView(view, R.id.fast_forward, "field \'fastForward\'", LinearLayout.class);
        fastForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.player_user_head, "field \'playerUserHead\' and method \'onClick\'");
        target.playerUserHead = Utils.castView(view, R.id.player_user_head, "field \'playerUserHead\'", ImageView.class);
        playerUserHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.playerVoiceDetail = Utils.findRequiredViewAsType(source, R.id.player_voice_detail, "field \'playerVoiceDetail\'", TextView.class);
        target.tvStopPlaying = Utils.findRequiredViewAsType(source, R.id.tv_stop_playing, "field \'tvStopPlaying\'", TextView.class);
        target.ivStopPlaying = Utils.findRequiredViewAsType(source, R.id.iv_stop_playing, "field \'ivStopPlaying\'", ImageView.class);

        // Bound for the click method only, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.ll_des_container, "method \'onClick\'");
        desContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PlayerActivity target = this.target;
        // A second call throws rather than clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.txtTitle = null;
        target.imgLeft = null;
        target.circleSeekbar = null;
        target.txtTime = null;
        target.txtMillTime = null;
        target.txtTotalTime = null;
        target.fastReverse = null;
        target.stopPlaying = null;
        target.fastForward = null;
        target.playerUserHead = null;
        target.playerVoiceDetail = null;
        target.tvStopPlaying = null;
        target.ivStopPlaying = null;

        // Listeners are removed before the stored views are cleared, since those fields are the
        // only handle left to them.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        fastReverseView.setOnClickListener(null);
        fastReverseView = null;
        stopPlayingView.setOnClickListener(null);
        stopPlayingView = null;
        fastForwardView.setOnClickListener(null);
        fastForwardView = null;
        playerUserHeadView.setOnClickListener(null);
        playerUserHeadView = null;
        desContainerView.setOnClickListener(null);
        desContainerView = null;
    }
}
