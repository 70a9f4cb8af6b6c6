/*
 * Binding helper for FillInCodePopupwindow. The constructor looks up btn_next in the given view,
 * requires it to exist and assigns it to btnNext. unbind clears the field once and throws if
 * called again.
 */
package com.evriza.mcall2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class FillInCodePopupwindow_ViewBinding implements Unbinder {

    private FillInCodePopupwindow target;

    public FillInCodePopupwindow_ViewBinding(FillInCodePopupwindow target, View source) {
        this.target = target;


        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);

    }


    @Override
    public void unbind() {
        FillInCodePopupwindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;


    }


}
