/*
 * Collects feedback text of up to 250 characters and a contact string, then posts both with the
 * current user's id through ApiRequestSender. A successful response shows the server's message and
 * closes the screen. A TextWatcher keeps a live "n/250" counter and trims longer input, and
 * submitting checks the length again by byte count. The back icon finishes the screen. Both the
 * service-phone text and the title-bar text open a confirmation dialog, and confirming leads to a
 * phone-permission request followed by a call.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.WarningIconDialog;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class OpinionFeedBackActivity extends MCallFragmentActivity implements View.OnClickListener {

    //标题
    private TextView titleText;
    //返回按钮
    private ImageView backImage;
    //联系客服
    private TextView rightText;
    //提交按钮
    private Button sureButton;
    //意见输入框
    private EditText opinionEdit;
    //手机号输入框
    private EditText phoneEdit;
    //已输入文字数显示
    private TextView inputNumText;
    //客服电话
    private TextView callText;
    //反馈内容
    private String contentText = "";
    //联系方式
    private String contactInfo;
    //最大字数
    private int maxLength = 250;

    private Context context;
    /**
     * A single map reused by every submit. sendFeedback clears it before filling it, so keys from
     * an earlier request never carry over.
     */
    private Map<String,String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opinion_feedback_activity);
        // Must run before initViews, because initTitleBar passes context to
        // ContextCompat.getColor. If this line moved below initViews, that lookup would receive
        // null.
        context = this;
        AppUtils.mobclickAgent(context,"feed_back_page");
        initViews();
    }

    //初始化view
    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();
        //提交按钮
        sureButton = (Button) findViewById(R.id.btn_sure);
        //意见输入框
        opinionEdit = (EditText) findViewById(R.id.edit_opinion);
        opinionEdit.addTextChangedListener(new InputCountWatcher());
        //手机号输入框
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        //已输入字数显示
        inputNumText = (TextView) findViewById(R.id.txt_inputNum);
        sureButton.setOnClickListener(this);


    }

    private void initTitleBar(){
        //标题
        titleText = (TextView) findViewById(R.id.txt_title);
        titleText.setText(R.string.opinion_feedback_title);
        //返回按钮
        backImage = (ImageView) findViewById(R.id.img_left);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);
        //客服电话
        callText = (TextView) findViewById(R.id.tv_call);
        callText.setOnClickListener(this);
        rightText = (TextView) findViewById(R.id.txt_right);
        rightText.setTextColor(ContextCompat.getColor(context,R.color.pink_protocol));
        rightText.setText(R.string.contact_customService);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
    }

    //文本改变监听事件
    class InputCountWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Recounts on every edit, including the edit made by updateInputCount's own setText.
            // On that second pass the text already fits, so setText is not called again and there
            // is no loop.
            updateInputCount();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    //更新文本字数显示，超出最大字数时截断
    private void updateInputCount() {
        String text = opinionEdit.getText().toString();
        int inputCount = text.length();
        String textTmp = text;
        // Example: pasting text so the field holds 260 characters keeps the first 250. setText
        // then re-enters the watcher, which finds 250 characters and only shows "250/250".
        if (inputCount > maxLength) {
            textTmp = text.substring(0, maxLength);
        }
        if (!textTmp.equals(text)) {
            opinionEdit.setText(textTmp);
            // setText moves the cursor back to the start, so it is placed at the end to let typing
            // continue after the trimmed text.
            opinionEdit.setSelection(textTmp.length());
        }
        inputNumText.setText(textTmp.length() + "/" + maxLength);
    }

    //获取用户输入意见和手机号信息
    private void submitFeedback() {
        //手机号
        contactInfo = phoneEdit.getText().toString();
        //反馈意见文本内容
        contentText = opinionEdit.getText().toString();
        //检查输入框内容
        if (TextUtils.isEmpty(contentText)) {
            Log.d(TAG, contentText);
            ToastUtils.showToast("输入内容不能为空!");
        } else if (CommonUtils.getByteLength(contentText) <= maxLength * 2) {
            sendFeedback();
        } else {
            ToastUtils.showToast("请不要超过" + maxLength + "个字");
        }
    }

    private void sendFeedback() {
        showLoadingDialog(false);
        // The map is a shared field, so it is cleared before each request is built.
        params.clear();
        params.put(Constants.controlName,"SetUserSuggest");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("ContentText", contentText);
        params.put("ContactInforma", contactInfo);

        // Only a true return status has any effect here; any other status leaves the form filled
        // and the screen open.
        ApiRequestSender.getInstance().setUserSuggest(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("onNext --- "+response.toString());
                // The response can arrive after the user has already left. Once the activity is
                // finishing, neither the toast nor a second finish is attempted.
                if (isFinishing()){
                    return;
                }
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_sure:
                //提交按钮
                submitFeedback();
                break;
            // Both the service-phone text and the title-bar text fall through to the same
            // confirmation dialog.
            case R.id.tv_call:
            case R.id.txt_right:
                //客服热线，确认后申请拨号权限并拨打
                final WarningIconDialog dialog = new WarningIconDialog(this,-1);
                // The choice is read when the dialog is dismissed, which happens for both confirm
                // and cancel. isConfirm separates the two, so only a confirmation requests the
                // call permission.
                dialog.setOnDismissListener(dialogInterface -> {
                    if (dialog.isConfirm()) {
                        PermissionHelper.getCallPhonePermission(this, new PermissionHelper.PermissionCallback2() {
                            @Override
                            public void onFailed() {
                                ToastUtils.showToast("请打开拨打电话权限");
                            }

                            @Override
                            public void onSuccess() {
                                CommonUtils.callPhoneNumber(context);
                            }
                        });
                    }
                });
                // The prompt is built from AppConfig's service phone, extension code and service
                // hours, each on its own line.
                dialog.show(R.drawable.withdraw_cash_finish_icon,"您是否要拨通客服热线\n" +
                        AppConfig.servicePhone+
                        "\n分机号"+AppConfig.customerServiceCode+"\n(工作日："+ AppConfig.serviceHours+")",null,"确定",null);

                break;
        }
    }
}
