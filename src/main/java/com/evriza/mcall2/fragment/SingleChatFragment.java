/*
 * Runs a one-to-one chat screen on EaseChatFragment: onCreate reads the peer's ids, profile and
 * draft from the fragment arguments, and setUpView builds the title bar, input menu, message list
 * and extension menu, then loads the peer's send limits and profile from the server. Outgoing
 * text, images, voice and video first go to the server through sendMessageToServer, and only an
 * accepted request hands them to MessageSender for IM delivery. The imLimit bean from that load
 * gates paid-message prompts, the more menu and the call-tip banner. EventBus brings gift,
 * image-pick and video results in and posts draft and report results out.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.ActivityStackManager;
import com.evriza.mcall2.activity.DoubleRoomCallingActivity;
import com.evriza.mcall2.activity.ImageSelectorActivity;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.ReportActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.audio.MediaPlayerManager;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.AlbumSelectDialog;
import com.evriza.mcall2.dialog.ChatNoticeDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.GiftSendDialog;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.ChatNoticeBean;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.ImLimitBean;
import com.evriza.mcall2.entity.bean.SingleMsgBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ImagePreviewEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.PhoneCallFinishEvent;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.entity.event.ReceiveChatMessageEvent;
import com.evriza.mcall2.entity.event.ReportMessagesEvent;
import com.evriza.mcall2.entity.event.SetRemindCountEvent;
import com.evriza.mcall2.entity.event.SingleChatHaveDraftEvent;
import com.evriza.mcall2.entity.event.UploadMediaEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.ChatAgainSendPopupWindow;
import com.evriza.mcall2.popupWindow.ChatMenusPopupWindow;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.VideoThumbnails;
import com.evriza.mcall2.view.LinkableText;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatOpenBoxMessage;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowAttention;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowCommunityShare;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowGift;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowHorseMessage;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowImage;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowPrivateMsg;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowRemindTips;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowUserInfoShare;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowVoiceCall;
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
import com.hyphenate.easeui.constant.HXC;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseMessageUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.HXUserUtils;
import com.hyphenate.easeui.widget.BarChartView;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseChatPrimaryMenuBase;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVideo;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoice;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.dync.giftlibrary.util.UiThreadUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @className SingleChatFragment
 * @packageName com.evriza.mcall2.fragment
 * @description IM单聊页面
 */
public class SingleChatFragment extends EaseChatFragment {
    /**
     * Coin price of one paid message, parsed from imLimit.getConsumeMb() by both check methods;
     * when that string is empty, the value from an earlier parse, or 0, stays in use.
     */
    double consumeMoney = 0;
    /**
     * Send rules and peer card data from the GetSendMsgRequire request; null until fetchImLimit
     * succeeds, and text sending, image sending, the more menu and refreshCallTips return early
     * while it is null.
     */
    private ImLimitBean imLimit;
    /**
     * Unsent text passed in the arguments; initInputMenu puts it back into the edit box outside
     * report mode.
     */
    private String draftContent;
    /**
     * Successful sends to this peer, loaded from preferences by loadSendLimit and raised and
     * stored again by MessageSendCallBack.onSuccess; refreshCallTips shows the voice-call banner
     * once it reaches 3.
     */
    private int sendMsgCount;
    /**
     * Folder of the saved picture, ending with the file separator so the file name can be appended
     * directly.
     */
    private String savePicturePath;
    /**
     * Target file of the current picture save, shared by saveImage, saveImageMessage and the
     * download callbacks, which write into it or delete it.
     */
    private File saveFile;
    /**
     * Peer's user id for the server requests; the gift and received-message handlers call equals
     * on it, so the arguments have to set it.
     */
    private String userId;
    /**
     * Peer profile from the arguments, refreshed in place by fetchHxUserInfo and passed to every
     * MessageSender call here, to the gift dialog and to the call request.
     */
    private HXUserInfo hxUserInfo;
    private String nickName;
    /**
     * Messages ticked in report mode; replaced on each selection change and posted in a
     * ReportMessagesEvent from onDestroy when the finish button was used.
     */
    public List<EMMessage> selectedMessages = new ArrayList<>();
    /**
     * Set only by the finish button, so leaving report mode any other way posts no selection.
     */
    private boolean isReportFinish;
    /**
     * Built from the meterNo argument by AppUtils.getUserHXChatId; it addresses outgoing messages
     * and is compared with the sender of incoming ones.
     */
    private String hxChatId;//聊天ID
    /**
     * Cleared after the first accepted text, so the del_list_position event is posted at most once
     * per screen.
     */
    private boolean needSend;//打招呼的时候是否需要告诉打招呼页面，删除自己该条消息后续发送成功后的消息
    /**
     * Starts false and is set by the permission callback begun on each ACTION_DOWN of the
     * press-to-talk button; every touch event of the press reads it before the recorder gets the
     * event.
     */
    private boolean isRecordPermitted;
    private boolean isCurrentConversation;//收到的消息是否属于当前会话
    /**
     * Peer record from GetUserInfo holding its user id and meter number; requestCall and
     * updateBlackList do nothing while it is null.
     */
    private HXUserBean.OnlyOneDataBean onlyOneData;

    /**
     * Order matters: markConversationRead assigns conversation before initMessageList, whose
     * history load reads it, and initExtendMenu registers items on the input menu after
     * initInputMenu has called init on it. The server loads run last, so their callbacks find the
     * views already built.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        // Registers for the gift, image-preview, upload and received-message events handled below;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        EaseCommonUtils.mobclickAgent(getContext(), "single_chat");
        initTitleBar();
        markConversationRead();
        setRefreshLayoutListener();
        initInputMenu();
        initMessageList();
        initMessageItemClick();
        initExtendMenu();
        loadSendLimit();
    }

    private void showWarningMessageOnce() {
        // The preference key is per current account and peer, so the warning appears once per
        // pair, e.g. for account A and peer number B the key is is_show_im_warning_msg-A-B.
        String msgKey = "is_show_im_warning_msg-" + AppUtils.getCurrentAccount() + "-" + CommonUtils.getMHNumFromHXNum(toChatUsername);
        boolean isShowWarning = PreferenceUtils.getBoolean(getContext(), msgKey, false);
        Logger.d("isShowWarning =" + isShowWarning);
        // Counts as empty when there is no conversation or it has no loaded messages; this runs
        // after loadHistoryMessages has fetched and topped up history.
        boolean isNoMessage = conversation == null || conversation.getAllMessages() == null || conversation.getAllMessages().isEmpty();
        if (!isShowWarning && isNoMessage) {
            // Appends a local-only tip with subType 17, which getCustomChatRow draws as
            // ChatRowRemindTips; nothing goes to the server.
            sendTipsMessage(EaseConstant.SINLE_CHAT_WARNING_MSG, false, 17);
            // The flag is written right after the tip, so later opens skip it even if the
            // conversation is still empty.
            PreferenceUtils.putBoolean(getContext(), msgKey, true);
        }
    }

    private void initExtendMenu() {
        // Every item registered below routes through handleExtendMenuItem with its id.
        EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendItemListener = (itemId, view) -> handleExtendMenuItem(itemId, view);
        // itemStrings, itemDrawables and itemIds come from the base class as parallel arrays; the
        // last entry is registered only when isCanUserAll() is true, so a user without that flag
        // gets one item fewer.
        if (User.getInstance().isCanUserAll()) {  //可以打电话
            for (int i = 0; i < itemStrings.length; i++) {
                inputMenu.registerExtendMenuItem(itemStrings[i], itemDrawables[i], itemIds[i], extendItemListener);
            }
        } else {
            for (int i = 0; i < itemStrings.length - 1; i++) {
                inputMenu.registerExtendMenuItem(itemStrings[i], itemDrawables[i], itemIds[i], extendItemListener);
            }
        }

        // The primary menu's own buttons repeat the extension menu actions directly instead of
        // going through handleExtendMenuItem.
        inputMenu.getPrimaryMenu().setSingleChatListener(new EaseChatPrimaryMenuBase.SingleChatListener() {
            @Override
            public void getPicture() {
                // A non-empty picture tip from the server blocks picking and is shown instead;
                // while imLimit is still null the picker opens.
                if (imLimit != null) {
                    if (!TextUtils.isEmpty(imLimit.getPicTipMsg())) {
                        ToastUtils.showToast(imLimit.getPicTipMsg());
                        return;
                    }
                }
                openImagePicker();
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击拍照按钮_打开相机");
            }

            @Override
            public void sendGift() {
                // Same dialog setup as case 3 of handleExtendMenuItem, addressed to the peer's
                // current nickname.
                GiftSendDialog giftSendDialog = new GiftSendDialog(getActivity(), 18, 4, "");
                giftSendDialog.setToNickName(hxUserInfo.getToNick());
                giftSendDialog.showDialog(hxUserInfo, 101);
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击送礼");
            }

            @Override
            public void call() {
                // requestCall returns without action until both hxUserInfo and the GetUserInfo
                // result are present.
                requestCall();
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击电话按钮");
            }

            @Override
            public void getVideo() {
                new AlbumSelectDialog(getActivity(), -1).show();
            }

            @Override
            public void takePhoto() {
                // Same picture gate as getPicture, here in front of the camera.
                if (imLimit != null) {
                    if (!TextUtils.isEmpty(imLimit.getPicTipMsg())) {
                        ToastUtils.showToast(imLimit.getPicTipMsg());
                        return;
                    }
                }
                openCamera();
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击图片按钮_打开图库");
            }
        });
    }

    /**
     * 实现扩展菜单项目的点击处理函数
     * 相册、拍照、语音通话
     *
     * @param itemId item编号
     * @param view   item对应的View
     */
    private void handleExtendMenuItem(int itemId, View view) {
        // Ids 1 to 4 pick camera, image picker, gift dialog and voice call; any other id only
        // logs. A return inside a case leaves the whole method and skips the analytics event.
        Logger.d("ExtendMenu itemId=" + itemId);
        switch (itemId) {
            case 3:
                GiftSendDialog giftSendDialog = new GiftSendDialog(getActivity(), 18, 4, "");
                giftSendDialog.setToNickName(hxUserInfo.getToNick());
                giftSendDialog.showDialog(hxUserInfo, 101);
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击送礼");
                break;
            case 4:
                requestCall();
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击电话按钮");
                break;
            case 1:
                // Picture gate: a non-empty server tip replaces opening the camera; a null imLimit
                // lets it through.
                if (imLimit != null) {
                    if (!TextUtils.isEmpty(imLimit.getPicTipMsg())) {
                        ToastUtils.showToast(imLimit.getPicTipMsg());
                        return;
                    }
                }
                openCamera();
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击图片按钮_打开图库");
                break;
            case 2:
                if (imLimit != null) {
                    if (!TextUtils.isEmpty(imLimit.getPicTipMsg())) {
                        ToastUtils.showToast(imLimit.getPicTipMsg());
                        return;
                    }
                }
                openImagePicker();
                EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击拍照按钮_打开相机");
                break;
        }
    }

