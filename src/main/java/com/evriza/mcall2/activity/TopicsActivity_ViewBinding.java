/*
 * Connects TopicsActivity's title TextView and back ImageView to the views found by id, and sends
 * back-button clicks to target.onClick. unbind undoes this, and can run only once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class TopicsActivity_ViewBinding implements Unbinder {
    private TopicsActivity target;

    private View imgLeftView;


    public TopicsActivity_ViewBinding(TopicsActivity target) {
        // Searches for the views from the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TopicsActivity_ViewBinding(TopicsActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
        View view;
        // Throws if img_left is missing or is not an ImageView. The view is also stored in
        // imgLeftView so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.img_left, "field 'mIvBack'", ImageView.class);
        imgLeftView = view;
        // The debouncing listener drops taps repeated in quick succession before passing one to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TopicsActivity target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mIvBack = null;

        // Clearing the listener stops the back view from keeping a reference to the activity.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
    }
}
