/*
 * Binds LightGiftItemActivity's tab layout and pager by id and sends debounced back-image clicks
 * to onViewClicked, and unbind clears the fields and the listener. The one-argument constructor
 * searches the window's decor view, so the layout must already be set.
 */
package com.evriza.mcall2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.ZoomTabLayout;

public class LightGiftItemActivity_ViewBinding implements Unbinder {
    private LightGiftItemActivity target;

    private View viewImgLeft;

    public LightGiftItemActivity_ViewBinding(LightGiftItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LightGiftItemActivity_ViewBinding(LightGiftItemActivity target, View source) {
        this.target = target;

        target.mHeadTabLayout = Utils.findRequiredViewAsType(source, R.id.head_tab_layout, "field 'mHeadTabLayout'", ZoomTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        // The back image has only a click binding, so no field receives it.
        View view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        viewImgLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LightGiftItemActivity target = this.target;
        // Calling unbind twice throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadTabLayout = null;
        target.viewPager = null;

        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
    }
}
