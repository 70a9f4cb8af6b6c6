/*
 * Binds LoginPhoneActivity's fields to its layout for ButterKnife. The constructor finds each
 * required view under the given root and casts it into the activity's field. For clickable views
 * it also attaches a debouncing listener that calls the activity's onClick. Each clickable view is
 * kept here as well, so unbind can remove its listener after clearing the activity's fields; a
 * second unbind throws.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
    private LoginPhoneActivity target;

    /**
     * Eight views carry a listener. viewWeixin and viewQq exist only here, because the activity
     * declares no fields for those icons.
     */
    private View viewLeft;
    private View viewPhoneNum;
    private View viewBtnLogin;
    private View viewFindPwd;
    private View viewClearPhone;
    private View viewClearPsw;
    private View viewQq;
    private View viewWeixin;

    /**
     * Uses the decor view as the search root, so setContentView must already have run; onCreate
     * binds only after setting the layout.
     */
    public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id makes findRequiredView throw IllegalStateException with the quoted description,
     * and castView throws when the view has another type. For example, if edit_phone became a
     * plain TextView, binding would fail here rather than later.
     */
    public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
        target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
        viewLeft = view;
        // Clicks are debounced and sent to the activity's onClick, which dispatches on v.getId();
        // these ids also appear in the activity's @OnClick list.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum' and method 'onClick'");
        target.mTvPhoneNum = Utils.castView(view, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
        viewPhoneNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
        target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEditPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_findPwd, "field 'mTxtFindPwd' and method 'onClick'");
        target.mTxtFindPwd = Utils.castView(view, R.id.txt_findPwd, "field 'mTxtFindPwd'", TextView.class);
        viewFindPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onClick'");
        target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
        viewClearPhone = view;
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
        // These icons only change their selected state and need no listener, so each is fetched
        // and cast in one call.
        target.mImgAccount = Utils.findRequiredViewAsType(source, R.id.img_account, "field 'mImgAccount'", ImageView.class);
        target.mImgPassword = Utils.findRequiredViewAsType(source, R.id.img_password, "field 'mImgPassword'", ImageView.class);
        // The weixin and qq icons are click-only. Their listeners must still be removed in unbind,
        // which is why the views are stored here.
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
    }

    @Override
    public void unbind() {
        // Nulling this.target before anything else means the method can run only once: the next
        // call sees null and throws.
        LoginPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mImgLeft = null;
        target.mTvPhoneNum = null;
        target.mEditPhone = null;
        target.mEditPwd = null;
        target.mBtnLogin = null;
        target.mTxtFindPwd = null;
        target.mIvClearPhone = null;
        target.mIvClearPsw = null;
        target.mImgAccount = null;
        target.mImgPassword = null;

        // Each anonymous listener holds the final target, so detaching them stops the view tree
        // from keeping the activity reachable.
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewPhoneNum.setOnClickListener(null);
        viewPhoneNum = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewFindPwd.setOnClickListener(null);
        viewFindPwd = null;
        viewClearPhone.setOnClickListener(null);
        viewClearPhone = null;
        viewClearPsw.setOnClickListener(null);
        viewClearPsw = null;
        viewWeixin.setOnClickListener(null);
        viewWeixin = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
    }
}
