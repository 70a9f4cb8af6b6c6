/*
 * Attaches onViewClicked to three views of QuestionLoveDialog and detaches it again in unbind. No
 * target fields are assigned, so the only state kept is the target and the three views whose
 * listeners must later be cleared. Each lookup is required and throws at bind time if an id is
 * absent.
 */
package com.evriza.mcall2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class QuestionLoveDialog_ViewBinding implements Unbinder {
    private QuestionLoveDialog target;
    private View viewIvDel;
    private View viewTvSetting;
    private View viewTvNoSetting;

    /**
     * The decor view of the dialog's window is the root searched for the three ids.
     */
    public QuestionLoveDialog_ViewBinding(QuestionLoveDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionLoveDialog_ViewBinding(QuestionLoveDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
        viewIvDel = view;
        // The debounced listener forwards the clicked view so that onViewClicked can switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
        viewTvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_setting, "method 'onViewClicked'");
        viewTvNoSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionLoveDialog target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listeners drops the references that the anonymous classes hold to the
        // dialog.
        viewIvDel.setOnClickListener(null);
        viewIvDel = null;
        viewTvSetting.setOnClickListener(null);
        viewTvSetting = null;
        viewTvNoSetting.setOnClickListener(null);
        viewTvNoSetting = null;
    }
}
