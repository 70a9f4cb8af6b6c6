/*
 * Connects an InputPswActivity to its layout. It stores the title, password field, eye icon and
 * next button in the activity's fields. Clicks on the eye icon, next button and back image go
 * through debounced listeners to the activity's onClick. The three clickable views are kept so
 * unbind can remove their listeners; unbind also clears the activity's view fields and throws if
 * called a second time.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class InputPswActivity_ViewBinding implements Unbinder {
    private InputPswActivity target;
    private View ivPassView;
    private View nextView;
    private View backView;

    public InputPswActivity_ViewBinding(InputPswActivity target) {
        // Searches from the window's decor view, so every id must be in the activity's current
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public InputPswActivity_ViewBinding(final InputPswActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEditPwd'", EditText.class);
        // The eye icon is both a field and a click source, so the view is found once, cast to
        // ImageView with castView for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_pass, "field 'mIvPass' and method 'onClick'");
        target.mIvPass = Utils.castView(view, R.id.iv_pass, "field 'mIvPass'", ImageView.class);
        ivPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The next button follows the same pattern as the eye icon, cast to TextView.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back image has no field in the activity; it is looked up only to receive the click
        // handler.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputPswActivity target = this.target;
        // Nulling target first makes any second unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mEditPwd = null;
        target.mIvPass = null;
        target.mBtnNext = null;

        // Detaching the listeners drops the views' path to the activity through the captured
        // target.
        ivPassView.setOnClickListener(null);
        ivPassView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
