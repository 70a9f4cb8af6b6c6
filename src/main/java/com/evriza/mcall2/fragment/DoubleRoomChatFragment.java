/*
 * Runs a one-to-one chat inside a double room, built on EaseChatFragment. setUpView hides the
 * title bar and opens the conversation for hxChatId. It then installs a row provider that maps
 * each message's integer "subType" attribute to a row view, loads history, wires the click and
 * menu handlers, and starts three server requests. Outgoing text, images and video first pass
 * through a server request named "DoubleRoomSendMessage". Only after that request succeeds is the
 * real IM message sent through MessageSender, with a SendMessageCallback that counts successful
 * sends in preferences. EventBus events, registered in onCreate, trigger the gift, text and media
 * sends and remove the local room-notice message.
 */
package com.evriza.mcall2.fragment;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.ImageSelectorActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.GiftSendDialog;
import com.evriza.mcall2.entity.bean.DoubleRoomNoticeBean;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.ImLimitBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DoubleRoomExitEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.PhoneCallFinishEvent;
import com.evriza.mcall2.entity.event.ReportMessagesEvent;
import com.evriza.mcall2.entity.event.SendChatRoomMessages;
import com.evriza.mcall2.entity.event.SetRemindCountEvent;
import com.evriza.mcall2.entity.event.UploadMediaEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.ChatAgainSendPopupWindow;
import com.evriza.mcall2.popupWindow.ChatMenusPopupWindow;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.VideoThumbnails;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowAttention;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowGift;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowImage;
import com.evriza.mcall2.view.hxChatRow.doubleRoom.ChatDoubleRoomNotice;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowRemindTips;
import com.hyphenate.easeui.constant.HXC;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVideo;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoice;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowVoiceCall;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatOpenBoxMessage;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowCommunityShare;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowHorseMessage;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowPrivateMsg;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowUserInfoShare;
import com.evriza.photocut.util.FileUtils;
import com.orhanobut.logger.Logger;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.ChatRoomMsgRemind;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseMessageUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.HXUserUtils;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields such as conversation, messageList, titleBar, inputMenu, pagesize, chatType,
 * toChatUsername and contextMenuMessage are not declared here and come from EaseChatFragment; the
 * fields below are filled from fragmentArgs in onCreate or by server callbacks.
 */
public class DoubleRoomChatFragment extends EaseChatFragment {
    /**
     * Mirrors the latest selection reported by onChatRowSelectedTagClick; onDestroy posts it in a
     * ReportMessagesEvent when needReport is true, then clears it.
     */
    public List<EMMessage> selectedMessages = new ArrayList<>();
    /**
     * Id of the local notice message appended by showNoticeMessage; an empty string means no
     * notice has been added, and onStop and DoubleRoomExitEvent remove the message by this id.
     */
    String tipMessageId = "";
    /**
     * Server-side peer id from the "userId" argument; it goes into each request map and into the
     * send-count preference key.
     */
    private String toUserId;
    /**
     * Adapter index of the first message that arrived while the list was scrolled up; -1 means no
     * unread marker, and seekToNoReadMsgPosition resets it to -1 after scrolling.
     */
    private int noReadPosition = -1;
    private String nickName;
    private HXUserInfo hxUserInfo;
    /**
     * IM conversation id, derived in onCreate from the "meterNo" argument through
     * AppUtils.getUserHXChatId; every sent message targets it, and incoming messages are matched
     * against it.
     */
    private String hxChatId;
    /**
     * Passed as "OrderID" with every DoubleRoomSendMessage request.
     */
    private String orderId;
    /**
     * Count of successful sends to this peer, read from preferences in loadInitialData and written
     * back by SendMessageCallback.onSuccess under the same key.
     */
    private int singleChatSendCount;
    private String draftContent;
    /**
     * onDestroy posts ReportMessagesEvent only when this is true and isFromReport is set.
     */
    private boolean needReport;
    /**
     * Result of the GetSendMsgRequire request; it is null until that response arrives, and
     * checkLockStatus returns at once while it is null.
     */
    private ImLimitBean imLimit;
    private String savePath;
    /**
     * Destination file of the image currently being saved, set by saveContextImage and then read
     * by saveImageMessage and its download callbacks, so only one save is tracked at a time.
     */
    private File imageFile;
    /**
     * Peer profile from GetUserInfo, used to refresh the display fields of hxUserInfo.
     */
    private HXUserBean.OnlyOneDataBean toUserData;
    /**
     * Cleared after the first successful text send posts "del_list_position", so that event fires
     * at most once per fragment.
     */
    private boolean needSendInvite;//是否发送打招呼

    /**
     * Items 1 and 2 launch the camera or the image picker only for roles that pass the AppUtils
     * checks; otherwise they show the VIP dialog (type 1 or 2) and return before the second
     * analytics event, so that event records only actual launches. Item 3 opens the gift dialog,
     * item 4 only records an event, and any other id does nothing.
     */
    private void handleExtendMenuItem(int itemId, View view) {
        Logger.d("ExtendMenu itemId=" + itemId);
        switch (itemId) {
            case 1:
                if (AppUtils.isAngelOrVipOrSpecialAnchor() || AppUtils.isSpeciallyInviteAnchor(AppUtils.getCurrentRoleId())) {
                    openCamera();
                } else {
                    showVipDialog("立即开通VIP会员\n 用图片传情达意，沟通更有趣!", 1);
                    EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击图片按钮_弹出弹窗");
                    return;
                }
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击图片按钮_打开图库");
                break;
            case 2:
                if (AppUtils.isAngelOrVipOrSpecialAnchor() || AppUtils.isSpeciallyInviteAnchor(AppUtils.getCurrentRoleId())) {
                    openImagePicker();
                } else {
                    showVipDialog("立即开通VIP会员\n 用图片传情达意，沟通更有趣!", 2);
                    EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击拍照按钮_弹出弹窗");
                    return;
                }
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击拍照按钮_打开相机");
                break;
            case 3:
                // hxUserInfo must be non-null here; its peer nickname may already have been
                // refreshed by loadHxUserInfo. The gift the user picks comes back through the
                // GiftListBean event handler.
                GiftSendDialog giftSendDialog = new GiftSendDialog(getActivity(), 18, 4, "");
                giftSendDialog.setToNickName(hxUserInfo.getToNick());
                giftSendDialog.showDialog(hxUserInfo, 101);
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击送礼");
                break;
            case 4:
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击电话按钮");
                break;
        }
    }

