/*
 * Renders one received live-room text message. onSetUpView turns the body into a span with
 * smileys, and then sets the content text, a click action, the welcome button and the send status.
 * For messages with mainType 300 and subType 1, the JSON in the "data" attribute can supply
 * @-mentioned users and a highlight text. When a highlight text is present, it is appended in
 * colour and the text opens the box-detail screen. The welcome button shows only for subType 5
 * greetings that carry the current user's live id. The base row's fields (message, roomUserInfo,
 * context and the tag views) are shared by every method here.
 */
package com.evriza.mcall2.view.hxChatRow.liveRoom;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evriza.mcall2.activity.OpenBoxDetailActivity;
import com.evriza.mcall2.entity.bean.LiveBoxWinBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.hxChatRow.Base.ChatLiveRoomBaseRow;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.AtUserBean;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.SpannedUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomTxtMessage extends ChatLiveRoomBaseRow {
    /**
     * Holds the message text and is filled in onSetUpView; the mention helper also writes into it
     * directly.
     */
    private TextView contentView;
    /**
     * Welcome button; onSetUpView sets it to VISIBLE or GONE on every path.
     */
    private LinearLayout welcomeLayout;

    public ChatRoomTxtMessage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_received_chatroom, this);
    }

    @Override
    protected void onFindViewById() {
        findViews();
        // The views are looked up after findViews() so that the base row's shared views are bound
        // first.
        contentView = ((TextView) findViewById(R.id.tv_chatcontent));
        welcomeLayout = (LinearLayout) findViewById(R.id.layout_welcome);
    }

    @Override
    public void onSetUpView() {
        initBaseInfoView();
        // 文本信息
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
        // Both type attributes default to 0 when they are absent, so untyped messages skip the
        // mention and welcome branches.
        int subType = message.getIntAttribute("subType", 0);
        int mainType = message.getIntAttribute("mainType", 0);
        // Stays empty unless the "data" JSON has a "nick" key and a non-null high text; an empty
        // value selects the plain-text branch below.
        String highText = "";
        if (roomUserInfo != null) {
            if (mainType == 300 && subType == 1) {
                // Starts as an empty list, so a missing or unparsable "data" attribute just means
                // no mentions.
                List<AtUserBean> atUserArray = new ArrayList<>();
                String extJson = message.getStringAttribute("data", "");
                if (!TextUtils.isEmpty(extJson)) {
                    try {
                        JSONObject extJsonObject = new JSONObject(extJson);
                        JSONArray atUserJsonArray = extJsonObject.optJSONArray("atUserArray");
                        if (atUserJsonArray != null) {
                            atUserArray = new Gson().fromJson(atUserJsonArray.toString(), new TypeToken<List<AtUserBean>>() {
                            }.getType());
                        }
                        // Only when "nick" is present is the whole "data" object read a second
                        // time, as a LiveBoxWinBean, to get its highlight text.
                        if (extJsonObject.has("nick")) {
                            LiveBoxWinBean bean = new Gson().fromJson(extJson, LiveBoxWinBean.class);
                            if (bean != null && bean.getHighText() != null) {
                                highText = bean.getHighText();
                            }
                        }
                    } catch (JSONException | JsonParseException e) {
                        e.printStackTrace();
                    }
                }
                // highlight the mentioned users in received messages
                if (atUserArray != null && !atUserArray.isEmpty()) {
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        if (!TextUtils.isEmpty(txtBody.getMessage()) && !TextUtils.isEmpty(span)) {
                            if (span.toString().contains("@")) {
                                // The helper writes the styled mention text into contentView.
                                // Reading contentView back is how that styling reaches span, which
                                // is set again further down.
                                SpannedUtils.getInstance().initChatAtUserName(context,
                                        contentView, AppUtils.getCurrentAccount(), atUserArray, txtBody.getMessage());
                                span = EaseSmileUtils.getSmiledText(context,
                                        contentView.getText());
                            }
                        }
                    }
                }
            }

        } else {
            // With no room user info, the tag views are hidden and the avatar is loaded with an
            // empty path.
            hideExtraViews();
        }
        if (TextUtils.isEmpty(span.toString())) {
            Logger.d("smiledText =" + txtBody.getMessage());
        }
        String str;
        str = span.toString();
        if (!TextUtils.isEmpty(highText)) {
            // replace removes every occurrence, so the highlight ends up only once, at the end.
            // For example, "Tom won Ring" with highText "Ring" becomes "Tom won " followed by the
            // coloured "Ring".
            if (str.contains(highText)) {
                str = str.replace(highText, "");
                Logger.d("str = " + str);
            }
            // Both parts are HTML-encoded before fromHtml, so characters such as < or & in the
            // message show as literal text rather than markup.
            contentView.setText(Html.fromHtml(TextUtils.htmlEncode(str) + "<font color= '#FFEA00'>"
                    + TextUtils.htmlEncode(highText) + "</font>"));
            contentView.setOnClickListener(this::openBoxDetail);
            Logger.d(" -- highText = " + highText);
        } else {
            // Plain text has no click action. Smiley and mention spans are kept by setting span
            // itself.
            contentView.setOnClickListener(null);
            contentView.setText(span);
            Logger.d(" -- smiledText = " + span);
        }


        // The same "data" JSON is parsed again here, inside its own try block.
        String data = message.getStringAttribute("data", "");
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                // optInt gives 0 when "LiveID" is missing. The id is compared as text with the
                // current user's live id, so 123 matches only "123".
                int liveID = jsonObject.optInt("LiveID");
                if (roomUserInfo != null) {
                    // The button appears only for a room role other than 2, for mainType 300 with
                    // subType 5, and for a matching live id.
                    if (roomUserInfo.getRoomRole() != 2 && mainType == 300
                            && subType == 5
                            && String.valueOf(liveID).equals(User.getInstance().getLiveId())) {
                        welcomeLayout.setVisibility(View.VISIBLE);
                    } else {
                        welcomeLayout.setVisibility(View.GONE);
                    }
                } else {
                    welcomeLayout.setVisibility(View.GONE);
                }
            } else {
                welcomeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            welcomeLayout.setVisibility(View.GONE);
        }
        refreshSendStatus();
        welcomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no saved input word is stored, a "live_welcome" event is posted. Otherwise
                // "send_input_word" is posted. Both events carry the sender's nick and user id.
                if (TextUtils.isEmpty(PreferenceUtils.getString(context, "live_save_input_word", ""))) {
                    EventBus.getDefault().post(new MessageEvent("live_welcome", roomUserInfo.getNickName(), roomUserInfo.getUserID()));
                } else {
                    EventBus.getDefault().post(new MessageEvent("send_input_word", roomUserInfo.getNickName(), roomUserInfo.getUserID()));
                }
            }
        });
    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole adapter, not just this row.
        adapter.notifyDataSetChanged();
    }

    private void openBoxDetail(View view) {
        Intent intent = new Intent(context, OpenBoxDetailActivity.class);
        context.startActivity(intent);
    }

    private void hideExtraViews() {
        ageTagText.setVisibility(GONE);
        identityTagText.setVisibility(GONE);
        vipTagImage.setVisibility(GONE);
        charmTagLayout.setVisibility(GONE);
        wealthTagLayout.setVisibility(GONE);
        EaseImageUtils.loadRecImage(context, userHeadImage, "");
    }

    /**
     * Sent messages get a send callback, and their status chooses between the progress bar and the
     * status icon. Received messages in a one-to-one chat are acked as read once, while messages
     * of other chat types are not acked.
     */
    protected void refreshSendStatus() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                // A message that is still in CREATE shows the status icon just as a failed one
                // does.
                case CREATE:
                case FAIL:
                    progressBar.setVisibility(GONE);
                    statusView.setVisibility(VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(GONE);
                    statusView.setVisibility(GONE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(VISIBLE);
                    statusView.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        } else if (message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                if (!message.isAcked()) {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }
}
