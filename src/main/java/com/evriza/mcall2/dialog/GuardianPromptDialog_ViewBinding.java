/*
 * ButterKnife binding for GuardianPromptDialog. The constructor finds tvCall and iv_call in the
 * inflated view and assigns them to the target's fields, failing if either is missing or of the
 * wrong type.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class GuardianPromptDialog_ViewBinding implements Unbinder {
    private GuardianPromptDialog target;

    public GuardianPromptDialog_ViewBinding(GuardianPromptDialog target, View source) {
        this.target = target;

        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    }

    @Override
    public void unbind() {
        GuardianPromptDialog target = this.target;
        // unbind works once. It clears both fields, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCall = null;
        target.ivCall = null;
    }
}
