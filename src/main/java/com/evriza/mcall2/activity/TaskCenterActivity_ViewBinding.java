/*
 * Connects the task center's views to the activity's fields by id, and sends clicks on the back
 * icon and the sign button to the activity's onClick; unbind clears every field and listener. Each
 * lookup passes a description naming the field, and the method where one applies. The binding
 * utilities put that text in the exception they throw when a required view is missing or has the
 * wrong type.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
    private TaskCenterActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View viewImgLeft;

    private View viewBtnSign;

    public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_left, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.img_left, "field 'ivBack'", ImageView.class);
        viewImgLeft = view;
        // The debouncing listener suppresses clicks that arrive while an earlier click is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.signInRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_signIn, "field 'signInRecyclerView'", RecyclerView.class);
        target.newTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_newTask, "field 'newTaskRecyclerView'", RecyclerView.class);
        target.dayTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_dayTask, "field 'dayTaskRecyclerView'", RecyclerView.class);
        target.tvSignInCount = Utils.findRequiredViewAsType(source, R.id.tv_signInCount, "field 'tvSignInCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onClick'");
        target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
        viewBtnSign = view;
        // The sign button uses the same debounced listener, so a quick repeated tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llNewTask = Utils.findRequiredViewAsType(source, R.id.ll_newTask, "field 'llNewTask'", LinearLayout.class);
        target.llDayTask = Utils.findRequiredViewAsType(source, R.id.ll_dayTask, "field 'llDayTask'", LinearLayout.class);
        target.rlSignInList = Utils.findRequiredViewAsType(source, R.id.rl_signInList, "field 'rlSignInList'", RelativeLayout.class);
        target.tvTaskWarning = Utils.findRequiredViewAsType(source, R.id.tv_taskWarning, "field 'tvTaskWarning'", TextView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_signTitle, "field 'mIvBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        TaskCenterActivity target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.txtTitle = null;
            target.ivBack = null;
            target.signInRecyclerView = null;
            target.newTaskRecyclerView = null;
            target.dayTaskRecyclerView = null;
            target.tvSignInCount = null;
            target.btnSign = null;
            target.llNewTask = null;
            target.llDayTask = null;
            target.rlSignInList = null;
            target.tvTaskWarning = null;
            target.mIvBg = null;
            // The listeners are removed from the stored views so that they no longer keep a
            // reference to the activity.
            this.viewImgLeft.setOnClickListener(null);
            this.viewImgLeft = null;
            this.viewBtnSign.setOnClickListener(null);
            this.viewBtnSign = null;
        }
    }
}
