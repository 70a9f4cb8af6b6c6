/*
 * Binds the activity's view fields and click handling to its layout in ButterKnife's Unbinder
 * form. The constructor looks up each id in the source view and assigns the typed view to the
 * target field. For the four clickable ids, it also installs a listener that forwards to
 * target.onClick and keeps those views for later. unbind clears every field and listener, and may
 * run only once.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class RegisterBaseInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the bindings were already cleared.
     */
    private RegisterBaseInfoActivity target;

    public RegisterBaseInfoActivity_ViewBinding(RegisterBaseInfoActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterBaseInfoActivity_ViewBinding(final RegisterBaseInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception instead of returning null when an id is
        // missing; the text names the field in that message.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_left, "field 'imgBack'", ImageView.class);
        // Kept only so unbind can remove its listener.
        imgBackView = view;
        // The debouncing listener drops clicks that arrive right after another one, so a fast
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mTvFinish' and method 'onClick'");
        target.mTvFinish = Utils.castView(view, R.id.btn_finish, "field 'mTvFinish'", TextView.class);
        finishButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edInvitationCode = Utils.findRequiredViewAsType(source, R.id.edit_invitation_code, "field 'edInvitationCode'", EditText.class);
        target.mEditAge = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditAge'", EditText.class);
        target.mTxtProtocol = Utils.findRequiredViewAsType(source, R.id.txt_protocol, "field 'mTxtProtocol'", TextView.class);
        target.mRlProtocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'mRlProtocol'", RelativeLayout.class);
        target.tvAgeError = Utils.findRequiredViewAsType(source, R.id.tv_age_error, "field 'tvAgeError'", TextView.class);
        // layout_birthday has no field, only a listener, so just its view is kept.
        view = Utils.findRequiredView(source, R.id.layout_birthday, "method 'onClick'");
        birthdayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClick'");
        locationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterBaseInfoActivity target = this.target;
        // A second call throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.imgBack = null;
        target.mTvCity = null;
        target.mTvFinish = null;
        target.edInvitationCode = null;
        target.mEditAge = null;
        target.mTxtProtocol = null;
        target.mRlProtocol = null;
        target.tvAgeError = null;

        // Listeners are detached before the views are released so that the views no longer call
        // into the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        finishButtonView.setOnClickListener(null);
        finishButtonView = null;
        birthdayLayoutView.setOnClickListener(null);
        birthdayLayoutView = null;
        locationLayoutView.setOnClickListener(null);
        locationLayoutView = null;
    }

    private View imgBackView;
    private View finishButtonView;
    private View birthdayLayoutView;
    private View locationLayoutView;
}
