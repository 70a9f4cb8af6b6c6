/*
 * Shows a modal choice between paying with balance or with integral, and displays the money and
 * score strings passed in. When the dialog closes, it leaves the outcome for the caller to read.
 * The constructor sets the layout and routes every clickable view to the single onClick. That
 * method toggles the two options and checks a confirm tap against the User singleton. A successful
 * confirm sets isConfirm and useInte before dismissing. Because show() returns at once, callers
 * read isConfirm() and getUseInte() after the dialog is dismissed.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;

public class BalanceIntegralDialog extends BaseDialog implements View.OnClickListener {

    private ImageView mClose;
    private LinearLayout mCheckBalance;
    private LinearLayout mChecknItegral;
    private ImageView mImgCheckBalance;
    private ImageView mImgCheckIntegral;
    private TextView mRecharge;
    private TextView mGetIntegral;
    private Button mConfirm;
    /**
     * Kept in step with the selected state of the two check images. At most one of the two flags
     * is true, but both can be false after a selected option is tapped again.
     */
    public boolean checkBalance = true;
    public boolean checkIntegral = false;
    /**
     * Stays false unless the confirm branch passes every check; the close button sets it back to
     * false.
     */
    private boolean isConfirm = false;
    /**
     * Integral to spend. It is 5000 after a confirm with integral chosen and 0 after a confirm
     * with balance chosen.
     */
    private int useInte = 0;
    private Context mContext;
    private String mScore;
    private String mMoney;

    public int getUseInte() {
        return useInte;
    }
    public boolean isConfirm() {
        return isConfirm;
    }

    public BalanceIntegralDialog(Context mContext, int apertureType, String money, String score) {
        super(mContext, R.style.DialogStyle, apertureType);
        setContentView(R.layout.fandian_dialog);
        this.mContext = mContext;
        this.mMoney = money;
        this.mScore = score;
        initViews();
    }

    private void initViews() {
        mClose = (ImageView) this.findViewById(R.id.img_close);
        mClose.setOnClickListener(this);
        mCheckBalance = (LinearLayout) this.findViewById(R.id.check_balance);
        mCheckBalance.setOnClickListener(this);
        mChecknItegral = (LinearLayout) this.findViewById(R.id.check_integral);
        mChecknItegral.setOnClickListener(this);
        mRecharge = (TextView) this.findViewById(R.id.tv_recharge);
        mRecharge.setOnClickListener(this);
        mGetIntegral = (TextView) this.findViewById(R.id.tv_get_integral);
        mGetIntegral.setOnClickListener(this);

        mImgCheckBalance = (ImageView) this.findViewById(R.id.img_check_balance);
        // Starts selected to match checkBalance's default of true.
        mImgCheckBalance.setSelected(true);
        mImgCheckIntegral = (ImageView) this.findViewById(R.id.img_check_integral);
        mConfirm = (Button) this.findViewById(R.id.confirm);
        mConfirm.setOnClickListener(this);

        TextView tvMoney = (TextView) this.findViewById(R.id.tv_money);
        TextView tvScore = (TextView) this.findViewById(R.id.tv_score);
        tvMoney.setText(mMoney);
        tvScore.setText(mScore);
    }

    @Override
    public void onClick(View view) {
        String toastStr = "";
        switch (view.getId()) {
            case R.id.img_close:
                isConfirm = false;
                dismiss();
                break;
            case R.id.check_balance:
                // Tapping balance while it is selected clears it and leaves nothing chosen.
                // Otherwise it selects balance and deselects integral, so the two act as radio
                // buttons that can also be emptied.
                if (mImgCheckBalance.isSelected()) {
                    checkBalance = false;
                    mImgCheckBalance.setSelected(false);
                } else {
                    checkBalance = true;
                    checkIntegral = false;
                    mImgCheckBalance.setSelected(true);
                    mImgCheckIntegral.setSelected(false);
                }

                break;
            case R.id.check_integral:

                // Mirrors the balance branch: selecting integral always clears balance.
                if (mImgCheckIntegral.isSelected()) {
                    checkIntegral = false;
                    mImgCheckIntegral.setSelected(false);
                } else {
                    checkIntegral = true;
                    checkBalance = false;
                    mImgCheckBalance.setSelected(false);
                    mImgCheckIntegral.setSelected(true);
                }
                break;

            // The recharge and get-integral links open other screens but leave this dialog open
            // and its flags unchanged.
            case R.id.tv_recharge:
                AppUtils.toRechargeActivity(mContext);
                break;


            case R.id.tv_get_integral:
                AppUtils.toMyTaskActivity(mContext);
                break;

            case R.id.confirm:
                // Checks run in order and stop at the first failure: nothing chosen, signed out,
                // balance under 5, integral under 5000. The failure is shown as a toast and the
                // dialog stays open. For example, with balance chosen and money 3, the third check
                // fires. With integral chosen and 6000 integral, every check passes and useInte
                // becomes 5000.
                if (!checkIntegral && !checkBalance) {
                    toastStr = "请先选择声币或者积分！";
                } else if (User.getInstance().isSignOut()) {
                    toastStr = "请重新登录！";
                } else if (checkBalance && User.getInstance().getMoney() < 5) {
                    toastStr = "声币不足";
                } else if (checkIntegral && User.getInstance().getIntegral() < 5000) {
                    toastStr =  "积分不足";
                } else {
                    // Only one flag can be true here, so useInte ends as 5000 for integral or 0
                    // for balance.
                    if (checkIntegral) {
                        useInte = 5000;
                    }
                    if (checkBalance) {
                        useInte = 0;
                    }
                    isConfirm = true;
                    dismiss();
                    // Returns early so the toast below is not shown on success.
                    return;
                }
                ToastUtils.showToast(toastStr);
                break;
        }
    }

}
