/*
 * Shows a centred info dialog with one confirm button, cancelable by touching outside, in one of
 * four layouts picked by the constructor used. The no-text constructor shows a balance notice
 * followed by a coloured contact number. The single-text and text-plus-title constructors fill the
 * open-box layout, and the title-plus-object constructor renders a list of rules with bold titles.
 * In every variant the confirm button dismisses through onClick, and show() simply shows the built
 * Dialog.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.util.CommonUtils;

import java.util.List;

public class InfoDialog implements View.OnClickListener {

    private View rootView;
    private Dialog dialog;
    private Context context;
    private TextView confirmButton;
    private TextView tipsView;
    String tipText = "声币充值可能会有一定的延迟，如果声币充值未到账，请联系示例工作人员询问，QQ：";
    String qqNumber = "123456789";

    public InfoDialog(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_my_balance,
                null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);

        confirmButton = (TextView) rootView.findViewById(R.id.tv_sure_pay);
        tipsView = (TextView) rootView.findViewById(R.id.tv_tips);
        confirmButton.setOnClickListener(this);
        // setTipText reads both fields; their initializers run before the constructor body, so
        // they are already assigned here.
        setTipText(tipsView, tipText, qqNumber);
    }


    public InfoDialog(Context context, String text) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_open_box,
                null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);

        confirmButton = (TextView) rootView.findViewById(R.id.tv_sure_pay);
        tipsView = (TextView) rootView.findViewById(R.id.tv_tips);
        confirmButton.setOnClickListener(this);
        tipsView.setText(text);
    }

    /**
     * Java overload resolution sends a call with two String arguments to the (text, title)
     * constructor below, so this one only receives a non-String third argument. Note the order:
     * here the title comes first, while the String version takes the text first.
     */
    public InfoDialog(Context context, String title, Object obj) {
        this.context = context;
        // obj must be a List of RuleBean: a non-List throws here, and elements of another type
        // throw when the loop reads them.
        List<LuckyTreasureBean.RuleBean> data = (List<LuckyTreasureBean.RuleBean>) obj;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_lucky_treasure,
                null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);

        confirmButton = (TextView) rootView.findViewById(R.id.tv_sure_pay);
        tipsView = (TextView) rootView.findViewById(R.id.tv_tips);
        confirmButton.setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText(title);
        SimplifySpanBuild spanBuilder = new SimplifySpanBuild(context, tipsView);
        // Each rule adds its title in bold, size-14, dark text plus a newline, then its content
        // plus a blank line; for two rules the text ends with the second content and two newlines.
        // An empty list leaves the tips text empty.
        for (int i = 0; i < data.size(); i++) {
            spanBuilder.appendSpecialUnit(new SpecialTextUnit(data.get(i).getTitle()
                    + "\n").setTextSize(14).useTextBold().setSpecialTextColor(0xff333333)).
                    appendNormalText(data.get(i).getContent() + "\n\n");
        }
        tipsView.setText(spanBuilder.build());
        // Only this layout wires ivDismiss, which closes the dialog the same way the confirm
        // button does.
        rootView.findViewById(R.id.ivDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public InfoDialog(Context context, String text, String title) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_open_box,
                null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);

        confirmButton = (TextView) rootView.findViewById(R.id.tv_sure_pay);
        tipsView = (TextView) rootView.findViewById(R.id.tv_tips);
        confirmButton.setOnClickListener(this);
        tipsView.setText(text);
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText(title);
    }

    private void setTipText(TextView view, String Tip, String qqNumber) {
        // The colour is resolved through the application context rather than the dialog's context,
        // and it applies only to the number.
        SpannableStringBuilder bs = CommonUtils.setdiffTextColor(MCallApplication.getInstance().getContext(), qqNumber,
                R.color.pink_protocol);
        SpannableString string = new SpannableString(bs);
        // setText replaces any earlier text; the coloured number and then the closing full stop
        // are appended in that order.
        view.setText(Tip);
        view.append(string);
        view.append("。");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure_pay:
                dialog.dismiss();
                break;
            default:
                break;

        }
    }

    public void show() {
        dialog.show();
    }
}
