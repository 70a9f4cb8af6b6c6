/*
 * Wires AngelIntroductionActivity's indicator and mViewPager fields to views found by id, and
 * clears them again on unbind.
 */
package com.evriza.mcall2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AngelIntroductionActivity_ViewBinding implements Unbinder {
    private AngelIntroductionActivity target;

    public AngelIntroductionActivity_ViewBinding(AngelIntroductionActivity target) {
        // With no explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AngelIntroductionActivity_ViewBinding(AngelIntroductionActivity target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, fails here with an error naming the field.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AngelIntroductionActivity target = this.target;
        // Unbinding twice is an error, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.mViewPager = null;
    }
}
