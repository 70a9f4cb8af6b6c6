/*
 * Binds LiveSettingsActivity's layout views into the activity's fields and sends clicks on eight
 * views to the activity's single onClick, which must tell them apart by view id. The two-argument
 * constructor does all the lookups, and the one-argument form uses the window's decor view as the
 * search root. Each clickable view is also kept in a private field so unbind can remove its
 * listener later. unbind clears the eleven view fields and all eight listeners, and it may run
 * only once per binding.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class LiveSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind; a null value marks the bindings as already
     * cleared.
     */
    private LiveSettingsActivity target;

    /**
     * These fields keep the clickable views reachable for unbind, including the ones the activity
     * has no field for.
     */
    private View viewImgCover;
    private View viewRlCover;
    private View viewRlLiveTheme;
    private View viewRlLivePredict;
    private View viewImgLeft;
    private View viewRlLiveRecord;
    private View viewRlLiveIncome;
    private View viewRlBlackList;

    public LiveSettingsActivity_ViewBinding(LiveSettingsActivity target) {
        // Searching from the decor view only works after the activity's content view is set;
        // otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public LiveSettingsActivity_ViewBinding(final LiveSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is not in the layout, and the
        // description string is used in that message.
        view = Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover' and method 'onClick'");
        // castView checks the view's type here, so a layout type mismatch fails at bind time
        // rather than later at first use.
        target.imgCover = Utils.castView(view, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
        viewImgCover = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, and every
        // listener passes the clicked view to the same onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are found and type-checked in one step.
        target.tvLiveTheme = Utils.findRequiredViewAsType(source, R.id.tv_liveTheme, "field 'tvLiveTheme'", TextView.class);
        target.tvIsAudtting = Utils.findRequiredViewAsType(source, R.id.tv_isAuditing, "field 'tvIsAudtting'", TextView.class);
        target.tvLivePredictTime = Utils.findRequiredViewAsType(source, R.id.tv_livePredictTime, "field 'tvLivePredictTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_cover, "field 'rlCover' and method 'onClick'");
        target.rlCover = Utils.castView(view, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
        viewRlCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCoverAuditing = Utils.findRequiredViewAsType(source, R.id.tv_coverAuditing, "field 'tvCoverAuditing'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_liveTheme, "field 'rlLiveTheme' and method 'onClick'");
        target.rlLiveTheme = Utils.castView(view, R.id.rl_liveTheme, "field 'rlLiveTheme'", RelativeLayout.class);
        viewRlLiveTheme = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_livePredict, "field 'rlLivePredict' and method 'onClick'");
        target.rlLivePredict = Utils.castView(view, R.id.rl_livePredict, "field 'rlLivePredict'", RelativeLayout.class);
        viewRlLivePredict = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlIvCover = Utils.findRequiredViewAsType(source, R.id.rl_ivCover, "field 'rlIvCover'", RelativeLayout.class);
        target.livePhoto = Utils.findRequiredViewAsType(source, R.id.photo_gv, "field 'livePhoto'", RecyclerView.class);
        target.rvRoomType = Utils.findRequiredViewAsType(source, R.id.rv_room_type, "field 'rvRoomType'", RecyclerView.class);

        // img_left, rl_liveRecord, rl_liveIncome and rl_blackList get only a click handler, so the
        // private field is the sole reference this class holds to each.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
        viewImgLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_liveRecord, "method 'onClick'");
        viewRlLiveRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_liveIncome, "method 'onClick'");
        viewRlLiveIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_blackList, "method 'onClick'");
        viewRlBlackList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is cleared before anything else, so a second unbind call hits the null check
        // and throws instead of clearing twice.
        LiveSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the activity from holding views after the binding ends.
        target.imgCover = null;
        target.tvLiveTheme = null;
        target.tvIsAudtting = null;
        target.tvLivePredictTime = null;
        target.rlCover = null;
        target.tvCoverAuditing = null;
        target.rlLiveTheme = null;
        target.rlLivePredict = null;
        target.rlIvCover = null;
        target.livePhoto = null;
        target.rvRoomType = null;

        // Each listener captures the activity, so removing it cuts the link from the view back to
        // the activity.
        viewImgCover.setOnClickListener(null);
        viewImgCover = null;
        viewRlCover.setOnClickListener(null);
        viewRlCover = null;
        viewRlLiveTheme.setOnClickListener(null);
        viewRlLiveTheme = null;
        viewRlLivePredict.setOnClickListener(null);
        viewRlLivePredict = null;
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewRlLiveRecord.setOnClickListener(null);
        viewRlLiveRecord = null;
        viewRlLiveIncome.setOnClickListener(null);
        viewRlLiveIncome = null;
        viewRlBlackList.setOnClickListener(null);
        viewRlBlackList = null;
    }
}
