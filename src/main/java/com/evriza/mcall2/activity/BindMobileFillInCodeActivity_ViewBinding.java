/*
 * Connects the phone-code screen's annotated fields and click handler to the views in its layout.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up the phone label and the next button and stores them in the activity's fields. It gives
 * the next button and the back image a debounced listener that forwards the clicked view to
 * onClick, which tells them apart by id. Both clickable views are kept in fields so unbind can
 * detach their listeners.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class BindMobileFillInCodeActivity_ViewBinding implements Unbinder {
    private BindMobileFillInCodeActivity target;

    private View view2131296387;
    private View view2131296772;

    public BindMobileFillInCodeActivity_ViewBinding(BindMobileFillInCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindMobileFillInCodeActivity_ViewBinding(final BindMobileFillInCodeActivity target, View source) {
        this.target = target;

        View view;
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        view2131296387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
        view2131296772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindMobileFillInCodeActivity target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPhone = null;
        target.btnNext = null;

        view2131296387.setOnClickListener(null);
        view2131296387 = null;
        view2131296772.setOnClickListener(null);
        view2131296772 = null;
    }
}
