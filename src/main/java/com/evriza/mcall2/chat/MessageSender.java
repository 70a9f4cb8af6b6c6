/*
 * Builds and sends chat messages of several kinds through the Hyphenate SDK's EMClient chat
 * manager: command, file, image, location, text, video and voice. All but one public sender create
 * a message of their type, set the chat type where they take one, and pass it to a shared helper.
 * That helper attaches integer mainType and subType attributes, an optional "user" JSON object, an
 * optional "data" JSON object and an optional status callback, then sends. The text overload that
 * takes an EaseUserInfo sets its own string attributes and callback directly. A single instance is
 * created on first use and then shared.
 */
package com.evriza.mcall2.chat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evriza.mcall2.util.CommonUtils;
import com.orhanobut.logger.Logger;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息发送器
 */

public class MessageSender {
    /**
     * Created on the first call to getInstance and reused for every later call.
     */
    private static MessageSender instance;

    private MessageSender() {

    }

    /**
     * Sets the type attributes first, then sends. A null user, data or callback leaves that
     * attribute or callback unset instead of failing.
     */
    private void sendWithAttributes(EMMessage message, int mainType, int subType, Object user, Map<String, Object> data, EMCallBack callBack) {
        message.setAttribute("mainType", mainType);
        message.setAttribute("subType", subType);
        if (user != null) {
            message.setAttribute("user", EaseUserUtils.model2JSONObject(user)); //设置发送消息附带的发送信息
        }
        if (data != null) {
            try {
                Logger.d("打印 ---- " + new Gson().toJson(data));
                // The map is serialized with Gson and parsed into an org.json JSONObject so that
                // it is stored as a nested JSON attribute. For example, a map with key k and value
                // 5 becomes the object {"k":5}. If parsing fails, the message is still sent
                // without "data".
                message.setAttribute("data", new JSONObject(new Gson().toJson(data)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (callBack != null) {
            message.setMessageStatusCallback(callBack);
        }
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送消息并绑定回调
     */
    private void bindCallbackThenSend(EMMessage message, int mainType, int subType, Object user, Map<String, Object> data, EMCallBack callBack) {
        // Sets the same attributes as sendWithAttributes and, like it, binds the callback before
        // sendMessage, so a send that ends at once still reaches it.
        message.setAttribute("mainType", mainType);
        message.setAttribute("subType", subType);
        if (user != null) {
            message.setAttribute("user", EaseUserUtils.model2JSONObject(user)); //设置发送消息附带的发送信息
        }
        if (data != null) {
            Logger.d("打印 ---- " + new Gson().toJson(data));
            try {
                message.setAttribute("data", new JSONObject(new Gson().toJson(data)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (callBack != null) {
            message.setMessageStatusCallback(callBack);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    //获取Instance
    public static MessageSender getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (MessageSender.class) {
                if (instance == null) {
                    instance = new MessageSender();
                }
            }
        }
        return instance;
    }

    /**
     * 发送透传信息，仅记录发送结果
     */
    public void sendCMDMessage(String username, EMMessage.ChatType chatType, int mainType, int subType, Object user, final Map<String, Object> data) {
        // create a cmd message
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setChatType(chatType);
        // Both command overloads use this same action, so their messages differ only in attributes
        // and callback.
        String action = "doubleRoom";//action可以自定义，在接收方可以获取到
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
        cmdMsg.setTo(username);
        cmdMsg.addBody(cmdBody);
        // This callback only logs. Callers that need the outcome use the overload that takes an
        // EMCallBack.
        bindCallbackThenSend(cmdMsg, mainType, subType, user, data, new EMCallBack() {
            @Override
            public void onSuccess() {
                Logger.d("透传信息发送成功");
                Logger.d("透传信息发送成功 ----- " + data);
            }

            @Override
            public void onError(int i, String s) {
                Logger.d("透传信息发送失败 --- " + i + "---- " + s);
            }

            @Override
            public void onProgress(int i, String s) {
                Logger.d("透传信息发送失败 --- " + i + "---- " + s);
            }
        });
    }

    /**
     * 发送带回调的透传信息
     */
    public void sendCMDMessage(String username, EMMessage.ChatType chatType, int mainType, int subType, Object user, Map<String, Object> data,
                               EMCallBack callBack) {
        // Built the same way as the logging overload, but the caller's callback, which may be
        // null, is attached instead.
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setChatType(chatType);
        cmdMsg.setTo(username);
        cmdMsg.addBody(new EMCmdMessageBody("doubleRoom"));
        bindCallbackThenSend(cmdMsg, mainType, subType, user, data, callBack);
    }

    /**
     * 发送文件信息
     */
    public void sendFileMessage(String toChatUsername, String filePath, int mainType, int subType, Object user, final Map<String, Object> data) {
        // The file, location and video senders set no chat type, so their messages keep the chat
        // type the SDK factory gives them.
        EMMessage message = EMMessage.createFileSendMessage(filePath, toChatUsername);
        // No callback is passed, so the result of the send is not reported back to the caller.
        sendWithAttributes(message, mainType, subType, user, data, null);
    }

    /**
     * 发送图片信息
     */
    public void sendImageMessage(String toChatUsername, EMMessage.ChatType chatType, String imagePath, int mainType, int subType, Object user, final Map<String, Object> data, EMCallBack callBack) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
        message.setChatType(chatType);
        // The caller's callback goes through the shared helper, which binds it before sending.
        sendWithAttributes(message, mainType, subType, user, data, callBack);
    }

    /**
     * 发送地址信息
     */
    public void sendLocationMessage(String toChatUsername, double latitude, double longitude, String locationAddress,
                                    int mainType, int subType, Object user, final Map<String, Object> data) {
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername);
        sendWithAttributes(message, mainType, subType, user, data, null);
    }

    /**
     * 发送普通文本信息
     */
    public void sendTxtMessage(String toChatUsername, EMMessage.ChatType chatType, String content,
                               int mainType, int subType, Object user, final Map<String, Object> data, EMCallBack callBack) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setChatType(chatType);
        sendWithAttributes(message, mainType, subType, user, data, callBack);
    }

    /**
     * 发送普通文本信息，附带用户信息
     */
    public void sendTxtMessage(String msgContent, String emUserName, EaseUserInfo currentUserInfo) {
        // Nothing is sent when the recipient name is empty or the user info is null.
        if (!TextUtils.isEmpty(emUserName) && currentUserInfo != null) {
            if (!CommonUtils.isOnLineNetwork()) {
                // When not on the online network, the recipient name gets a "t" prefix, so "1001"
                // becomes "t1001".
                emUserName = "t" + emUserName;
            }

            EMMessage message = EMMessage.createTxtSendMessage(msgContent, emUserName);
            // Uses the string attributes "messageType", "userInfo" and "type" instead of the
            // mainType, subType and user scheme of the other senders.
            message.setAttribute("messageType", "1");
            JSONObject jsonObject = EaseUserUtils.getUserInfoObject(currentUserInfo);
            message.setAttribute("userInfo", jsonObject);
            message.setAttribute("type", "100");

            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    Logger.d("room message2 =" + message.getStringAttribute("user", ""));
                    Logger.d("发送透传消息 --- " + message);
                }

                @Override
                public void onError(int i, String s) {
                    Logger.d("room message2 =" + message.getStringAttribute("user", ""));
                    Logger.d("发送透传消息 --- " + i + "----" + s);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
            // The status callback is set before sendMessage so that it sees the result of this
            // send.
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    /**
     * 发送视频信息
     */
    public void sendVideoMessage(String toChatUsername, String videoPath, String thumbPath, int videoLength,
                                 int mainType, int subType, Object user, final Map<String, Object> data, EMCallBack callBack) {
        // videoLength and the thumbnail path go to the SDK factory unchanged.
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername);
        sendWithAttributes(message, mainType, subType, user, data, callBack);
    }

    /**
     * 发送语音信息
     */
    public void sendVoiceMessage(String toChatUsername, EMMessage.ChatType chatType, String voicePath, int length,
                                 int mainType, int subType, Object user, final Map<String, Object> data, EMCallBack callBack) {
        // The voice length goes to the factory unchanged, and the chat type is set before the
        // shared helper adds attributes and sends.
        EMMessage message = EMMessage.createVoiceSendMessage(voicePath, length, toChatUsername);
        message.setChatType(chatType);
        sendWithAttributes(message, mainType, subType, user, data, callBack);
    }
}
