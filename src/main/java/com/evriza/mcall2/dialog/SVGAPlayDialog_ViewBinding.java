/*
 * Binds the single SVGA image view of SVGAPlayDialog from a given root and clears it in unbind.
 */
package com.evriza.mcall2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.opensource.svgaplayer.SVGAImageView;

public class SVGAPlayDialog_ViewBinding implements Unbinder {
    private SVGAPlayDialog target;

    /**
     * Only the root-taking constructor exists, which matches the ButterKnife.bind(this, content)
     * call.
     */
    public SVGAPlayDialog_ViewBinding(SVGAPlayDialog target, View source) {
        this.target = target;

        target.mSVGAImageView = Utils.findRequiredViewAsType(source, R.id.svga_view, "field 'mSVGAImageView'", SVGAImageView.class);
    }

    @Override
    public void unbind() {
        SVGAPlayDialog target = this.target;
        // Unbinding twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSVGAImageView = null;
    }
}
