/*
 * Binds the ID card activity's title, number field, both preview images and save button. Clicks on
 * the save button, the back arrow and both photo areas go to onViewClicked. unbind clears the
 * fields and detaches all four listeners.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ApplyAngelCompleteIDCardActivity_ViewBinding implements Unbinder {
    private ApplyAngelCompleteIDCardActivity target;

    /**
     * These four views are kept so unbind can reach their listeners. Only tv_save is also an
     * activity field; the other three are click targets only.
     */
    private View viewTvSave;

    private View viewImgLeft;

    private View viewAddIdcardPositive;

    private View viewAddIdcardHand;

    public ApplyAngelCompleteIDCardActivity_ViewBinding(ApplyAngelCompleteIDCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyAngelCompleteIDCardActivity_ViewBinding(final ApplyAngelCompleteIDCardActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the id is absent or of another type,
        // so the layout must provide all of them.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.edIdcardNumber = Utils.findRequiredViewAsType(source, R.id.ed_idcard_number, "field 'edIdcardNumber'", EditText.class);
        target.ivIdcardPositive = Utils.findRequiredViewAsType(source, R.id.iv_idcard_positive, "field 'ivIdcardPositive'", ImageView.class);
        target.ivIdcardHand = Utils.findRequiredViewAsType(source, R.id.iv_idcard_hand, "field 'ivIdcardHand'", ImageView.class);
        // Save is both a field and a click target, so it is found once and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewTvSave = view;
        // Debouncing ignores a repeat tap that arrives before the previous one has been handled,
        // so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back arrow and the two photo areas are not stored in the activity, but the lookup
        // still requires them to exist in the layout.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        viewImgLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_idcard_positive, "method 'onViewClicked'");
        viewAddIdcardPositive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_idcard_hand, "method 'onViewClicked'");
        viewAddIdcardHand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyAngelCompleteIDCardActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.edIdcardNumber = null;
        target.ivIdcardPositive = null;
        target.ivIdcardHand = null;
        target.tvSave = null;

        // Clearing the listeners drops each anonymous listener's reference to the activity, so the
        // views no longer keep it alive.
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewAddIdcardPositive.setOnClickListener(null);
        viewAddIdcardPositive = null;
        viewAddIdcardHand.setOnClickListener(null);
        viewAddIdcardHand = null;
    }
}
