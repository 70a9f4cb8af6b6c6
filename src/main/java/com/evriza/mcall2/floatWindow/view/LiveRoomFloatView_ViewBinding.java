/*
 * Sets the live floating view's avatar and centre layout fields from views in a source view, and
 * sends clicks on iv_close to the view's onClick through ButterKnife's debouncing listener, which
 * drops rapid repeat clicks. Missing views throw at bind time. unbind clears both fields and
 * removes the close listener; calling it twice throws.
 */
package com.evriza.mcall2.floatWindow.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class LiveRoomFloatView_ViewBinding implements Unbinder {
    private LiveRoomFloatView target;
    /**
     * Kept so unbind can remove the listener it set on the close button.
     */
    private View closeView;

    public LiveRoomFloatView_ViewBinding(LiveRoomFloatView target) {
        // Uses the target itself as the view to search.
        this(target, target);
    }

    public LiveRoomFloatView_ViewBinding(LiveRoomFloatView target, View source) {
        this.target = target;

        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
        target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveRoomFloatView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped first, so any later unbind hits the already-cleared check.
        this.target = null;

        target.imgAvatar = null;
        target.rlCenter = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
