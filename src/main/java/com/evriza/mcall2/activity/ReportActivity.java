/*
 * Shows a report form whose heading and preview rows depend on the intent's fromType. The reason
 * grid is filled by a GetComplainReason request, and EventBus events deliver the chosen reason and
 * any chosen chat messages. The submit button's enabled state is worked out again from the
 * selected reason and the text length whenever either changes. Submitting sends an AddComplain
 * request with the reason id and text. For chat reports (fromType 2), the chosen messages are
 * sorted by time and turned into Gson evidence records, and their local image and voice files are
 * attached under numbered keys; a successful response shows the server message and closes the
 * screen.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.ReportReasonAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.ReportBean;
import com.evriza.mcall2.entity.bean.ReportChatBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ReportMessagesEvent;
import com.evriza.mcall2.entity.event.ReportSelectEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.MyNoLineGridView;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.constant.HXC;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.ui.EaseChatFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 举报
 */
public class ReportActivity extends MCallFragmentActivity {


    /**
     * Holds this activity so the anonymous callbacks and the adapter can use it as a Context.
     */
    private Context context;


    @BindView(R.id.txt_reportName)
    TextView txt_reportName;
    @BindView(R.id.txt_reportContent)
    TextView txt_reportContent;
    @BindView(R.id.grid_reportItem)
    MyNoLineGridView gridView;
    @BindView(R.id.edit_report)
    EditText edit_report;
    @BindView(R.id.txt_inputNum)
    TextView txt_inputNum;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.txt_chatreport_count)
    TextView mTxtChatreportCount;
    @BindView(R.id.rl_chatreport)
    RelativeLayout mRlChatreport;
    @BindView(R.id.rl_reportReason)
    RelativeLayout mRlReportReason;

    /**
     * Created only when the reasons request succeeds and null until then; the reason-select
     * handler reads the selection from it.
     */
    private ReportReasonAdapter adapter;
    /**
     * Report category from the intent, default 1; it picks the heading in initData and is sent as
     * the type of both requests, and only 2 turns on chat evidence.
     */
    private int fromType;
    private String sourceId;  //我们平台的不同类型id
    /**
     * Read from the tNum extra; for fromType 2, submitReport overwrites it with userId before
     * sending it as toUserId.
     */
    private String reportedUserId;
    private String name, userId;
    private String content;
    private int maxLength = 120; // 允许输入的最大字符
    /**
     * Length of the text after the latest edit, shared by the text watcher and the reason-select
     * handler so the 其他 reason can require input.
     */
    private int inputLength;
    private List<ReportBean.OnlyOneDataBean> reasons;
    private ReportBean.OnlyOneDataBean selectedReason;
    private HXUserInfo hxUserInfo;
    /**
     * Messages chosen as evidence; each ReportMessagesEvent replaces the whole list, and
     * buildEvidenceJson sorts it in place.
     */
    private List<EMMessage> messages = new ArrayList<EMMessage>();
    /**
     * voicePaths/voiceNames and imagePaths/imageNames are parallel lists filled together, where
     * index i of a names list is the upload key for index i of its paths list; submitReport clears
     * all five lists first, so a repeat tap does not append duplicates.
     */
    private List<String> voicePaths = new ArrayList<>();
    private List<String> imagePaths = new ArrayList<>();
    private List<String> voiceNames = new ArrayList<>();
    private List<String> imageNames = new ArrayList<>();
    private ArrayList<ReportChatBean> chatBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.report_activity);
        EventBus.getDefault().register(this);

        // Must bind before initData, which writes to the bound views; initData must also run
        // before loadReportReasons, because it sets the fromType that the request sends.
        ButterKnife.bind(this);
        initData();
        loadReportReasons();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate so events stop reaching this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the reasons for the current fromType; a successful response builds the grid adapter
     * and hands it the list, while a failed status leaves the grid empty and the adapter null.
     */
    private void loadReportReasons() {

        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(Constants.controlName, "GetComplainReason");
        paramsMap.put(Constants.type, String.valueOf(fromType));

        ApiRequestSender.getInstance().getComplainReason(paramsMap, new ResultSubscriber(){
            @Override
            public void onNext(BaseResponse resp) {
                super.onNext(resp);
                // The response can arrive after the user has left, and returning keeps it from
                // touching views of a finishing activity.
                if(isFinishing()){
                    return;
                }
                Logger.d("举报页面数据 ---- " + resp.toString());
                if (resp.isReturnStatus()) {
                    ReportBean data = (ReportBean) resp.getData();
                    reasons = data.getOnlyOneData();
                    adapter = new ReportReasonAdapter(context);
                    gridView.setAdapter(adapter);
                    adapter.notifyDataChanged(reasons);
                }
            }
        });
    }

    /**
     * Reads the intent extras and sets the heading for the report type; a fromType outside 1 to 10
     * matches no case and leaves the heading unset.
     */
    private void initData() {

        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();

        if (getIntent().hasExtra("name")) {
            name = getIntent().getStringExtra("name");
        }
        if (getIntent().hasExtra("hxUserInfo")) {
            hxUserInfo = (HXUserInfo) getIntent().getSerializableExtra("hxUserInfo");
        }
        fromType = getIntent().getIntExtra("fromType", 1);
        if (getIntent().hasExtra(Constants.index)) {
            sourceId = getIntent().getStringExtra(Constants.index);
        }
        reportedUserId = getIntent().getStringExtra(Constants.tNum);
        userId = getIntent().getStringExtra("userId");
        content = getIntent().getStringExtra("content"); //内容
        switch (fromType) {
            case 1:
                txt_reportName.setText(CommonUtils.setHtmlTextColor("#ff7591", "举报", name, ""));
                break;
            case 2: //聊天页面举报
                // Only the chat type shows the row that leads to picking messages as evidence.
                mRlChatreport.setVisibility(View.VISIBLE);
                txt_reportName.setText(CommonUtils.setHtmlTextColor("#ff7591", "举报", name, ""));
                break;
            case 3: //直播间举报
                txt_reportName.setText(CommonUtils.setHtmlTextColor("#ff7591", "举报", name, "直播间"));
                break;
            case 4: //长文
                txt_reportName.setText(CommonUtils.setHtmlTextColor("#ff7591", "举报", name, "长文"));
                break;
            case 5: //动态
                txt_reportName.setText(CommonUtils.setHtmlTextColor("#ff7591", "举报", name, "动态"));
                txt_reportContent.setVisibility(View.VISIBLE);
                txt_reportContent.setText(content);
                break;
            case 6: //评论
            case 8:
            case 10:
                txt_reportName.setText(CommonUtils.setHtmlTextColor("#ff7591", "举报", name, "评论"));
                // Comment types 6, 8 and 10 show a fixed placeholder when no text was passed, so
                // the preview is not blank.
                if (TextUtils.isEmpty(content)) {
                    content = "[音频消息]";
                }
                txt_reportContent.setVisibility(View.VISIBLE);
                txt_reportContent.setText(content);
                break;
            case 7: //悬赏
                txt_reportName.setText(CommonUtils.setHtmlTextColor("#ff7591", "举报", name, "悬赏"));
                txt_reportContent.setVisibility(View.VISIBLE);
                txt_reportContent.setText(content);
                break;
            case 9: //赏声
                txt_reportName.setText(CommonUtils.setHtmlTextColor("#ff7591", "举报", name, "赏声"));
                txt_reportContent.setVisibility(View.VISIBLE);
                txt_reportContent.setText(content);
                break;
        }

        // Added after the extras are read; from here on, every edit updates the counter and the
        // submit button.
        edit_report.addTextChangedListener(new ReportTextWatcher());
    }

    private void initTitleBar() {

        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.report);

        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);

    }

    /**
     * onTextChanged trims the text and recounts it, then afterTextChanged records the final length
     * and updates the submit button.
     */
    class ReportTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            updateInputCount();
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The button is enabled only with a reason selected, and 其他 also needs at least one
            // character; for example, with 其他 selected, deleting the last character gives
            // inputLength 0 and disables it.
            inputLength = s.length();
            if (selectedReason == null) {
                btn_sure.setEnabled(false);
            } else {
                if ("其他".equals(selectedReason.getName()) && inputLength == 0) {
                    btn_sure.setEnabled(false);
                } else {
                    btn_sure.setEnabled(true);
                }
            }

        }
    }

    /**
     * Cuts the text to maxLength and refreshes the counter; for example, pasting 130 characters
     * keeps the first 120, moves the cursor to the end and shows 120/120.
     */
    private void updateInputCount() {

        String moodTxt = edit_report.getText().toString();
        if (moodTxt.length() > maxLength) {
            moodTxt = moodTxt.substring(0, maxLength);
        }
        // setText fires the watcher again, but the nested call sees text already within the limit
        // and changes nothing, so this comparison stops the re-entry.
        if (!moodTxt.equals(edit_report.getText().toString())) {
            edit_report.setText(moodTxt);
            edit_report.setSelection(moodTxt.length());
        }
        txt_inputNum.setText(moodTxt.length() + "/" + maxLength);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReportMessagesEvent event) {
        // Replaces the selection with the event's list and shows its size, so three messages show
        // 3条记录.
        messages.clear();
        messages.addAll(event.messages);
        if (event.messages != null && event.messages.size() > 0) {
            mTxtChatreportCount.setText(event.messages.size() + "条记录");
        } else {
            mTxtChatreportCount.setText("0条记录");
        }
    }

    /**
     * Runs when a grid reason is picked; it reads the selection back from the adapter and applies
     * the same rule as the text watcher, so picking first or typing first ends in the same button
     * state.
     */
    @Subscribe
    public void onEventMainThread(ReportSelectEvent event) {
        selectedReason = adapter.getSelectInfo();
        Logger.d("举报页面 ---- " + (selectedReason == null ? null : selectedReason.getName()));
        if (selectedReason == null) {
            btn_sure.setEnabled(false);
        } else {
            if ("其他".equals(selectedReason.getName())) {
                // The text box row appears for every selected reason, but with 其他 the button still
                // waits for text.
                mRlReportReason.setVisibility(View.VISIBLE);
                btn_sure.setEnabled(inputLength == 0 ? false : true);
            } else {
                mRlReportReason.setVisibility(View.VISIBLE);
                btn_sure.setEnabled(true);
            }
        }
    }

    @OnClick({R.id.img_left, R.id.btn_sure, R.id.rl_chatreport})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                // Resets the shared static flag on EaseChatFragment before leaving, as the success
                // path of submitReport also does.
                EaseChatFragment.isFromReport = false;
                Logger.d(TAG, " isFromReport :" + EaseChatFragment.isFromReport);
                finish();
                break;
            case R.id.btn_sure:
                submitReport();
                break;
            case R.id.rl_chatreport:
                // The chat record picker opens only when the intent carried hxUserInfo.
                if (hxUserInfo == null) {
                    return;
                }
                String meterNo = getIntent().getStringExtra("meterNo");
                SingleChatActivity.openSingleChatReportActivity(context, name, userId, meterNo, 0);
                break;
        }

    }

    /**
     * selectedReason must be non-null here; both enable rules keep the button disabled while it is
     * null.
     */
    private void submitReport() {
        voicePaths.clear();
        imagePaths.clear();
        voiceNames.clear();
        imageNames.clear();
        chatBeans.clear();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(Constants.controlName, "AddComplain");
        paramsMap.put(Constants.type, String.valueOf(fromType));
        paramsMap.put("complaintype", String.valueOf(selectedReason.getAutoID()));
        paramsMap.put("reason", edit_report.getText().toString());
        Logger.d("举报id --- " + sourceId);
        // A missing or empty sourceId is sent as an empty string rather than left out.
        paramsMap.put("sourceid", String.valueOf(TextUtils.isEmpty(sourceId) ? "" : sourceId)); //内容id
        HashMap<String, String> fileMap = new HashMap<String, String>(); //证据文件
        // Only chat reports carry evidence: the reported user becomes userId, and evidence is
        // built only when messages were chosen.
        if (fromType == 2) {
            reportedUserId = userId;
            if (!messages.isEmpty()) {
                // Must run before the loops below, because it fills the path and name lists they
                // read.
                String evidenceinfo = buildEvidenceJson();
                Logger.d("上传的聊天证据 ---- " + evidenceinfo);
                paramsMap.put("evidenceinfo", evidenceinfo);
                // Pairs each numbered key with its local file, so voice0 maps to the first
                // existing voice file and image0 to the first image.
                for (int i = 0; i < voicePaths.size(); i++) {
                    fileMap.put(voiceNames.get(i), voicePaths.get(i));
                }
                for (int i = 0; i < imagePaths.size(); i++) {
                    fileMap.put(imageNames.get(i), imagePaths.get(i));
                }
            }
        }

        paramsMap.put(Constants.toUserId, String.valueOf(reportedUserId)); //要举报的id

        ApiRequestSender.getInstance().report(paramsMap, fileMap, new ResultSubscriber(){
            @Override
            public void onNext(BaseResponse resp) {
                super.onNext(resp);
                Logger.d("举报操作 ---- " + resp.toString());
                if (isFinishing()) {
                    return;
                }
                // Only a successful status closes the page; otherwise the form stays open for
                // another try.
                if (resp.isReturnStatus()) {
                    ToastUtils.showToast(resp.getMessageCN());
                    EaseChatFragment.isFromReport = false;
                    finish();
                }
            }
        });
    }

    /**
     * Turns each message, in time order, into a ReportChatBean with file name, text, sender id,
     * nickname, time and evidence type, queuing attachable files along the way; it returns the
     * beans as a JSON array, which is empty when there are no messages.
     */
    private String buildEvidenceJson() {

        if (messages != null && messages.size() > 0) {
            if (messages.size() > 1) {
                Collections.sort(messages,
                        (message1, message2) -> compareByMsgTime(message1, message2));
            }
            // 未识别类型的消息沿用上一条消息的证据类型
            int evidenceType = 0;
            // For example, messages at times 300, 100 and 200 are handled as 100, 200, 300: a text
            // at 100 gives type 1, an unrecognised one at 200 keeps 1, and an image at 300 gives 2
            // with key image0.
            for (int i = 0; i < messages.size(); i++) {
                ReportChatBean chatBean = new ReportChatBean();
                EMMessage message = messages.get(i);
                // subType comes from a custom message attribute and is 0 when absent.
                int subType = message.getIntAttribute("subType", 0);
                if (subType == HXC.CHAT_TYPE.CHAT_IMG) { //图片
                    EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.getBody();
                    String fileName = StringFormatUtils.getFileName(imageMessageBody.thumbnailLocalPath());
                    String path = imageMessageBody.getLocalUrl();
                    imagePaths.add(path);
                    // Keys count up per kind: the first image gets image0, the second image1.
                    imageNames.add("image" + imageNames.size());
                    chatBean.setFileName(fileName);
                    evidenceType = 2;

                } else if (subType == HXC.CHAT_TYPE.CHAT_VOICE) { //音频
                    EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) message.getBody();
                    String voiceFilePath = voiceMessageBody.getLocalUrl();
                    String fileName = voiceMessageBody.getFileName();
                    File voiceFile = new File(voiceFilePath);
                    // Only a voice file present on disk is queued for upload, but the message's
                    // file name is still recorded in the bean.
                    if (voiceFile.exists() && voiceFile.isFile()) {
                        voicePaths.add(voiceFilePath);
                        voiceNames.add("voice" + voiceNames.size());
                    }
                    chatBean.setFileName(fileName);
                    evidenceType = 3;
                } else {
                    chatBean.setFileName("");
                }
                // This check is separate from the chain above, so image and voice messages end up
                // with empty content.
                if (subType == HXC.CHAT_TYPE.CHAT_TXT) { //文本
                    EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
                    chatBean.setContent(textMessageBody.getMessage());
                    evidenceType = 1;
                } else {
                    chatBean.setContent("");
                }
                String nickName = "";
                // With hxUserInfo, sent messages carry the current user's id and the from
                // nickname, and received ones carry userId and the to nickname; without it, both
                // id and nickname stay empty.
                if (hxUserInfo != null) {
                    if (message.direct() == EMMessage.Direct.SEND) {
                        chatBean.setUserID(User.getInstance().getUserId());
                        nickName = hxUserInfo.getFromNick();

                    } else {
                        chatBean.setUserID(userId);
                        nickName = hxUserInfo.getToNick();
                    }
                } else {
                    chatBean.setUserID("");
                }
                chatBean.setNickName(nickName);
                chatBean.setTime(message.getMsgTime());
                chatBean.setEvidenceType(evidenceType);
                chatBeans.add(chatBean);
            }

        }
        Gson gson = new Gson();
        return gson.toJson(chatBeans);
    }

    /**
     * Orders messages by ascending time; Long.compare avoids the overflow that subtracting two
     * long times and casting could cause.
     */
    private static int compareByMsgTime(EMMessage o1, EMMessage o2) {
        return Long.compare(o1.getMsgTime(), o2.getMsgTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 举报页面
     */
    public static void openReportIMActivity(Context context, String userId, String meterNo,
                                            String nickname,
                                            HXUserInfo hxUserInfo) {

        Intent intent = new Intent(context, ReportActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity Context; fromType 2
        // marks a chat report, which shows the chat record row and turns on evidence upload.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("name", nickname);
        intent.putExtra("userId", userId);
        intent.putExtra("meterNo", meterNo);
        intent.putExtra("fromType", 2);
        intent.putExtra("hxUserInfo", hxUserInfo);

        context.startActivity(intent);
    }

}
