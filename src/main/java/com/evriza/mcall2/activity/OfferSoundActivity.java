/*
 * Screen where the user composes a voice reward (a requirement line, body text, target sex and a
 * coin amount) and submits it to the server. On every resume it loads the reward options (four
 * preset amounts, a default custom amount, rule text and the balance used for checking) and
 * refreshes the cached user money. The preset buttons and a custom-amount dialog both write
 * rewardAmount, and the sex buttons write targetSex. Publishing needs the options to have loaded,
 * passes a tap throttle and text checks, requires a bound phone and enough balance, then sends the
 * request and posts a success event. finish is intercepted so that unsent text triggers a discard
 * confirmation unless finishAllowed was set first.
 */
package com.evriza.mcall2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BindPhoneDialog;
import com.evriza.mcall2.dialog.OfferInputCoinDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.bean.RewardVoiceBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.UserData;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 发布悬赏
 */
public class OfferSoundActivity extends MCallFragmentActivity {

    @BindView(R.id.img_left)
    ImageView mIvBack;
    @BindView(R.id.tv_male)
    TextView   mTvMale;
    @BindView(R.id.tv_female)
    TextView   mTvFemale;
    @BindView(R.id.tv_allSex)
    TextView    mTvAllSex;

    @BindView(R.id.tv_money_one)
    TextView mTvMoneyOne;
    @BindView(R.id.tv_money_two)
    TextView mTvMoneyTwo;
    @BindView(R.id.tv_money_three)
    TextView mTvMoneyThree;
    @BindView(R.id.tv_money_four)
    TextView mTvMoneyFour;
    @BindView(R.id.tv_money_five)
    TextView mTvMoneyFive;
    @BindView(R.id.tv_offerdRule)
    TextView      mTvOfferdRule;
    @BindView(R.id.tv_title_num)
    TextView      mTvTitleNum;
    @BindView(R.id.tv_main_num)
    TextView      mTvMainNum;
    @BindView(R.id.txt_title)
    TextView      mTvTitle;
    @BindView(R.id.et_title)
    EditText      mEtTitle;
    @BindView(R.id.et_main)
    EditText      mEtMain;
    @BindView(R.id.tv_rewardJoinNum)
    TextView      mTvRewardJoinNum;
    @BindView(R.id.tv_rewardValue)
    TextView tv_rewardValue;
    @BindView(R.id.tv_publish)
    TextView      mTvPublish;

    /**
     * Activity reference handed to dialogs and to the recharge navigation helper.
     */
    private Context context = this;
    /**
     * Text of the chosen preset button, for example "30声币"; setMoneyUI splits it on "声" to get the
     * integer amount.
     */
    private String selectedMoneyText = "0声币";
    /**
     * Last confirmed custom amount, prefilled into the input dialog; stays 0 until a custom amount
     * is confirmed.
     */
    private int lastInputCoin;
    /**
     * Passed to the input dialog's constructor; set from the server default on each load and
     * overwritten by every confirmed custom amount.
     */
    private int defaultRewardAmount;

    /**
     * Value sent as "sex": 0 for all, 1 for male, 2 for female, as written by setSexUi, whose type
     * argument is this value plus one.
     */
    int targetSex = 0;
    /**
     * Coins sent as "feeamount" and compared against the loaded balance before publishing.
     */
    private int rewardAmount;
    /**
     * Null until loadRewardVoiceInfo succeeds; while null, tapping publish does nothing.
     */
    private RewardVoiceBean.OnlyOneDataBean rewardOption;

    private long lastClickTime;
    /**
     * Minimum gap in milliseconds between accepted publish taps.
     */
    private final int fastClickInterval = 3000;
    /**
     * Lets finish skip the discard confirmation; set only just before a deliberate finish.
     */
    boolean finishAllowed;

