/*
 * Binds ApplyAnchorActivity's title and back-arrow fields and routes clicks on the back arrow and
 * the apply button to its onClick. unbind undoes all of this.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ApplyAnchorActivity_ViewBinding implements Unbinder {
    private ApplyAnchorActivity target;

    /**
     * Click targets are kept so unbind can detach their listeners. The apply button has no field
     * in the activity and is held only here.
     */
    private View viewImgLeft;

    private View viewApplyNow;

    public ApplyAnchorActivity_ViewBinding(ApplyAnchorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyAnchorActivity_ViewBinding(final ApplyAnchorActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // The back arrow is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
        target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
        viewImgLeft = view;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_now, "method 'onClick'");
        viewApplyNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyAnchorActivity target = this.target;
        // Calling unbind a second time throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mImgLeft = null;

        // Listeners are removed so the views no longer hold a reference back to the activity.
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewApplyNow.setOnClickListener(null);
        viewApplyNow = null;
    }
}
