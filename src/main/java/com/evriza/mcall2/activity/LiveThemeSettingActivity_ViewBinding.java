/*
 * Binds the theme EditText into LiveThemeSettingActivity and sends clicks on back, save and
 * clear-all to its single onClick. The clicked views are kept so unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LiveThemeSettingActivity_ViewBinding implements Unbinder {
    private LiveThemeSettingActivity target;

    private View viewImgLeft;
    private View viewTxtRight;
    private View viewDeleteAll;

    public LiveThemeSettingActivity_ViewBinding(LiveThemeSettingActivity target) {
        // The decor view can only serve as the root once the content view is set, so this must run
        // after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public LiveThemeSettingActivity_ViewBinding(final LiveThemeSettingActivity target, View source) {
        this.target = target;

        View view;
        // This throws if edit_theme is missing from the layout or is not an EditText.
        target.editTheme = Utils.findRequiredViewAsType(source, R.id.edit_theme, "field 'editTheme'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
        viewImgLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_right, "method 'onClick'");
        viewTxtRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_all, "method 'onClick'");
        viewDeleteAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveThemeSettingActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTheme = null;

        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewTxtRight.setOnClickListener(null);
        viewTxtRight = null;
        viewDeleteAll.setOnClickListener(null);
        viewDeleteAll = null;
    }
}
