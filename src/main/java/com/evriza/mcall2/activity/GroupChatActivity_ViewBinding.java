/*
 * Wires GroupChatActivity's views: the title text, the right-hand layout and the red dot go into
 * the activity's fields, and the right-hand layout and the back button send their clicks to
 * onClick through debouncing listeners. The back button is looked up only for its click and has no
 * field. unbind clears all three fields and both listeners and can succeed only once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class GroupChatActivity_ViewBinding implements Unbinder {
    private GroupChatActivity target;

    private View layoutRightView;
    private View backView;

    public GroupChatActivity_ViewBinding(GroupChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
        this.target = target;
        View view;
        // The title has no click handler, so the lookup and the cast to TextView happen in one
        // call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_right, "field 'mRelativeLayout' and method 'onClick'");
        target.mRelativeLayout = Utils.castView(view, R.id.layout_right, "field 'mRelativeLayout'", RelativeLayout.class);
        layoutRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // redDot is kept as a plain View, so no cast is needed.
        target.redDot = Utils.findRequiredView(source, R.id.red_dot, "field 'redDot'");
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        GroupChatActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mRelativeLayout = null;
        target.redDot = null;

        // Detaching the listeners releases their hold on the activity before the view references
        // are dropped.
        layoutRightView.setOnClickListener(null);
        layoutRightView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
