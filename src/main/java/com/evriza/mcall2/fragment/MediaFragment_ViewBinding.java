/*
 * Binds four views of the media preview fragment and attaches a debouncing listener to the play
 * icon and to the save layout. Both listeners forward the tapped view to the fragment's single
 * onClick, which switches on its id. unbind nulls the four fields and detaches both listeners.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class MediaFragment_ViewBinding implements Unbinder {
    private MediaFragment target;

    /**
     * The views that carry listeners are held here, apart from the target's fields, so unbind can
     * detach the listeners after the fields are cleared.
     */
    private View viewStarPlay;
    private View viewSave;

    public MediaFragment_ViewBinding(final MediaFragment target, View source) {
        this.target = target;

        View view;
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", ImageViewTouch.class);
        // One lookup serves both the field and the click handler, so a missing view produces an
        // error naming both.
        view = Utils.findRequiredView(source, R.id.iv_starPlay, "field 'ivStarPlay' and method 'onClick'");
        target.ivStarPlay = Utils.castView(view, R.id.iv_starPlay, "field 'ivStarPlay'", ImageView.class);
        viewStarPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on so onClick can tell play and save apart by id.
                target.onClick(v);
            }
        });
        // The cover image gets no listener, so only its field is bound.
        target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_videoCover, "field 'ivVideoCover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onClick'");
        target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MediaFragment target = this.target;
        // A repeated unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.ivStarPlay = null;
        target.ivVideoCover = null;
        target.llSave = null;

        // Detaching both listeners releases the anonymous classes that hold the fragment.
        viewStarPlay.setOnClickListener(null);
        viewStarPlay = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
