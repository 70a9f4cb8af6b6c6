/*
 * Shows a list of magic wake-up options for another user, lets the user pick one and sends the
 * wake-up request. onCreate reads the target's id from the launch intent and wires up the views.
 * onStart then fetches the options, price, free count and balance into shared fields, pre-selects
 * the first option and fills the description texts. Tapping a row moves the single selected flag,
 * and the confirm button sends the adapter's selection together with the target id. A failed send
 * is routed by message id to a recharge dialog, a phone-binding dialog or a toast.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MagicCallAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BindPhoneDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.bean.MagicCallBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 魔术唤醒页面
 */

public class MagicCallActivity extends MCallFragmentActivity implements View.OnClickListener {

    private Button confirmButton; // 确定唤醒按钮
    private MyListView listView; // 唤醒列表
    private MagicCallAdapter awakeAdapter; // 唤醒数据适配器
    private TextView userTitleView; // 当前唤醒消耗声币
    private TextView vipNoView;
    private TextView moneyView; // 当前的账户余额
    /**
     * Replaced whole by each successful load. Row positions from the list view index into it, and
     * the confirm button sends only when it is non-empty.
     */
    private List<MagicCallBean.OnlyOneDataBean.DataBean> awakeList = new ArrayList<>(); // 唤醒数据
    private MagicCallBean.OnlyOneDataBean.DataBean selectedAwake; // 选中的唤醒项
    private RelativeLayout vipLayout; // vip布局
    private String onceCost; // 本次唤醒消耗声币
    /**
     * A value of zero or less means the wake-up is charged at onceCost.
     */
    private int freeCount; // 本次唤醒免费次数
    private String canUseCash; // 账户余额
    /**
     * Stays empty when the launch intent has no tNum extra, so the request maps never hold null
     * for the target.
     */
    private String awakeSourceId = ""; // 唤醒对象ID
    /**
     * Self reference used as the Context for dialogs, intents, analytics and text colouring.
     */
    private Activity activity;

    /**
     * txtTitle, imgLeft and txtRight are inherited from the base activity, and taps on the back
     * arrow and the right-hand text are handled in this class's onClick.
     */
    private void initTitleBar() {
        txtTitle = findViewById(cn.mitetia.mlyy.R.id.txt_title);
        txtTitle.setText(cn.mitetia.mlyy.R.string.magicWakeUpTitle); // 设置标题栏的文本
        imgLeft = findViewById(cn.mitetia.mlyy.R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this); // 返回按钮
        txtRight = findViewById(cn.mitetia.mlyy.R.id.txt_right);

        txtRight.setText("充值");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTextColor(getResources().getColor(cn.mitetia.mlyy.R.color.rose_red));
        txtRight.setOnClickListener(this);
    }

