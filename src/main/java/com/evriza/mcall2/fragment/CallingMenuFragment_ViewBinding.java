/*
 * Binds the calling-menu fragment's widgets from an inflated view tree and undoes that binding
 * later. The constructor looks up fifteen views by resource id, casts each to its widget class and
 * stores it in a fragment field. For twelve of them it also attaches a click listener that calls
 * the fragment's single onClick(View), and keeps a private reference to that view. unbind nulls
 * every fragment field and detaches every listener, and after it runs the instance cannot be bound
 * or unbound again.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

/**
 * One instance serves one fragment view: it is built once that view exists, and a second call to
 * unbind throws instead of silently doing nothing.
 */
public class CallingMenuFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CallingMenuFragment target;

    /**
     * Private references to each clickable view, kept only so unbind can remove its listener; the
     * three status views bound at the end get no listener and so have no entry here.
     */
    private View imgSendGiftView;
    private View txtSendGiftView;
    private View imgChangeBgView;
    private View txtChangeBgView;
    private View imgEarsBackView;
    private View tvEarsBackView;
    private View imgHangUpView;
    private View txtHangUpView;
    private View imgSpeakerView;
    private View txtSpeakerView;
    private View imgQuietView;
    private View txtQuietView;

    /**
     * source is the root searched for every id; each lookup throws IllegalStateException naming
     * the field when the id is absent or the view is of the wrong class, so a layout that drops or
     * retypes one of these ids fails here rather than leaving a null field.
     */
    public CallingMenuFragment_ViewBinding(final CallingMenuFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the failure message; it names both the field and
        // the method so the message points at both uses of the id.
        view = Utils.findRequiredView(source, R.id.img_sendGift, "field 'img_sendGift' and method 'onClick'");
        target.img_sendGift = Utils.castView(view, R.id.img_sendGift, "field 'img_sendGift'", ImageView.class);
        imgSendGiftView = view;
        // The debouncing base class ignores a click that arrives before an earlier debounced
        // click's re-enable post has run on the main thread, across all such listeners, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the constructor's final parameter captured by this anonymous class, so
                // while the listener stays attached the view keeps the fragment reachable.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_sendGift, "field 'txt_sendGift' and method 'onClick'");
        target.txt_sendGift = Utils.castView(view, R.id.txt_sendGift, "field 'txt_sendGift'", TextView.class);
        txtSendGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id img_earsBack fills the field imgEarsTalk, and tv_earsBack fills tvEarsTalk below;
        // id and field names differ, so renaming either side means editing both the id and the
        // field name here.
        view = Utils.findRequiredView(source, R.id.img_earsBack, "field 'imgEarsTalk' and method 'onClick'");
        target.imgEarsTalk = Utils.castView(view, R.id.img_earsBack, "field 'imgEarsTalk'", ImageView.class);
        imgEarsBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_earsBack, "field 'tvEarsTalk' and method 'onClick'");
        target.tvEarsTalk = Utils.castView(view, R.id.tv_earsBack, "field 'tvEarsTalk'", TextView.class);
        tvEarsBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_changeBg, "field 'img_changeBg' and method 'onClick'");
        target.img_changeBg = Utils.castView(view, R.id.img_changeBg, "field 'img_changeBg'", ImageView.class);
        imgChangeBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_changeBg, "field 'txt_changeBg' and method 'onClick'");
        target.txt_changeBg = Utils.castView(view, R.id.txt_changeBg, "field 'txt_changeBg'", TextView.class);
        txtChangeBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_hangUp, "field 'img_hangUp' and method 'onClick'");
        target.img_hangUp = Utils.castView(view, R.id.img_hangUp, "field 'img_hangUp'", ImageView.class);
        imgHangUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_hangUp, "field 'txt_hangUp' and method 'onClick'");
        target.txt_hangUp = Utils.castView(view, R.id.txt_hangUp, "field 'txt_hangUp'", TextView.class);
        txtHangUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_speaker, "field 'img_speaker' and method 'onClick'");
        target.img_speaker = Utils.castView(view, R.id.img_speaker, "field 'img_speaker'", ImageView.class);
        imgSpeakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_speaker, "field 'txt_speaker' and method 'onClick'");
        target.txt_speaker = Utils.castView(view, R.id.txt_speaker, "field 'txt_speaker'", TextView.class);
        txtSpeakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_quiet, "field 'img_quiet' and method 'onClick'");
        target.img_quiet = Utils.castView(view, R.id.img_quiet, "field 'img_quiet'", ImageView.class);
        imgQuietView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_quiet, "field 'txt_quiet' and method 'onClick'");
        target.txt_quiet = Utils.castView(view, R.id.txt_quiet, "field 'txt_quiet'", TextView.class);
        txtQuietView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These three use findRequiredViewAsType, which does the lookup and the cast in one call;
        // they get no listener, so no private reference is kept and unbind only has to null them.
        target.tvNetworkStateTips = Utils.findRequiredViewAsType(source,R.id.tv_networkStateTips,"field 'tvNetworkStateTips'",TextView.class);
        target.llNetworkStateTips = Utils.findRequiredViewAsType(source,R.id.ll_networkStateTips,"field 'llNetworkStateTips'", LinearLayout.class);
        target.ivPointAnimation = Utils.findRequiredViewAsType(source,R.id.iv_pointAnimation,"field 'ivPointAnimation'",ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the fragment to a local so the class field can be cleared first while the
        // fragment's own fields are still reachable.
        CallingMenuFragment target = this.target;
        // A second unbind finds the field already null and fails here instead of calling
        // setOnClickListener on views whose references were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each bound field lets the fragment outlive its view without holding the old view
        // tree.
        target.img_sendGift = null;
        target.txt_sendGift = null;
        target.imgEarsTalk = null;
        target.tvEarsTalk = null;
        target.img_changeBg = null;
        target.txt_changeBg = null;
        target.img_hangUp = null;
        target.txt_hangUp = null;
        target.img_speaker = null;
        target.txt_speaker = null;
        target.img_quiet = null;
        target.txt_quiet = null;
        target.tvNetworkStateTips = null;
        target.llNetworkStateTips = null;
        target.ivPointAnimation = null;

        // Each listener is removed before its reference is dropped, since a listener left on the
        // view would keep the fragment reachable through its captured target.
        imgSendGiftView.setOnClickListener(null);
        imgSendGiftView = null;
        txtSendGiftView.setOnClickListener(null);
        txtSendGiftView = null;
        imgEarsBackView.setOnClickListener(null);
        imgEarsBackView = null;
        tvEarsBackView.setOnClickListener(null);
        tvEarsBackView = null;
        imgChangeBgView.setOnClickListener(null);
        imgChangeBgView = null;
        txtChangeBgView.setOnClickListener(null);
        txtChangeBgView = null;
        imgHangUpView.setOnClickListener(null);
        imgHangUpView = null;
        txtHangUpView.setOnClickListener(null);
        txtHangUpView = null;
        imgSpeakerView.setOnClickListener(null);
        imgSpeakerView = null;
        txtSpeakerView.setOnClickListener(null);
        txtSpeakerView = null;
        imgQuietView.setOnClickListener(null);
        imgQuietView = null;
        txtQuietView.setOnClickListener(null);
        txtQuietView = null;
    }
}
