/*
 * Binds UserLevelActivity's indicator and pager fields and sends taps on the back view and the
 * level-settings view to its onClick, which switches on the view id. Both taps go through
 * ButterKnife's DebouncingOnClickListener. unbind detaches both listeners, nulls the fields, and
 * throws if it is called a second time.
 */
package com.evriza.mcall2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserLevelActivity_ViewBinding implements Unbinder {
    private UserLevelActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View viewImgLeft;
    private View viewLevelSetting;

    public UserLevelActivity_ViewBinding(UserLevelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserLevelActivity_ViewBinding(UserLevelActivity target, View source) {
        this.target = target;

        View view;
        target.indicator = Utils.findRequiredViewAsType(source, R.id.head_indicator, "field 'indicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        // The "method 'onClick'" text appears only in the error thrown if the view is missing.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
        viewImgLeft = view;
        // The debouncing listener ignores taps that arrive in quick succession and passes the rest
        // to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_levelSetting, "method 'onClick'");
        viewLevelSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind() {
        UserLevelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.mViewPager = null;

        // Removing the listener drops the anonymous listener's reference to target, along with the
        // stored view.
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewLevelSetting.setOnClickListener(null);
        viewLevelSetting = null;
    }
}
