/*
 * Connects the four view fields of a PushLoveAdapter.ViewHolder to views found by id inside the
 * row view, and clears them on unbind. Each lookup throws if the view is missing or has a
 * different type.
 */
package com.evriza.mcall2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class PushLoveAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PushLoveAdapter.ViewHolder target;

    public PushLoveAdapter$ViewHolder_ViewBinding(PushLoveAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the id cannot be found.
        target.ivChoice = Utils.findRequiredViewAsType(source, R.id.iv_choice, "field 'ivChoice'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    }

    @Override public void unbind() {
        PushLoveAdapter.ViewHolder target = this.target;
        // A second unbind is rejected. The target is detached before its fields are nulled, so
        // this binding cannot be used again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivChoice = null;
        target.ivHead = null;
        target.tvNickName = null;
        target.rlMain = null;
    }
}
