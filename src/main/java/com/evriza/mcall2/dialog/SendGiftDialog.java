/*
 * Lets the user pick how many of one gift to send, optionally offset part of the cost with points,
 * add a blessing message and confirm only when the balance covers the cost. show(GiftListBean,
 * String) stores the gift and binds it to the views. Each change to the quantity field runs
 * NumberWatcher, then setGiftNumber, updateIntegralDeduction and setPrice. Those steps recompute
 * totalDeduction, the cost text and whether the send buttons are enabled. The dialog registers
 * with EventBus in the constructor and unregisters in onStop. After dismissal, callers read
 * getIsConfirm, getGiftInfo, getDeductType, getTotalDeduction and getGiftSendMessage.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.entity.SendGiftNum;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.MyNoLineGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SendGiftDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Request id that VipOpenDismissListener compares against to tell whether the dismissed dialog
     * was the VIP prompt.
     */
    private final int DIALOG_SHOW_VIP_REQ = 101;
    private ImageView img_close;
    private Button btn_sure;
    private ImageView img_gift;
    private TextView txt_gift_name;
    private TextView txt_VIPgift;
    private TextView txt_value;
    private EditText edit_num;
    private TextView txt_balance;
    private EditText edit_send_txt;
    private RelativeLayout rl_send;
    private ImageView iv_subtract;
    private ImageView iv_add;
    private final TextView mTvPay;
    private MyNoLineGridView mGridView;
    /**
     * Holds the three preset quantities in the same index order as giftNum, because
     * setPrice(String) picks entries by index 0 to 2.
     */
    private List<SendGiftNum> data;//礼物数量数据集
    /**
     * Paired by index with giftContent; setGiftdata loops over giftContent's length and indexes
     * this array, so both must keep the same length.
     */
    private final int[] giftNum = {99, 520, 1314};
    private final String[] giftContent = {"天长地久", "爱你久久", "一生一世",};
    /**
     * Last quantity parsed from the field or picked from the grid.
     */
    private int giftNumber;
    /**
     * Result of the latest balance check; true means the cost fits in the balance plus any points
     * deduction.
     */
    private boolean sendGiftFlag = true;
    private GiftAdapter giftAdapter;
    private GiftListBean giftInfo;
    private ImageView iv_vipluck;
    private NumberWatcher Watcher;
    private RelativeLayout rl_btn;
    /**
     * Becomes true only when the send button passes the balance check; bindGiftInfo, the close
     * button and the VIP listener set it back to false.
     */
    private boolean isConfirm = false;
    private VipOpenDismissListener onDismissListener;
    private Activity mActivity;
    private int classify;
    private int source;
    private int rechargeClassify;
    /**
     * bindGiftInfo sets it to 2 when the user has at least 1000 points, and the points checkbox
     * toggles it between 1 and 2.
     */
    private int deductType = 1;// 抵扣方式：1 不使用积分，2 使用积分
    /**
     * count and desc are filled from the quantity and message fields when sending is confirmed.
     */
    private String count = "1";
    private String desc = "";
    private String TAG = "SendGiftDialog";

    //使用积分容器
    private final RelativeLayout mIntegralContainer;
    //使用积分选中框
    private final ImageView checkIntegral;
    //使用积分文本
    private final TextView tvIntegral;
    // 积分抵扣金额
    private double totalDeduction = 0;
    /**
     * Starts true, so whenever the points row appears, its checkbox is selected by default.
     */
    private boolean isUseIntegral = true; //是否使用积分进行抵扣

    /**
     * giftInfo stays null until show(GiftListBean, String) runs, so that method must be used
     * before any quantity change reads the gift.
     */
    public SendGiftDialog(Activity mActivity, int requestId, int classify,
                          int rechargeClassify, int source) {
        super(mActivity, R.style.DialogStyle, requestId);
        setContentView(R.layout.send_gift_dialog);
        this.mActivity = mActivity;
        this.classify = classify;
        this.rechargeClassify = rechargeClassify;
        this.source = source;
        // Pairs with the unregister in onStop and in VipOpenDismissListener.
        EventBus.getDefault().register(this);
        img_close = (ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(this);

        btn_sure = (Button) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);

        img_gift = (ImageView) findViewById(R.id.img_gift);
        iv_vipluck = (ImageView) findViewById(R.id.iv_vipluck);
        iv_subtract = (ImageView) findViewById(R.id.iv_subtract);
        RelativeLayout rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        RelativeLayout rl_subtract = (RelativeLayout) findViewById(R.id.rl_subtract);
        rl_send = (RelativeLayout) findViewById(R.id.rl_send);
        rl_btn = (RelativeLayout) findViewById(R.id.rl_btn);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        rl_add.setOnClickListener(this);
        rl_subtract.setOnClickListener(this);
        rl_send.setOnClickListener(this);
        txt_gift_name = (TextView) findViewById(R.id.txt_gift_name);
        txt_VIPgift = (TextView) findViewById(R.id.txt_VIPgift);
        txt_value = (TextView) findViewById(R.id.txt_value);
        edit_num = (EditText) findViewById(R.id.edit_num);
        txt_balance = (TextView) findViewById(R.id.txt_balance);
        mTvPay = (TextView) findViewById(R.id.tv_pay);
        edit_num.setOnClickListener(this);
        iv_subtract.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
        edit_send_txt = (EditText) findViewById(R.id.edit_send_txt);
        edit_send_txt.setOnClickListener(this);
        edit_send_txt.addTextChangedListener(new MessageWatcher());
        mIntegralContainer = (RelativeLayout) findViewById(R.id.integral_container);
        checkIntegral = (ImageView) findViewById(R.id.img_check_integral);
        tvIntegral = (TextView) findViewById(R.id.tv_integral);
        checkIntegral.setOnClickListener(this);
        if (Watcher == null) {
            Watcher = new NumberWatcher();
        }
        edit_num.addTextChangedListener(Watcher);
        onDismissListener = new VipOpenDismissListener();

        mGridView = (MyNoLineGridView) findViewById(R.id.gv_gift);
        giftAdapter = new GiftAdapter(context);
        mGridView.setAdapter(giftAdapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> onGiftSelected(parent, view, position, id));

        // Fills the quantity grid with the presets 99, 520 and 1314.
        setGiftdata();
    }

    /**
     * Resets the confirmation, shows the gift and sets the quantity to 1. Then it decides the
     * points row and deductType from the 1000-point threshold. It recomputes the deduction for one
     * gift before checking the balance, so checkBalanceEnough sees a current totalDeduction.
     */
    private void bindGiftInfo() {
        isConfirm = false;
        ImageLoader.getInstance().loadImage(context, img_gift,
                giftInfo.getSmallUrl());
        txt_gift_name.setText(giftInfo.getGoodsName() + "(" + giftInfo.getUnitPrice() + "声币)");
        if (giftInfo.isIsVIPCanBuy()) {
            txt_VIPgift.setVisibility(View.VISIBLE);
        } else {
            txt_VIPgift.setVisibility(View.GONE);
        }
        txt_value.setText(giftInfo.getUnitPrice() + "声币");
        // setText fires NumberWatcher synchronously, so setGiftNumber("1") runs a full price
        // update before the rest of this method.
        edit_num.setText("1");

        if (User.getInstance().getIntegral() >= 1000) {
            mIntegralContainer.setVisibility(View.VISIBLE);
            deductType = 2;
        } else {
            mIntegralContainer.setVisibility(View.GONE);
            deductType = 1;
        }
        setBlance();
        updateIntegralDeduction(1);
        checkBalanceEnough();
    }

    /**
     * Converts points to money at 1000 points per unit after dropping the last digit, then caps
     * the deduction at the total price. For example, 12345 points become 12340 and then 12.34. A
     * unit price of 5 times 2 gifts gives 10, which is at most 12.34, so totalDeduction is 10.
     * With 3 gifts the total is 15, so totalDeduction is 12.34. Below 1000 points the usable
     * amount stays 0.
     */
    private void updateIntegralDeduction(int giftNum) {
        double myIntegral = User.getInstance().getIntegral();
        String myIntegralTemp = "";
        if (myIntegral >= 1000) { // 用户积分小于1000时不显示
            double integralTemp = myIntegral - myIntegral % 10;
            // Locale.US forces a '.' decimal separator, so the parseDouble below succeeds whatever
            // the device locale is.
            myIntegralTemp = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(integralTemp
                    / 1000);
            mIntegralContainer.setVisibility(View.VISIBLE);
            // Only selects the checkbox here; clearing it is left to the click handler, which also
            // clears isUseIntegral.
            if (isUseIntegral) {
                checkIntegral.setSelected(true);
            }
        } else {
            mIntegralContainer.setVisibility(View.GONE);
        }

        double useIntegralTemp = 0;
        if (!TextUtils.isEmpty(myIntegralTemp)) {
            useIntegralTemp = Double.parseDouble(myIntegralTemp);
        }
        double totalPrice = giftInfo.getUnitPrice() * giftNum;
        if (isUseIntegral) {
            if (totalPrice <= useIntegralTemp) { // 积分可以抵的数量 与 总礼物数比较
                totalDeduction = totalPrice;
                CommonUtils.setMiddleTextColor(tvIntegral, R.color.rose_red,
                        "使用积分抵扣", totalPrice + "元", "\n(您拥有" + BigDecimal.valueOf(myIntegral) + "积分)");
            } else {
                totalDeduction = useIntegralTemp;
                CommonUtils.setMiddleTextColor(tvIntegral, R.color.rose_red,
                        "使用积分抵扣", useIntegralTemp + "元", "\n(您拥有" + BigDecimal.valueOf(myIntegral) + "积分)");
            }
        } else {
            // With points unchecked the deduction is zero, which lets setPrice(int) add
            // totalDeduction without checking isUseIntegral.
            totalDeduction = 0;
            CommonUtils.setMiddleTextColor(tvIntegral, R.color.rose_red,
                    "使用积分抵扣", "0元", "\n(您拥有" + BigDecimal.valueOf(myIntegral) + "积分)");
        }
    }

    /**
     * Marks only the clicked preset and prices it. Then it writes the number into the field, which
     * fires NumberWatcher and runs the price update again with a fresh deduction.
     */
    private void onGiftSelected(AdapterView parent, View view, int position,
                                long id) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChek(false);
        }
        data.get(position).setChek(true);
        giftNumber = data.get(position).getGiftNum();
        Log.i(TAG, " giftNumber==" + giftNumber);
        setPrice(giftNumber);
        edit_num.setText(giftNumber + "");
        giftAdapter.notifyDataChanged(data);
    }

    /**
     * Opens the balance screen with the recharge classify and source, then closes both the prompt
     * and this dialog. NEW_TASK is set because the start goes through the dialog's context.
     */
    private void goRecharge(ConfirmDialog dialog) {
        AppUtils.mobclickAgent(context, "recharge", "余额不足弹框");
        Intent intent = new Intent();
        intent.setClass(context, MyBalanceActivity.class);
        intent.putExtra("classify", rechargeClassify);
        intent.putExtra("source", source);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        dialog.dismiss();
        dismiss();
    }

    /**
     * 设置按钮状态
     */
    private void setButtonsEnabled(boolean enable) {
        // Both the button and its container are toggled, so a tap on either is blocked together.
        btn_sure.setEnabled(enable);
        rl_btn.setEnabled(enable);
    }

    public int getDeductType() {
        return deductType;
    }

    /**
     * After a confirmed send, this gift carries the chosen quantity through setGiftNum.
     */
    public GiftListBean getGiftInfo() {
        return giftInfo;
    }

    public String getGiftSendMessage() {
        return edit_send_txt.getText().toString();
    }

    public boolean getIsConfirm() {
        return isConfirm;
    }

    /**
     * Deduction in currency units, already capped at the total price; it is 0 when points are not
     * used.
     */
    public double getTotalDeduction() {
        return totalDeduction;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Checks the balance again with the current quantity; when it is short, the
                // recharge prompt appears and this dialog stays open.
                if (!checkBalanceEnough()) {
                    // 余额不足
                    showInsufficientBalanceDialog();
                    return;
                }
                count = edit_num.getText().toString();
                Log.d(TAG, "count==" + count);
                desc = edit_send_txt.getText().toString();
                giftInfo.setGiftNum(Integer.valueOf(count));
                // Callers read this after dismissal to tell a send from a close.
                isConfirm = true;
                dismiss();
                break;
            case R.id.img_close:
                isConfirm = false;
                dismiss();
                break;
            case R.id.iv_subtract:
            case R.id.rl_subtract:
                String giftNumber = edit_num.getText().toString();
                try {
                    int numberTemp = Integer.valueOf(giftNumber);
                    // The quantity never drops below 1: 5 becomes 4, while 1 stays 1.
                    if (numberTemp > 1) {
                        numberTemp -= 1;
                        edit_num.setText(numberTemp + "");
                    }
                } catch (Exception e) {
                    // Text that is not a number resets the quantity to 1; the setText also fires
                    // NumberWatcher.
                    edit_num.setText("1");
                }
                break;
            case R.id.iv_add:
            case R.id.rl_add:
                String giftNumber2 = edit_num.getText().toString();
                try {
                    // For example, "7" becomes "8", which fires NumberWatcher and reprices.
                    int numberTemp2 = Integer.valueOf(giftNumber2)
                            + 1;
                    edit_num.setText(numberTemp2 + "");
                } catch (Exception e) {
                    edit_num.setText("1");
                }
                break;

            case R.id.rl_send:
            case R.id.edit_send_txt:
                // Focusability is updated first, so the message field only accepts typing when the
                // gift allows a blessing.
                updateBlessState();
                showSoftKeyboard(edit_send_txt, context);
                break;
            case R.id.edit_num:
                // The String overload also marks a preset in the grid when the typed number equals
                // one.
                setPrice(edit_num.getText().toString());
                break;
            case R.id.img_check_integral:
                // Each tap flips the points choice and its deductType. Unchecking also zeroes the
                // deduction at once.
                if (checkIntegral.isSelected()) {
                    checkIntegral.setSelected(false);
                    isUseIntegral = false;
                    totalDeduction = 0;
                    deductType = 1;
                } else {
                    checkIntegral.setSelected(true);
                    isUseIntegral = true;
                    deductType = 2;
                }
                // Reruns the quantity path, so the deduction, cost and button state reflect the
                // new points choice.
                setGiftNumber(edit_num.getText().toString());
                break;
            case R.id.tv_pay:
                AppUtils.mobclickAgent(context, "sengdinggift_click", "跳转声币充值");
                // Opens the balance screen without closing this dialog.
                Intent intent = new Intent(mActivity, MyBalanceActivity.class);
                intent.putExtra("classify", rechargeClassify);
                intent.putExtra("source", source);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
                break;
        }
    }

    /**
     * 检查余额是否足够
     */
    private boolean checkBalanceEnough() {
        // Expects the quantity field to hold an integer, because Integer.valueOf throws on other
        // text. Example: a price of 5 times 3 gives a cost of 15. A balance of 10 plus a deduction
        // of 12.34 gives 22.34, so sending is allowed.
        int giftNumberTemp = Integer.valueOf(edit_num.getText().toString());
        double count = giftInfo.getUnitPrice() * giftNumberTemp;
        // Writes the cost without the "需花费" prefix that setPrice adds.
        txt_value.setText(CommonUtils.numberFormat(count, 2) + "声币");

        double balance = User.getInstance().getMoney();
        if (isUseIntegral) {
            // 使用积分抵扣
            balance += totalDeduction;
        }
        if (count > balance) {
            sendGiftFlag = false;
            setNoBlance();
            setButtonsEnabled(false);
        } else {
            sendGiftFlag = true;
            setBlance();
            setButtonsEnabled(true);
        }
        return sendGiftFlag;
    }

    /**
     * 余额不足
     */
    private void showInsufficientBalanceDialog() {
        // "取消" only closes the prompt; "确定" goes to recharge and closes both dialogs.
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setMessage("您的余额已不足，请充值后再试试吧");
        confirmDialog.setNoOnclickListener("取消",
                () -> confirmDialog.dismiss()
        );
        confirmDialog
                .setYesOnclickListener("确定", () -> goRecharge(confirmDialog));
    }

    /**
     * 更改祝福语添加状态
     */
    private boolean updateBlessState() {
        // Gifts without blessing support show the VIP badge and make the message field
        // unfocusable.
        if (giftInfo.isBless()) {
            iv_vipluck.setVisibility(View.GONE);
            edit_send_txt.setFocusable(true);
        } else {
            iv_vipluck.setVisibility(View.VISIBLE);
            edit_send_txt.setFocusable(false);
        }
        // Runs on every price update, so a non-empty gift description replaces any typed message
        // each time.
        if (!TextUtils.isEmpty(giftInfo.getGiftDesc())) {
            edit_send_txt.setText(giftInfo.getGiftDesc());
        }
        return false;
    }

    /**
     * Only "ADD_MONEY" is handled; it refreshes the balance text, and the button state is
     * recomputed on the next quantity change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent mEvent) {
        String msg = mEvent.getMessage();
        switch (msg) {
            case "ADD_MONEY": // 充值成功
                com.orhanobut.logger.Logger.d("充值成功");
                setBlance();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed, the dialog ends the EventBus registration made in the constructor.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same balance text as setNoBlance; the two differ only in the recharge label.
     */
    public void setBlance() {
        txt_balance.setText("余额：" + User.getInstance().getMoney()
                + "声币");
        mTvPay.setText("充值 >");
    }

    /**
     * Reuses the same list object, so the adapter's reference to it stays valid across rebuilds.
     */
    public void setGiftdata() {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        for (int i = 0; i < giftContent.length; i++) {
            // The local named giftNum hides the field, hence this.giftNum.
            SendGiftNum giftNum = new SendGiftNum(this.giftNum[i], giftContent[i]);
            data.add(giftNum);
        }
        giftAdapter.notifyDataChanged(data);
    }

    public void setNoBlance() {
        txt_balance.setText("余额：" + User.getInstance().getMoney()
                + "声币");
        mTvPay.setText("余额不足 ,充值 >");
    }

    /**
     * Adds totalDeduction without checking isUseIntegral, relying on it being 0 whenever points
     * are off.
     */
    public void setPrice(int number) {
        double count = giftInfo.getUnitPrice() * number;
        txt_value.setText("需花费" + CommonUtils.numberFormat(count, 2) + "声币");
        if (count > User.getInstance().getMoney() + totalDeduction) {
            sendGiftFlag = false;
            setNoBlance();
            setButtonsEnabled(false);
        } else {
            sendGiftFlag = true;
            setBlance();
            txt_balance.setVisibility(View.VISIBLE);
            setButtonsEnabled(true);

        }
        updateBlessState();

    }

    /**
     * Empty text disables sending and skips pricing. A number is matched against the presets as
     * text, so "520" marks data[1]. "0520" parses to 520 but matches no preset, so every mark is
     * cleared.
     */
    public void setPrice(String number) {
        if (TextUtils.isEmpty(number)) {
            setButtonsEnabled(false);
            return;
        }
        int giftnumber = Integer.valueOf(number);
        if (number.equals(giftNum[2] + "")) {
            SendGiftNum sendGiftNum = data.get(2);
            sendGiftNum.setChek(true);
        } else if (number.equals(giftNum[0] + "")) {
            SendGiftNum sendGiftNum = data.get(0);
            sendGiftNum.setChek(true);
        } else if (number.equals(giftNum[1] + "")) {
            SendGiftNum sendGiftNum = data.get(1);
            sendGiftNum.setChek(true);
        } else {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChek(false);
            }

        }
        giftAdapter.notifyDataSetChanged();
        double count = giftInfo.getUnitPrice() * giftnumber;
        txt_value.setText("需花费" + CommonUtils.numberFormat(count, 2) + "声币");
        double balance = User.getInstance().getMoney();
        if (isUseIntegral) {
            // 使用积分抵扣
            balance += totalDeduction;
        }
        if (count > balance) {
            sendGiftFlag = false;
            setNoBlance();
            setButtonsEnabled(false);
        } else {
            sendGiftFlag = true;
            setBlance();
            setButtonsEnabled(true);
        }
        updateBlessState();
    }

    /**
     * giftInfo must be assigned before bindGiftInfo reads it. super.show() comes last, so the
     * views are filled before they appear.
     */
    public void show(GiftListBean giftlist, String anchorId) {
        giftInfo = giftlist;
        bindGiftInfo();
        updateBlessState();

        super.show();
    }

    // 隐藏软件盘
    public static void hideSoftKeyboard(EditText edit, Context context) {
        if (edit != null && context != null) {
            // 虚拟键盘
            InputMethodManager imm = (InputMethodManager) (context
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }

    // 显示软件盘
    public static void showSoftKeyboard(EditText edit, Context context) {
        // Does nothing when either argument is null.
        if (edit != null && context != null) {
            // 虚拟键盘
            InputMethodManager imm = (InputMethodManager) (context
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.showSoftInput(edit, 0);
        }
    }

    /**
     * Opens the VIP screen with the same fixed extras as the VIP dismiss listener, then closes
     * this dialog.
     */
    public void startVipOpenActivity() {
        Intent intent = new Intent(context, VipOpenActivity.class);
        intent.putExtra("classify", 19);
        intent.putExtra("source", 5);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        dismiss();
    }

    // 礼物数量适配器
    public class GiftAdapter extends BaseAdapter {
        /**
         * Context used to inflate the grid cells.
         */
        private Context context;
        /**
         * Set by notifyDataChanged to the dialog's data list itself, so setChek changes on that
         * list show up after notifyDataSetChanged.
         */
        private List<SendGiftNum> gifts;

        public GiftAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The list is null until notifyDataChanged first runs, so the grid is empty until
            // then.
            if (gifts != null) {
                return gifts.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses cells through a ViewHolder stored as the view tag; the selected state follows
         * isChek, so only checked presets appear selected.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.gift_dialog_item, null);
                holder = new ViewHolder();
                holder.txtTag = (TextView) convertView
                        .findViewById(R.id.txt_voiceTag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (gifts.get(position).isChek()) {
                holder.txtTag.setSelected(true);
            } else {
                holder.txtTag.setSelected(false);
            }
            holder.txtTag.setText("" + gifts.get(position).getGiftNum());
            return convertView;
        }

        public void notifyDataChanged(List<SendGiftNum> conversationList) {
            this.gifts = conversationList;
            notifyDataSetChanged();
        }

        private class ViewHolder {
            private TextView txtTag;
        }
    }

    /**
     * For any dismissed dialog, this unregisters this dialog from EventBus. The dialog must be a
     * BaseDialog; when its request id is DIALOG_SHOW_VIP_REQ, it must also be a WarningIconDialog.
     * When that prompt was confirmed, the VIP screen opens and this dialog closes unconfirmed.
     */
    class VipOpenDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (dialog == null)
                return;
            EventBus.getDefault().unregister(SendGiftDialog.this);
            if (((BaseDialog) dialog).getRequestId() == DIALOG_SHOW_VIP_REQ) {
                boolean confirm = ((WarningIconDialog) dialog).isConfirm();
                if (confirm) {
                    Intent intent = new Intent(context, VipOpenActivity.class);
                    intent.putExtra("classify", 19);
                    intent.putExtra("source", 5);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    isConfirm = false;
                    dismiss();
                }
            }
        }
    }

    /**
     * Every edit to the quantity field, typed or set in code, goes through setGiftNumber.
     */
    class NumberWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            Log.d(TAG, "beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            setGiftNumber(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            CommonUtils.editInput(edit_num);
        }

    }

    /**
     * Parses the quantity, then updates the deduction before pricing, so setPrice compares against
     * a totalDeduction computed for the same quantity. For example, "3" computes the deduction for
     * 3 gifts and then calls setPrice(3).
     */
    private void setGiftNumber(String sequence) {
        // 使用积分
        try {
            // The quantity is stored in the giftNumber field, which setPrice below reads.
            giftNumber = Integer.parseInt(sequence);
            updateIntegralDeduction(giftNumber);
        } catch (Exception e) {
            // For text that is not a number, such as an empty field, the deduction is computed for
            // 0 gifts, and sending stays off until the field holds a number again.
            updateIntegralDeduction(0);
            setButtonsEnabled(false);
            return;
        }
        setPrice(giftNumber);

    }

    /**
     * Shows a toast on every change while the message is longer than 19 characters; the text
     * itself is not trimmed here.
     */
    class MessageWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Log.d(TAG, "show");
            if (s.length() > 19) {
                ToastUtils.showToast("最多只能输入20个字哦~");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

}