    /**
     * Fetches the user info and stores the total usable cash on the User singleton. Errors are
     * only logged, and the response is ignored if the activity is finishing or the status is
     * false. The publish balance check reads rewardOption's money, not this value.
     */
    private void refreshUserMoney() {
        Map<String, String> param = new HashMap<>();
        param.put(Constants.controlName, "GetMyUserInfo");
        ApiRequestSender.getInstance().getMyUserInfo(param, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("错误信息 --- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse t) {
                super.onNext(t);
                Logger.d("刷新金额 ---- " + t.toString());
                if (isFinishing()) return;
                if (!t.isReturnStatus()) return;
                UserData userData = (UserData) t.getData();
                if (userData == null) return;
                User.getInstance().setMoney(userData.getTotalCanUseCash());
            }
        });
    }

    /**
     * Maps an amount to a participant hint: 150 gives 10 people, 250 gives 20, and 300 or more
     * gives 30. Amounts below 5 leave the previous text unchanged.
     */
    private void updateJoinHint(double amount) {
        if (amount >= 5 && amount < 200) {
            mTvRewardJoinNum.setText("可10人参与");
        } else if (amount >= 200 && amount < 300) {
            mTvRewardJoinNum.setText("可20人参与");
        } else if (amount >= 300) {
            mTvRewardJoinNum.setText("可30人参与");
        }
    }

    private void hideKeyboard(IBinder token) {
        // No focused window means there is no keyboard to hide.
        if (token == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Runs on every dismissal of the custom-amount dialog. Here -1 marks "no usable number". A
     * confirmed non-negative amount becomes the reward, the next prefill and the next default. For
     * example, "120" shows "120声币" and the hint for 10 people.
     */
    private void onInputCoinDismiss(OfferInputCoinDialog dialog, DialogInterface di) {
        int amount = -1;
        try {
            amount = Integer.parseInt(dialog.getInputCoin());
        } catch (NumberFormatException e) {
            // Leaving to recharge confirms whatever was typed, which may be empty or beyond an int.
        }
        if (dialog.isConfirm() && amount >= 0) {
            rewardAmount = amount;
            lastInputCoin = amount;
            defaultRewardAmount = rewardAmount;
            updateJoinHint(rewardAmount);
            tv_rewardValue.setText(rewardAmount + "声币");
        } else {
            // Closing without confirming keeps the amount already shown.
            ToastUtils.showToast("金额不能为空");
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is checked. When the focused view is an EditText and the touch lands
        // outside its bounds, the keyboard is hidden. isTouchOutsideEditText returns false for a
        // null view, so v is non-null when its token is read.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                IBinder token = v.getWindowToken();
                hideKeyboard(token);
            }
        }   //必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Any text in either field blocks closing until the user confirms; the confirm button goes
        // through exitPage, which sets finishAllowed and calls finish again.
        if ((!TextUtils.isEmpty(mEtTitle.getText().toString())
                || !TextUtils.isEmpty(mEtMain.getText().toString()))
                && !finishAllowed) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.show();
            confirmDialog.setMessage("您编辑的赏声尚未发布\n你要放弃吗？");
            confirmDialog.setNoOnclickListener("取消", confirmDialog::dismiss);
            confirmDialog.setYesOnclickListener("确定", () -> exitPage(confirmDialog));
            return;
        }
        super.finish();
    }

    /**
     * Accepts a tap only if 3000 ms have passed since the previous call. The time is recorded on
     * every call, even rejected ones, so taps at 0, 2000 and 4000 ms give accepted, rejected,
     * rejected. The first call passes because lastClickTime starts at 0.
     */
    public boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowed;
        if (currentTime - lastClickTime >= fastClickInterval) {
            isAllowed = true;
        } else {
            isAllowed = false;
        }
        lastClickTime = currentTime;
        return isAllowed;
    }

    @OnClick({R.id.img_left, R.id.tv_male, R.id.tv_female,
            R.id.tv_allSex, R.id.tv_money_one, R.id.tv_money_two,
            R.id.tv_money_three, R.id.tv_money_four, R.id.tv_money_five, R.id.tv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_male:
                // Button ids map to setSexUi types 2, 3 and 1, which set targetSex to 1, 2 and 0.
                setSexUi(2);
                break;
            case R.id.tv_female:
                setSexUi(3);
                break;
            case R.id.tv_allSex:
                setSexUi(1);
                break;
            case R.id.tv_money_one:
                setMoneyUI(1);
                break;
            case R.id.tv_money_two:
                setMoneyUI(2);
                break;
            case R.id.tv_money_three:
                setMoneyUI(3);
                break;
            case R.id.tv_money_four:
                setMoneyUI(4);
                break;
            case R.id.tv_money_five:
                // The custom button only gets the highlight here; rewardAmount changes only when
                // the dialog is confirmed.
                setMoneyUI(5);
                showCoinInputDialog();
                break;
            case R.id.tv_publish:
                if (rewardOption == null) return;
                // The throttle runs before validation, so a tap that fails a check below still
                // starts a new 3-second window.
                if (!isClickAllowed()) return;
                if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
                    ToastUtils.showToast("要求不能为空");
                    return;
                }
                if (mEtMain.getText().toString().length() < 5) {
                    ToastUtils.showToast("内容最少输入5个字");
                    return;
                }
                // A user whose isMobile flag is 0 is offered phone binding instead of publishing.
                if (User.getInstance().getIsMobile() == 0) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.setMessage("绑定手机号才能发布动态信息哦");
                    confirmDialog.setYesOnclickListener("去绑定", () -> goBindPhone(confirmDialog));
                    confirmDialog.setNoOnclickListener("下次再说", () -> dismissDialog(confirmDialog));
                    confirmDialog.show();
                    return;
                }
                // The balance comes from the last loaded options, so it can lag behind a recharge
                // until the next resume reloads them.
                if (rewardOption.getUserMoney() < rewardAmount) {
                    showInsufficientBalanceDialog();
                    return;
                }
                publishReward();
                break;
        }
    }

    private static void dismissDialog(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
    }

    private void initView() {
        // Each text watcher updates its counter on every change, for example "12/60" and
        // "340/2000". Each touch listener stops the parent from intercepting the drag while the
        // field can scroll, and releases it on finger-up. Returning false lets the EditText still
        // handle the touch itself.
        immersionBar.statusBarDarkFont(true).init();
        mTvTitle.setText(R.string.offer_sound);
        mIvBack.setVisibility(View.VISIBLE);
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvTitleNum.setText(s.length() + "/60");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtTitle.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.et_title) {
                if (isEditTextScrollable(mEtTitle)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    //aciton_Up 手指离开
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
        mEtMain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvMainNum.setText(s.length() + "/2000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtMain.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.et_main) {
                if (isEditTextScrollable(mEtMain)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
    }

    private boolean isEditTextScrollable(EditText editText) {
        int offset = editText.getScrollY();
        // The hidden text height is the layout height minus the visible area inside the compound
        // paddings. For example, 600 px of text in a 300 px view with 20 px padding top and bottom
        // gives 340.
        int scrollRange = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        Logger.d("发布悬赏 --- " + offset);
        Logger.d("发布悬赏 --- " + scrollRange);
        if (scrollRange == 0) {
            return false;
        }
        // Text shorter than the view gives a negative range, so offset 0 returns false. With a
        // range of 340, offset 0 returns true because 0 < 339.
        return offset > 0 || offset < scrollRange - 1;
    }

    /**
     * 点击的时不是EditText 隐藏输入法
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        if (view != null && view instanceof EditText) {
            // Window coordinates of the view are compared with the event's coordinates as
            // delivered to the activity. The strict comparisons count a touch exactly on an edge
            // as outside.
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_sound);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, for example after coming back from recharge. Each successful load
        // reselects the first preset, which replaces a custom amount.
        loadRewardVoiceInfo();
        refreshUserMoney();
    }

    private void loadRewardVoiceInfo() {
        Map<String, String> param = new HashMap<>();
        param.put(Constants.controlName, "GetRewardVoiceInfo");
        param.put(Constants.userId, User.getInstance().getStringUserId());
        ApiRequestSender.getInstance().getRewardVoiceInfo(param, new ResultSubscriber() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(BaseResponse t) {
                super.onNext(t);
                Logger.d("发布悬赏消息 ---- " + t.toString());
                if (isFinishing()) return;
                if (!t.isReturnStatus()) return;
                RewardVoiceBean rewardVoiceBean = (RewardVoiceBean) t.getData();
                if (rewardVoiceBean == null) return;
                if (rewardVoiceBean.getOnlyOneData() == null) return;
                // Responses arriving after finishing, with a false status, or without data are
                // dropped, and rewardOption keeps its previous value.
                rewardOption = rewardVoiceBean.getOnlyOneData();
                mTvMoneyOne.setText(rewardOption.getFirstMoney() + "声币");
                mTvMoneyTwo.setText(rewardOption.getSecondMoney() + "声币");
                mTvMoneyThree.setText(rewardOption.getThirdMoney() + "声币");
                mTvMoneyFour.setText(rewardOption.getFourthMoney() + "声币");
                mTvOfferdRule.setText(rewardOption.getVoiceRule());

                mTvMoneyOne.setSelected(true);
                // The sex buttons are highlighted to match targetSex; targetSex is not changed.
                setSexUi(targetSex + 1);
                // Set before setMoneyUI(1), which reads the first button's text just written
                // above, so rewardAmount becomes the first preset amount.
                defaultRewardAmount = rewardOption.getDefaultVoiceMoney();
                setMoneyUI(1);
            }
        });
    }

    public void setMoneyUI(int type) {
        // Types 1 to 4 highlight one preset and copy its text. Type 5 only highlights the custom
        // button and keeps the current rewardAmount and label.
        switch (type) {
            case 1:
                mTvMoneyOne.setSelected(true);
                mTvMoneyTwo.setSelected(false);
                mTvMoneyThree.setSelected(false);
                mTvMoneyFour.setSelected(false);
                mTvMoneyFive.setSelected(false);
                selectedMoneyText = mTvMoneyOne.getText().toString();
                break;
            case 2:
                mTvMoneyOne.setSelected(false);
                mTvMoneyTwo.setSelected(true);
                mTvMoneyThree.setSelected(false);
                mTvMoneyFour.setSelected(false);
                mTvMoneyFive.setSelected(false);
                selectedMoneyText = mTvMoneyTwo.getText().toString();
                break;
            case 3:
                mTvMoneyOne.setSelected(false);
                mTvMoneyTwo.setSelected(false);
                mTvMoneyThree.setSelected(true);
                mTvMoneyFour.setSelected(false);
                mTvMoneyFive.setSelected(false);
                selectedMoneyText = mTvMoneyThree.getText().toString();
                break;
            case 4:
                mTvMoneyOne.setSelected(false);
                mTvMoneyTwo.setSelected(false);
                mTvMoneyThree.setSelected(false);
                mTvMoneyFour.setSelected(true);
                mTvMoneyFive.setSelected(false);
                selectedMoneyText = mTvMoneyFour.getText().toString();
                break;
            case 5:
                mTvMoneyOne.setSelected(false);
                mTvMoneyTwo.setSelected(false);
                mTvMoneyThree.setSelected(false);
                mTvMoneyFour.setSelected(false);
                mTvMoneyFive.setSelected(true);
                break;
        }
        if (type != 5) {
            tv_rewardValue.setText(selectedMoneyText);
            // "30声币" splits into "30" and "币", giving 30. If the text is not numeric, the stack
            // trace is printed and rewardAmount stays as it was, although the label has already
            // changed.
            String[] split = selectedMoneyText.split("声");
            try {
                rewardAmount = Integer.valueOf(split[0]);
                updateJoinHint(rewardAmount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public void setSexUi(int type) {
        // Types other than 1 to 3 change neither the highlight nor targetSex.
        switch (type) {
            case 1:
                mTvAllSex.setSelected(true);
                mTvMale.setSelected(false);
                mTvFemale.setSelected(false);
                targetSex = 0;
                break;
            case 2:
                mTvAllSex.setSelected(false);
                mTvMale.setSelected(true);
                mTvFemale.setSelected(false);
                targetSex = 1;
                break;
            case 3:
                mTvAllSex.setSelected(false);
                mTvMale.setSelected(false);
                mTvFemale.setSelected(true);
                targetSex = 2;
                break;
        }
    }

    private void goBindPhone(ConfirmDialog confirmDialog) {
        BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(context);
        bindPhoneDialog.show();
        // The bind dialog is shown before the confirmation is dismissed.
        confirmDialog.dismiss();
    }

    private void goRecharge(ConfirmDialog confirmDialog) {
        AppUtils.toRechargeActivity(context);
        confirmDialog.dismiss();
    }

    private void exitPage(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        // The flag must be set before finish, or the override would show this confirmation again.
        finishAllowed = true;
        finish();
    }

    /**
     * 悬赏余额不足
     */
    private void showInsufficientBalanceDialog() {
        // Offers recharge when the loaded balance is below rewardAmount; the cancel button only
        // dismisses the dialog.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setMessage("您的余额已不足，请充值后再试试吧");
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        dialog.setYesOnclickListener("去充值", () -> goRecharge(dialog));
    }

    private void showCoinInputDialog() {
        // The dialog is captured so the dismiss handler can read its input and confirm state. The
        // prefill is lastInputCoin as text, "0" until a custom amount is confirmed.
        OfferInputCoinDialog dialog = new OfferInputCoinDialog(this, -1, 2, defaultRewardAmount);
        dialog.setOnDismissListener(di -> onInputCoinDismiss(dialog, di));
        dialog.showDialog(String.valueOf(lastInputCoin));
    }

    private void publishReward() {
        // The button stays disabled and loading is shown until a response or error arrives, which
        // blocks duplicate submissions.
        mTvPublish.setEnabled(false);
        showLoadingDialog(true);
        Map<String, String> param = new HashMap<>();
        param.put(Constants.controlName, "PublishRewardVoice");
        param.put(Constants.userId, User.getInstance().getStringUserId());
        param.put("voicerequire", mEtTitle.getText().toString());
        param.put("voicecontent", mEtMain.getText().toString());
        param.put("feeamount", String.valueOf(rewardAmount));
        param.put("sex", String.valueOf(targetSex));
        ApiRequestSender.getInstance().publicRewardVoice(param, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
                mTvPublish.setEnabled(true);
            }

            @Override
            public void onNext(BaseResponse t) {
                super.onNext(t);
                Logger.d("发布赏声 ---- " + t.toString());
                if (isFinishing()) return;
                // On success the server's message is shown, listeners receive a "success_send"
                // event, and the page closes without the discard prompt. A false status only
                // re-enables the button, with no message.
                if (t.isReturnStatus()) {
                    ToastUtils.showToast(t.getMessageCN());
                    EventBus.getDefault().post(new MessageEvent("success_send", 0));
                    finishAllowed = true;
                    finish();
                }
                hideLoadingDialog();
                mTvPublish.setEnabled(true);
            }
        });
    }

}
