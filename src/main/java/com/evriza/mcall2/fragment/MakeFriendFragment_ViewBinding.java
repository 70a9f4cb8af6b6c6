/*
 * Binds the tab layout and view pager of the make-friends fragment. No listeners are attached, so
 * unbind only has to null the two fields. ButterKnife.bind creates this object in onCreateView,
 * and onDestroyView calls unbind.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.HorizontalTabLayout;

public class MakeFriendFragment_ViewBinding implements Unbinder {
    private MakeFriendFragment target;

    public MakeFriendFragment_ViewBinding(MakeFriendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mHorizontalTabLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_tab_layout, "field 'mHorizontalTabLayout'", HorizontalTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MakeFriendFragment target = this.target;
        // A repeated unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHorizontalTabLayout = null;
        target.mViewPager = null;
    }
}
