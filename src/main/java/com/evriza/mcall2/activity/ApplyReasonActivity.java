/*
 * Collects a written reason of 10 to 100 characters and a voice clip, then uploads both as a
 * live-streaming application. onCreate binds views, fixes the recording file path and registers
 * with EventBus, and onDestroy unregisters. Recording happens in RecordVoiceShowPopWindow. When
 * that popup is dismissed after a confirmed recording, voiceSeconds is set and the add-voice panel
 * is swapped for the playback panel. resetVoiceRecord, run from the delete button or a
 * NoSaveVoiceShowEvent, deletes the file and swaps the panels back. validateAndSubmit checks the
 * text length and voiceSeconds before submitReason posts the form and file; on success it opens
 * the checking screen and closes this one.
 */
package com.evriza.mcall2.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.SpecialGravity;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.entity.event.NoSaveVoiceShowEvent;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.popupWindow.RecordVoiceShowPopWindow;
import com.evriza.photocut.util.FileUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 申请理由界面
 */
public class ApplyReasonActivity extends MCallFragmentActivity {

    /**
     * 最大字符数 100
     */
    private final int maxContentLength = 100;

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and cleared by the binding's
     * unbind, so they are null before and after those calls.
     */
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.edit_addReason)
    EditText mEditAddReason;
    @BindView(R.id.txt_contentNum)
    TextView mTxtContentNum;
    @BindView(R.id.tv_standard)
    TextView mTvStandard;
    @BindView(R.id.txt_voiceLength)
    TextView mVoiceLength;
    @BindView(R.id.txt_topicTitle)
    TextView mTxtTopicTitle;
    /*上下文*/
    private Context activityContext;
    /*录音的文件地址*/
    private String voiceFilePath = "";
    /*录音的秒数*/
    private int voiceSeconds;
    /*用于录制声音的弹窗*/
    private RecordVoiceShowPopWindow voicePopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applyreason_activity);
        ButterKnife.bind(this);
        activityContext = this;
        // The path is resolved once per activity instance; submitReason uploads the file at this
        // path and resetVoiceRecord deletes it.
        voiceFilePath = StorageDirectories.getDefaultRecordFilePath(activityContext);
        // Registration is paired with the unregister in onDestroy; without that unregister the bus
        // would keep a reference to a destroyed activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        initViews();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化各种视图
     */
    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        mTxtTitle.setText("申请理由");
        mImgLeft.setVisibility(View.VISIBLE);
        // The specialist check runs first, so a role that also equals 7 gets the specialist title;
        // if no branch matches, the title keeps the layout's default text.
        if (AppUtils.isSpecialist(AppUtils.getCurrentRoleId())) {
            mTxtTopicTitle.setText("考米专家");
        } else if (AppUtils.getCurrentRoleId() == 7) {
            mTxtTopicTitle.setText("考米特约咨询师");
        } else if (AppUtils.isAngel(AppUtils.getCurrentRoleId())) {
            mTxtTopicTitle.setText("考米咨询师");
        }
        // The counter starts at 0/100 before any input, and ContentCounterWatcher keeps it in step
        // afterwards.
        mTxtContentNum.setText("0/" + maxContentLength);
        mEditAddReason.addTextChangedListener(new ContentCounterWatcher());
        mTvStandard.setText("提交代表您已阅读并接受");
        // Only the appended bracketed rule title carries the click span; the leading sentence
        // stays plain text.
        mTvStandard.append(buildRuleLink("《考米直播规范》"));
        // LinkMovementMethod routes touches to the ClickableSpan; without it the link would be
        // drawn but would not respond.
        mTvStandard.setMovementMethod(LinkMovementMethod.getInstance());
        mTvStandard.setLongClickable(false);
    }

    /**
     * 提交申请
     */
    private void submitReason(String reason) {
        // The loading dialog is not cancelable and is hidden again in both onError and onNext.
        showLoadingDialog("", false);
        Map<String, String> params = new HashMap<>();
        Map<String, String> fileParams = new HashMap<>();
        params.put(Constants.controlName, "LiveApplySubmit");
        params.put("reason", reason);
        // The voice length is sent in whole seconds as text. The file is attached only for a
        // positive length, which the only caller, validateAndSubmit, already requires.
        params.put("voicelength", "" + voiceSeconds);
        if (voiceSeconds > 0) {
            fileParams.put("voice", voiceFilePath);
        }
        ApiRequestSender.getInstance().upLoadLiveReason(params, fileParams, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // If the activity is already finishing when the response arrives, all UI work is
                // skipped, including hiding the dialog.
                if (isFinishing()) return;
                Logger.d("上传申请理由 ---- " + baseResponse.toString());
                // On a success status the checking screen opens, the server message is toasted and
                // this screen closes; on a failed status only the dialog is hidden and the user
                // stays on the form.
                if (baseResponse.isReturnStatus()) {
                    AppUtils.toApplyAuthorCheckingActivity(activityContext);
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    finish();
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 创建一个规则的连接点击事件
     */
    class RuleLinkSpan extends ClickableSpan implements View.OnClickListener {

        /**
         * A tap opens the live rule web page through H5RuleUtils with the key LiveRule.
         */
        @Override
        public void onClick(View v) {
            H5RuleUtils.getWebViewUrl(activityContext, "LiveRule", "直播规范");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super runs first so the default link paint applies, then the color is replaced with
            // the protocol pink and the underline is removed.
            ds.setColor(ContextCompat.getColor(activityContext, R.color.pink_protocol));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 创建一个带有点击事件的协议
     */
    private SpannableString buildRuleLink(String string) {
        SpannableString ss = new SpannableString(string);
        // The span covers the whole string, from 0 to its length; EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the link.
        ss.setSpan(new RuleLinkSpan(), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 重置语音录制
     */
    private void resetVoiceRecord() {
        // Zeroing voiceSeconds makes validateAndSubmit demand a new recording. Dropping the popup
        // reference means the next showVoicePopup builds a fresh one.
        FileUtils.deleteFile(voiceFilePath);
        voiceSeconds = 0;
        if (null != voicePopWindow && voicePopWindow.isShowing()) {
            voicePopWindow.dismiss();
        }
        voicePopWindow = null;
        // These two lines undo the panel swap made by the popup's dismiss listener.
        findViewById(R.id.rl_addVoice).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_controlVoice).setVisibility(View.GONE);
    }

    /**
     * One handler serves the five views wired by the generated binding, and the view id selects
     * the action.
     */
    @OnClick({R.id.btn_submit, R.id.img_left, R.id.rl_addVoice, R.id.rl_voice, R.id.img_deleteVoice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addVoice:
                // A new recording is refused during an active voice call or while the user is in a
                // live room, with a toast in each case.
                if (ZegoLiveManager.getInstance().isCalling()) {
                    ToastUtils.showToast("正在语音聊天，请稍后再试");
                    return;
                }
                if (AppUtils.isUserInRoom()) {
                    ToastUtils.showToast("在直播间中，请稍后再试");
                    return;
                }
                showVoicePopup();
                break;
            case R.id.btn_submit:
                validateAndSubmit();
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.rl_voice:
                // Tapping the recorded clip reopens the existing popup; nothing happens if no
                // popup exists yet or it was dropped by resetVoiceRecord.
                if (null != voicePopWindow) {
                    voicePopWindow.showPop(mTxtContentNum);
                }
                break;
            case R.id.img_deleteVoice:
                resetVoiceRecord();
                break;
            default:
                break;
        }
    }

    /**
     * 验证内容和提交
     */
    private void validateAndSubmit() {
        String content = mEditAddReason.getText().toString();
        // The checks run in order: under 10 characters, over 100, then no recording. For example,
        // 50 characters with voiceSeconds 0 shows the no-voice toast and sends nothing.
        if (content.length() < 10) {
            ToastUtils.showToast("申请理由需10字以上!");
        } else if (content.length() > maxContentLength) {
            ToastUtils.showToast("申请理由需100字以内!");
        } else if (voiceSeconds > 0) {
            submitReason(content);
        } else {
            ToastUtils.showToast("您尚未添加声音!");
        }
    }

    /**
     * The watcher keeps the counter under the text field in step with the text; only
     * afterTextChanged does any work.
     */
    class ContentCounterWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String content = mEditAddReason.getText().toString();
            String lengthContent = content.length() + "/" + maxContentLength;
            // Over the limit, the counter is rebuilt as a styled span at size 12, centered, in
            // pink, so 105 characters shows a highlighted 105/100. At 100 or fewer it is plain
            // text, such as 42/100.
            if (content.length() > maxContentLength) {
                SimplifySpanBuild special = new SimplifySpanBuild(activityContext, mEditAddReason);
                final int color = -35439;
                //粉色 0xffff7591
                special.appendSpecialUnit(new SpecialTextUnit(lengthContent).setTextSize(12.0F).setGravity(SpecialGravity.CENTER)
                        .setSpecialTextColor(color));
                mTxtContentNum.setText(special.build());
            } else {
                mTxtContentNum.setText(lengthContent);
            }
        }
    }

    /**
     * The popup is created once and then reused, but the dismiss listener is attached again on
     * every call.
     */
    private void showVoicePopup() {
        if (null == voicePopWindow) {
            Logger.d("new recordVoicePopWindow");
            voicePopWindow = new RecordVoiceShowPopWindow(this);
        }
        voicePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only a confirmed recording with a positive length updates the panels; a
                // cancelled popup leaves the previous state as it was.
                if (voicePopWindow.isConfirm() && voicePopWindow.getMilliSeconds() > 0) {
                    Logger.d("play length=" + voicePopWindow.getMilliSeconds());
                    findViewById(R.id.rl_addVoice).setVisibility(View.GONE);
                    findViewById(R.id.rl_controlVoice).setVisibility(View.VISIBLE);
                    // Milliseconds are cut down to whole seconds, so 2500 ms gives 2; anything
                    // under 1000 ms gives 0, which validateAndSubmit treats as no voice.
                    voiceSeconds = voicePopWindow.getMilliSeconds() / 1000;
                    mVoiceLength.setText(voiceSeconds + "''");
                }
            }
        });
        voicePopWindow.showPop(mTxtContentNum);
    }

    /**
     * This asks PermissionHelper to check microphone and external storage access and returns
     * whether the list from initPermission is non-empty.
     */
    public boolean judgePermission() {
        List<String> permissions = PermissionHelper.with(this).addPermission(Manifest.permission.RECORD_AUDIO)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).initPermission();
        return permissions.size() > 0;
    }

    /**
     * It clears the recording through resetVoiceRecord, the same path the delete button uses.
     */
    @Subscribe
    public void onEventMainThread(NoSaveVoiceShowEvent event) {
        Logger.d("NoSaveVoiceShowEvent");
        //清除录音
        resetVoiceRecord();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. The first denied permission shows a toast for that
        // permission and stops; when every permission is granted, judgePermission runs again.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    String string;
                    switch (permission) {
                        case Manifest.permission.RECORD_AUDIO:
                            string = "无法获取到手机录音权限";
                            break;
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            string = "无法读取到手机存储权限";
                            break;
                        default:
                            string = "请开启所需要的权限";
                            break;
                    }
                    ToastUtils.showToast(string);
                    return;
                }
            }
            judgePermission();
        }
    }
}
