/*
 * Binds the views of CallRecordsDatailsActivity by resource id from a source view and assigns each
 * one to a field of the activity. Six clickable views get a DebouncingOnClickListener that
 * forwards the tap to the activity's single onClick(View), so that method must tell the views
 * apart by id. The binder keeps its own references to those clickable views. After the activity's
 * fields are cleared, unbind can still use them to detach the listeners. Construct the binder
 * after the activity's layout is inflated, and call unbind once. A second call throws.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class CallRecordsDatailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private CallRecordsDatailsActivity target;

    /**
     * Raw references to the clickable views, held here rather than read back from the activity, so
     * unbind can still reach them after the activity's fields are nulled. tvCallAgainView has no
     * activity field at all, so this is the only reference to it.
     */
    private View rlCallingpartyView;
    private View imgLeftView;
    private View btnGiftView;
    private View btnEvaluateView;
    private View tvCallAgainView;
    private View rlIncomingcallView;

    public CallRecordsDatailsActivity_ViewBinding(CallRecordsDatailsActivity target) {
        // Searches the window's decor view, so the whole window hierarchy is scanned.
        // setContentView must already have run, or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view that contains all the ids. target is final because each anonymous
     * listener below captures it.
     */
    public CallRecordsDatailsActivity_ViewBinding(final CallRecordsDatailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted description in the
        // message, if the id is absent or the view is not of the given class. No field is ever
        // left silently null.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // The pattern for clickable views: find the view once, cast it for the activity field,
        // keep the raw view for unbind, then attach the listener. The description names both the
        // field and the method, so a failure identifies both.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        // DebouncingOnClickListener instances share one enabled flag, and the flag is re-enabled
        // by a post to the view. A second tap on any of these bound views before that post runs is
        // dropped, not just a second tap on the same view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // Bound without a class argument, so it stays a plain View. The line at
        // tv_calltime_finsh's neighbour 'line' is bound the same way.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.img_form_head = Utils.findRequiredViewAsType(source, R.id.img_form_head, "field 'img_form_head'", ImageView.class);
        target.tv_form_name = Utils.findRequiredViewAsType(source, R.id.tv_form_name, "field 'tv_form_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_callingparty, "field 'rlCallingparty' and method 'onClick'");
        target.rlCallingparty = Utils.castView(view, R.id.rl_callingparty, "field 'rlCallingparty'", RelativeLayout.class);
        rlCallingpartyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivCallLine = Utils.findRequiredViewAsType(source, R.id.iv_call_line, "field 'ivCallLine'", ImageView.class);
        target.imgConnect = Utils.findRequiredViewAsType(source, R.id.img_connect, "field 'imgConnect'", ImageView.class);
        target.rlLine = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'rlLine'", RelativeLayout.class);
        target.img_tohead = Utils.findRequiredViewAsType(source, R.id.img_tohead, "field 'img_tohead'", ImageView.class);
        target.tv_tohead_name = Utils.findRequiredViewAsType(source, R.id.tv_tohead_name, "field 'tv_tohead_name'", TextView.class);
        target.txt_callingType = Utils.findRequiredViewAsType(source, R.id.txt_callingType, "field 'txt_callingType'", TextView.class);
        // Like rl_callingparty, this view routes to the same onClick, so the caller, the incoming
        // side and the buttons below all share one handler.
        view = Utils.findRequiredView(source, R.id.rl_incomingcall, "field 'rlIncomingcall' and method 'onClick'");
        target.rlIncomingcall = Utils.castView(view, R.id.rl_incomingcall, "field 'rlIncomingcall'", RelativeLayout.class);
        rlIncomingcallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvCalltime = Utils.findRequiredViewAsType(source, R.id.tv_calltime, "field 'tvCalltime'", TextView.class);
        target.tvCalltimeOut = Utils.findRequiredViewAsType(source, R.id.tv_calltime_out, "field 'tvCalltimeOut'", TextView.class);
        target.tvCalltimeFinsh = Utils.findRequiredViewAsType(source, R.id.tv_calltime_finsh, "field 'tvCalltimeFinsh'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        target.txtEvaluation = Utils.findRequiredViewAsType(source, R.id.txt_evaluation, "field 'txtEvaluation'", TextView.class);
        target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.img_star1, "field 'imgStar1'", ImageView.class);
        target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.img_star2, "field 'imgStar2'", ImageView.class);
        target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.img_star3, "field 'imgStar3'", ImageView.class);
        target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.img_star4, "field 'imgStar4'", ImageView.class);
        target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.img_star5, "field 'imgStar5'", ImageView.class);
        target.rlStar2 = Utils.findRequiredViewAsType(source, R.id.rl_star2, "field 'rlStar2'", RelativeLayout.class);
        target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
        target.txtGood = Utils.findRequiredViewAsType(source, R.id.txt_good, "field 'txtGood'", TextView.class);
        target.rlStar = Utils.findRequiredViewAsType(source, R.id.rl_star, "field 'rlStar'", RelativeLayout.class);
        target.rlEvaluation = Utils.findRequiredViewAsType(source, R.id.rl_evaluation, "field 'rlEvaluation'", RelativeLayout.class);
        target.tv_sound = Utils.findRequiredViewAsType(source, R.id.tv_sound, "field 'tv_sound'", TextView.class);
        target.tv_accent = Utils.findRequiredViewAsType(source, R.id.tv_accent, "field 'tv_accent'", TextView.class);
        target.rlHoby = Utils.findRequiredViewAsType(source, R.id.rl_hoby, "field 'rlHoby'", RelativeLayout.class);
        target.tv_voiceSpecial = Utils.findRequiredViewAsType(source, R.id.tv_voiceSpecial, "field 'tv_voiceSpecial'", TextView.class);
        target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        target.txtEvaluatetime = Utils.findRequiredViewAsType(source, R.id.txt_evaluatetime, "field 'txtEvaluatetime'", TextView.class);
        target.rlEvaluatetime = Utils.findRequiredViewAsType(source, R.id.rl_evaluatetime, "field 'rlEvaluatetime'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onClick'");
        target.btnGift = Utils.castView(view, R.id.btn_gift, "field 'btnGift'", TextView.class);
        btnGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'onClick'");
        target.btnEvaluate = Utils.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'", TextView.class);
        btnEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", RelativeLayout.class);
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data_, "field 'rlNoData'", RelativeLayout.class);
        target.ll_my_noevaluate = Utils.findRequiredViewAsType(source, R.id.ll_my_noevaluate, "field 'll_my_noevaluate'", LinearLayout.class);
        target.rl_user_data = Utils.findRequiredViewAsType(source, R.id.rl_user_data, "field 'rl_user_data'", RelativeLayout.class);
        // tv_callAgain is bound only for its click. The activity has no field for it, so the
        // description names only the method.
        view = Utils.findRequiredView(source, R.id.tv_callAgain, "method 'onClick'");
        tvCallAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local and the field is nulled first. A second unbind then
        // hits the null check and throws instead of clearing twice.
        CallRecordsDatailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here. After unbind the activity must
        // not touch any bound view, because each of these fields is now null.
        target.txtTitle = null;
        target.imgLeft = null;
        target.txtLeft = null;
        target.txtRight = null;
        target.imgRight = null;
        target.rlTitle = null;
        target.vLine = null;
        target.img_form_head = null;
        target.tv_form_name = null;
        target.rlCallingparty = null;
        target.ivCallLine = null;
        target.imgConnect = null;
        target.rlLine = null;
        target.img_tohead = null;
        target.tv_tohead_name = null;
        target.txt_callingType = null;
        target.rlIncomingcall = null;
        target.tvMoney = null;
        target.tvCalltime = null;
        target.tvCalltimeOut = null;
        target.tvCalltimeFinsh = null;
        target.line = null;
        target.tvEvaluate = null;
        target.txtEvaluation = null;
        target.imgStar1 = null;
        target.imgStar2 = null;
        target.imgStar3 = null;
        target.imgStar4 = null;
        target.imgStar5 = null;
        target.rlStar2 = null;
        target.txtStart = null;
        target.txtGood = null;
        target.rlStar = null;
        target.rlEvaluation = null;
        target.tv_sound = null;
        target.tv_accent = null;
        target.rlHoby = null;
        target.tv_voiceSpecial = null;
        target.txtComment = null;
        target.rlComment = null;
        target.txtEvaluatetime = null;
        target.rlEvaluatetime = null;
        target.btnGift = null;
        target.btnEvaluate = null;
        target.llInfo = null;
        target.imgNoData = null;
        target.txtNoData = null;
        target.rlNoData = null;
        target.ll_my_noevaluate = null;
        target.rl_user_data = null;

        // The listeners are removed because each anonymous listener holds the captured target.
        // Without this, the views would keep the activity reachable. Nulling the raw references
        // lets the binder drop the views too.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        rlCallingpartyView.setOnClickListener(null);
        rlCallingpartyView = null;
        rlIncomingcallView.setOnClickListener(null);
        rlIncomingcallView = null;
        btnGiftView.setOnClickListener(null);
        btnGiftView = null;
        btnEvaluateView.setOnClickListener(null);
        btnEvaluateView = null;
        tvCallAgainView.setOnClickListener(null);
        tvCallAgainView = null;
    }
}