    /**
     * 选中唤醒列表
     */
    private void selectAwakeItem(AdapterView<?> parent, View view, int position, long id) {
        // Clears every entry's flag before marking the tapped one, so only one option is selected.
        // The position comes from the list view and indexes awakeList directly, so the two must
        // show the same data.
        if (awakeList != null) {
            for (int i = 0; i < awakeList.size(); i++) {
                awakeList.get(i).setSelect(false);
            }
            awakeList.get(position).setSelect(true);
            awakeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 对话框去充值
     */
    private void goToRecharge(ConfirmDialog dialog) {
        // Called from the dialog's confirm button with that dialog passed in, and dismisses it
        // only after the recharge page is launched.
        MyBalanceActivity.openRechargeActivity(activity);
        dialog.dismiss();
    }

    /**
     * 唤醒失败（余额不足）弹出弹窗
     */
    private void showNoBalanceDialog(String message) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.show();
        confirmDialog.setMessage(message);
        // The negative button only closes the dialog, while the positive one goes through
        // goToRecharge.
        confirmDialog.setNoOnclickListener("下次再说", confirmDialog::dismiss);
        confirmDialog.setYesOnclickListener("去充值", () -> MagicCallActivity.this.goToRecharge(confirmDialog));
    }

    /**
     * 初始化View
     */
    private void initView() {
        initTitleBar();
        userTitleView = findViewById(cn.mitetia.mlyy.R.id.txt_magic_usertitle);
        moneyView = findViewById(cn.mitetia.mlyy.R.id.txt_magic_money);
        vipNoView = findViewById(cn.mitetia.mlyy.R.id.txt_magic_vipno);
        vipLayout = findViewById(cn.mitetia.mlyy.R.id.rl_vip); // vip布局的显示和隐藏
        findViewById(cn.mitetia.mlyy.R.id.btn_openVip).setOnClickListener(this);

        listView = findViewById(cn.mitetia.mlyy.R.id.lv_magic_list);
        // Row taps only move the selection; nothing is sent until the confirm button is pressed.
        listView.setOnItemClickListener(this::selectAwakeItem);
        confirmButton = findViewById(cn.mitetia.mlyy.R.id.btn_sure);
        confirmButton.setText("立即唤醒");
        confirmButton.setOnClickListener(this);

        // The adapter starts empty and is filled by loadAwakenList.
        awakeAdapter = new MagicCallAdapter(this);
        listView.setAdapter(awakeAdapter);


        immersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 显示页面的描述
     */
    private void showDescription() {
        // setTextColos appends, so both texts are emptied first; otherwise each reload from
        // onStart would add another copy.
        userTitleView.setText("");
        moneyView.setText("");

        // With freeCount 3 this reads 您本次唤醒免费 and 剩余次数 3次, with the appended parts in rose red and
        // the VIP views hidden. With 0, the formatted onceCost and canUseCash are shown instead,
        // each followed by 声币.
        if (freeCount > 0) {
            setTextColos("您本次唤醒免费", userTitleView);
            moneyView.setText("剩余次数 ");
            setTextColos(freeCount + "次", moneyView);

            vipNoView.setVisibility(View.GONE);
            vipLayout.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(View.VISIBLE);
            userTitleView.setText("本次唤醒消耗: ");
            setTextColos(StringFormatUtils.formatNumber(onceCost) + "声币", userTitleView);

            moneyView.setText("当前的账户余额: ");
            setTextColos(StringFormatUtils.formatNumber(canUseCash) + "声币", moneyView);
        }
    }

    /**
     * 获取列表信息
     */
    private void loadAwakenList() {
        showLoadingDialog("", false);
        Map<String, String> map = new HashMap<>();
        // The request carries the current account, the target id and the GetAwakenList control
        // name.
        map.put(Constants.num, AppUtils.getCurrentAccount());
        map.put(Constants.toUserId, awakeSourceId);
        map.put(Constants.controlName, "GetAwakenList");
        ApiRequestSender.getInstance().getAwakenList(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("魔术唤醒列表 ---- " + response.toString());
                // A response that arrives after the page has started finishing is ignored, so no
                // views of a closing page are touched.
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    MagicCallBean magicBean = (MagicCallBean) response.getData();
                    MagicCallBean.OnlyOneDataBean onlyOneData = magicBean.getOnlyOneData();
                    // Returning here updates nothing, so the previous price, count and list stay
                    // in place.
                    if (onlyOneData == null) {
                        hideLoadingDialog();
                        return;
                    }
                    onceCost = onlyOneData.getOnceMoney();
                    freeCount = onlyOneData.getFreeCount();
                    awakeList = onlyOneData.getData();
                    canUseCash = onlyOneData.getCanUseCash();
                    // An empty or null option list leaves the adapter and description as they
                    // were. Otherwise the first option is pre-selected, so the confirm button has
                    // a choice to send.
                    if (awakeList != null && !awakeList.isEmpty()) {
                        awakeList.get(0).setSelect(true);
                        awakeAdapter.notifyDataChanged(awakeList);
                        showDescription();
                    }
                }
                hideLoadingDialog(); // 关闭提示框
            }
        });

    }

    /**
     * 启动魔术唤醒页面
     */
    public static void openMagicCallActivity(Context context, String tNum) {
        Intent intent = new Intent(context, MagicCallActivity.class);
        intent.putExtra(Constants.tNum, tNum);
        // NEW_TASK lets callers pass a non-Activity context, which Android requires when
        // startActivity is called from outside an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case cn.mitetia.mlyy.R.id.img_left:
                finish();
                break;
            case cn.mitetia.mlyy.R.id.txt_right: // 去充值
                // The recharge tap is recorded as an analytics event before the balance page
                // opens.
                AppUtils.mobclickAgent(activity, "recharge", "余额不足弹框");
                intent = new Intent(activity, MyBalanceActivity.class);
                intent.putExtra("classify", 14);
                intent.putExtra("source", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            case cn.mitetia.mlyy.R.id.btn_openVip: // 开通贵族
                intent = new Intent(activity, VipOpenActivity.class);
                intent.putExtra("classify", 19);
                intent.putExtra("source", 8);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            case cn.mitetia.mlyy.R.id.btn_sure: // 选完项目
                // Stops here when noPhoneToBindPhoneActivity returns false, so no wake-up is sent
                // for an account that fails the phone check.
                if (!AppUtils.noPhoneToBindPhoneActivity(activity)) { // 绑定手机号
                    return;
                }
                // The choice is read from the adapter, not from awakeList; when no row is selected
                // nothing happens.
                selectedAwake = awakeAdapter.getSelectedMagicAwake();
                if (selectedAwake == null) {
                    return;
                }
                if (awakeList != null && awakeList.size() > 0) {
                    String awakeId = selectedAwake.getID();

                    Map<String, String> map = new HashMap<>();
                    map.put(Constants.controlName, "SendAwaken");
                    map.put(Constants.toUserId, awakeSourceId);
                    map.put("CID", awakeId);
                    // No loading dialog is shown for this request. On success the server's message
                    // is shown as a toast and the page closes.
                    ApiRequestSender.getInstance().sendAwaken(map, new ResultSubscriber(false) {
                        @Override
                        public void onNext(BaseResponse response) {
                            super.onNext(response);
                            com.orhanobut.logger.Logger.d("发送魔术唤醒短信 --- " + response.toString());
                            if (isFinishing()) {
                                return;
                            }
                            if (response.isReturnStatus()) {
                                ToastUtils.showToast(response.getMessageCN());
                                finish();
                            } else {
                                int messageID = response.getMessageID();
                                // Failures are routed by messageID: the two balance codes open the
                                // recharge prompt, the phone code opens the binding dialog, and
                                // any other code only shows the server text.
                                switch (messageID) {
                                    case -10332: // 余额不足
                                    case -10331: // 余额不足
                                        showNoBalanceDialog(response.getMessageCN());
                                        break;
                                    case -10230: // 手机不存在
                                        new BindPhoneDialog(activity).show();
                                        break;
                                    default:
                                        ToastUtils.showToast(response.getMessageCN());
                                        break;
                                }

                            }
                        }
                    });
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.mitetia.mlyy.R.layout.magic_call);
        // Set before initView and before any callback can run, since dialogs, intents and
        // setTextColos use it as the Context.
        activity = this;
        // 传入的唤醒对象ID
        if (getIntent().hasExtra(Constants.tNum)) {
            awakeSourceId = getIntent().getStringExtra(Constants.tNum);
        }
        initView();

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here instead of in onCreate refreshes the price, free count and balance each
        // time the page comes back into view, for example after returning from the recharge page.
        loadAwakenList();

    }


    // 设置字符串对应颜色
    public void setTextColos(String content, TextView textView) {
        SpannableStringBuilder spannableStringBuilder = CommonUtils.setdiffTextColor(activity, content,
                cn.mitetia.mlyy.R.color.rose_red);
        SpannableString spannableString = new SpannableString(spannableStringBuilder);
        textView.append(spannableString);

    }

}
