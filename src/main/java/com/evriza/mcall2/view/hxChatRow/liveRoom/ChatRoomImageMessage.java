/*
 * Shows an image message in the live-room chat, with the sender's nickname, avatar and badges
 * taken from the message's "user" JSON attribute. onSetUpView binds only rows whose "mainType"
 * attribute is 300. A received image is loaded from its remote URL with Glide once the thumbnail
 * download is no longer pending or in progress. A sent image gets a local thumbnail from an
 * in-memory cache or from a background ImageDecodeTask. Tapping the bubble opens a media preview,
 * from the local file when it exists and otherwise from the remote URL, and acknowledges
 * single-chat receipts as read.
 */
package com.evriza.mcall2.view.hxChatRow.liveRoom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelBadges;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXRoomUserInfo;
import com.hyphenate.easeui.model.EaseImageCache;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.widget.RoundedImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowFile;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChatRoomImageMessage extends EaseChatRowFile {

    protected ImageView image;
    protected ImageView guardTag;//守护标签
    /**
     * Sender parsed from the "user" attribute in onSetUpView; it is not assigned when that
     * attribute is empty or mainType is not 300.
     */
    protected HXRoomUserInfo userInfo;

    private RoundedImageView userHead;
    private TextView ageTag;  //年龄
    private TextView identityTag; //身份
    private ImageView vipTag; //vip
    private RelativeLayout charmTag; //魅力
    private RelativeLayout wealthTag; //财富
    private ImageView charmIcon;// 魅力图标
    private TextView charmNumLevel;//魅力等级
    private ImageView wealthIcon;//财富图标
    private TextView wealthNumLevel;//财富等级
    private TextView authorName;//封号

    /**
     * Set by onSetUpView and read by onBubbleClick, so a click is expected only after setup.
     */
    private EMImageMessageBody imageBody;

    public ChatRoomImageMessage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_room_row_received_picture, this);
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onFindViewById() {
        // percentageView is inherited from EaseChatRowFile and assigned here from this row's own
        // layout.
        percentageView = (TextView) findViewById(R.id.percentage);
        image = ((ImageView) findViewById(R.id.image));

        userHead = (RoundedImageView) findViewById(R.id.iv_userhead);
        ageTag = (TextView) findViewById(R.id.tv_ageTag);
        identityTag = (TextView) findViewById(R.id.tv_identityTag);
        vipTag = (ImageView) findViewById(R.id.tv_vipTag);
        wealthNumLevel = (TextView) findViewById(R.id.tv_wealthNumLevel);
        wealthIcon = (ImageView) findViewById(R.id.iv_wealthIcon);
        charmIcon = (ImageView) findViewById(R.id.iv_charmIcon);
        charmNumLevel = (TextView) findViewById(R.id.tv_charmNumLevel);
        wealthTag = (RelativeLayout) findViewById(R.id.wealthTag);
        charmTag = (RelativeLayout) findViewById(R.id.charmTag);
        authorName = (TextView) findViewById(R.id.txt_author);
        guardTag = (ImageView) findViewById(R.id.tv_guard_Tag);
    }

    @Override
    protected void onSetUpView() {
        // The cast requires an image body; any other body type throws ClassCastException before
        // anything is bound.
        imageBody = (EMImageMessageBody) message.getBody();

        Log.d("setImageHead", message.direct() + "");

        int mMainType = message.getIntAttribute("mainType", 0);
        Logger.d("ChatLiveRoomBaseRow mainType =" + mMainType);

        // only live room chat messages (main type 300) are shown by this row
        if (mMainType != 300) {
            // Returning here leaves imageBody set but skips all view binding, including the
            // picture.
            return;
        }

        String user = message.getStringAttribute("user", "");
        Logger.d("当前直播间对象 ---- " + user);

        if (TextUtils.isEmpty(user)) {
            return;
        }

        userInfo = new Gson().fromJson(user, HXRoomUserInfo.class);
        if (userInfo == null) {
            return;
        }

        usernickView.setVisibility(VISIBLE);
        // Role 3 gets a reduced row: every badge and the guard tag are hidden, the nickname
        // defaults to "小管家" when empty, and the avatar uses the img_mh_home placeholder.
        if (userInfo.getRoomRole() == 3) {
            charmTag.setVisibility(GONE);
            wealthTag.setVisibility(GONE);
            ageTag.setVisibility(GONE);
            identityTag.setVisibility(GONE);
            vipTag.setVisibility(GONE);

            String userName = TextUtils.isEmpty(userInfo.getNickName()) ? "小管家" : userInfo.getNickName();
            usernickView.setText(userName);
            guardTag.setVisibility(View.GONE);
            ImageLoader.getInstance().loadImage(context, userHead, userInfo.getDataUrl(), R.drawable.img_mh_home);
        } else {
            usernickView.setText(userInfo.getNickName());
            Logger.d("用户头像 ---- " + userInfo.getDataUrl());
            // Other roles use default_app_bg as the avatar placeholder and go through the full
            // badge set below.
            ImageLoader.getInstance().loadImage(context, userHead, userInfo.getDataUrl(), R.drawable.default_app_bg);

            //年龄性别
            ageTag.setVisibility(GONE);
            // 封号
            AppUtils.showAuthorInfo(authorName, userInfo.getLiveType());
            //魅力
            LevelBadges.showCharmById(context, userInfo.getUserCharmLevel(), charmTag, charmNumLevel, charmIcon);
            //财富
            LevelBadges.showWealthById(context, userInfo.getUserWealthLevel(), wealthTag, wealthNumLevel, wealthIcon);
            //VIP
            if (userInfo.isVIP()) {
                vipTag.setVisibility(View.VISIBLE);
            } else {
                vipTag.setVisibility(View.GONE);
            }

            //角色标识 -->房主
            if (userInfo.getRoomRole() == 2) {
                identityTag.setVisibility(VISIBLE);
                identityTag.setBackgroundResource(R.drawable.tag_yellow);
                identityTag.setText("房主");
            } else if (userInfo.getRoomRole() == 4) {  //管理员
                identityTag.setVisibility(VISIBLE);
                identityTag.setBackgroundResource(R.drawable.tag_pink);
                identityTag.setText("管理员");
                authorName.setVisibility(GONE);
                vipTag.setVisibility(GONE);
                charmTag.setVisibility(GONE);
                wealthTag.setVisibility(GONE);
            } else {
                identityTag.setVisibility(GONE);
            }

            // 守护标识
            guardTag.setVisibility(userInfo.isUserGurad() ? View.VISIBLE : View.GONE);

        }

        // For received images, a thumbnail still downloading or pending shows the default image
        // and registers the receive callback. Any other status hides the progress views and loads
        // the remote URL.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                    imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                image.setImageResource(R.drawable.ease_default_image);
                setMessageReceiveCallback();
            } else {
                progressBar.setVisibility(View.GONE);
                percentageView.setVisibility(View.GONE);
                image.setImageResource(R.drawable.ease_default_image);
                String thumbPath = imageBody.thumbnailLocalPath();
                Log.d(getClass().getSimpleName(), "thumbPath=" + thumbPath);
                // If the thumbnail file is missing on disk, a thumbnail path is derived from the
                // local URL instead.
                if (!new File(thumbPath).exists()) {
                    Log.d(getClass().getSimpleName(), "File not exist");
                    String LocalUrl = imageBody.getLocalUrl();
                    thumbPath = EaseImageUtils.getThumbnailImagePath(LocalUrl);
                }
                Log.d(getClass().getSimpleName(), "LocalUrl =" + imageBody.getLocalUrl());
                Log.d(getClass().getSimpleName(), "RemoteUrl =" + imageBody.getRemoteUrl());
                // Glide fetches the full picture from the remote URL into the bubble.
                displayImage(context, imageBody.getRemoteUrl(), image);
            }
            // Received rows stop here; the code below runs only for sent messages.
            return;
        }
        // until here, deal with send image
        String localPath = imageBody.getLocalUrl();
        // Sent images use a thumbnail path derived from the local file. loadThumbnail gets that
        // path as its cache key and the local file as the decode fallback.
        String thumbPath = EaseImageUtils.getThumbnailImagePath(imageBody.getLocalUrl());
        loadThumbnail(thumbPath, localPath, message);
        handleSendMessage();
    }

    /**
     * Glide loads the URL as a bitmap into the target view; the caller does no decoding itself.
     */
    private void displayImage(Context context, String Url, ImageView target) {
        Glide.with(context)
                .asBitmap()
                .load(Url)
                .into(target);
    }

    @Override
    protected void onUpdateView() {
        super.onUpdateView();
    }

    @Override
    protected void onBubbleClick() {

        // Clicks are ignored while the thumbnail is downloading or pending. A FAILED status shows
        // the progress views and requests the thumbnail again, then still falls through to open
        // the preview.
        if (imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
            return;
        } else if (imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.FAILED) {
            progressBar.setVisibility(View.VISIBLE);
            percentageView.setVisibility(View.VISIBLE);
            EMClient.getInstance().chatManager().downloadThumbnail(message);
        }
        // The preview uses the downloaded full-size file when it exists on disk, otherwise the
        // remote URL.
        File file = new File(imageBody.getLocalUrl());
        if (file.exists()) {
            previewImage(imageBody.getLocalUrl());
            Logger.d("local url = " + imageBody.getLocalUrl());
        } else {
            previewImage(imageBody.getRemoteUrl());
            Logger.d("remote url = " + imageBody.getRemoteUrl());
        }
    }

    /**
     * Opens the preview with a one-item list at index 0. The entry is named after the message id
     * plus ".jpg", so id "abc" gives "abc.jpg". context must be an Activity, or the cast throws
     * ClassCastException.
     */
    private void previewImage(String uri) {
        ArrayList<MediaBean> pathList = new ArrayList<>();
        MediaBean bean = new MediaBean();
        bean.path = uri;
        bean.name = message.getMsgId() + ".jpg";
        Logger.d("name = " + bean.name);
        pathList.add(bean);
        AppUtils.toMediaPreViewActivity((Activity) context, 0, pathList, false, true);
        // Only received, not yet acknowledged, one-to-one chat messages send a read ack; group and
        // chat-room messages skip it. Ack failures are printed, not rethrown.
        if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked()
                && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A bitmap cached under thumbPath is shown at once. On a cache miss the decode runs in
     * ImageDecodeTask, and the view keeps its current image until the task finishes.
     */
    private void loadThumbnail(String thumbPath, String path, EMMessage message) {
        Bitmap bitmap = EaseImageCache.getInstance().get(thumbPath);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            new ImageDecodeTask((Activity) getContext(), thumbPath, path, message, image, imageBody).execute();
        }
    }


    /**
     * As a static nested class, the task holds no implicit reference to the row, and it keeps the
     * Activity and ImageView only through weak references. Given loadThumbnail's call, localPath
     * receives the thumbnail path and remotePath the full local file path.
     */
    static class ImageDecodeTask extends AsyncTask {

        private WeakReference<Activity> activityRef;
        private String localPath;
        private String remotePath;
        private EMMessage message;
        private WeakReference<ImageView> imageRef;
        private EMImageMessageBody imageBody;

        ImageDecodeTask(Activity activity, String localPath, String remotePath, EMMessage message, ImageView imageView, EMImageMessageBody imageBody) {
            activityRef = new WeakReference<Activity>(activity);
            this.localPath = localPath;
            this.remotePath = remotePath;
            this.message = message;
            imageRef = new WeakReference<ImageView>(imageView);
            this.imageBody = imageBody;
        }

        /**
         * Picks the first source that exists: localPath, then the body's thumbnailLocalPath, then
         * remotePath (sent messages only). Otherwise it returns null. The chosen file is decoded
         * and scaled within a square whose side is dip2px of 200.
         */
        protected Bitmap decodeBitmap(Object... params) {
            String path;
            File file = new File(localPath);
            int size = EaseCommonUtils.dip2px(activityRef.get(), 200);
            if (file.exists()) {
                path = localPath;
            } else {
                File thumbnailFile = new File(imageBody.thumbnailLocalPath());
                if (thumbnailFile.exists()) {
                    path = imageBody.thumbnailLocalPath();
                } else if (message.direct() == EMMessage.Direct.SEND) {
                    if (remotePath == null || !new File(remotePath).exists())
                        return null;
                    path = remotePath;
                } else {
                    return null;
                }
            }
            return EaseImageUtils.decodeScaleImage(path, size, size);
        }

        /**
         * Drops the result if the activity is gone, finishing or destroyed, or if the decode
         * returned null. Otherwise it shows the bitmap and caches it under localPath, the same key
         * loadThumbnail checks, so later binds hit the cache.
         */
        protected void showBitmap(Bitmap bitmap) {
            if (activityRef.get() == null || activityRef.get().isFinishing()
                    || activityRef.get().isDestroyed() || bitmap == null) {
                return;
            }

            imageRef.get().setImageBitmap(bitmap);
            EaseImageCache.getInstance().put(localPath, bitmap);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on the AsyncTask worker thread; onPostExecute below runs on the main thread,
            // where touching the ImageView is allowed.
            return decodeBitmap(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showBitmap((Bitmap) o);
        }
    }
}