    //开通VIP
    private void openVipFromDialog(ConfirmDialog dialog) {
        // Opens the VIP screen, then dismisses the dialog it was called from.
        VipOpenActivity.openVipActivity(getContext(), true);
        dialog.dismiss();
    }

    private static void dismissDialog(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Keeps a single room notice in the local conversation: it first removes every message whose
     * subType is CHAT_NOTICE, then appends a new one. The message is only appended locally, never
     * sent, and its id is stored in tipMessageId so that onStop and the exit event can remove it.
     */
    private void showNoticeMessage(String content) {
        Logger.d("单聊id ---- " + hxChatId);
        if (conversation != null) {
            if (conversation.getAllMessages() != null) {
                for (EMMessage tempMessage : conversation.getAllMessages()) {
                    // A missing "subType" attribute reads as 0, so ordinary messages are never
                    // removed here.
                    if (tempMessage.getIntAttribute("subType", 0) == HXC.CHAT_TYPE.CHAT_NOTICE) {
                        String msgId = tempMessage.getMsgId();
                        conversation.removeMessage(msgId);
                        Logger.d("-- removeMessage --");
                    }
                }
            }
        }
        // createTxtSendMessage only builds the message; nothing below sends it.
        EMMessage tipMessage = EMMessage.createTxtSendMessage(content, hxChatId);
        if (tipMessage != null) {
            Logger.d("--message--", tipMessage.toString());
            tipMessage.setAttribute("mainType", HXC.MAIN_TYPE.SINGLE_CHAT);
            tipMessage.setAttribute("subType", HXC.CHAT_TYPE.CHAT_NOTICE);
            tipMessage.setChatType(EMMessage.ChatType.ChatRoom);
            // The row provider reads direction to choose between the send and receive row types
            // for most subtypes, so this message takes the receive branch.
            tipMessage.setDirection(EMMessage.Direct.RECEIVE);
            tipMessageId = tipMessage.getMsgId();
            // Back-dating by 3000 ms puts it before anything created in the next three seconds;
            // for example, with a current time of 100000 the notice gets 97000.
            tipMessage.setMsgTime(System.currentTimeMillis() - 3 * 1000);
            if (conversation != null) {
                conversation.appendMessage(tipMessage);
                messageList.getMessageAdapter().refresh();
            }
        }
    }

    //开通VIP提示
    private void showVipDialog(String message, final int type) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setMessage(message);
        confirmDialog.setNoOnclickListener("取消",
                () -> dismissDialog(confirmDialog));
        confirmDialog.setYesOnclickListener("开通VIP",
                () -> openVipFromDialog(confirmDialog));
        confirmDialog.show();
        switch (type) {
            case 0:
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "消息超过限制跳转VIP");
                break;
            case 1:
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "拍照特权跳转VIP");
                break;
            case 2:
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "图片特权跳转VIP");
                break;
        }
    }

    /**
     * Used for gift messages: subType 5, with the gift bean's fields supplied as message extras.
     */
    private void sendTxtWithExtras(final String data, int subType, Map<String, Object> extras) {
        MessageSender.getInstance().sendTxtMessage(hxChatId, EMMessage.ChatType.Chat, data, HXC.MAIN_TYPE.SINGLE_CHAT, subType, hxUserInfo, extras,
                new SendMessageCallback());
    }

    /**
     * Both url and thumbUrl are local paths taken from UploadMediaEvent and passed through
     * sendRoomMessage.
     */
    private void sendVideo(final String url, String thumbUrl, int videoLength) {
        MessageSender.getInstance().sendVideoMessage(hxChatId, url, thumbUrl, videoLength, HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_VIDEO,
                hxUserInfo, null, new SendMessageCallback());
    }

    /**
     * Asks the server for permission before sending. Callers use messageType 3 for text, 2 for
     * image and 4 for video, and only the IM message matching that type is sent after approval.
     * localPath and messageTime are not read.
     */
    private void sendRoomMessage(String orderId, String content, int messageType, String
            localPath, int messageTime, String imagePath, String videoPath, int videoLength, String
                                         videoThumbPath) {
        Logger.d("messageType =" + messageType + ",content =" + content);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "DoubleRoomSendMessage");
        // Only text sends its content to the server; for images and videos the content is a fixed
        // label that is only logged.
        if (messageType == 3) {
            map.put("message", content);
        }
        map.put(Constants.toUserId, toUserId);
        map.put("OrderID", orderId);
        Logger.d("对方的用户id ---- " + toUserId);
        Logger.d("用户id ---- " + User.getInstance().getUserId());
        map.put(Constants.type, String.valueOf(messageType));
        ApiRequestSender.getInstance().sendDoubleRoomMessage(map, new ResultSubscriber(false) {
            @Override
            public void onNext(BaseResponse param) {
                super.onNext(param);
                Logger.d("双人房间私信发消息 --- " + param.toString());
                // On approval it posts PhoneCallFinishEvent(2) and then sends the IM message
                // matching the type, so a rejected request never reaches the chat.
                if (param.isReturnStatus()) {
                    EventBus.getDefault().post(new PhoneCallFinishEvent(2));
                    if (messageType == 3) {
                        Logger.d("--发送文本--");
                        sendPlainTxt(content);
                        Logger.d("打招呼成功 --- " + needSendInvite);
                        // Runs only after a successful text send, so a rejected greeting leaves
                        // the flag set.
                        if (needSendInvite) {
                            EventBus.getDefault().post(new MessageEvent("del_list_position"));
                            needSendInvite = false;
                        }

                    } else if (messageType == 2) {
                        Logger.d("--发送图片--");
                        sendImage(imagePath);
                    } else if (messageType == 4) {
                        Logger.d("--发送视频--");
                        sendVideo(videoPath, videoThumbPath, videoLength);
                    }
                } else {
                    // Server codes -10455 and -10454 open the VIP dialog with the server's own
                    // text; every other failure is shown as a toast.
                    int msgId = param.getMessageID();
                    switch (msgId) {
                        case -10455:
                        case -10454:
                            showVipDialog(param.getMessageCN(), 0);
                            break;
                        default:
                            ToastUtils.showToast(param.getMessageCN());
                            break;
                    }
                }

            }


        });
    }

    /**
     * Shows the selection count out of 10: three selected gives "完成(3/10)", and null or empty
     * gives "完成(0/10)". The limit of 10 is only displayed here, not enforced.
     */
    private void updateFinishText(List<EMMessage> mSelected) {
        String text;
        if (mSelected != null && mSelected.size() > 0) {
            text = "完成(" + mSelected.size() + "/10)";
        } else {
            text = "完成(0/10)";
        }
        titleBar.setFinishText(text);
    }


    /**
     * Requests the room info and, when the response succeeds with non-empty notice content,
     * appends that notice through showNoticeMessage; errors are only logged.
     */
    private void loadRoomNotice() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetUserDoubleRoomInfo");
        ApiRequestSender.getInstance().getUserDoubleRoomInfo(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse param) {
                super.onNext(param);
                Logger.d("--双人房间公告信息 = " + param.toString());
                if (param.isReturnStatus()) {
                    DoubleRoomNoticeBean notice = (DoubleRoomNoticeBean) param.getData();
                    if (notice != null && !TextUtils.isEmpty(notice.getNoticeContent())) {
                        showNoticeMessage(notice.getNoticeContent());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("--双人房间公告信息 error = " + e.toString());
            }
        });
    }

    /**
     * subType 1 is rendered as an EaseChatRowText row.
     */
    private void sendPlainTxt(String content) {
        Logger.d(" ---- 111--- ");
        Logger.d("单聊id ---- " + hxChatId);
        Logger.d("单聊id ---- " + new Gson().toJson(hxUserInfo));
        MessageSender.getInstance().sendTxtMessage(hxChatId, EMMessage.ChatType.Chat, content, HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_TXT, hxUserInfo, null,
                new SendMessageCallback());
    }

    /**
     * The preference key joins account, peer id and a suffix; account "a" with toUserId "42" gives
     * "a-42-sendMsgCount". The three requests that follow complete independently, in no fixed
     * order.
     */
    private void loadInitialData() {
        String meMobile = AppUtils.getCurrentAccount();
        String key = meMobile + "-" + toUserId + "-" + "sendMsgCount";
        singleChatSendCount = PreferenceUtils.getInt(getContext(), key, 0);
        loadImLimit();//获取im消息限制
        loadHxUserInfo();//获取hx用户信息
        loadRoomNotice();//加载双人房间公告
    }

    /**
     * The path is the local file picked in the image selector, passed through sendRoomMessage.
     */
    private void sendImage(String thumbImagePath) {
        MessageSender.getInstance().sendImageMessage(hxChatId, EMMessage.ChatType.Chat
                , thumbImagePath, HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_IMG, hxUserInfo, null,
                new SendMessageCallback());
    }

    /**
     * Stores the limit, runs checkLockStatus, and when isFollow is not 1 sets a per-account,
     * per-peer preference flag the first time. Both the read key and the write key produce the
     * same string.
     */
    private void loadImLimit() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetSendMsgRequire");
        map.put(Constants.toUserId, toUserId);
        ApiRequestSender.getInstance().getImMsgLimit(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("im发送消息限制 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    imLimit = (ImLimitBean) response.getData();
                    checkLockStatus();
                    if (imLimit != null && imLimit.getIsFollow() != 1) {
                        boolean isShowMessageView = PreferenceUtils.getBoolean(getContext(), "is_show_im_attention_view" + "-" + AppUtils.getCurrentAccount() + "-" + AppUtils.getMHNumFromHXNum(hxChatId), false);
                        if (!isShowMessageView) {
                            PreferenceUtils.putBoolean(getContext(), "is_show_im_attention_view-" + AppUtils.getCurrentAccount() + "-" + AppUtils.getMHNumFromHXNum(hxChatId), true);
                        }

                    }
                }
            }
        });
    }

    /**
     * Writes the image of message msgId into imageFile, which saveContextImage must already have
     * created. For a sent message the local file is copied directly. For a received one the
     * attachment is downloaded, and the callback renames the temporary file, then re-encodes a
     * screen-sized copy as JPEG into imageFile.
     */
    private void saveImageMessage(String msgId) {
        // The cast on the next line assumes an image body; this method is only reached from menu
        // action 4 on a long-pressed message.
        EMMessage message = EMClient.getInstance().chatManager().getMessage(msgId);
        EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
        String fileName = imgBody.getLocalUrl();
        if (message.direct() == EMMessage.Direct.SEND) {
            //如果是发送的，将已有本地文件直接拷贝
            // 保存文件

            boolean isSuccess = FileUtils.copyFile(fileName, imageFile.toString(), true);
            if (isSuccess) {
                ToastUtils.showToast("保存图片成功");
                Uri uri = Uri.fromFile(imageFile);
                getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            } else {
                // Deleting the empty placeholder stops saveContextImage's "already saved" check
                // from blocking a later attempt.
                imageFile.delete();
                ToastUtils.showToast("保存图片失败");
            }
            return;
        }
        File file = new File(fileName);
        //弄个临时地址
        final String path = file.getParent() + "/temp_" + file.getName();
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Status callbacks are posted to the UI thread before they touch files, the
                // activity or toasts.
                org.dync.giftlibrary.util.UiThreadUtils.runOnUiThread(() -> renameAndSave(path, fileName));
            }

            @Override
            public void onProgress(int i, String s) {
                org.dync.giftlibrary.util.UiThreadUtils.runOnUiThread(() -> reportProgress(s));
            }

            @Override
            public void onError(int i, String s) {
                //出错删除文件
                if (imageFile.exists())
                    imageFile.delete();
                org.dync.giftlibrary.util.UiThreadUtils.runOnUiThread(() -> reportDownloadError());
            }

            // Moves the downloaded temp file onto the local path, then decodes it scaled to the
            // screen size and writes a quality-100 JPEG into imageFile. Any exception deletes
            // imageFile and shows a failure toast.
            private void renameAndSave(String tempPath, String localPath) {
                File tempFile = new File(tempPath);
                tempFile.renameTo(new File(localPath));
                // 保存文件

                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    // Screen width and height in pixels bound the decoded size; for example, on a
                    // 1080×1920 display the saved copy is scaled to fit those bounds.
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    //这里保存的是自适应的手机分辨率
                    ImageUtils.decodeScaleImage(localPath, metrics.widthPixels, metrics.heightPixels).compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();

                    org.dync.giftlibrary.util.UiThreadUtils.runOnUiThread(() -> notifySaved());
                } catch (Exception e) {
                    e.printStackTrace();
                    imageFile.delete();
                    ToastUtils.showToast("保存图片失败");
                }
            }

            private void reportProgress(String status) {
                Logger.d("下载中");
                Logger.d("status = " + status);

            }

            private void notifySaved() {
                Uri uri = Uri.fromFile(imageFile);
                getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                ToastUtils.showToast("保存图片成功");
                Logger.d("保存路径 = " + uri.toString());
            }

            private void reportDownloadError() {
                Logger.d("下载错误");
                ToastUtils.showToast("下载图片失败");
            }
        });
        // The status callback is registered before the download starts, so that no status update
        // is missed.
        EMClient.getInstance().chatManager().downloadAttachment(message);
        ToastUtils.showToast("正在保存图片");


    }

    /**
     * When the request succeeds, this copies the peer's avatar, nickname, sex and age into
     * hxUserInfo. The gift dialog and every later send then carry the server's values instead of
     * the fragment arguments.
     */
    private void loadHxUserInfo() {
        Map<String, String> map = new HashMap<>();
        Logger.d("--toUserId--", toUserId);
        map.put(Constants.toUserId, toUserId);
        map.put(Constants.controlName, "GetUserInfo");
        ApiRequestSender.getInstance().getHxUserInfo(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("getHXUserInfo =" + response.toString());
                if (response.isReturnStatus()) {
                    HXUserBean bean = (HXUserBean) response.getData();
                    // The bean is dereferenced without a null check once the return status is
                    // true.
                    toUserData = bean.getOnlyOneData();
                    //更新hxUserInfo
                    if (toUserData != null) {
                        if (hxUserInfo != null) {
                            hxUserInfo.setToImg(toUserData.getDataUrl());
                            hxUserInfo.setToNick(toUserData.getNickName());
                            hxUserInfo.setToSex(toUserData.getSex());
                            hxUserInfo.setToAge(toUserData.getAge());
                        }
                    }
                }
            }
        });
    }

    //展示单聊提示
    private void showWarningTipIfNeeded() {
        String key = "is_show_im_warning_msg-" + AppUtils.getCurrentAccount() + "-"
                + CommonUtils.getMHNumFromHXNum(toChatUsername);
        boolean isShowWarning = PreferenceUtils.getBoolean(getContext(), key, false);
        Logger.d("isShowWarning =" + isShowWarning);
        boolean isNoLocalMessage = conversation == null || conversation.getAllMessages() == null || conversation.getAllMessages().isEmpty();
        if (!isShowWarning && isNoLocalMessage) {
            sendTipsMessage(EaseConstant.SINLE_CHAT_WARNING_MSG, false, 17);
            PreferenceUtils.putBoolean(getContext(), "is_show_im_warning_msg-" + AppUtils.getCurrentAccount() + "-"
                    + CommonUtils.getMHNumFromHXNum(toChatUsername), true);
        }
    }

    /**
     * SINGLE_CHAT_LOCK_KEY is a single key shared by all peers. With isLock 1 and the flag false,
     * the method appends the subType 18 tip and sets the flag. Any isLock other than 1 clears the
     * flag, so the tip appears again the next time a lock is reported.
     */
    private void checkLockStatus() {
        if (imLimit == null) return;
        if (!PreferenceUtils.getBoolean(MCallApplication.getInstance().getContext(),
                "SINGLE_CHAT_LOCK_KEY", false)
                && imLimit.getIsLock() == 1) {
            sendTipsMessage("该用户账号异常，暂时停用", true, 18);
            PreferenceUtils.putBoolean(MCallApplication.getInstance().getContext(),
                    "SINGLE_CHAT_LOCK_KEY", true);
        }
        if (imLimit.getIsLock() != 1) {
            PreferenceUtils.putBoolean(MCallApplication.getInstance().getContext(),
                    "SINGLE_CHAT_LOCK_KEY", false);
        }

        // Past this point the method only logs, and only when chatType is 1.
        if (chatType != 1) return;
        Logger.d("singChatSendCount =" + singleChatSendCount);
    }

    /**
     * Opens the conversation for hxChatId, creating it if absent, marks everything read and asks
     * for the badge counts to be recomputed; with an empty hxChatId nothing changes.
     */
    private void initConversation() {
        if (!TextUtils.isEmpty(hxChatId)) {
            conversation = EMClient.getInstance().chatManager().getConversation(hxChatId, EMConversation.EMConversationType.Chat, true);
            //设置当前会话未读数为0
            conversation.markAllMessagesAsRead();
            //消息提醒
            EventBus.getDefault().post(new SetRemindCountEvent());
        }
    }

    /**
     * The two provider methods must stay in step: every subtype given a row type must also get a
     * matching row view, and the row type depends on direction for every case except 25.
     */
    private void initMessageList() {

        final EaseCustomChatRowProvider rowProvider = new EaseCustomChatRowProvider() {

            // Row types run from 1 to 26, one per MessageType value. Adding an enum constant
            // changes this count.
            @Override
            public int getCustomChatRowTypeCount() {
                return MessageType.values().length;
            }

            @Override
            public int getCustomChatRowType(EMMessage message) {
                // A missing attribute reads as 0, which falls through to row type 0.
                int subType = message.getIntAttribute("subType", 0);
                switch (subType) {
                    case 2:
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MessageType.MESSAGE_TYPE_RECV_IMG.value;
                        } else {
                            return MessageType.MESSAGE_TYPE_SEND_IMG.value;
                        }
                    case 3:
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MessageType.MESSAGE_TYPE_RECV_VOICE.value;
                        } else {
                            return MessageType.MESSAGE_TYPE_SEND_VOICE.value;
                        }
                    case 4:
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MessageType.MESSAGE_TYPE_RECV_ATTENTION_CALL.value;
                        } else {
                            return MessageType.MESSAGE_TYPE_SEND_ATTENTION_CALL.value;
                        }
                    case 5:
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MessageType.MESSAGE_TYPE_RECV_GIFT.value;
                        } else {
                            return MessageType.MESSAGE_TYPE_SEND_GIFT.value;
                        }
                    case 6:
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MessageType.MESSAGE_TYPE_RECV_HORSE.value;
                        } else {
                            return MessageType.MESSAGE_TYPE_SEND_HORSE.value;
                        }
                    // All five share-style subtypes map to one send/receive pair and to
                    // ChatRowCommunityShare below.
                    case 7:
                    case 8:
                    case 9:
                    case 21:
                    case 22:
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MessageType.MESSAGE_SHARE_COMMENT_SRCV.value;
                        } else {
                            return MessageType.MESSAGE_SHARE_COMMENT_SEND.value;
                        }
                    case 10:
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MessageType.MESSAGE_OPEN_BOX_SRCV.value;
                        } else {
                            return MessageType.MESSAGE_OPEN_BOX_SEND.value;
                        }
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MessageType.MESSAGE_TYPE_RECV_NET_CALL.value;
                        } else {
                            return MessageType.MESSAGE_TYPE_SEND_NET_CALL.value;
                        }
                    case 17:
                    case 18:
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MessageType.MESSAGE_TYPE_RECV_TIPS.value;
                        } else {
                            return MessageType.MESSAGE_TYPE_SEND_TIPS.value;
                        }
                    case 20:
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MessageType.MESSAGE_TYPE_RECV_USER_INFO.value;
                        } else {
                            return MessageType.MESSAGE_TYPE_SEND_USER_INFO.value;
                        }
                    case 23:
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MessageType.MESSAGE_TYPE_RECV_PRIVATE_MSG.value;
                        } else {
                            return MessageType.MESSAGE_TYPE_SEND_PRIVATE_MSG.value;
                        }
                    case 24:
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MessageType.MESSAGE_TYPE_RECV_VIDEO.value;
                        } else {
                            return MessageType.MESSAGE_TYPE_SEND_VIDEO.value;
                        }
                    // The notice row type is the same for both directions.
                    case 25:
                        return MessageType.MESSAGE_TYPE_Notice.value;
                }
                // Subtypes not listed here, including 1 and 19, give type 0.
                return 0;
            }

            @Override
            public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
                // Chooses the view by subType alone; direction is not consulted here.
                int subType = message.getIntAttribute("subType", 0);
                Logger.d("initAdapterItem subType =" + subType);
                switch (subType) {
                    case 1:
                    case 19:
                        return new EaseChatRowText(getActivity(), message, position, adapter);
                    case 2:
                        return new ChatRowImage(getActivity(), message, position, adapter);
                    case 3:
                        return new EaseChatRowVoice(getActivity(), message, position, adapter);
                    case 4:
                        return new ChatRowAttention(getActivity(), message, position, adapter);
                    case 5:
                        return new ChatRowGift(getActivity(), message, position, adapter);
                    case 6:
                        return new ChatRowHorseMessage(getActivity(), message, position, adapter);
                    case 7:
                    case 8:
                    case 9:
                    case 21:
                    case 22:
                        return new ChatRowCommunityShare(getActivity(), message, position, adapter);
                    case 10:
                        return new ChatOpenBoxMessage(getActivity(), message, position, adapter);
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        return new ChatRowVoiceCall(getActivity(), message, position, adapter);
                    case 17:
                    case 18:
                        return new ChatRowRemindTips(getActivity(), message, position, adapter);
                    case 20:
                        return new ChatRowUserInfoShare(getActivity(), message, position, adapter);
                    case 23:
                        return new ChatRowPrivateMsg(getActivity(), message, position, adapter);
                    case 24:
                        return new EaseChatRowVideo(getActivity(), message, position, adapter);
                    case 25:
                        return new ChatDoubleRoomNotice(getActivity(), message, position, adapter);
                    // Unknown subtypes still render as plain text rows.
                    default:
                        return new EaseChatRowText(getActivity(), message, position, adapter);
                }
            }

        };
        // History loading runs on a background thread, so isMessageListInited becomes true before
        // history has finished; the flag only guards refreshSelectLast calls from callbacks and
        // events.
        messageList.init(hxChatId, EMConversation.EMConversationType.Chat, rowProvider);
        loadHistoryMessages();
        isMessageListInited = true;
    }

    /**
     * Fetches server history off the UI thread, then, back on it, tops up from the local database
     * to one page. For example, with pagesize 20, 5 messages in memory and 50 stored, it loads 15
     * older ones before the first message's id. Requires conversation to be non-null.
     */
    private void loadHistoryMessages() {
        new Thread(() -> {
            try {
                EMClient.getInstance().chatManager().fetchHistoryMessages(
                        toChatUsername, EaseCommonUtils.getConversationType
                                (chatType), pagesize, "");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            org.dync.giftlibrary.util.UiThreadUtils.runOnUiThread(() -> {
                List<EMMessage> messages = conversation.getAllMessages();
                int msgCount = messages != null ? messages.size() : 0;
                if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
                    String msgId = null;
                    if (messages != null && messages.size() > 0) {
                        msgId = messages.get(0).getMsgId();
                    }
                    conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
                }
                if (getActivity() != null) showWarningTipIfNeeded();//显示单聊提示
                messageList.refreshSelectLast();
            });
        }).start();
    }

    /**
     * Clicks on a bubble are left to the default handling by returning false. A long press opens
     * the copy/delete/save menu, a resend tap opens the resend popup, an avatar tap opens the
     * sender's profile, and selection changes update the counter.
     */
    private void initMessageClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return false;
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View view) {
                // Only subtypes 1 and 2 get the menu; the pressed message is stored in
                // contextMenuMessage because the action runs later, when the popup is dismissed.
                if (message.getIntAttribute("subType", 0) == 1
                        || message.getIntAttribute("subType", 0) == 2) {
                    // 设置点击的contextMenuMessage
                    contextMenuMessage = message;
                    final ChatMenusPopupWindow chatMenusPopupWindow = new ChatMenusPopupWindow(getActivity());
                    chatMenusPopupWindow.showPopupWindow(view, message);
                    chatMenusPopupWindow.setOnDismissListener(() -> {
                        // Acts on whatever clickedAction holds at dismissal: 1 copies the text
                        // body, 2 deletes the message from the local conversation and 4 saves the
                        // image.
                        switch (chatMenusPopupWindow.clickedAction) {
                            case 1:
                                // 复制消息
                                ClipData clipData = ClipData.newPlainText(null,
                                        ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
                                clipboard.setPrimaryClip(clipData);
                                ToastUtils.showToast("复制成功");
                                break;
                            case 2:
                                conversation.removeMessage(contextMenuMessage.getMsgId());
                                messageList.refresh();
                                ToastUtils.showToast("删除成功");
                                break;
                            case 4:
                                saveContextImage();
                                break;
                        }
                    });
                }
            }

            @Override
            public void onResendClick(EMMessage message, View view) {
                Logger.d("---重发消息按钮点击事件---");
                final ChatAgainSendPopupWindow chatAgainSendPopupWindow = new ChatAgainSendPopupWindow(getActivity());
                //在点击的图标处弹出菜单
                chatAgainSendPopupWindow.showPopupWindow(view);
                chatAgainSendPopupWindow.setOnDismissListener(() -> {
                    // Only sendResult 5 resends. The same message object is reset to CREATE and
                    // handed straight to the chat manager instead of going through MessageSender.
                    if (chatAgainSendPopupWindow.sendResult == 5) {
                        message.setStatus(EMMessage.Status.CREATE);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        messageList.refresh();
                    }
                });
            }

            @Override
            public void onUserAvatarClick(String username, EMMessage message) {
                Logger.d("onUserAvatarClick username =" + username);
                // Opens the sender's profile using the number stored in the message model; nothing
                // happens when no model can be read.
                HXUserInfo mModel = EaseMessageUtils.getLastSingleChatMessageModel(message);
                if (mModel != null) {
                    String fromNum = mModel.getFromNum();
                    AppUtils.toUserInfoActivity(getContext(), fromNum, "聊天页面");
                }

            }

            @Override
            public void onUserAvatarLongClick(String username, EMMessage message) {

            }

            // Copies the list into selectedMessages rather than keeping the reference, and
            // refreshes the counter first.
            @Override
            public void onChatRowSelectedTagClick(EMMessage message, List<EMMessage> selected) {
                updateFinishText(selected);
                selectedMessages.clear();
                selectedMessages.addAll(selected);
            }
        });
    }

    /**
     * Requires mounted external storage. It saves to msgId.jpg in the picture directory, creating
     * the directory if needed. An existing file counts as already saved. The empty file created
     * here is the placeholder that saveImageMessage fills, or deletes on failure. Exceptions are
     * only printed.
     */
    private void saveContextImage() {
        // 保存图片
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String msgId = contextMenuMessage.getMsgId();
            String rootPath = StorageDirectories.getSavePictureFilePath();
            //判断是否存在此路径
            savePath = rootPath + File.separator;
            File savePathFile = new File(savePath);
            if (!savePathFile.exists()) {
                //不存在就创建该路径，否则不能保存
                savePathFile.mkdirs();
            }
            try {
                imageFile = new File(savePath + msgId + ".jpg");
                if (imageFile.exists()) {
                    //之前保存过
                    ToastUtils.showToast("图片已保存过");
                    return;
                }
                //创建文件
                imageFile.createNewFile();
                saveImageMessage(msgId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast("无法保存图片到储存卡");
        }
    }

    /**
     * itemStrings, itemDrawables and itemIds are parallel arrays indexed together, so they must be
     * the same length; each item shares one listener that forwards to handleExtendMenuItem.
     */
    private void initExtendMenu() {
        EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener = (itemId, view) -> handleExtendMenuItem(itemId, view);
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemDrawables[i], itemIds[i], listener);
        }
    }


    /**
     * Needs an SD card and camera permission. The photo file name joins the current IM user and
     * the current time in milliseconds. From API 24 the output Uri goes through the FileProvider
     * authority instead of a file Uri, and the capture is started with request code 2.
     */
    private void openCamera() {
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        PermissionHelper.getCameraPermission(this, new PermissionHelper.PermissionCallback2() {
            @Override
            public void onSuccess() {
                cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                        + System.currentTimeMillis() + ".jpg");
                cameraFile.getParentFile().mkdirs();
                Uri mCameraImageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    mCameraImageUri = FileProvider.getUriForFile(MCallApplication.getInstance().getContext(), "cn.mitetia.mlyy.fileProvider", cameraFile);
                } else {
                    mCameraImageUri = Uri.fromFile(cameraFile);
                }
                startActivityForResult(
                        new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                                mCameraImageUri), 2);
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast("请打开摄像头权限");
            }
        });
    }

    /**
     * Scrolls to the entry just before the recorded index (30 scrolls to 29), then clears the
     * marker and refreshes.
     */
    private void scrollToNoReadPosition() {
        messageList.getListView().smoothScrollToPosition(noReadPosition - 1);
        noReadPosition = -1;
        messageList.refresh();
    }

    /**
     * After file permission is granted, opens the image selector allowing up to 6 images, with
     * request code 3.
     */
    protected void openImagePicker() {
        PermissionHelper.getFilePermission(this, new PermissionHelper.PermissionCallback2() {
            @Override
            public void onSuccess() {
                Intent selectImageIntent = new Intent(getContext(), ImageSelectorActivity.class);
                selectImageIntent.putExtra("im_chatType", 400);
                selectImageIntent.putExtra("selector_max_image_number", 6);
                startActivityForResult(selectImageIntent, 3);
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast("请打开文件读写权限");
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (fragmentArgs != null) {
            toUserId = fragmentArgs.getString("userId");
            nickName = fragmentArgs.getString("nickName");
            hxUserInfo = (HXUserInfo) fragmentArgs.getSerializable("hxUserInfo");
            orderId = fragmentArgs.getString("orderId");
            draftContent = fragmentArgs.getString("draftContent");
            //对方网页号
            String toMeterNo = fragmentArgs.getString("meterNo");
            //强制转对方环信账号
            hxChatId = AppUtils.getUserHXChatId(toMeterNo);
            needSendInvite = fragmentArgs.getBoolean("isNeedSend", false);
            Logger.d("hxUserInfo = " + new Gson().toJson(hxUserInfo));
            Logger.d(" draftContent = " + draftContent);
            Logger.d("----toUserId = " + User.getInstance().getUserId());
            Logger.d("----MeterNo = " + User.getInstance().getMeterNo());
            Logger.d(" ToUserID =" + hxUserInfo.getToNum());
            Logger.d(" hxChatId =" + hxChatId);
            if (!TextUtils.isEmpty(hxUserInfo.getToImg()) && !TextUtils.isEmpty(nickName)) {
                EaseUser easeUser = new EaseUser(hxChatId);
                easeUser.setAvatar(hxUserInfo.getToImg());
                easeUser.setNickname(nickName);
                HXUserUtils.addUser(easeUser);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (EaseChatFragment.isFromReport) {
            EaseChatFragment.isFromReport = false;
            EaseChatRow.selectedMessageList.clear();
            EaseChatRow.selectedMessageListId.clear();
            if (needReport) {
                EventBus.getDefault().post(new ReportMessagesEvent(selectedMessages));
            }
            if (selectedMessages != null) {
                selectedMessages.clear();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param sendGiftInfo 发送礼物
     */
    @Subscribe
    public void onEventMainThread(GiftListBean sendGiftInfo) {
        Logger.d("-- sendGiftInfo = " + new Gson().toJson(sendGiftInfo));
        String toUserId = sendGiftInfo.getToNum();
        Logger.d("当前用户 --- " + User.getInstance().getUserId());
        Logger.d("接受礼物用户 --- " + toUserId);
        if (sendGiftInfo.sendGiftType == 2 && !User.getInstance().getUserId().equals(toUserId)) {
            sendTxtWithExtras("\"" + sendGiftInfo.getGoodsName() + "\"", 5, EaseUserUtils.model2Map(sendGiftInfo));
        }
    }

    @Subscribe
    public void onEventMainThread(DoubleRoomExitEvent event) {
        Logger.d("--- DoubleRoomExitEvent ---");
        if (conversation != null && !TextUtils.isEmpty(tipMessageId)) {
            conversation.removeMessage(tipMessageId);
        }
    }

    /**
     * @param event 发送消息事件
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "send_message_success":
                Logger.d("---- MessageEvent =" + isMessageListInited);
                if (isMessageListInited) {
                    messageList.refreshSelectLast();
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(SendChatRoomMessages event) {
        Logger.d("发送消息 ----  " + new Gson().toJson(event.atUserList));
        Logger.d("发送消息 ----  " + new Gson().toJson(event.content));
        sendRoomMessage(orderId, event.content, 3, null, 0, null, null, 0, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadMediaEvent event) throws IOException {
        if (event.uploadList == null) {
            Logger.d("video");
            //视频预览地址
            VideoThumbnails.getVideoThumbnailUtils(event.uploadBean.path);
            event.uploadBean.thumbnails = StorageDirectories.getVideoThumbnailPath(getActivity());
            float mSize = new File(event.uploadBean.path).length() / 1024f / 1024f;
            Logger.d("--视频大小 = " + mSize + "M");
            //10M限制
            if (mSize > 10) {
                ToastUtils.showToast("视频大小不能超过10M");
                return;
            }
            sendRoomMessage(orderId, "发送了一个视频", 4, null, 0, null, event.uploadBean.path, (int) (event.uploadBean.duration / 1000), event.uploadBean.thumbnails);
        } else {
            Logger.d("photo = ", event.uploadList);
            for (int i = 0; i < event.uploadList.size(); i++) {
                String message = event.uploadList.get(i).path;
                sendRoomMessage(orderId, "发送了一张图片", 2, null, 0, message, null, 0, null);
            }
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        super.onMessageReceived(messages);
        for (EMMessage message : messages) {
            String username;
            // 群组消息
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                // 单聊消息
                username = message.getFrom();
            }
            // 如果是当前会话的消息，刷新聊天页面
            if (username.equals(hxChatId)) {
                int mainType = message.getIntAttribute("mainType", 0);
                Logger.d("双人房间页面 ---- " + mainType);
                if (mainType == HXC.MAIN_TYPE.SINGLE_CHAT) {
                    // When scrolled up, a batch whose first message has a non-empty "user"
                    // attribute posts remind code 100 and records the current adapter size once as
                    // the unread position; at the bottom it just scrolls to the end.
                    if (!messageList.isScrollBottom()) {
                        if (!TextUtils.isEmpty(messages.get(0).getStringAttribute("user", ""))) {
                            EventBus.getDefault().post(new ChatRoomMsgRemind(100));
                            if (noReadPosition == -1) {
                                noReadPosition = messageList.getMessageAdapter().getMessagesSize();
                                Logger.d("noReadPosition =" + noReadPosition);
                            }
                        }
                    } else {
                        messageList.refreshSelectLast();
                    }
                }
                //声音和震动提示有新消息
                EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
                // Marked read at once, because the conversation is on screen.
                conversation.markMessageAsRead(message.getMsgId());
            } else {
                //如果消息不是和当前聊天ID的消息
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d("--- onStop ---");
        if (conversation != null && !TextUtils.isEmpty(tipMessageId)) {
            conversation.removeMessage(tipMessageId);
        }
    }

    /**
     * 直接定位到没有读的消息位置
     */
    public void seekToNoReadMsgPosition() {
        if (messageList.getMessageAdapter().getMessagesSize() <= 0 || noReadPosition <= 0)
            return;
        //未读消息存在
        EventBus.getDefault().post(new ChatRoomMsgRemind(101));
        messageList.getListView().post(this::scrollToNoReadPosition);
    }

    /**
     * Appends a local tip with the given subType without sending it. An empty content is ignored.
     * isScrollBottom sets the time to 1, earlier than any real timestamp. The adapter is refreshed
     * even when the conversation is null.
     */
    public void sendTipsMessage(String content, boolean isScrollBottom, int subType) {
        if (TextUtils.isEmpty(content)) return;
        EMMessage tipMessage = EMMessage.createTxtSendMessage(content, hxChatId);
        tipMessage.setAttribute("mainType", HXC.MAIN_TYPE.SINGLE_CHAT);
        tipMessage.setAttribute("subType", subType);
        if (isScrollBottom) {
            tipMessage.setMsgTime(1);
        }
        if (conversation != null) {
            if (conversation.getAllMessages() != null) {
                conversation.appendMessage(tipMessage);
            }
        }
        messageList.getMessageAdapter().refresh();
    }

    /**
     * Order matters. The conversation must exist before the message list loads history from it.
     * The warning check runs once history has loaded, so that check sees messages already stored.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        // The fragment is shown without its own title bar, on a translucent background.
        titleBar.setVisibility(View.GONE);
        chatMain.setBackgroundResource(R.color.translucent);
        EaseCommonUtils.mobclickAgent(getContext(), "single_chat");
        initConversation();
        setRefreshLayoutListener();
        initMessageList();
        initMessageClickListener();
        initExtendMenu();
        // This runs last because its callbacks can call sendTipsMessage, which needs the
        // conversation and the message list already set up.
        loadInitialData();
    }


    /**
     * Each value is a row type returned by getCustomChatRowType. The count reported is the number
     * of constants, 26, which matches the highest value because the values run from 1 without
     * gaps.
     */
    enum MessageType {
        //声音或者视频呼叫语音请求
        MESSAGE_TYPE_SEND_NET_CALL(1),
        MESSAGE_TYPE_RECV_NET_CALL(2),
        //关注打招呼
        MESSAGE_TYPE_SEND_ATTENTION_CALL(3),
        MESSAGE_TYPE_RECV_ATTENTION_CALL(4),
        //发送礼物
        MESSAGE_TYPE_SEND_GIFT(5),
        MESSAGE_TYPE_RECV_GIFT(6),
        //提示消息
        MESSAGE_TYPE_SEND_TIPS(7),
        MESSAGE_TYPE_RECV_TIPS(8),
        //神域电话推荐名片
        MESSAGE_SY_CALL_CARD(9),
        //分享动态和评论
        MESSAGE_SHARE_COMMENT_SEND(10),
        MESSAGE_SHARE_COMMENT_SRCV(11),
        //喇叭消息和活动消息
        MESSAGE_TYPE_SEND_HORSE(12),
        MESSAGE_TYPE_RECV_HORSE(13),
        //开宝箱
        MESSAGE_OPEN_BOX_SEND(14),
        MESSAGE_OPEN_BOX_SRCV(15),
        //图片
        MESSAGE_TYPE_SEND_IMG(16),
        MESSAGE_TYPE_RECV_IMG(17),
        //语音
        MESSAGE_TYPE_SEND_VOICE(18),
        MESSAGE_TYPE_RECV_VOICE(19),
        //用户名片
        MESSAGE_TYPE_SEND_USER_INFO(20),
        MESSAGE_TYPE_RECV_USER_INFO(21),
        //视频消息
        MESSAGE_TYPE_SEND_VIDEO(22),
        MESSAGE_TYPE_RECV_VIDEO(23),
        //房间公告
        MESSAGE_TYPE_Notice(24),
        MESSAGE_TYPE_SEND_PRIVATE_MSG(25),
        MESSAGE_TYPE_RECV_PRIVATE_MSG(26),
        ;

        private int value;

        MessageType(int value) {
            this.value = value;
        }
    }


    /**
     * A new instance is attached to each send. Errors and progress only scroll the list to the
     * end. A success increments and saves the per-peer send count, then reruns checkLockStatus on
     * the UI thread.
     */
    class SendMessageCallback implements EMCallBack {

        @Override
        public void onError(int code, String error) {
            Logger.d("send msg onError,i=" + code + ",s =" + error);
            if (isMessageListInited) messageList.refreshSelectLast();
        }

        @Override
        public void onProgress(int arg0, String arg1) {
            Logger.d("send msg onProgress i=" + arg0);
            if (isMessageListInited) messageList.refreshSelectLast();
        }

        @Override
        public void onSuccess() {
            singleChatSendCount = singleChatSendCount + 1;
            // The key here is built from toUserId, the same as in loadInitialData.
            PreferenceUtils.putInt(getContext(), AppUtils.getCurrentAccount() + "-" + toUserId + "-" + "sendMsgCount", singleChatSendCount);
            getActivity().runOnUiThread(this::refreshOnSuccessUi);
            Logger.d("send msg Success");
            if (isMessageListInited) messageList.refreshSelectLast();
        }

        private void refreshOnSuccessUi() {
            checkLockStatus();
        }
    }


}
