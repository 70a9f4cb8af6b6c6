/*
 * Connects LoginActivity to its layout through ButterKnife. The constructor looks up each view by
 * resource id and stores typed references in the activity's fields. For each clickable view it
 * attaches a debouncing click listener that forwards to the activity's onClick. Views that carry a
 * listener are also kept in this object's own fields, so unbind can detach them later. unbind
 * reverses both steps exactly once, clearing the activity's fields and the listeners; a second
 * call throws.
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

import com.zhy.autolayout.AutoLinearLayout;

/**
 * Holds a strong reference to the activity from construction until unbind clears it.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Holds every view that got a click listener, ten in all. Four of them (weixin, qq, left,
     * phone) have no matching activity field, so unbind can reach them only through these fields.
     */
    private View viewClearNum;
    private View viewClearPsw;
    private View viewBtnLogin;
    private View viewFindPwd;
    private View viewRegist;
    private View viewDown;
    private View viewWeixin;
    private View viewQq;
    private View viewLeft;
    private View viewPhone;

    /**
     * Uses the window's decor view as the search root, so any id inside the activity's content
     * view can be found. The content view must already be set, or the required lookups fail.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call throws IllegalStateException with the quoted description when the
     * id is absent from source. castView throws when the view is not of the requested class. A
     * layout change that drops or retypes one of these ids therefore fails here at bind time,
     * instead of surfacing later as a null field.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_clear_num, "field 'mIvClearNum' and method 'onClick'");
        target.mIvClearNum = Utils.castView(view, R.id.iv_clear_num, "field 'mIvClearNum'", ImageView.class);
        viewClearNum = view;
        // The debouncing listener collapses rapid repeat taps into one. Every clickable view
        // forwards to the same target.onClick, which receives the clicked view and must tell the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_psw, "field 'mIvClearPsw' and method 'onClick'");
        target.mIvClearPsw = Utils.castView(view, R.id.iv_clear_psw, "field 'mIvClearPsw'", ImageView.class);
        viewClearPsw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_findPwd, "field 'txtFindPwd' and method 'onClick'");
        target.txtFindPwd = Utils.castView(view, R.id.txt_findPwd, "field 'txtFindPwd'", TextView.class);
        viewFindPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_regist, "field 'txtRegist' and method 'onClick'");
        target.txtRegist = Utils.castView(view, R.id.txt_regist, "field 'txtRegist'", TextView.class);
        viewRegist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views get no listener, so each is found and cast in a single call and is not kept
        // in this object.
        target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
        target.txtProtocol = Utils.findRequiredViewAsType(source, R.id.txt_protocol, "field 'txtProtocol'", TextView.class);
        target.img_account = Utils.findRequiredViewAsType(source, R.id.img_account, "field 'img_account'", ImageView.class);
        target.img_password = Utils.findRequiredViewAsType(source, R.id.img_password, "field 'img_password'", ImageView.class);
        target.ll_quickLogin = Utils.findRequiredViewAsType(source, R.id.ll_quickLogin, "field 'll_quickLogin'", AutoLinearLayout.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mIvLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_down, "field 'mIvDown' and method 'onClick'");
        target.mIvDown = Utils.castView(view, R.id.iv_down, "field 'mIvDown'", ImageView.class);
        viewDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.parent = Utils.findRequiredViewAsType(source, R.id.account_content, "field 'parent'", RelativeLayout.class);
        target.ivLoginBtn = Utils.findRequiredViewAsType(source, R.id.iv_login_btn, "field 'ivLoginBtn'", ImageView.class);
        // The weixin, qq, left and phone icons are click-only. No activity field receives them, so
        // the local field is the only reference unbind has for removing the listener.
        view = Utils.findRequiredView(source, R.id.img_weixin, "method 'onClick'");
        viewWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_qq, "method 'onClick'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_phone, "method 'onClick'");
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying and then nulling this.target first makes a second unbind call hit the null check
        // and throw, instead of touching views that were already cleared.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the layout's views, so they are
        // not held through the activity object.
        target.mIvClearNum = null;
        target.mIvClearPsw = null;
        target.btnLogin = null;
        target.txtFindPwd = null;
        target.txtRegist = null;
        target.editAccount = null;
        target.editPwd = null;
        target.txtProtocol = null;
        target.img_account = null;
        target.img_password = null;
        target.ll_quickLogin = null;
        target.mIvLogo = null;
        target.mIvDown = null;
        target.parent = null;
        target.ivLoginBtn = null;

        // Listeners are removed because each anonymous listener captures the final target. Leaving
        // them attached would keep the activity reachable from the view tree.
        viewClearNum.setOnClickListener(null);
        viewClearNum = null;
        viewClearPsw.setOnClickListener(null);
        viewClearPsw = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewFindPwd.setOnClickListener(null);
        viewFindPwd = null;
        viewRegist.setOnClickListener(null);
        viewRegist = null;
        viewDown.setOnClickListener(null);
        viewDown = null;
        viewWeixin.setOnClickListener(null);
        viewWeixin = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
    }
}
