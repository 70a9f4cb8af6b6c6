package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.User;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.utils.EaseMessageUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.HXUserUtils;
import com.hyphenate.util.DateUtils;
import com.orhanobut.logger.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Binds one conversation row: peer name and avatar, unread badge, digest of the last message or a
 * draft, time, and failed-send marker.
 */
public class ConversationAdapter extends BaseQuickAdapter<EMConversation, BaseViewHolder> {
    private Context context;
    /**
     * Keyed by conversation id. It starts empty, and draftDataChange replaces it with the caller's
     * map.
     */
    private Map<String, String> drafts = new HashMap<>();

    public ConversationAdapter(Context context) {
        super(R.layout.ease_row_chat_history);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EMConversation item) {
        helper.addOnClickListener(R.id.avatar);
        RelativeLayout ll = helper.getView(R.id.list_itease_layout);
        TextView name = helper.getView(R.id.name);
        ImageView avatar = helper.getView(R.id.avatar);
        TextView unreadMsgView = helper.getView(R.id.unread_msg_number);
        TextView msgView = helper.getView(R.id.message);
        TextView timeView = helper.getView(R.id.time);
        RelativeLayout avatarContainer = helper.getView(R.id.avatar_container);
        View msgState = helper.getView(R.id.msg_state);
        // Fetched once, then reused for the digest, the time and the send-state marker.
        EMMessage message = EaseMessageUtils.getLastSingleChatMessage(item);
        TextView mentioned = helper.getView(R.id.mentioned);
        ll.setBackgroundResource(R.drawable.ease_conversation_item_selector);
        // Name and avatar are set only for one-to-one chats, so other conversation types keep
        // whatever the recycled view showed.
        if (item.getType() == EMConversation.EMConversationType.Chat) {
            EaseUser user = HXUserUtils.getUser(item.conversationId());
            // A known contact takes priority. Otherwise the peer comes from the last message: the
            // sender if it was received, the recipient if it was sent.
            if (user != null) {
                Logger.d("conversationId = " + item.conversationId());
                EaseImageUtils.loadRecImage(context, avatar, user.getAvatar());
                name.setText(user.getNick());
            } else {
                HXUserInfo hxUserInfo = EaseMessageUtils.getLastSingleChatMessageModel(item);
                if (message != null && hxUserInfo != null) {
                    String nameStr = message.direct() == EMMessage.Direct.RECEIVE ? hxUserInfo.getFromNick() : hxUserInfo.getToNick();
                    String imgUrl = message.direct() == EMMessage.Direct.RECEIVE ? hxUserInfo.getFromImg() : hxUserInfo.getToImg();
                    name.setText(nameStr);
                    EaseImageUtils.loadRecImage(context, avatar, imgUrl);
                }
            }
            //处理从后台推送进入的动态关注
            EMMessage lastSingleChatMessage = EaseMessageUtils.getLastSingleChatMessage(item);
            if (lastSingleChatMessage != null){
                // Missing attributes default to 0 and "", so messages without them skip this
                // override.
                int subType = lastSingleChatMessage.getIntAttribute("subType", 0);
                String userStr = lastSingleChatMessage.getStringAttribute("user", "");
                if (!TextUtils.isEmpty(userStr)){
                    if (subType == 19){
                        Gson gson = new Gson();
                        HXUserInfo userInfo = gson.fromJson(userStr,HXUserInfo.class);
                        if (userInfo != null && userInfo.getToNum().equals(User.getInstance().getUserId())){
                            EaseImageUtils.loadRecImage(context, avatar, userInfo.getFromImg());
                            name.setText(userInfo.getFromNick());
                        }
                    }
                }
            }


            mentioned.setVisibility(View.GONE);
        }

        int unreadMsgCount = item.getUnreadMsgCount();
        if (unreadMsgCount > 0) {
            unreadMsgView.setText(String.valueOf(unreadMsgCount));
            unreadMsgView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift.
            unreadMsgView.setVisibility(View.INVISIBLE);
        }

        // An empty conversation shows no digest and no time.
        if (item.getAllMsgCount() != 0) {
            // show the content of latest message
            if (message != null) {
                String content = "";
                // The listed subtypes show the generic digest with emoji spans, and the others
                // show fixed labels. A message without subType reads as 0 and gets the "update to
                // view" text.
                switch (message.getIntAttribute("subType", 0)){
                    case 1:
                    case 2:
                    case 3:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 19:
                    case 23:
                    case 24:
                        content = EaseCommonUtils.getMessageDigest(message, context);
                        Spannable span = EaseSmileUtils.getSmiledText(context, content);
                        msgView.setText(span, BufferType.SPANNABLE);
                        break;
                    case 4:
                        msgView.setText(message.direct() == EMMessage.Direct.RECEIVE ? "对方关注了你" : "你已关注对方");
                        break;
                    case 5:
                        String data = message.getStringAttribute("data", "");
                        // An empty gift payload leaves the digest text unchanged.
                        if (!TextUtils.isEmpty(data)){
                            Gson gson = new Gson();
                            GiftListBean giftListBean = gson.fromJson(data,GiftListBean.class);
                            if (giftListBean != null){
                                // A count of 0 is shown as X1. For example, 3 received gifts read
                                // "收到…… X3".
                                if (giftListBean.getGiftNum() != 0){
                                    String digest = message.direct() == EMMessage.Direct.RECEIVE ? "收到" : "赠送";
                                    digest += EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(message, context)) + " X" + giftListBean.getGiftNum();
                                    msgView.setText(digest, BufferType.SPANNABLE);
                                }else {
                                    String digest = message.direct() == EMMessage.Direct.RECEIVE ? "收到" : "赠送";
                                    digest += EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(message, context)) + " X1";
                                    msgView.setText(digest, BufferType.SPANNABLE);
                                }
                            }
                        }
                        break;
                    case 6:
                        msgView.setText("座驾赠送");
                        break;
                    case 7:
                        msgView.setText("分享动态");
                        break;
                    case 8:
                        msgView.setText("分享悬赏");
                        break;
                    case 9:
                        msgView.setText("分享赏声");
                        break;
                    case 10:
                        msgView.setText("活动分享");
                        break;
                    case 20:
                        msgView.setText("分享个人主页");
                        break;
                    case 21:
                        msgView.setText("打赏悬赏");
                        break;
                    case 22:
                        msgView.setText("打赏赏声");
                        break;
                    default:
                        msgView.setText("暂不支持此消息，请更新版本查看");
                        break;
                }

            }

            // Set after the digest, so a non-empty draft replaces it, with a red [草稿] prefix.
            if (drafts != null && drafts.containsKey(item.conversationId()) && !TextUtils.isEmpty(drafts.get(item.conversationId()))) {
                msgView.setText(Html.fromHtml("<font color = '" + "#ff4444" + "'>[草稿]</font>" + drafts.get(item.conversationId())));
            }
            timeView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            // The failure marker appears only on the user's own failed sends.
            if (message.direct() == EMMessage.Direct.SEND && message.status() == EMMessage.Status.FAIL) {
                msgState.setVisibility(View.VISIBLE);
            } else {
                msgState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the whole draft map and rebinds every row.
     */
    public void draftDataChange(Map<String, String> drafts) {
        this.drafts = drafts;
        notifyDataSetChanged();
    }
}
