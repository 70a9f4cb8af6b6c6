/*
 * Binds a splash screen's background image and countdown text view from the layout into the
 * activity's fields, and sends clicks on the countdown view to the activity's onClick; unbind
 * reverses all of it.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.coorchice.library.SuperTextView;

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also uses a null value here to detect a second unbind call.
     */
    private SplashActivity target;

    private View clickedView;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_flashBg, "field 'ivSplash'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.tv_countTime, "field 'tvJump' and method 'onClick'");
        target.tvJump = Utils.castView(view, R.id.tv_countTime, "field 'tvJump'", SuperTextView.class);
        // Kept so unbind can later detach the click listener from this same view.
        clickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.ivSplash = null;
            target.tvJump = null;
            // Removing the listener stops the view from keeping a reference to the activity after
            // unbinding.
            this.clickedView.setOnClickListener(null);
            this.clickedView = null;
        }
    }
}
