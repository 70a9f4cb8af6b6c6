/*
 * ButterKnife binding for LiveConfirmDialog. The constructor fills tvContent and tvWarning and
 * sends taps on txt_cancel and txt_exit to onClick through DebouncingOnClickListener, failing if
 * any view is missing or of the wrong type. unbind clears both fields, detaches both listeners and
 * throws if called twice. showDialog needs these fields set before it runs.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LiveConfirmDialog_ViewBinding implements Unbinder {
    private LiveConfirmDialog target;

    private View viewTxtCancel;
    private View viewTxtExit;

    public LiveConfirmDialog_ViewBinding(LiveConfirmDialog target) {
        // Searches the window's decor view, so setContentView must run first; LiveConfirmDialog's
        // constructor does this before binding.
        this(target, target.getWindow().getDecorView());
    }

    public LiveConfirmDialog_ViewBinding(final LiveConfirmDialog target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onClick'");
        viewTxtCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_exit, "method 'onClick'");
        viewTxtExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveConfirmDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat unbind throw instead of nulling the fields again.
        this.target = null;

        target.tvContent = null;
        target.tvWarning = null;

        viewTxtCancel.setOnClickListener(null);
        viewTxtCancel = null;
        viewTxtExit.setOnClickListener(null);
        viewTxtExit = null;
    }
}
