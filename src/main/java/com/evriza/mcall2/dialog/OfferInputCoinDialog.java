/*
 * Collects a coin amount in a dialog and checks it before closing. A watcher trims the text to two
 * decimals, and for type 2 a key listener keeps it to whole digits, with mMoney shown as the
 * minimum in the hint. The confirm button rejects empty input, amounts under 5 for type 1 or under
 * mMoney for type 2, and amounts above the user's balance; each rejection shows a toast and leaves
 * the dialog open. Callers fill and open it with showDialog, then after it closes read isConfirm
 * and getInputCoin.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;

public class OfferInputCoinDialog extends BaseDialog {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.edit_coin)
    EditText editCoin;
    View mView;
    /**
     * The close button resets this to false; it becomes true on a passing confirm, or on the
     * recharge links when mType is 2.
     */
    private boolean isConfirm = false;

    /**
     * 1 and 2 pick the minimum rule in onClick; any other value skips the minimum check but still
     * checks emptiness and balance.
     */
    private int mType;
    /**
     * Minimum amount for type 2, used both in the hint and in the error toast.
     */
    private int mMoney;

    public OfferInputCoinDialog(Context context, int gravity, int type, int money) {
        super(context, R.style.DialogStyle, gravity);
        this.context = context;
        this.mType = type;
        this.mMoney = money;
        mView = LayoutInflater.from(context).inflate(R.layout.offer_publish_input_coin_dialog, null);

        setContentView(mView);
        ButterKnife.bind(this, mView);

        //限制金额精确到小数点后两位
        editCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();

                int posDot = content.indexOf(".");
                // Also returns when the dot is the first character, so text like .123 is left
                // untrimmed.
                if (posDot <= 0) return; //未出现小数点

                //超过2位 去掉多余的位数
                if (content.length() - posDot - 1 > 2) {
                    // Removes one digit past the second decimal; the edit re-enters this watcher,
                    // which trims again while too many remain. Example: 12.345 has posDot 2 and 3
                    // decimals, so delete(5, 6) leaves 12.34.
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        // Digits only, so the type 2 check in onClick never sees a dot. TYPE_CLASS_PHONE
        // opens a numeric keypad.
        if (mType == 2) {
            //只允许输入整数
            editCoin.setKeyListener(new NumberKeyListener() {
                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_PHONE;
                }

                @Override
                protected char[] getAcceptedChars() {
                    return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
                }
            });

            editCoin.setHint("赏声金额不能低于" + mMoney + "声币哦~");
        }

    }

    /**
     * Raw field text; it has passed onClick's checks only when isConfirm came from the confirm
     * button.
     */
    public String getInputCoin() {
        return editCoin.getText().toString();
    }


    /**
     * 切换软键盘
     */
    private void toggleKeyboard() {
        ((InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    @OnClick({R.id.img_close, R.id.btn_sure, R.id.tv_charge, R.id.iv_arrow})
    public void onClick(View view) {
        // Every closing branch breaks to the dismiss at the end; failed checks return early so the
        // dialog stays open.
        switch (view.getId()) {
            case R.id.img_close:
                isConfirm = false;
                break;
            case R.id.btn_sure:
                CommonUtils.hideKeyboard((Activity) context);

                String str;
                // Emptiness is tested first so the Double parses below never see a blank string.
                if (TextUtils.isEmpty(editCoin.getText().toString().trim())) {
                    str = "金额不能为空";
                    ToastUtils.showToast(str);
                    return;
                }

                if (mType == 1) {
                    if (Double.valueOf(editCoin.getText().toString()) < 5) {
                        str = "悬赏金额不能低于5声币哦~";
                        ToastUtils.showToast(str);
                        return;
                    }
                } else if (mType == 2) {
                    // Example: mMoney 10 and input 8 gives 8.0 < 10, a toast, and no dismiss.
                    if (Double.valueOf(editCoin.getText().toString()) < mMoney) {
                        str = "赏声金额不能低于" + mMoney + "声币哦~";
                        ToastUtils.showToast(str);
                        return;
                    }
                }

                // Balance is read from the User singleton at click time, so it reflects a recharge
                // made while the dialog was open.
                if (User.getInstance().getMoney() < Double.valueOf(editCoin.getText().toString())) {
                    str = "声币余额不足，请充值！";
                    ToastUtils.showToast(str);
                    return;
                }

                toggleKeyboard();
                isConfirm = true;
                break;
            case R.id.tv_charge:
            case R.id.iv_arrow:

                // For type 2 the recharge links count as a confirm, so the caller sees isConfirm
                // true after they close the dialog.
                if (mType == 2) isConfirm = true;

                AppUtils.toRechargeActivity(context);

                break;
            default:
                // Ids not bound here return without dismissing.
                return;
        }
        dismiss();
    }

    public void showDialog(String coin) {
        editCoin.setText(coin);
        CommonUtils.editInput(editCoin);

        // The balance label is refreshed on every showDialog, not only at construction.
        tvBalance.setText("余额：" + User.getInstance().getMoney() + "声币");
        show();
    }
}
