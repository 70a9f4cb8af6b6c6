/*
 * Connects the sign-up dialog's ten view fields and six click targets to the inflated layout by
 * id. The confirm, keyboard and microphone views are assigned to fields and also wired to onClick,
 * while close, the voice bar and the delete icon are click-only. btnRecord is field-only because
 * the dialog sets its touch listener itself. Each click listener is debounced and forwards to the
 * dialog's single onClick, and unbind clears fields and listeners once.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class OfferSignInDialog_ViewBinding implements Unbinder {

    /**
     * Null after unbind; used to reject a second unbind.
     */
    private OfferSignInDialog target;
    /**
     * Clickable views are kept here so unbind can remove their listeners, including click-only
     * ones with no field on the dialog.
     */
    private View viewImgClose;
    private View viewBtnSure;
    private View viewIvDeleteVoice;
    private View viewIvMicophone;
    private View viewIvKeybord;
    private View viewRlVoice;

    /**
     * Searches from the decor view, so the dialog's content must already be set.
     */
    public OfferSignInDialog_ViewBinding(OfferSignInDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    /**
     * Here view is the search root and source holds each found view in turn.
     */
    public OfferSignInDialog_ViewBinding(final OfferSignInDialog target, View view) {
        this.target = target;

        View source;
        target.editComment = Utils.findRequiredViewAsType(view, R.id.edit_comment, "field 'editComment'", EditText.class);
        target.llText = Utils.findRequiredViewAsType(view, R.id.ll_text, "field 'llText'", LinearLayout.class);
        target.llVoice = Utils.findRequiredViewAsType(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
        target.ivPlayIcon = Utils.findRequiredViewAsType(view, R.id.img_playIcon, "field 'ivPlayIcon'", ImageView.class);
        // Found once, then cast and wired, so the field and the listener share one view; a missing
        // id or wrong type throws with the quoted description.
        source = Utils.findRequiredView(view, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(source, R.id.btn_sure, "field 'btnSure'", Button.class);
        viewBtnSure = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txt_voiceLength = Utils.findRequiredViewAsType(view, R.id.txt_voiceLength, "field 'txt_voiceLength'", TextView.class);
        target.ivRecord = Utils.findRequiredViewAsType(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        source = Utils.findRequiredView(view, R.id.iv_keybord, "field 'ivKeybord' and method 'onClick'");
        target.ivKeybord = Utils.castView(source, R.id.iv_keybord, "field 'ivKeybord'", ImageView.class);
        viewIvKeybord = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        source = Utils.findRequiredView(view, R.id.iv_micophone, "field 'ivMicophone' and method 'onClick'");
        target.ivMicophone = Utils.castView(source, R.id.iv_micophone, "field 'ivMicophone'", ImageView.class);
        viewIvMicophone = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btnRecord gets no click listener here; press and release are handled by the dialog's
        // touch listener.
        target.btnRecord = Utils.findRequiredViewAsType(view, R.id.btn_record, "field 'btnRecord'", Button.class);
        source = Utils.findRequiredView(view, R.id.img_close, "method 'onClick'");
        viewImgClose = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_voice and iv_deleteVoice have no dialog field and exist only as click sources.
        source = Utils.findRequiredView(view, R.id.rl_voice, "method 'onClick'");
        viewRlVoice = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        source = Utils.findRequiredView(view, R.id.iv_deleteVoice, "method 'onClick'");
        viewIvDeleteVoice = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OfferSignInDialog target = this.target;
        // A second call throws, since the first call set target to null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the dialog's view fields are all null.
        target.editComment = null;
        target.llText = null;
        target.llVoice = null;
        target.ivPlayIcon = null;
        target.btnSure = null;
        target.txt_voiceLength = null;
        target.ivRecord = null;
        target.ivKeybord = null;
        target.ivMicophone = null;
        target.btnRecord = null;

        // Removing the listeners releases the anonymous classes that hold the dialog.
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
        viewIvKeybord.setOnClickListener(null);
        viewIvKeybord = null;
        viewIvMicophone.setOnClickListener(null);
        viewIvMicophone = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewRlVoice.setOnClickListener(null);
        viewRlVoice = null;
        viewIvDeleteVoice.setOnClickListener(null);
        viewIvDeleteVoice = null;
    }
}
