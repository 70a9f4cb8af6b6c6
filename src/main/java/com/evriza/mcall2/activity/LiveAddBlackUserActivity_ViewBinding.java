/*
 * Connects LiveAddBlackUserActivity to its layout. Each bound field is looked up by id in the
 * source view, which defaults to the window's decor view, and the back image gets a debounced
 * click listener that forwards to target.onClick. unbind clears those fields and the listener, and
 * it can succeed only once.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LiveAddBlackUserActivity_ViewBinding implements Unbinder {
    private LiveAddBlackUserActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View clickView;

    public LiveAddBlackUserActivity_ViewBinding(LiveAddBlackUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveAddBlackUserActivity_ViewBinding(final LiveAddBlackUserActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // Looked up once as a plain View because it serves both the mImgLeft field and the onClick
        // listener; the message names both for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
        target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEditTxt = Utils.findRequiredViewAsType(source, R.id.edit_txt, "field 'mEditTxt'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LiveAddBlackUserActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTxtTitle = null;
        target.mImgLeft = null;
        target.mEditTxt = null;
        target.mRecyclerView = null;
        target.mSwipeLayout = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