    /**
     * 打开相册
     */
    protected void openImagePicker() {
        // onActivityResult here acts only on code 2, so the picked paths are used when they arrive
        // as an ImagePreviewEvent whose imChatType is the 400 set below; at most 6 images per
        // pick.
        PermissionHelper.getFilePermission(this, new PermissionHelper.PermissionCallback2() {
            @Override
            public void onSuccess() {
                Intent takePictureIntent = new Intent(getContext(), ImageSelectorActivity.class);
                takePictureIntent.putExtra("im_chatType", 400);
                takePictureIntent.putExtra("selector_max_image_number", 6);
                startActivityForResult(takePictureIntent, 3);
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast("请打开文件读写权限");
            }
        });
    }

    /**
     * 打开相机拍照
     */
    private void openCamera() {
        // Storage is checked first because the photo is written into the SDK's image folder.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        PermissionHelper.getCameraPermission(this, new PermissionHelper.PermissionCallback2() {
            @Override
            public void onSuccess() {
                // cameraFile is a base-class field read back in onActivityResult; the name is the
                // current user id, the current time in ms and .jpg, so each shot gets its own
                // file.
                cameraFile = new File(PathUtil.getInstance().getImagePath(),
                        EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
                // The folder has to exist before the camera app writes the photo into it.
                cameraFile.getParentFile().mkdirs();
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(MCallApplication.getInstance().getContext(), "cn.mitetia.mlyy.fileProvider", cameraFile);
                } else {
                    uri = Uri.fromFile(cameraFile);
                }
                // "output" is the value of MediaStore.EXTRA_OUTPUT, so the full-size photo goes to
                // cameraFile; request code 2 is the one onActivityResult handles.
                startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", uri), 2);
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast("请打开摄像头权限");
            }
        });
    }

    private void saveImage() {
        // Needs mounted external storage; otherwise only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // contextMenuMessage is the message stored by the long-press handler before its menu
            // chose save.
            String messageID = contextMenuMessage.getMsgId();
            savePicturePath = StorageDirectories.getSavePictureFilePath() + File.separator;
            File filePic = new File(savePicturePath);
            if (!filePic.exists()) {
                filePic.mkdirs();
            }

            try {
                // Named by message id, so saving the same message twice is caught by the exists
                // check; createNewFile reserves the name, and the failure paths delete it again so
                // a retry can pass.
                saveFile = new File(savePicturePath + messageID + ".jpg");
                if (saveFile.exists()) {
                    ToastUtils.showToast("图片已保存过");
                } else {
                    saveFile.createNewFile();
                    saveImageMessage(messageID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast("无法保存图片到储存卡");
        }
    }

    private void saveImageMessage(final String messageID) {
        EMMessage message = EMClient.getInstance().chatManager().getMessage(messageID);
        final EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
        // Sent images already have a local file, so it is copied directly; received ones need
        // their attachment downloaded first.
        if (message.direct() == EMMessage.Direct.SEND) {
            String localPath = imgBody.getLocalUrl();
            if (FileUtils.copyFile(localPath, saveFile.toString(), true)) {
                ToastUtils.showToast("保存图片成功");
                Uri uri = Uri.fromFile(saveFile);
                // The media scanner broadcast makes the saved file show up in gallery apps.
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } else {
                saveFile.delete();
                ToastUtils.showToast("保存图片失败");
            }
        } else {
            // The success handler expects the download at temp_ plus the file name beside
            // localPath and renames it to localPath before saving.
            final String localPath = imgBody.getLocalUrl();
            File file = new File(localPath);
            final String tempFileName = file.getParent() + "/temp_" + file.getName();
            // The status callback is set before downloadAttachment starts, so progress and
            // completion reach it.
            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Download callbacks are moved to the UI thread before toasts or views are
                    // touched.
                    UiThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            saveDownloadedImage(tempFileName, localPath);
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    // Removing the reserved file lets a later save of this message pass the exists
                    // check in saveImage.
                    if (saveFile.exists()) {
                        saveFile.delete();
                    }
                    UiThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDownloadError();
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                    UiThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDownloadStatus(status);
                        }
                    });
                }
            });
            EMClient.getInstance().chatManager().downloadAttachment(message);
            ToastUtils.showToast("开始下载图片");
        }
    }

    private static void showDownloadError() {
        Logger.d("下载错误");
        ToastUtils.showToast("下载图片失败");
    }

    private static void showDownloadStatus(String status) {
        Logger.d("下载中");
        Logger.d("status = " + status);
    }

    private void saveDownloadedImage(final String tempFileName, final String localPath) {
        File temp = new File(tempFileName);
        // Moves the downloaded temp file to the message's local path, which the decode below
        // reads.
        temp.renameTo(new File(localPath));
        // try-with-resources closes the stream on both success and failure.
        try (FileOutputStream fileOutputStream = new FileOutputStream(saveFile)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // Decodes with the screen's width and height as the scaling target, e.g. 1080 by 1920
            // on such a screen, and writes JPEG at quality 100, so the saved file is a re-encoded
            // copy and not the downloaded bytes.
            Bitmap bitmap = ImageUtils.decodeScaleImage(localPath, width, height);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            UiThreadUtils.runOnUiThread(() -> {
                Uri uri = Uri.fromFile(saveFile);
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                ToastUtils.showToast("保存图片成功");
                Logger.d("保存路径 = " + uri.toString());
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write removes the reserved file so the next attempt is not refused as
            // already saved.
            saveFile.delete();
            ToastUtils.showToast("保存图片失败");
        }
    }

    /**
     * 初始化消息列表item点击事件
     */
    private void initMessageItemClick() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                // Returns false for every message, so this listener claims no bubble click.
                return false;
            }

            @Override
            public void onResendClick(final EMMessage message, View view) {
                Logger.d("---重发消息按钮点击事件---");
                // Asks for confirmation in a popup; only a dismissal that leaves sendResult at 5
                // resends.
                ChatAgainSendPopupWindow chatAgainSendPopupWindow = new ChatAgainSendPopupWindow(getActivity());
                chatAgainSendPopupWindow.showPopupWindow(view);
                chatAgainSendPopupWindow.setOnDismissListener(() -> {
                    if (chatAgainSendPopupWindow.sendResult == 5) {
                        // Status is reset to CREATE before sendMessage so the SDK sends the failed
                        // message again, and refresh redraws its row state.
                        message.setStatus(EMMessage.Status.CREATE);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        messageList.refresh();
                    }
                });
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View view) {
                // Only subType 1 and 2 messages get the menu; getCustomChatRow draws those as text
                // and image rows.
                if (message.getIntAttribute("subType", 0) == 1 || message.getIntAttribute("subType", 0) == 2) {
                    contextMenuMessage = message;
                    ChatMenusPopupWindow chatMenusPopupWindow = new ChatMenusPopupWindow(getActivity());
                    chatMenusPopupWindow.showPopupWindow(view, message);
                    chatMenusPopupWindow.setOnDismissListener(() -> {
                        // clickedAction 1 copies the text body, 4 saves the picture, 2 deletes;
                        // any other value does nothing.
                        switch (chatMenusPopupWindow.clickedAction) {
                            case 1:
                                clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                                ToastUtils.showToast("复制成功");
                                break;
                            case 4:
                                saveImage();
                                break;
                            case 2:
                                // Removes the message from the local conversation by id and
                                // redraws the list.
                                conversation.removeMessage(contextMenuMessage.getMsgId());
                                messageList.refresh();
                                ToastUtils.showToast("删除成功");
                                break;
                        }
                    });
                }
            }

            /**
             * 选择消息标记点击
             *
             * @param message
             * @param selectTagMsgState
             */
            @Override
            public void onChatRowSelectedTagClick(EMMessage message, List<EMMessage> selectTagMsgState) {
                // The row passes the whole current selection, so the field is replaced rather than
                // appended to, and the finish button shows the new count.
                updateFinishText(selectTagMsgState);
                selectedMessages.clear();
                selectedMessages.addAll(selectTagMsgState);
            }

            /**
             * 聊天头像点击
             *
             * @param username 发送消息的用户名id
             * @param message
             */
            @Override
            public void onUserAvatarClick(String username, EMMessage message) {
                Logger.d("onUserAvatarClick username =" + username);
                // Builds the sender's info from the message; nothing happens when it is null or
                // the screen is in report mode.
                HXUserInfo lastSingleChatMessageModel = EaseMessageUtils.getLastSingleChatMessageModel(message);
                if (lastSingleChatMessageModel != null) {
                    String fromNum = lastSingleChatMessageModel.getFromNum();
                    if (isFromReport) {
                        return;
                    }
                    AppUtils.toUserInfoActivity(getContext(), fromNum, "聊天页面");
                }
            }

            @Override
            public void onUserAvatarLongClick(String username, EMMessage message) {

            }
        });
    }

    /**
     * 更新完成按钮个数
     *
     * @param selectTagMsgState
     */
    private void updateFinishText(List<EMMessage> selectTagMsgState) {
        // e.g. 3 selected messages give a label ending in (3/10), and an empty or null list gives
        // (0/10); the 10 is display text only, no limit is enforced here.
        String finishText;
        if (selectTagMsgState != null && selectTagMsgState.size() > 0) {
            finishText = "完成(" + selectTagMsgState.size() + "/10)";
        } else {
            finishText = "完成(0/10)";
        }
        titleBar.setFinishText(finishText);
    }

    private void initMessageList() {
        // The two lookups must agree: getCustomChatRowType picks the list view type and
        // getCustomChatRow builds the row, both keyed on the subType attribute with a text row as
        // fallback.
        EaseCustomChatRowProvider customRowProvider = new EaseCustomChatRowProvider() {
            // The count is MessageType.values().length, 25 at present. It must cover every value
            // getCustomChatRowType can return.
            @Override
            public int getCustomChatRowTypeCount() {
                //自定义消息类型有发送和接收两种
                return MessageType.values().length;
            }

            @Override
            public int getCustomChatRowType(EMMessage emMessage) {
                // Each case splits on direction, e.g. a received subType 5 gift maps to
                // MESSAGE_TYPE_RECV_GIFT, value 6, and a sent one to value 5; subTypes that share
                // a row class share a type pair.
                int subType = emMessage.getIntAttribute("subType", 0);
                switch (subType) {
                    case 2:
                        return (emMessage.direct() == EMMessage.Direct.RECEIVE ? MessageType.MESSAGE_TYPE_RECV_IMG : MessageType.MESSAGE_TYPE_SEND_IMG).getValue();
                    case 3:
                        return (emMessage.direct() == EMMessage.Direct.RECEIVE ? MessageType.MESSAGE_TYPE_RECV_VOICE : MessageType.MESSAGE_TYPE_SEND_VOICE).getValue();
                    case 4:
                        return (emMessage.direct() == EMMessage.Direct.RECEIVE ? MessageType.MESSAGE_TYPE_RECV_ATTENTION_CALL : MessageType.MESSAGE_TYPE_SEND_ATTENTION_CALL).getValue();
                    case 5:
                        return (emMessage.direct() == EMMessage.Direct.RECEIVE ? MessageType.MESSAGE_TYPE_RECV_GIFT : MessageType.MESSAGE_TYPE_SEND_GIFT).getValue();
                    case 6:
                        return (emMessage.direct() == EMMessage.Direct.RECEIVE ? MessageType.MESSAGE_TYPE_RECV_HORSE : MessageType.MESSAGE_TYPE_SEND_HORSE).getValue();
                    case 7:
                    case 8:
                    case 9:
                    case 21:
                    case 22:
                        return (emMessage.direct() == EMMessage.Direct.RECEIVE ? MessageType.MESSAGE_SHARE_COMMENT_SRCV : MessageType.MESSAGE_SHARE_COMMENT_SEND).getValue();
                    case 10:
                        return (emMessage.direct() == EMMessage.Direct.RECEIVE ? MessageType.MESSAGE_OPEN_BOX_SRCV : MessageType.MESSAGE_OPEN_BOX_SEND).getValue();
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        return (emMessage.direct() == EMMessage.Direct.RECEIVE ? MessageType.MESSAGE_TYPE_RECV_NET_CALL : MessageType.MESSAGE_TYPE_SEND_NET_CALL).getValue();
                    case 17:
                    case 18:
                        return (emMessage.direct() == EMMessage.Direct.RECEIVE ? MessageType.MESSAGE_TYPE_RECV_TIPS : MessageType.MESSAGE_TYPE_SEND_TIPS).getValue();
                    case 20:
                        return (emMessage.direct() == EMMessage.Direct.RECEIVE ? MessageType.MESSAGE_TYPE_RECV_USER_INFO : MessageType.MESSAGE_TYPE_SEND_USER_INFO).getValue();
                    case 23:
                        return (emMessage.direct() == EMMessage.Direct.RECEIVE ? MessageType.MESSAGE_TYPE_RECV_PRIVATE_MSG : MessageType.MESSAGE_TYPE_SEND_PRIVATE_MSG).getValue();
                    case 24:
                        return (emMessage.direct() == EMMessage.Direct.RECEIVE ? MessageType.MESSAGE_TYPE_RECV_VIDEO : MessageType.MESSAGE_TYPE_SEND_VIDEO).getValue();
                }
                // subTypes 1 and 19 and any unknown subType fall through to 0.
                return 0;
            }

            @Override
            public EaseChatRow getCustomChatRow(EMMessage emMessage, int position, BaseAdapter adapter) {
                int subType = emMessage.getIntAttribute("subType", 0);
                Logger.d("initAdapterItem subType =" + subType);
                switch (subType) {
                    case 1:
                    case 19:
                        return new EaseChatRowText(getActivity(), emMessage, position, adapter);
                    case 2:
                        return new ChatRowImage(getActivity(), emMessage, position, adapter);
                    case 3:
                        return new EaseChatRowVoice(getActivity(), emMessage, position, adapter);
                    case 4:
                        return new ChatRowAttention(getActivity(), emMessage, position, adapter);
                    case 5:
                        return new ChatRowGift(getActivity(), emMessage, position, adapter);
                    case 6:
                        return new ChatRowHorseMessage(getActivity(), emMessage, position, adapter);
                    case 7:
                    case 8:
                    case 9:
                    case 21:
                    case 22:
                        return new ChatRowCommunityShare(getActivity(), emMessage, position, adapter);
                    case 10:
                        return new ChatOpenBoxMessage(getActivity(), emMessage, position, adapter);
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        return new ChatRowVoiceCall(getActivity(), emMessage, position, adapter);
                    case 17:
                    case 18:
                        return new ChatRowRemindTips(getActivity(), emMessage, position, adapter);
                    case 20:
                        return new ChatRowUserInfoShare(getActivity(), emMessage, position, adapter);
                    case 23:
                        return new ChatRowPrivateMsg(getActivity(), emMessage, position, adapter);
                    case 24:
                        return new EaseChatRowVideo(getActivity(), emMessage, position, adapter);

                    default:
                        break;
                }
                return new EaseChatRowText(getActivity(), emMessage, position, adapter);
            }
        };
        // Binds the list to the hxChatId conversation as a single chat with the provider above.
        messageList.init(hxChatId, EMConversation.EMConversationType.Chat, customRowProvider);
        loadHistoryMessages();

        //触摸消息列表时隐藏键盘和扩展菜单
        messageList.getListView().setOnTouchListener((view, motionEvent) -> hideKeyboardOnTouch(view, motionEvent));
        // MessageSendCallBack and attentionUser check this flag before refreshing, so they skip
        // the list until it exists.
        isMessageListInited = true;
    }

    /**
     * 加载聊天记录
     */
    private void loadHistoryMessages() {
        // A plain background thread is used because the server history fetch blocks; everything
        // touching conversation and views is posted back to the UI thread.
        new Thread(() -> {
            try {
                // fetchHistoryMessages is a synchronous call that throws HyphenateException on
                // failure. If it throws, the database top-up and the list refresh below still run.
                EMClient.getInstance().chatManager().fetchHistoryMessages(toChatUsername, EaseCommonUtils.getConversationType(chatType), pagesize, "");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            UiThreadUtils.runOnUiThread(() -> {
                List<EMMessage> messages = conversation.getAllMessages();
                int msgCount = messages != null ? messages.size() : 0;
                // Tops up from the local database only when it holds more than is loaded and less
                // than a page is loaded, e.g. pagesize 20 with 5 loaded and 30 stored loads 15
                // more, older than the oldest loaded message.
                if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
                    // With no loaded message, msgId stays null for the database load.
                    String msgId = null;
                    if (messages != null && messages.size() > 0) {
                        msgId = messages.get(0).getMsgId();
                    }
                    conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
                }
                // The thread can finish after the fragment lost its activity; the warning is then
                // skipped but the list still refreshes.
                if (getActivity() != null) showWarningMessageOnce();
                messageList.refreshSelectLast();
            });
        }).start();
    }

    private boolean hideKeyboardOnTouch(View view, MotionEvent motionEvent) {
        Logger.d("hideKeyboard");
        hideKeyboard();
        inputMenu.hideExtendMenuContainer();
        // Returning false leaves the touch to the list, so scrolling still works.
        return false;
    }

    private void initInputMenu() {
        inputMenu.init(null);
        // Report mode is read-only: the input is hidden and no listeners or draft are set.
        if (isFromReport) {
            inputMenu.setVisibility(View.GONE);
        } else {
            Logger.d("draftContent = " + draftContent);
            inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
                @Override
                public void onSendMessage(String content) {
                    Logger.d("onSendMessage");
                    // Text sent before the limits have loaded is ignored.
                    if (imLimit == null) return;
                    checkAndSendText(content);
                }

                @Override
                public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                    //录音前判断权限
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        PermissionHelper.getRecordAudioPermission(SingleChatFragment.this, new PermissionHelper.PermissionCallback2() {
                            @Override
                            public void onSuccess() {
                                isRecordPermitted = true;
                            }

                            @Override
                            public void onFailed() {
                                isRecordPermitted = false;
                            }
                        }, "为保证系统能正常录制您的声音，请先开\n启麦克风（录音）权限哦");
                    }
                    // Returning true consumes the touch so the recorder never starts without
                    // permission.
                    if (!isRecordPermitted) return true;
                    // Recording is blocked while a phone call or an in-app call is active, and by
                    // the next check while the user is in a live room.
                    if (CommonUtils.isTelephonyCalling(getContext()) || ZegoLiveManager.getInstance().isCalling()) {
                        ToastUtils.showToast("正在通话中，请稍后再试");
                        return true;
                    }
                    if (AppUtils.isUserInRoom()) {
                        ToastUtils.showToast("在直播间中，请稍后再试");
                        return true;
                    }
                    // Playback is paused before recording only in STATE_PLAYING and while the
                    // music float view exists.
                    if (MediaPlayerManager.getInstance().getPlayerState() == MediaPlayerManager.STATE_PLAYING && FloatService.isMusicFloatViewExist()) {
                        MediaPlayerManager.getInstance().pausePlay();
                    }
                    // The recorder's completion callback sends the file through
                    // sendMessageToServer as type 3; voice skips the paid-message prompt that text
                    // and images go through.
                    return voiceRecorderView.onPressToSpeakBtnTouch(v, event, (voiceFilePath, voiceTimeLength) -> {
                        EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "声音发送成功");
                        sendMessageToServer("发送了一条语音", 3, voiceFilePath, voiceTimeLength, null, null, 0, null);
                    });
                }

                @Override
                public void onBigExpressionClicked(EaseEmojicon emojicon) {

                }
            });
            inputMenu.setEmojiIconListener(show -> onEmojiIconToggled(show));
            // Restores the draft and puts the cursor after its last character.
            if (!TextUtils.isEmpty(draftContent)) {
                inputMenu.getPrimaryMenu().getEditText().setText(draftContent);
                inputMenu.getPrimaryMenu().getEditText().setSelection(draftContent.length());
            }
        }
    }

    private void requestCall() {
        // Both the arguments' profile and the GetUserInfo record are needed; before GetUserInfo
        // returns, the call does nothing.
        if (hxUserInfo == null) return;
        if (onlyOneData == null) return;
        NetWorkUserInfo toNetWorkUserInfo = new NetWorkUserInfo();
        // The caller side comes from the signed-in User and the callee side from hxUserInfo, kept
        // fresh by fetchHxUserInfo; role id and both ages are sent as fixed 0 values.
        toNetWorkUserInfo.setFromImg(User.getInstance().getHeadImg());
        toNetWorkUserInfo.setFromNick(User.getInstance().getNickName());
        toNetWorkUserInfo.setFromNum(User.getInstance().getStringUserId());
        toNetWorkUserInfo.setFromSex(User.getInstance().getSex());
        toNetWorkUserInfo.setToNum(userId);
        toNetWorkUserInfo.setToNick(hxUserInfo.getToNick());
        toNetWorkUserInfo.setToImg(hxUserInfo.getToImg());
        toNetWorkUserInfo.setToRoleId(0);
        toNetWorkUserInfo.setToSex(hxUserInfo.getToSex());
        toNetWorkUserInfo.setFromAge("0");
        toNetWorkUserInfo.setToAge("0");
        toNetWorkUserInfo.setMeterNo(User.getInstance().getMeterNo());
        // The peer's meter number comes only from the GetUserInfo record.
        toNetWorkUserInfo.setToMeterNo(onlyOneData.getMeterNo());
        AppUtils.requestCalling(getActivity(), null, toNetWorkUserInfo, false, "聊天页面");
    }

    private void initTitleBar() {
        // The title stays unset when no nickname was passed.
        if (!TextUtils.isEmpty(nickName)) {
            titleBar.setTitle(nickName);
        }
        titleBar.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        titleBar.setTitleClickListener(v -> onTitleClick(v));
        //是否是举报双方聊天界面
        if (isFromReport) {
            titleBar.setCancelLayoutVisibility(View.VISIBLE);
            titleBar.setCancleLayoutClickListener(v -> onCancelClick(v));
            titleBar.setFinishLayoutVisibility(View.VISIBLE);
            titleBar.setFinishLayoutClickListener(v -> onFinishClick(v));
            titleBar.setLeftImage();
            titleBar.setTvOnlineVisibility();
            titleBar.setTvAttention(false);
            // The peer card above the input is hidden in report mode and shown otherwise.
            mUserLayout.setVisibility(View.GONE);
        } else {
            titleBar.setLeftLayoutVisibility(View.VISIBLE);
            titleBar.setLeftImageResource(R.drawable.btn_back_left);
            titleBar.setLeftLayoutClickListener(v -> onLeftBackClick(v));
            titleBar.setRightImageResource(R.drawable.offer_list_del);
            titleBar.setRightLayoutVisibility(View.VISIBLE);
            titleBar.setRightLayoutClickListener(v -> onMoreClick(v));
            titleBar.setAttentionClickListener(v -> onAttentionClick(v));
            mUserLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onCancelClick(View v) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void onFinishClick(View v) {
        if (getActivity() != null) {
            // The flag is set before finishing so onDestroy posts the selected messages; the
            // cancel button leaves it false.
            isReportFinish = true;
            getActivity().finish();
        }
    }

    private void onMoreClick(View v) {
        showMoreMenu();
    }

    private void showMoreMenu() {
        // The menu needs imLimit to know the block state.
        if (imLimit == null) return;
        ArrayList<String> menuList = new ArrayList<>();
        menuList.add("查看资料");
        menuList.add("举报对方");
        // Labels and result codes are parallel lists: 10 opens the profile, 20 the report screen,
        // and the third entry is 30 to unblock when isBlack is 1, or 40 to block otherwise.
        menuList.add(imLimit.getIsBlack() == 1 ? "取消拉黑" : "拉黑对方");
        ArrayList<Integer> resultCodeList = new ArrayList<>();
        resultCodeList.add(10);
        resultCodeList.add(20);
        resultCodeList.add(imLimit.getIsBlack() == 1 ? 30 : 40);
        BottomMenuDialogFragment bottomMenuDialogFragment = BottomMenuDialogFragment.newInstance(menuList, resultCodeList);
        bottomMenuDialogFragment.setOnDismissListener(dialogInterface -> {
            // The result is read when the dialog is dismissed; a code outside the four cases does
            // nothing.
            switch (bottomMenuDialogFragment.getResultCode()) {
                case 10://查看资料
                    AppUtils.toUserInfoActivity(getContext(), userId, "IM单聊页面");
                    break;
                case 20://举报
                    ReportActivity.openReportIMActivity(getContext(), userId, AppUtils.getMHNumFromHXNum(hxChatId), nickName, hxUserInfo);
                    break;
                case 40://拉黑
                    showBlacklistConfirm();
                    break;
                case 30://取消拉黑
                    updateBlackList(1);
                    break;
            }
        });
        bottomMenuDialogFragment.show(getActivity().getFragmentManager(), "chatMoreMenu");
    }

    private void showBlacklistConfirm() {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setTitle("温馨提示");
        dialog.setMessage("拉入黑名单，你将不再收到对方的消息，并且你们互相不能语音聊天，对方无法报名和评论你的悬赏、赏声、动态，你与对方的亲密度将自动清零哦");
        // Blocking needs this confirmation, while unblocking from showMoreMenu runs at once.
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        dialog.setYesOnclickListener("确定", () -> onBlacklistConfirm(dialog));
        dialog.show();
    }

    private void onBlacklistConfirm(ConfirmDialog dialog) {
        updateBlackList(2);
        dialog.dismiss();
    }

    /**
     * 添加/取消拉黑
     *
     * @param action 1取消拉黑，2添加拉黑
     */
    private void updateBlackList(int action) {
        // Both actions send the same request with the peer's user id; action only picks the local
        // isBlack value written on success (1 gives 0, 2 gives 1), which sets the next menu label.
        if (onlyOneData == null) return;
        LoadingDialogUtils.showLoadingDialog(getActivity(), false);
        AppUtils.handleBlackList(onlyOneData.getUserID(), new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse httpResult) {
                super.onNext(httpResult);
                Logger.d("httpResult == " + httpResult.toString());
                if (httpResult.isReturnStatus()) {
                    ToastUtils.showToast(httpResult.getMessageCN());
                    if (action == 1) {
                        imLimit.setIsBlack(0);
                    } else {
                        imLimit.setIsBlack(1);
                    }
                }
                // The loading dialog is hidden after any response and in onError.
                LoadingDialogUtils.hideLoadingDialog(getActivity());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(getActivity());
            }
        });
    }

    /**
     * 关注
     *
     * @param v
     */
    private void onAttentionClick(View v) {
        AppUtils.mobclickAgent(getContext(), "single_chat_add_attention");
        attentionUser();
    }

    private void attentionUser() {
        // The loading dialog is shown before the request and hidden in both callbacks.
        LoadingDialogUtils.showLoadingDialog(getContext(), true);
        AppUtils.handleAttentionList(userId, new ChatRequestObserver(AppUtils.getMHNumFromHXNum(hxChatId), hxUserInfo, 1) {
            @Override
            public void onNext(BaseResponse httpResult) {
                super.onNext(httpResult);
                // The response may come back after the fragment is detached or the chat is left.
                // The UI is then left untouched.
                if (isDetached() || getActivity() == null) return;
                ToastUtils.showToast(httpResult.getMessageCN());
                if (httpResult.isReturnStatus()) {
                    titleBar.setTvAttention(false);
                    // Records per account and peer that the follow prompt was acted on.
                    PreferenceUtils.putBoolean(getContext(), "is_show_im_attention_view-" + AppUtils.getCurrentAccount() + "-" + CommonUtils.getMHNumFromHXNum(hxChatId), true);
                }
                // Re-evaluates the call banner after following.
                getActivity().runOnUiThread(() -> refreshCallTips());
                Logger.d("send msg Success");
                if (isMessageListInited) {
                    messageList.refreshSelectLast();
                }
                LoadingDialogUtils.hideLoadingDialog(getContext());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(getContext());
            }
        });
    }

    private void onLeftBackClick(View v) {
        // When this is the only activity in the task, the main screen is opened first so going
        // back does not leave the app.
        if (EasyUtils.isSingleActivity(getActivity())) {
            MainActivity.openMainActivity(getActivity());
        }
        onBackPressed();
    }

    /**
     * 标题栏点击
     *
     * @param v
     */
    private void onTitleClick(View v) {
        // Report mode disables the jump to the profile.
        if (isFromReport) {
            return;
        }
        AppUtils.toUserInfoActivity(getContext(), userId, "IM单聊页面");
    }

    private void onEmojiIconToggled(boolean isToggled) {
        if (isToggled) {
            AppUtils.mobclickAgent(getContext(), "single_chat_emoji_icon");
        }
    }

    private void markConversationRead() {
        if (!TextUtils.isEmpty(hxChatId)) {
            // getConversation with its create flag true returns a conversation even for a new
            // peer, so later code can read it; SetRemindCountEvent is posted once its unread marks
            // are cleared.
            conversation = EMClient.getInstance().chatManager().getConversation(hxChatId, EMConversation.EMConversationType.Chat, true);
            conversation.markAllMessagesAsRead();
            EventBus.getDefault().post(new SetRemindCountEvent());
        }
    }

    /**
     * 检测是否需要弹窗
     *
     * @param content 消息内容
     */
    private void checkAndSendText(String content) {
        // Free chats send at once. Paid chats skip the prompt only when the stored notice choice
        // belongs to the current user and says not to remind; otherwise the price is shown in
        // points if the balance covers consumeScore, else in coins if money covers consumeMoney,
        // else a recharge dialog replaces sending. Example: 8 points against a price of 10 and 5
        // coins against consumeMb 2 show the coin prompt with 2.0.
        Logger.d(" --是否需要弹窗-- isPay = " + imLimit.isPay());
        if (!imLimit.isPay()) {
            sendMessageToServer(content, 1, null, 0, null, null, 0, null);
        } else {
            String chatNoticeDialog = PreferenceUtils.getString(getActivity(), "single_chat_notice_dialog");
            if (!TextUtils.isEmpty(chatNoticeDialog)) {
                // The saved notice choice is JSON under single_chat_notice_dialog and is read
                // again on every send.
                ChatNoticeBean chatNoticeBean = new Gson().fromJson(chatNoticeDialog, ChatNoticeBean.class);
                if (chatNoticeBean != null) {
                    if (chatNoticeBean.getUserId().equals(User.getInstance().getUserId())) {
                        if (chatNoticeBean.isNotRemind()) {
                            sendMessageToServer(content, 1, null, 0, null, null, 0, null);
                            return;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(imLimit.getConsumeMb())) {
                // Double.valueOf throws NumberFormatException on non-numeric text.
                consumeMoney = Double.valueOf(imLimit.getConsumeMb());
            }
            String title;
            String msg;
            if (User.getInstance().getIntegral() >= imLimit.getConsumeScore()) {
                title = "发送本条消息将消耗" + imLimit.getConsumeScore() + "积分";
                msg = "继续发送本条消息，系统将自动消耗" + imLimit.getConsumeScore() + "积分，开通VIP可享半价优惠";
            } else if (User.getInstance().getMoney() >= consumeMoney) {
                title = "发送本条消息需消耗" + consumeMoney + "声币";
                msg = "您的积分已不足，继续发送消息系统将自动消耗" + consumeMoney + "声币，开通VIP可享半价优惠";
            } else {
                // With neither balance enough, the message is not sent and the dialog offers
                // recharging.
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setTitle("声币余额不足");
                dialog.setMessage("当前剩余声币不足，请充值后再试");
                dialog.setNoOnclickListener("取消", dialog::dismiss);
                dialog.setYesOnclickListener("立即充值", () -> openRechargeFromDialog(dialog));
                dialog.show();
                return;
            }
            ChatNoticeDialog noticeDialog = new ChatNoticeDialog(getActivity());
            noticeDialog.setTitle(title);
            noticeDialog.setMsg(msg);
            noticeDialog.show();
            // The choice is read on dismiss: confirm sends, cancel puts the text back with the
            // cursor at its end, and any other dismiss type drops it.
            noticeDialog.setOnDismissListener(dialogInterface -> {
                Logger.d("-- getDismissType =  " + noticeDialog.getDismissType());
                if (noticeDialog.getDismissType() == ChatNoticeDialog.SURE_TYPE) {
                    sendMessageToServer(content, 1, null, 0, null, null, 0, null);
                } else if (noticeDialog.getDismissType() == ChatNoticeDialog.CANCEL_TYPE) {
                    inputMenu.getPrimaryMenu().getEditText().setText(content);
                    inputMenu.getPrimaryMenu().getEditText().setSelection(content.length());
                }
            });

        }
    }

    private void openRechargeFromDialog(ConfirmDialog dialog) {
        dialog.dismiss();
        MyBalanceActivity.openRechargeActivity(getActivity());
    }

    /**
     * 发送消息至服务器，扣费等
     *
     * @param content     消息内容
     * @param messageType 1文本，2图片，3语音，24视频
     * @param userMessage 语音文件路径
     */
    private void sendMessageToServer(String content, int messageType, String userMessage, int timeLength, String imagePath, String videoPath, int duration, String thumbPath) {
        // Asks the backend to accept and bill the message before IM delivery. The request type is
        // 3 for text, 1 for voice and 2 for images, while video (24) sends no type value; only an
        // accepted response leads to the matching MessageSender call.
        Logger.d("messageType =" + messageType + ",content =" + content);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "SendMsg");
        map.put("content", content);
        map.put(Constants.toUserId, userId);
        Logger.d("用户id ---- " + userId);
        Logger.d("用户id ---- " + User.getInstance().getUserId());
        if (messageType == 1) {
            map.put(Constants.type, "3");
        } else if (messageType == 3) {
            map.put(Constants.type, "1");
        } else if (messageType == 2) {
            map.put(Constants.type, "2");
        }
        ApiRequestSender.getInstance().sendMessage2Server(map, new ResultSubscriber(false) {
            @Override
            public void onNext(BaseResponse httpResult) {
                super.onNext(httpResult);
                Logger.d("私信发消息 --- " + httpResult.toString());
                if (httpResult.isReturnStatus()) {
                    // Posted after every accepted message, before the IM send.
                    EventBus.getDefault().post(new PhoneCallFinishEvent(2));
                    if (messageType == 1) {
                        sendPlainTxt(content);
                        // Text responses carry the new point and coin balances, which replace the
                        // local ones so the next price check uses them.
                        SingleMsgBean data = (SingleMsgBean) httpResult.getData();
                        if (data != null) {
                            Logger.d(" ---当前积分= " + data.getCanUseScore());
                            Logger.d(" ---当前余额= " + data.getTotalCanUseCash());
                            User.getInstance().setIntegral(data.getCanUseScore());
                            User.getInstance().setMoney(data.getTotalCanUseCash());
                        }
                        Logger.d("打招呼成功 --- " + needSend);
                        if (needSend) {
                            EventBus.getDefault().post(new MessageEvent("del_list_position"));
                            needSend = false;
                        }
                    } else if (messageType == 3) {
                        if (TextUtils.isEmpty(userMessage)) return;
                        sendVoice(userMessage, timeLength);
                    } else if (messageType == 2) {
                        sendImage(imagePath);
                    } else if (messageType == 24) {
                        Logger.d("--发送视频--");
                        sendVideo(videoPath, thumbPath, duration);
                    }
                } else {
                    // Message ids -10455 and -10454 open the VIP dialog with the server's text;
                    // other failures show it as a toast, and onError only logs.
                    switch (httpResult.getMessageID()) {
                        case -10455:
                        case -10454:
                            showVipOpenDialog(httpResult.getMessageCN(), 0);
                            break;
                        default:
                            ToastUtils.showToast(httpResult.getMessageCN());
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("-- 发送失败 onError = " + e.toString());
            }
        });
    }

    /**
     * Adds a tip to the local conversation only, without sending it; msgType becomes the subType
     * that picks its row, e.g. 17 or 18 draw ChatRowRemindTips.
     */
    public void sendTipsMessage(String msg, boolean displayNotice, int msgType) {
        if (TextUtils.isEmpty(msg)) return;
        // create a chat message(see EMMessage.Type.TXT for detail)
        EMMessage message = EMMessage.createTxtSendMessage(msg, hxChatId);
        message.setAttribute("mainType", HXC.MAIN_TYPE.SINGLE_CHAT);
        message.setAttribute("subType", msgType);
        // displayNotice replaces the creation time with 1, the smallest positive timestamp.
        if (displayNotice) {
            message.setMsgTime(1L);
        }
        if (conversation != null && conversation.getAllMessages() != null) {

            // add message to current conversation object
            conversation.appendMessage(message);
        }
        // The adapter is refreshed even when the message could not be appended.
        messageList.getMessageAdapter().refresh();
    }

    /**
     * The image, text, voice and video helpers all pass SINGLE_CHAT as main type, a fixed chat
     * subtype and MessageSendCallBack, which counts the send and refreshes the list.
     */
    private void sendImage(String imgPath) {
        Logger.d("-- sendImageMessage = ", imgPath);
        MessageSender.getInstance().sendImageMessage(hxChatId,
                EMMessage.ChatType.Chat, imgPath, HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_IMG, hxUserInfo, null, new MessageSendCallBack());
    }

    private void sendPlainTxt(String content) {
        Logger.d("单聊id ---- " + hxChatId);
        Logger.d("单聊id ---- " + new Gson().toJson(hxUserInfo));
        Logger.d("content ---- " + content);
        MessageSender.getInstance().sendTxtMessage(hxChatId,
                EMMessage.ChatType.Chat, content, HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_TXT, hxUserInfo, null, new MessageSendCallBack());
    }

    private void sendVoice(String userMessage, int timeLength) {
        MessageSender.getInstance().sendVoiceMessage(hxChatId,
                EMMessage.ChatType.Chat, userMessage, timeLength, HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_VOICE, hxUserInfo, null, new MessageSendCallBack());
    }

    private void sendVideo(String videoPath, String thumbPath, int duration) {
        MessageSender.getInstance().sendVideoMessage(hxChatId, videoPath, thumbPath, duration, HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_VIDEO, hxUserInfo, null, new MessageSendCallBack());
    }

    @Subscribe
    public void onEventMainThread(GiftListBean giftListBean) {
        String toUserId = giftListBean.getToNum();
        Logger.d("当前用户 --- " + userId);
        Logger.d("当前用户 --- " + toUserId);
        Logger.d("-- sendGiftInfo = " + new Gson().toJson(giftListBean));
        // Only gift type 2 aimed at this peer becomes a chat message; gifts for other users are
        // ignored.
        if (giftListBean.sendGiftType == 2) {
            if (userId.equals(toUserId)) {
                if (ActivityStackManager.getInstance().isExistActivity(DoubleRoomCallingActivity.class.getSimpleName())) {
                    Logger.d(" --DoubleRoomChatFragment 在栈顶 -- ");
                    return;
                }
                // The goods name in double quotes is the text, e.g. a gift named Rose is sent as
                // "Rose"; subType 5 draws it as ChatRowGift and the gift bean's fields go along as
                // message attributes.
                sendTextMessage("\"" + giftListBean.getGoodsName() + "\"", 5, EaseUserUtils.model2Map(giftListBean));
            }
        }
    }

    /**
     * messageType becomes the message's subType, which picks its row in the provider.
     */
    private void sendTextMessage(String content, int messageType, Map<String, Object> attributes) {
        MessageSender.getInstance().sendTxtMessage(hxChatId,
                EMMessage.ChatType.Chat, content, HXC.MAIN_TYPE.SINGLE_CHAT, messageType, hxUserInfo, attributes, new MessageSendCallBack());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImagePreviewEvent event) {
        // Each picked path is parsed as a URI and its path part sent; only events tagged 400 by
        // openImagePicker are handled, and each image goes through checkAndSendImage on its own,
        // so a paid chat can prompt once per image.
        if (event.resultImages == null) return;
        for (int i = 0; i < event.resultImages.size(); i++) {
            Uri imagePath = Uri.parse(event.resultImages.get(i));
            Logger.d("event.imChatType = " + event.imChatType + ",chatType =" + chatType);
            if (event.imChatType == 400) {
                checkAndSendImage(imagePath.getPath());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadMediaEvent event) throws IOException {
        // One bean is a video, from the album's preview or the camera, sent as message type 24.
        // Photos reach the chat as ImagePreviewEvent instead. A two-person room on the stack
        // sends its own pick, as with gifts.
        if (event.uploadBean == null || ActivityStackManager.getInstance().isExistActivity(DoubleRoomCallingActivity.class.getSimpleName())) return;
        // Without a thumbnail, one is generated from the video and the path from
        // getVideoThumbnailPath is used in its place.
        if (TextUtils.isEmpty(event.uploadBean.thumbnails)) {
            VideoThumbnails.getVideoThumbnailUtils(event.uploadBean.path);
            event.uploadBean.thumbnails = StorageDirectories.getVideoThumbnailPath(getActivity());
        }
        // Duration is divided by 1000 and truncated, e.g. 15400 becomes 15; video goes straight to
        // the server check without a paid prompt.
        sendMessageToServer("发送了一个视频", 24, null, 0, null, event.uploadBean.path, (int) (event.uploadBean.duration / 1000), event.uploadBean.thumbnails);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request (code 2) is handled here, and only when the photo file exists
        // and the limits are loaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 2 && cameraFile != null && cameraFile.exists() && imLimit != null) {
            Logger.d(" --是否需要弹窗-- isPay = " + imLimit.isPay());
            checkAndSendImage(cameraFile.getPath());
        }
    }

    /**
     * 检测是否需要弹窗
     *
     * @param path 图片路径
     */
    private void checkAndSendImage(String path) {
        // Same decision as checkAndSendText for one picture: free chats send at once, a stored
        // not-remind choice of this user skips the prompt, and otherwise points, then coins, are
        // checked before a recharge dialog.
        if (imLimit == null) return;
        if (!imLimit.isPay()) {
            sendMessageToServer("发送了一张图片", 2, null, 0, path, null, 0, null);
        } else {
            String chatNoticeDialog = PreferenceUtils.getString(getActivity(), "single_chat_notice_dialog");
            if (!TextUtils.isEmpty(chatNoticeDialog)) {
                ChatNoticeBean chatNoticeBean = new Gson().fromJson(chatNoticeDialog, ChatNoticeBean.class);
                if (chatNoticeBean != null) {
                    if (chatNoticeBean.getUserId().equals(User.getInstance().getUserId())) {
                        if (chatNoticeBean.isNotRemind()) {
                            sendMessageToServer("发送了一张图片", 2, null, 0, path, null, 0, null);
                            return;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(imLimit.getConsumeMb())) {
                consumeMoney = Double.valueOf(imLimit.getConsumeMb());
            }
            String title;
            String msg;
            if (User.getInstance().getIntegral() >= imLimit.getConsumeScore()) {
                title = "发送本条消息将扣除" + imLimit.getConsumeScore() + "积分";
                msg = "继续发送本条消息，系统将自动扣除" + imLimit.getConsumeScore() + "积分，开通VIP可享半价优惠";
            } else if (User.getInstance().getMoney() >= consumeMoney) {
                title = "发送本条消息将扣除" + consumeMoney + "声币";
                msg = "您的积分已不足，继续发送消息系统将自动扣除" + consumeMoney + "声币，开通VIP可享半价优惠";
            } else {
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setTitle("声币余额不足");
                dialog.setMessage("当前剩余声币不足，请充值后再试");
                dialog.setNoOnclickListener("取消", dialog::dismiss);
                dialog.setYesOnclickListener("立即充值", () -> openRechargeFromDialog2(dialog));
                dialog.show();
                return;
            }
            ChatNoticeDialog noticeDialog = new ChatNoticeDialog(getActivity());
            noticeDialog.setTitle(title);
            noticeDialog.setMsg(msg);
            noticeDialog.show();
            // Only the confirm choice sends; any other dismissal drops the picture without
            // restoring anything.
            noticeDialog.setOnDismissListener(dialogInterface -> {
                if (noticeDialog.getDismissType() == ChatNoticeDialog.SURE_TYPE) {
                    sendMessageToServer("发送了一张图片", 2, null, 0, path, null, 0, null);
                }
            });
        }
    }

    private void openRechargeFromDialog2(ConfirmDialog dialog) {
        dialog.dismiss();
        MyBalanceActivity.openRechargeActivity(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nothing is set, leaving userId and hxChatId null for the rest of the
        // screen.
        if (fragmentArgs != null) {
            userId = fragmentArgs.getString("userId");
            nickName = fragmentArgs.getString("nickName");
            hxUserInfo = (HXUserInfo) fragmentArgs.getSerializable("hxUserInfo");
            // hxUserInfo is dereferenced at once, so the arguments must carry it.
            Logger.d("--ToUserID--", hxUserInfo.getToNum());
            draftContent = fragmentArgs.getString("draftContent");
            hxChatId = AppUtils.getUserHXChatId(fragmentArgs.getString("meterNo"));
            needSend = fragmentArgs.getBoolean("isNeedSend", false);
            Logger.d("hxChatId =" + hxChatId);
            // Registers the peer's avatar and nickname with HXUserUtils under hxChatId, only when
            // both are non-empty.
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
        // Unregisters the subscriber registered in setUpView.
        EventBus.getDefault().unregister(this);
        if (isFromReport) {
            isFromReport = false;
            // The selection lists of EaseChatRow are static, so they are cleared here or they
            // would outlive this screen.
            EaseChatRow.selectedMessageList.clear();
            EaseChatRow.selectedMessageListId.clear();
            if (isReportFinish) {
                EventBus.getDefault().post(new ReportMessagesEvent(selectedMessages));
            }
            if (selectedMessages != null) {
                selectedMessages.clear();
            }
        } else {
            final String chatEditTextContent;
            // Posts the text left in the input, empty or not, with the conversation id;
            // conversation has to be non-null here.
            chatEditTextContent = inputMenu.getPrimaryMenu().getEditText().getText().toString();
            Logger.d("chatEditTextContent = " + chatEditTextContent);
            EventBus.getDefault().post(new SingleChatHaveDraftEvent(chatEditTextContent, conversation.conversationId()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the launcher icon badge each time the screen comes to the front.
        ShortcutBadger.removeCount(MCallApplication.getInstance().getContext());
    }

    /**
     * 接收聊天消息事件
     *
     * @param receiveChatMessageEvent
     */
    @Subscribe
    public void onEventMainThread(ReceiveChatMessageEvent receiveChatMessageEvent) {
        EMMessage emMessage = receiveChatMessageEvent.getMessage();
        if (emMessage == null) return;
        // Compares userId with the conversation id of the message.
        isCurrentConversation = userId.equals(emMessage.conversationId());
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        super.onMessageReceived(messages);
        for (EMMessage message : messages) {
            // Group and room messages are keyed by recipient and single chat messages by sender,
            // so a one-to-one message matches when its sender is hxChatId.
            String username = null;
            //group message
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                //single chat message
                username = message.getFrom();
            }

            //if the message is for current conversation
            if (username.equals(hxChatId)) {
                int mainType = message.getIntAttribute("mainType", 0);
                Logger.d("单聊页面 ---- " + mainType);
                // Only SINGLE_CHAT main type scrolls the list, while the tone and read mark apply
                // to every matching message.
                if (mainType == HXC.MAIN_TYPE.SINGLE_CHAT) {
                    messageList.refreshSelectLast();
                }
                EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
                //mark the message as read
                conversation.markMessageAsRead(message.getMsgId());
            } else {
                //if the message is not for current conversation
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            }
        }
    }

    /**
     * 获取用户信息总接口
     */
    private void fetchHxUserInfo() {
        // On success onlyOneData is replaced, and hxUserInfo gets the new avatar, nickname, sex
        // and age in place, so later sends and calls use them.
        Map<String, String> map = new HashMap<>();
        Logger.d("--userId--", userId);
        map.put(Constants.toUserId, userId);
        map.put(Constants.controlName, "GetUserInfo");
        ApiRequestSender.getInstance().getHxUserInfo(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse httpResult) {
                super.onNext(httpResult);
                Logger.d("getHXUserInfo =" + httpResult.toString());
                if (httpResult.isReturnStatus()) {
                    HXUserBean data = (HXUserBean) httpResult.getData();
                    onlyOneData = data.getOnlyOneData();
                    if (onlyOneData != null) {
                        if (hxUserInfo != null) {
                            hxUserInfo.setToImg(onlyOneData.getDataUrl());
                            hxUserInfo.setToNick(onlyOneData.getNickName());
                            hxUserInfo.setToSex(onlyOneData.getSex());
                            hxUserInfo.setToAge(onlyOneData.getAge());
                        }
                    }
                }
            }
        });
    }

    /**
     * 更新输入框上的用户收费信息
     */
    private void updateUserInfoView() {
        // Fills the peer card from imLimit.getInfo(); nothing changes while either is null.
        if (imLimit == null) {
            return;
        }
        ImLimitBean.InfoBean imUserInfoBean = imLimit.getInfo();
        if (imUserInfoBean == null) return;
        //直播状态
        if (imUserInfoBean.getCallStatus() == 7 || imUserInfoBean.getCallStatus() == 8) {
            // Call status 7 or 8 shows the live badge with its animation.
            mLlLive.setVisibility(View.VISIBLE);
            mLiveAnim.start();
        } else {
            mLiveAnim.stop();
            mLlLive.setVisibility(View.GONE);
        }
        Logger.d("拨打按钮 -- 通话状态  --- " + imUserInfoBean.getCallStatus());
        Logger.d("拨打按钮 -- 用户类型  --- " + imUserInfoBean.getRoleID());
        // && binds tighter than ||, so the call button shows when the call status is 2 or 5 and
        // either the user can use all features and the peer is someone else, or the peer's role id
        // is none of 7, 2 and 4. E.g. role 2, status 5, a full-feature user viewing another peer:
        // shown.
        if ((User.getInstance().isCanUserAll() && !User.getInstance().getStringUserId().equals(imUserInfoBean.getUserID())
                || imUserInfoBean.getRoleID() != 7
                && imUserInfoBean.getRoleID() != 2
                && imUserInfoBean.getRoleID() != 4)
                && (imUserInfoBean.getCallStatus() == 2 || imUserInfoBean.getCallStatus() == 5)) {
            mLlCall.setVisibility(View.VISIBLE);
        } else {
            mLlCall.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadImage(getContext(), mImgHead, imUserInfoBean.getSmallDataUrl(), R.drawable.default_app_bg);
        mTvNickName.setText(imUserInfoBean.getNickName());
        mTxtSex.setText(String.valueOf(imUserInfoBean.getAge()));
        // Looked up from the fragment's view on each call.
        ImageView ivSex = (ImageView) getView().findViewById(R.id.iv_sex_only);
        TextView tvSexAge = (TextView) getView().findViewById(R.id.tv_sex_age_only);
        tvSexAge.setText(String.valueOf(imUserInfoBean.getAge()));

        // Age 0 hides the first age text and sex icon; the second sex icon then stays only for a
        // non-zero sex.
        if (imUserInfoBean.getAge() == 0) {
            mTxtSex.setVisibility(View.GONE);
            mIvSex.setVisibility(View.GONE);
            ivSex.setVisibility(imUserInfoBean.getSex() == 0 ? View.GONE : View.VISIBLE);
        }
        // Sex 0 and 1 use the man icons, with 0 also hiding the first pair and hiding the second
        // age text when age is 0; every other value uses the woman icon and background.
        if (imUserInfoBean.getSex() == 1 || imUserInfoBean.getSex() == 0) {
            if (imUserInfoBean.getSex() == 0) {
                mTxtSex.setVisibility(View.GONE);
                mIvSex.setVisibility(View.GONE);
                tvSexAge.setVisibility(imUserInfoBean.getAge() == 0 ? View.GONE : View.VISIBLE);
            }
            ivSex.setImageResource(R.drawable.item_man);
            mIvSex.setImageResource(R.drawable.item_man);
            mLayoutSex.setBackgroundResource(R.drawable.tag_man_blue);
        } else {
            mIvSex.setImageResource(R.drawable.item_woman);
            mLayoutSex.setBackgroundResource(R.drawable.tag_age_sex);
        }
        AppUtils.showAngleTag(imUserInfoBean.getSex(), imUserInfoBean.getRoleID(), imUserInfoBean.getUserLevel(), mTxtAngel);
        titleBar.setTvOnline(imUserInfoBean.isIsOnline());
        // A zero fee hides the price; otherwise it shows only to full-feature users. The text is
        // set either way.
        if (imUserInfoBean.getFeeAmount() == 0) {
            mTvMoney.setVisibility(View.GONE);
        } else {
            mTvMoney.setVisibility(User.getInstance().isCanUserAll() ? View.VISIBLE : View.GONE);
        }
        mTvMoney.setText(imUserInfoBean.getFeeAmountShow());

        Logger.d("城市 ---- " + imUserInfoBean.getCity());
        if (!TextUtils.isEmpty(imUserInfoBean.getCity())) {
            // Province and city are joined without a separator.
            mTvCity.setVisibility(View.VISIBLE);
            mTvCity.setText(imUserInfoBean.getProvince() + imUserInfoBean.getCity());
        } else {
            mTvCity.setVisibility(View.GONE);
        }

        FrameLayout fl_vip = (FrameLayout) getView().findViewById(R.id.fl_vip);
        if (imUserInfoBean.isIsVip()) {
            fl_vip.setVisibility(View.VISIBLE);
        } else {
            fl_vip.setVisibility(View.GONE);
        }

        Logger.d("当前通话状态 --- " + imUserInfoBean.getCallStatus());
        // The status icon is hidden for status 5 when isSpeciallyInviteAnchor is true for the live
        // type; otherwise 2 shows one icon, the listed statuses another, and unlisted ones hide
        // it.
        if (imUserInfoBean.getCallStatus() != 5 || !AppUtils.isSpeciallyInviteAnchor(imUserInfoBean.getLiveType())) {
            mTxtStatus.setVisibility(View.VISIBLE);
            switch (imUserInfoBean.getCallStatus()) {
                case 2:
                    mTxtStatus.setImageResource(R.drawable.out_ing);
                    break;
                case -1:
                case 1:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                    mTxtStatus.setImageResource(R.drawable.no_call);
                    break;
                default:
                    mTxtStatus.setVisibility(View.GONE);
                    break;
            }
        } else {
            mTxtStatus.setVisibility(View.GONE);
        }

        Logger.d("个性签名 ---- " + imUserInfoBean.getMyTips());
        Logger.d("个性签名 ---- " + imUserInfoBean.getMediaUrl());
        // With both a signature and a voice clip only the clip row shows; the default line appears
        // when both are empty. The length is shown with two quote marks, e.g. 12 as 12''.
        if (!TextUtils.isEmpty(imUserInfoBean.getMyTips()) && !TextUtils.isEmpty(imUserInfoBean.getMediaUrl())) {
            mTxtSignature.setVisibility(View.GONE);
            mLayoutMusic.setVisibility(View.VISIBLE);
            mTvVoiceLength.setText(imUserInfoBean.getMediaLength() + "''");
        } else if (!TextUtils.isEmpty(imUserInfoBean.getMyTips())) {
            mTxtSignature.setText(imUserInfoBean.getMyTips());
            mTxtSignature.setVisibility(View.VISIBLE);
            mLayoutMusic.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(imUserInfoBean.getMediaUrl())) {
            mTxtSignature.setVisibility(View.GONE);
            mLayoutMusic.setVisibility(View.VISIBLE);
            mTvVoiceLength.setText(imUserInfoBean.getMediaLength() + "''");
        } else {
            mTxtSignature.setVisibility(View.VISIBLE);
            mLayoutMusic.setVisibility(View.GONE);
            mTxtSignature.setText("有你的陪伴，生活才会更加美好");
        }
        // isPlay keeps the bar animation running when the card is rebuilt during playback.
        if (imUserInfoBean.isPlay()) {
            mListeningAnim.start();
            mImg_playIcon.setVisibility(View.INVISIBLE);
        } else {
            mListeningAnim.stop();
            mImg_playIcon.setVisibility(View.VISIBLE);
        }
        // Syncs the play icon with the shared player for this user id.
        VoicePlayHelper.getInstance().checkCurrentHolder(imUserInfoBean.getUserID(),
                mImg_playIcon, R.drawable.anim, R.drawable.anim, null);
        // One listener serves all four views and dispatches on the view id.
        MusicItemClickListener musicItemClickListener = new MusicItemClickListener(imUserInfoBean, mImg_playIcon, mListeningAnim);
        mLayoutMusic.setOnClickListener(musicItemClickListener);
        mUserLayout.setOnClickListener(musicItemClickListener);
        mLlCall.setOnClickListener(musicItemClickListener);
        mLlLive.setOnClickListener(musicItemClickListener);
    }

    /**
     * 音乐点击事件
     */
    class MusicItemClickListener implements View.OnClickListener {
        /**
         * Holds the card data and the two views whose state playback toggles.
         */
        private ImageView playIcon;
        private ImLimitBean.InfoBean imUserInfoBean;
        private BarChartView listeningAnim;

        public MusicItemClickListener(ImLimitBean.InfoBean imUserInfoBean, ImageView playIcon, BarChartView listeningAnim) {
            this.imUserInfoBean = imUserInfoBean;
            this.playIcon = playIcon;
            this.listeningAnim = listeningAnim;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_music:
                    Logger.d("点击了 ---- 2131297252");
                    // Starts the peer's voice clip in the shared player and posts the now-playing
                    // details; the status listener registered next drives the icon and bars.
                    VoicePlayHelper.getInstance().init(imUserInfoBean.getUserID(), MCallApplication.getInstance().getContext(), imUserInfoBean.getMediaUrl(),
                            playIcon, R.drawable.anim, R.drawable.anim, null);
                    EventBus.getDefault().post(new PlayerItemContentEvent(imUserInfoBean.getNickName(), 0, imUserInfoBean.getUserID(), imUserInfoBean.getSmallDataUrl(), -1, -1, -1));
                    VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
                        @Override
                        public void onCompletion() {
                            Logger.d("播放音乐 ---- 播放完成");
                            listeningAnim.stop();
                            listeningAnim.clearAnimation();
                            playIcon.setVisibility(View.VISIBLE);
                            listeningAnim.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPlay() {
                            Logger.d("播放音乐 ---- 开始播放");
                            listeningAnim.clearAnimation();
                            listeningAnim.setVisibility(View.VISIBLE);
                            listeningAnim.start();
                            // Marks the bean as playing, which updateUserInfoView reads.
                            imUserInfoBean.setPlay(true);
                            playIcon.clearAnimation();
                            playIcon.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPause() {
                            Logger.d("播放音乐 ---- 暂停播放");
                        }
                    });
                    break;

                case R.id.layout_user:
                    // Stops the bars before opening the profile.
                    if (listeningAnim != null) {//点击停止声音动画
                        if (listeningAnim.isStartAnimtor()) {
                            listeningAnim.stop();
                            listeningAnim.clearAnimation();
                            playIcon.setVisibility(View.VISIBLE);
                            listeningAnim.setVisibility(View.GONE);
                        }
                    }
                    AppUtils.toUserInfoActivity(getContext(), imUserInfoBean.getUserID(), "首页");
                    break;

                case R.id.ll_call:
                    requestCall();
                    break;

                case R.id.ll_live:
                    AppUtils.joinLiveRoom(getContext(), imUserInfoBean.getLiveID());
                    break;
            }
        }
    }

    /**
     * 获取聊天配置信息
     */
    private void loadSendLimit() {
        // The count key is account, peer number and -sendMsgCount; the two requests below run
        // asynchronously and can finish in either order.
        sendMsgCount = PreferenceUtils.getInt(getContext(), AppUtils.getCurrentAccount() + "-" + CommonUtils.getMHNumFromHXNum(toChatUsername) + "-sendMsgCount", 0);
        fetchImLimit();
        fetchHxUserInfo();
    }

    private void fetchImLimit() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetSendMsgRequire");
        map.put(Constants.toUserId, userId);
        ApiRequestSender.getInstance().getImMsgLimit(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse httpResult) {
                super.onNext(httpResult);
                Logger.d("im发送消息限制 ---- " + httpResult.toString());
                if (httpResult.isReturnStatus()) {
                    // A response after detaching is dropped.
                    if (isDetached()) {
                        Logger.d(" ---- ");
                        return;
                    }
                    imLimit = (ImLimitBean) httpResult.getData();
                    // Card and banner are refreshed with the new limits.
                    updateUserInfoView();
                    refreshCallTips();
                    if (imLimit != null) {
                        // For a peer not followed (isFollow not 1) the follow button shows outside
                        // report mode, and the per-peer flag is written the first time.
                        if (imLimit.getIsFollow() != 1) {
                            if (!PreferenceUtils.getBoolean(getContext(), "is_show_im_attention_view-" + AppUtils.getCurrentAccount() + "-"
                                    + AppUtils.getMHNumFromHXNum(hxChatId), false)) {
                                PreferenceUtils.putBoolean(getContext(), "is_show_im_attention_view-" + AppUtils.getCurrentAccount() + "-"
                                        + AppUtils.getMHNumFromHXNum(hxChatId), true);

                            }
                            if (!isFromReport) {
                                titleBar.setTvAttention(true);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新拨打按钮
     */
    private void refreshCallTips() {
        if (imLimit == null) return;
        // The lock flag is one global preference, not per peer: the tip is appended once while the
        // flag is set, and the flag clears when a loaded peer is not locked, so the next locked
        // peer gets the tip again.
        boolean singleChatlockTip = PreferenceUtils.getBoolean(MCallApplication.getInstance().getContext(), "SINGLE_CHAT_LOCK_KEY", false);
        if (!singleChatlockTip) {
            if (imLimit.getIsLock() == 1) {//标记用户不正常
                sendTipsMessage("该用户账号异常，暂时停用", false, 18);
                PreferenceUtils.putBoolean(MCallApplication.getInstance().getContext(), "SINGLE_CHAT_LOCK_KEY", true);
            }
        }
        if (imLimit.getIsLock() != 1) {
            PreferenceUtils.putBoolean(MCallApplication.getInstance().getContext(), "SINGLE_CHAT_LOCK_KEY", false);
        }
        // The banner logic applies only when chatType is 1.
        if (chatType != 1) {
            return;
        }
        Logger.d("singChatSendCount =" + sendMsgCount);
        boolean isCloseHistory = PreferenceUtils.getBoolean(getContext(), AppUtils.getCurrentAccount() + "-" + CommonUtils.getMHNumFromHXNum(toChatUsername) + "-close_single_chat_call_view", false);
        boolean canCall = imLimit.getBtnStatus() == 1;

        // A banner closed by the user, or btnStatus 1, keeps it hidden.
        if (isCloseHistory || canCall) {
            inputMenu.getPrimaryMenu().getCallTipsView().setVisibility(View.GONE);
            return;
        }
        if (!User.getInstance().isCanUserAll()) {
            return;
        }

        // Shown from the third successful send; the GONE check keeps the text from being appended
        // again on later refreshes. E.g. after three sends the count is 3 and the banner is built
        // once.
        if (sendMsgCount >= 3 && inputMenu.getPrimaryMenu().getCallTipsView().getVisibility() == View.GONE) {
            Logger.d("singChatSendCount 2 =" + sendMsgCount);
            inputMenu.getPrimaryMenu().getTvCallTips().setText("消息回复慢？不如试试");
            inputMenu.getPrimaryMenu().getTvCallTips().append(new LinkableText("语音聊天", R.color.pink_protocol, this::onCallClick));
            inputMenu.getPrimaryMenu().getTvCallTips().append("吧~");
            inputMenu.getPrimaryMenu().getTvCallTips().setTextSize(12);
            inputMenu.getPrimaryMenu().getTvCallTips().setMovementMethod(LinkMovementMethod.getInstance());
            inputMenu.getPrimaryMenu().getTvCallTips().setLongClickable(false);
            inputMenu.getPrimaryMenu().setCallTipsCloseListener(this::closeCallTips);
            inputMenu.getPrimaryMenu().hideKeyboard();
            inputMenu.getPrimaryMenu().getCallTipsView().setVisibility(View.VISIBLE);
        }
    }

    private void onCallClick(View v) {
        if (AppUtils.isUserInRoom()) {
            ToastUtils.showToast("在直播间中，请稍后再试");
            return;
        }
        requestCall();
        EaseCommonUtils.mobclickAgent(getContext(), "single_chat", "点击电话按钮");
        if (v instanceof TextView) {
            TextView startTextView = (TextView) v;
            // Clears the link press highlight.
            startTextView.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
    }

    private void closeCallTips() {
        // The closed state persists per account and peer and is read in refreshCallTips.
        PreferenceUtils.putBoolean(getContext(), AppUtils.getCurrentAccount() + "-" + CommonUtils.getMHNumFromHXNum(toChatUsername) + "-close_single_chat_call_view", true);
        inputMenu.getPrimaryMenu().getCallTipsView().setVisibility(View.GONE);
    }

    /**
     * 显示开通vip的dialog
     *
     * @param msg 弹窗显示的消息
     */
    private void showVipOpenDialog(String msg, int type) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setMessage(msg);
        confirmDialog.setNoOnclickListener("取消", confirmDialog::dismiss);
        confirmDialog.setYesOnclickListener("开通VIP", () -> openVipFromDialog(confirmDialog));
        confirmDialog.show();
        // type only chooses the analytics label; this file passes 0.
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
     * 跳转vip页面
     *
     * @param dialog
     */
    private void openVipFromDialog(ConfirmDialog dialog) {
        VipOpenActivity.openVipActivity(getContext(), true);
        dialog.dismiss();
    }

    /**
     * im消息发送刷新界面状态回调
     */
    class MessageSendCallBack implements EMCallBack{
        /*发送失败*/
        @Override
        public void onError(int i, String s) {
            //消息发送失败，i 错误code，s 失败原因
            Logger.d("send msg onError,i=" + i + ",s =" + s);
            Logger.d("--- MySendEMCallBack  = onError");
            // The list is redrawn so the failed row shows its state.
            if (isMessageListInited) {
                messageList.refreshSelectLast();
            }
        }

        /*发送中*/
        @Override
        public void onProgress(int i, String s) {
            Logger.d("send msg onProgress i=" + i);
            Logger.d("--- MySendEMCallBack  = onProgress");
            if (isMessageListInited) {
                messageList.refreshSelectLast();
            }
        }

        /*发送成功*/
        @Override
        public void onSuccess() {
            // Every message sent through MessageSender here, gifts included, counts, and the new
            // count is stored so it survives reopening the chat.
            sendMsgCount++;
            Logger.d("--- MySendEMCallBack  = onSuccess");
            PreferenceUtils.putInt(MCallApplication.getInstance().getContext(), AppUtils.getCurrentAccount() + "-" + CommonUtils.getMHNumFromHXNum(toChatUsername) + "-sendMsgCount", sendMsgCount);
            Activity activity = getActivity();
            if (activity != null) {
                // The banner refresh is moved to the UI thread and skipped when the fragment has
                // no activity.
                activity.runOnUiThread(this::refreshCallTipsUi);
            }
            Logger.d("send msg Success");
            if (isMessageListInited) {
                messageList.refreshSelectLast();
            }
        }

        private void refreshCallTipsUi() {
            refreshCallTips();
        }
    }

    /**
     * 自定义消息类型
     */
    enum MessageType {
        /**
         * These values are used as list view types. They start at 1 and must stay unique. The
         * highest value must not exceed the constant count (25 now).
         */
        MESSAGE_TYPE_SEND_NET_CALL(1),
        MESSAGE_TYPE_RECV_NET_CALL(2),
        MESSAGE_TYPE_SEND_ATTENTION_CALL(3),
        MESSAGE_TYPE_RECV_ATTENTION_CALL(4),
        MESSAGE_TYPE_SEND_GIFT(5),
        MESSAGE_TYPE_RECV_GIFT(6),
        MESSAGE_TYPE_SEND_TIPS(7),
        MESSAGE_TYPE_RECV_TIPS(8),
        MESSAGE_SY_CALL_CARD(9),
        MESSAGE_SHARE_COMMENT_SEND(10),
        MESSAGE_SHARE_COMMENT_SRCV(11),
        MESSAGE_TYPE_SEND_HORSE(12),
        MESSAGE_TYPE_RECV_HORSE(13),
        MESSAGE_OPEN_BOX_SEND(14),
        MESSAGE_OPEN_BOX_SRCV(15),
        MESSAGE_TYPE_SEND_IMG(16),
        MESSAGE_TYPE_RECV_IMG(17),
        MESSAGE_TYPE_SEND_VOICE(18),
        MESSAGE_TYPE_RECV_VOICE(19),
        MESSAGE_TYPE_SEND_USER_INFO(20),
        MESSAGE_TYPE_RECV_USER_INFO(21),
        MESSAGE_TYPE_SEND_VIDEO(22),
        MESSAGE_TYPE_RECV_VIDEO(23),
        MESSAGE_TYPE_SEND_PRIVATE_MSG(24),
        MESSAGE_TYPE_RECV_PRIVATE_MSG(25);

        /**
         * getCustomChatRowType returns this number, not ordinal(), e.g. MESSAGE_TYPE_RECV_GIFT
         * gives 6 while its ordinal is 5.
         */
        private int value;

        MessageType(int i) {
            value = i;
        }

        public int getValue() {
            return value;
        }
    }
}
