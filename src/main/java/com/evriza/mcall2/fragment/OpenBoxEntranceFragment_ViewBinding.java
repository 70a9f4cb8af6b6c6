/*
 * Binds OpenBoxEntranceFragment's four view fields to the views with matching ids in the inflated
 * layout, requiring each one to exist with the expected type. unbind nulls those fields again so
 * the fragment keeps no views after its view is destroyed.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.StrokeTextView;

public class OpenBoxEntranceFragment_ViewBinding implements Unbinder {
    private OpenBoxEntranceFragment target;

    public OpenBoxEntranceFragment_ViewBinding(OpenBoxEntranceFragment target, View source) {
        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.mIvActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'mIvActivity'", ImageView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", StrokeTextView.class);
        target.mLayoutActivity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'mLayoutActivity'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OpenBoxEntranceFragment target = this.target;
        // The target is dropped on the first call, so a second unbind fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.mIvActivity = null;
        target.mTvTime = null;
        target.mLayoutActivity = null;
    }
}
