/*
 * Sets the call floating view's tvTime field from the tv_time view in a source view, throwing if
 * it is missing or not a CountTimeTextView. unbind clears the field; a second unbind throws
 * because the target reference is dropped on the first.
 */
package com.evriza.mcall2.floatWindow.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.CountTimeTextView;

public class DoubleRoomCallFloatView_ViewBinding implements Unbinder {
    private DoubleRoomCallFloatView target;

    public DoubleRoomCallFloatView_ViewBinding(DoubleRoomCallFloatView target) {
        // Uses the target itself as the view to search.
        this(target, target);
    }

    public DoubleRoomCallFloatView_ViewBinding(DoubleRoomCallFloatView target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", CountTimeTextView.class);
    }

    @Override
    public void unbind() {
        DoubleRoomCallFloatView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTime = null;
    }
}
