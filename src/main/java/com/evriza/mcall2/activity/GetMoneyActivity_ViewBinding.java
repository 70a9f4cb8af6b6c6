/*
 * Connects GetMoneyActivity's layout to its fields and its click handler. The constructor looks up
 * the angel, anchor and back views under a source view, stores the first two in the activity's
 * fields, and routes clicks on all three to onViewClicked. It keeps its own references to the
 * three views so that unbind can detach their listeners later, and unbind may succeed only once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class GetMoneyActivity_ViewBinding implements Unbinder {
    private GetMoneyActivity target;

    private View angelView;
    private View anchorView;
    private View leftImageView;

    public GetMoneyActivity_ViewBinding(GetMoneyActivity target) {
        // Uses the window's decor view as the source, so the lookups search the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public GetMoneyActivity_ViewBinding(final GetMoneyActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the ID is absent, and the description names the field and
        // method that needed it, for the error message.
        view = Utils.findRequiredView(source, R.id.ll_angel, "field 'llAngel' and method 'onViewClicked'");
        target.llAngel = Utils.castView(view, R.id.ll_angel, "field 'llAngel'", LinearLayout.class);
        angelView = view;
        // The debouncing listener filters out rapid repeat taps, so one burst of clicks does not
        // start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_anchor, "field 'llAnchor' and method 'onViewClicked'");
        target.llAnchor = Utils.castView(view, R.id.ll_anchor, "field 'llAnchor'", LinearLayout.class);
        anchorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        leftImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        GetMoneyActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of silently clearing
        // everything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAngel = null;
        target.llAnchor = null;

        // Removing each listener drops the anonymous listener that holds the activity, and the
        // view reference is then released as well.
        angelView.setOnClickListener(null);
        angelView = null;
        anchorView.setOnClickListener(null);
        anchorView = null;
        leftImageView.setOnClickListener(null);
        leftImageView = null;
    }
}
