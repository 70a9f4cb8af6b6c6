/*
 * Shows the user's account screen. On each start it requests the account data and fills the
 * balance, coupon, income and free-minute text from the returned MyAccount. updateViewVisibility
 * hides rows according to the current role and live type. onClick records an analytics event, then
 * opens recharge, rule pages, coupons, bill details or free time, or passes bank-card and withdraw
 * taps to handleBankCardAction. That method needs myAccount from a successful load, and until then
 * those taps do nothing. The review and rejection dialogs share one dismiss listener, which tells
 * them apart by request id.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.WarningIconDialog;
import com.evriza.mcall2.entity.bean.MyAccount;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.fragment.BindCardDialogFragment;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class AngelBillActivity extends MCallFragmentActivity implements View.OnClickListener {
    /**
     * Request ids handed to WarningIconDialog and read back in BankDialogDismissListener, which
     * uses them to decide what a dismissal means.
     */
    private final int REQUEST_BIND_CARD = 101;
    private final int REQUEST_BANK_REVIEW = 102;
    private  String TAG = "AngelBillActivity";
    private Context context;
    private MyAccount myAccount;
    /**
     * Shared request parameters, cleared before every load so that keys from an earlier call never
     * carry over.
     */
    private Map<String, String> params = new HashMap<>();
    @BindView(R.id.txt_balance)
    TextView txtMoney;
    @BindView(R.id.txt_bankNum)
    TextView txtBankNum;
    @BindView(R.id.txt_tickerNum)
    TextView txtTicket;
    @BindView(R.id.txt_totalMoney)
    TextView txtTotalincome;
    @BindView(R.id.txt_baseAccount)
    TextView txtBasicAccount;
    @BindView(R.id.txt_incomeAccount)
    TextView txtIncomeAccount;

    @BindView(R.id.btn_commitCash)
    TextView btnGoCash;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.rl_makeMoneyRaiders)
    RelativeLayout rl_makeMoney;
    @BindView(R.id.rl_free_time)
    RelativeLayout rl_free_time;
    @BindView(R.id.txt_free_time)
    TextView txtFreeTime;
    @BindView(R.id.img_dot_free_time)
    ImageView mIvDot;
    /**
     * Read in onCreate from the "from_page_id" extra, and 0 when the extra is absent.
     */
    private int fromPageId;
    private int fromPageType = 1;

    /**
     * Runs after setContentView, because several rows are found here with findViewById rather than
     * bound fields. Specialists lose only the make-money row. Otherwise, a special live type also
     * hides coupons, withdraw info and the bank card row. A non-anchor with role 1 or 3 hides the
     * make-money row, the bank card row, withdraw info, the withdraw button and their dividers.
     * All other users keep every row.
     */
    private void updateViewVisibility() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();
        Logger.d("--getCurrentRoleId--"+AppUtils.getCurrentRoleId() +AppUtils.currentUserIsAnchor());
        if (AppUtils.isSpecialist(AppUtils.getCurrentRoleId())) {
            rl_makeMoney.setVisibility(View.GONE);
            View makeMoneyLine = findViewById(R.id.makeMoneyLine);
            makeMoneyLine.setVisibility(View.GONE);
        } else {
            if (AppUtils.isSpecialAnchor(User.getInstance().getLiveType())) {
                rl_makeMoney.setVisibility(View.GONE);
                View makeMoneyLine = findViewById(R.id.makeMoneyLine);
                makeMoneyLine.setVisibility(View.GONE);

                View ticketRl = findViewById(R.id.rl_ticket);
                ticketRl.setVisibility(View.GONE);
                View ticketLine = findViewById(R.id.ticketLine);
                ticketLine.setVisibility(View.GONE);

                View withDrawCash = findViewById(R.id.rl_aboutGocash);
                withDrawCash.setVisibility(View.GONE);
                View bankcardRL = findViewById(R.id.rl_bankCard);
                bankcardRL.setVisibility(View.GONE);

            } else if (!AppUtils.currentUserIsAnchor()&&(AppUtils.getCurrentRoleId()==1||AppUtils.getCurrentRoleId()==3)){
                View makeMoneyLine = findViewById(R.id.makeMoneyLine);
                makeMoneyLine.setVisibility(View.GONE);
                rl_makeMoney.setVisibility(View.GONE);

                View ticketLine = findViewById(R.id.ticketLine);
                ticketLine.setVisibility(View.GONE);

                View bankcardRL = findViewById(R.id.rl_bankCard);
                bankcardRL.setVisibility(View.GONE);
                View bankLine = findViewById(R.id.bankLine);
                bankLine.setVisibility(View.GONE);

                View withDrawCash = findViewById(R.id.rl_aboutGocash);
                withDrawCash.setVisibility(View.GONE);
                btnGoCash.setVisibility(View.GONE);
            }
        }
        // The dot stays visible until the free-time row is tapped, because onClick stores
        // "free_time_dot" as true.
        if (!PreferenceUtils.getBoolean(context, "free_time_dot")) {
            mIvDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * cashAction 1 comes from the bank card row and 2 from the withdraw button. Status -1
     * (unbound) opens BankBoundActivity for the row and shows the bind dialog for withdraw. Status
     * 0 shows the review dialog and status 2 the rejection dialog, whatever the action. Status 1
     * opens BankBoundChangeActivity with "BankInfo" for the row, or WithDrawCashActivity with
     * balance, minimum and bank info for withdraw. Any other status does nothing.
     */
    private void handleBankCardAction(final int cashAction) {
        // myAccount stays null until loadAccountInfo gets a successful response with data, so
        // early taps are ignored.
        if (myAccount == null) {
            return;
        }
        Intent intent;
        Bundle bundle;
        switch (myAccount.getBankBindStatus()) {
            case -1:
                //未绑定银行卡
                if (cashAction == 1) {
                    //银行卡
                    intent = new Intent();
                    intent.setClass(context, BankBoundActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    showBindCardDialog();
                    return;
                }
                break;
            case 0: {
                //待审核
                showBankReviewDialog();
                return;
            }
            case 1: {
                //绑定成功
                //查看银行卡
                if (cashAction == 1) {
                    //银行卡
                    bundle = new Bundle();
                    bundle.putSerializable("BankInfo", myAccount.getBankInfo());
                    intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(context, BankBoundChangeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                } else {
                    //提现
                    intent = new Intent();
                    intent.setClass(context, WithDrawCashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (myAccount != null && myAccount.getBankInfo() != null) {
                        intent.putExtra("myBalance", myAccount.getGetCanUseCash());
                        intent.putExtra("minMoney", Integer.valueOf(myAccount.getBankInfo().getSingleCashMin()));
                    }
                    intent.putExtra("bankInfo", myAccount.getBankInfo());
                }
                break;
            }
            case 2:
                //驳回
                showBankRejectedDialog();
                return;
            default: {
                return;
            }
        }
        // Only the paths that break out of the switch reach this line: the unbound card row and
        // the bound-card withdraw.
        startActivity(intent);
    }


    /**
     * The coupon text never goes negative: a free count of -1 shows "0张", while 3 shows "3张". Each
     * amount is the raw number followed by the unit text.
     */
    private void showAccountInfo(MyAccount account) {
        txtMoney.setText(account.getTotalCanUseCash() + "声币");
        if (account.getFreeCount() <= 0) {
            txtTicket.setVisibility(View.VISIBLE);
            txtTicket.setText("0张");
        } else {
            txtTicket.setVisibility(View.VISIBLE);
            txtTicket.setText(account.getFreeCount() + "张");
        }
        txtTotalincome.setText("累计收入：" + account.getGetTotalCash() + "声币");
        txtBasicAccount.setText("基本账户：" + account.getSetCanUseCash() + "声币");
        txtIncomeAccount.setText("收入账户：" + account.getGetCanUseCash() + "声币");
        txtFreeTime.setText("剩余" + account.getFreeMinute() + "分钟");
    }

    /**
     * Sets the title text, the back arrow that routes to onClick, and a translucent title
     * background, using context, so onCreate must assign context first.
     */
    private void initTitleBar() {
        immersionBar.statusBarDarkFont(false).init();
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("我的账户");
        txtTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(R.drawable.back_left);
        imgLeft.setOnClickListener(AngelBillActivity.this);
        RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        rl_title.setBackgroundColor(ContextCompat.getColor(context,R.color.translucent));
    }

    /**
     * Called from onStart, so the data is fetched again each time the screen becomes visible, for
     * example after returning from binding a card or withdrawing. A response for a finishing
     * activity is dropped. A successful status with null data sets myAccount to null and returns
     * before hideLoadingDialog.
     */
    private void loadAccountInfo() {
        params.clear();
        params.put(Constants.controlName, "GetUserAccontInfo");
        ApiRequestSender.getInstance().getUserAccontInfo(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if(isFinishing()){
                    return;
                }
                Logger.d("我的账户 ----- "+response.toString());
                if (response.isReturnStatus()) {
                    myAccount = (MyAccount) response.getData();
                    if(myAccount==null){
                        return;
                    }
                    showAccountInfo(myAccount);
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * Reached only for the withdraw action while no card is bound.
     */
    private void showBindCardDialog() {
        BindCardDialogFragment dialogFragment = BindCardDialogFragment.newInstance(2, 2.0f, true, false);
        dialogFragment.show(getFragmentManager(), "BindCardDialogFragment");
    }

    /**
     * The dismiss listener has no case for REQUEST_BANK_REVIEW, so closing this dialog has no
     * further effect.
     */
    private void showBankReviewDialog() {
        WarningIconDialog warningDialog = new WarningIconDialog(this, REQUEST_BANK_REVIEW);
        warningDialog.setOnDismissListener(new BankDialogDismissListener());
        warningDialog.show(R.drawable.withdraw_cash_finish_icon, "您的银行卡正在审核中", "考米管理员将会在两个工作日内\n为您处理审核", "完成", "");
    }

    /**
     * Tagged REQUEST_BIND_CARD, so confirming it sends the user on to BankBoundActivity when the
     * dialog is dismissed.
     */
    private void showBankRejectedDialog() {
        //驳回

        WarningIconDialog warningDialog = new WarningIconDialog(this, REQUEST_BIND_CARD);
        warningDialog.setOnDismissListener(new BankDialogDismissListener());
        warningDialog.show(R.drawable.withdraw_cash_finish_icon, "您的银行卡未审核通过，请重新提交", "绑定后可提现至该银行账户", "确定", "");
    }

    /**
     * Each branch records a "myacount_angel" event before acting, except the free-time row. The
     * bank card and withdraw branches set cashAction and pass the same value to
     * handleBankCardAction.
     */
    @OnClick({R.id.btn_recharge, R.id.img_left, R.id.rl_bankCard, R.id.rl_ticket, R.id.rl_billDetail, R.id.rl_free_time,R.id.btn_commitCash,R.id.rl_aboutGocash,R.id.rl_makeMoneyRaiders})
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_recharge://充值
                AppUtils.mobclickAgent(context,"myacount_angel","充值");
                MyBalanceActivity.openRechargeActivity(context,true);
                break;
            case R.id.img_left:
                AppUtils.mobclickAgent(context,"myacount_angel","返回");
                finish();
                break;
            case R.id.rl_bankCard:
                AppUtils.mobclickAgent(context,"myacount_angel","银行卡");
                cashAction = 1;
                handleBankCardAction(1);
                break;
            case R.id.rl_aboutGocash:
                AppUtils.mobclickAgent(context,"myacount_angel","关于提现");
                H5RuleUtils.getWebViewUrl(context,"WalletTakeMoneyRule","关于提现");
                break;
            case R.id.rl_makeMoneyRaiders:
                AppUtils.mobclickAgent(context,"myacount_angel","赚钱攻略");
                H5RuleUtils.getWebViewUrl(context,"WalletWinMoneyRule","赚钱攻略");
                break;
            case R.id.btn_commitCash:
                cashAction = 2;
                AppUtils.mobclickAgent(context,"myacount_angel","提现");
                handleBankCardAction(2);
                break;
            case R.id.rl_ticket:
                AppUtils.mobclickAgent(context,"myacount_angel","优惠券");
                intent.setClass(context, RewardTicketActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.rl_billDetail:
                AppUtils.mobclickAgent(context,"myacount_angel","账单明细");
                intent.setClass(context, BillingDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.rl_free_time:
                // Saving the flag before navigating keeps the dot hidden on later visits, because
                // updateViewVisibility checks this preference.
                PreferenceUtils.putBoolean(context, "free_time_dot", true);
                mIvDot.setVisibility(View.GONE);
                startActivity(new Intent(mContext, FreeTimeActivity.class));
                break;
        }
    }

    private int cashAction = 1;//1:银行卡 2:提现

    /**
     * The order matters: context is set first, the layout is inflated, ButterKnife binds fields,
     * and only then can updateViewVisibility read bound views and preferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.angel_bill_activity);
        ButterKnife.bind(this);
        updateViewVisibility();
        AppUtils.mobclickAgent(context, "myacount_angel");
        fromPageId = getIntent().getIntExtra("from_page_id", 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loading here rather than in onCreate refreshes the balances each time the activity becomes
     * visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Logger.d("onStart");
        loadAccountInfo();
    }

    /**
     * Both dialogs are created as WarningIconDialog, so the casts to BaseDialog and
     * WarningIconDialog hold for them. Only REQUEST_BIND_CARD is acted on, and only when the
     * dialog reports a confirm.
     */
    private class BankDialogDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface d) {
            if (d == null) {
                return;
            }
            BaseDialog dialog = (BaseDialog) d;
            Log.i(TAG, "getRequestId=" + dialog.getRequestId());
            int requestId = dialog.getRequestId();
            switch (requestId) {
                case REQUEST_BIND_CARD:
                    WarningIconDialog warningDialog = (WarningIconDialog) d;
                    if (warningDialog.isConfirm()) {
                        Intent intent = new Intent();
                        intent.setClass(context,BankBoundActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

}
