/*
 * Dialog that asks the user to accept the service agreement and the privacy policy. initView
 * writes the notice text with two tappable titles, each loading its H5 page through H5RuleUtils by
 * rule key. Agreeing works only when the selection image is ticked, and then records the flag
 * is_show_user_protocol. Refusing closes this dialog and shows UserProtocolWarningDialog.
 */
package com.evriza.mcall2.dialog.userProtocol;

import android.support.v4.app.FragmentActivity;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LinkableText;

public class UserProtocolDialog extends BaseDialogFragment {

    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;

    /**
     * Set to true only by a successful agree click and never reset; read through isAgree.
     */
    private boolean agreed;

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_user_protocol;
    }

    @Override
    public void initView() {
        tvSecondTitle.setText("感谢你信任并使用本产品及服务。依据最新的法律法规、监管要求，我们更新了");
        tvSecondTitle.append(new LinkableText("《用户服务协议》", R.color.pink_protocol, this::openServiceRule));
        tvSecondTitle.append("及");
        tvSecondTitle.append(new LinkableText("《用户隐私政策》", R.color.pink_protocol, this::openPrivacyRule));
        tvSecondTitle.append("，特向你说明如下：");
        // LinkMovementMethod passes taps on the text to clickable spans inside it; long click is
        // turned off on the view.
        tvSecondTitle.setMovementMethod(LinkMovementMethod.getInstance());
        tvSecondTitle.setLongClickable(false);
    }

    private void openPrivacyRule(View widget) {
        H5RuleUtils.getWebViewUrl(context, "SecretRule", "用户隐私政策");
    }

    private void openServiceRule(View widget) {
        H5RuleUtils.getWebViewUrl(context, "ServiceRule", "用户服务协议");
    }

    public boolean isAgree() {
        return agreed;
    }

    @OnClick({R.id.btn_noAgree, R.id.btn_Agree, R.id.iv_selected})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_selected:
                // The image's selected state serves as the checkbox value that the agree branch
                // reads.
                ivSelected.setSelected(!ivSelected.isSelected());
                break;
            case R.id.btn_Agree:
                if (ivSelected.isSelected()) {
                    ivSelected.setSelected(true);
                    agreed = true;
                    // Writes true under is_show_user_protocol before dismissing, so the acceptance
                    // outlives this dialog instance.
                    PreferenceUtils.putBoolean(context, "is_show_user_protocol", true);
                    dismiss();
                } else {
                    ToastUtils.showToast("请勾选已阅读并同意协议按钮");
                }
                break;
            case R.id.btn_noAgree:
                dismiss();
                // The warning is 326 by 250, centered, and not cancelled by an outside touch; the
                // cast throws ClassCastException if context is not a FragmentActivity.
                new UserProtocolWarningDialog()
                        .setSize(326, 250)
                        .showGravity(Gravity.CENTER)
                        .setOutCancel(false)
                        .show(((FragmentActivity) context).getSupportFragmentManager());
                break;
        }
    }


}
