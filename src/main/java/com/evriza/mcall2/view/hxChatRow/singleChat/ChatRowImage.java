/*
 * Chat row for image messages, built on the file row base, which supplies the inherited
 * progressBar and percentageView. Received images show a placeholder while the thumbnail is
 * downloading or pending, and otherwise load the remote URL through Glide. Sent images decode a
 * local thumbnail off the main thread with ImageLoadTask, and decoded bitmaps are shared through
 * EaseImageCache keyed by thumbnail path. Tapping opens a one-item media preview, using the local
 * file when it exists and the remote URL otherwise. For an unacknowledged received one-to-one
 * message, the tap also sends a read acknowledgement.
 */
package com.evriza.mcall2.view.hxChatRow.singleChat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.bumptech.glide.Glide;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.util.AppUtils;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseImageCache;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.widget.RoundedImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowFile;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChatRowImage extends EaseChatRowFile{

    protected ImageView imageView;
    private RoundedImageView userHead;
    /**
     * Cached in onSetUpView and read again in onBubbleClick, so a click only works on a row that
     * has been set up.
     */
    private EMImageMessageBody imageBody;

    public ChatRowImage(Context context, EMMessage message, int position, BaseAdapter baseAdapter) {
        super(context, message, position, baseAdapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_picture : R.layout.ease_row_sent_picture, this);
        Log.d("EaseChatRowImage",message.direct()+"");
    }

    @Override
    protected void onFindViewById(){
        // percentageView is an inherited field assigned here; progressBar is not looked up in this
        // class, so it is whatever the base class provides.
        percentageView = (TextView) findViewById(R.id.percentage);
        imageView = (ImageView) findViewById(R.id.image);
        userHead = (RoundedImageView) findViewById(R.id.iv_userhead);
    }

    @Override
    protected void onSetUpView() {
        imageBody = (EMImageMessageBody) message.getBody();
        EaseImageUtils.loadUserAvatar(message,context,userHead);
        Logger.d("EaseChatRowImage =");
        // The receive branch always returns, so handleSendMessage and the local thumbnail path
        // only ever run for sent messages.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // While the thumbnail is downloading or pending, the row shows the placeholder and
            // registers the inherited receive callback instead of loading anything.
            if(imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                    imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING){
                imageView.setImageResource(R.drawable.ease_default_image);
                setMessageReceiveCallback();
            }else{
                // Once the download is no longer pending, the progress views are hidden and the
                // placeholder is set first, so it stays visible until Glide delivers the remote
                // image.
                progressBar.setVisibility(View.GONE);
                percentageView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ease_default_image);
                String thumbPath = imageBody.thumbnailLocalPath();
                Log.d(getClass().getSimpleName(),"thumbPath="+thumbPath);
                if (!new File(thumbPath).exists()) {
                    Log.d(getClass().getSimpleName(),"File not exist");
                    EaseImageUtils.getThumbnailImagePath(imageBody.getLocalUrl());
                }
                Log.d(getClass().getSimpleName(),"LocalUrl ="+imageBody.getLocalUrl());
                Log.d(getClass().getSimpleName(),"RemoteUrl ="+imageBody.getRemoteUrl());
                // The displayed picture always comes from the remote URL on this path, whether or
                // not a local thumbnail exists.
                loadImage(context,imageBody.getRemoteUrl(),imageView);
            }
            return;
        }

        String localUrl = imageBody.getLocalUrl();
        // The thumbnail path is derived from the local file path, and loadThumbnail uses it both
        // as the file to decode and as the cache key.
        String filePath = EaseImageUtils.getThumbnailImagePath(imageBody.getLocalUrl());
        loadThumbnail(filePath, localUrl, message);
        handleSendMessage();
    }

    @Override
    protected void onUpdateView() {
        super.onUpdateView();
    }

    @Override
    protected void onBubbleClick() {
        // Taps are ignored while the thumbnail is still downloading or pending.
        if (imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                        imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
            return;
        }
        // A FAILED thumbnail shows the progress views and starts a new download, but there is no
        // return, so the preview below still opens.
        if (imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.FAILED) {
            progressBar.setVisibility(View.VISIBLE);
            percentageView.setVisibility(View.VISIBLE);
            EMClient.getInstance().chatManager().downloadThumbnail(message);
        }
        // The local file is preferred; for example, a sent image whose local file has since been
        // deleted falls back to its remote URL.
        if(new File(imageBody.getLocalUrl()).exists()){
            openImagePreview(imageBody.getLocalUrl());
            Logger.d("local url = "+imageBody.getLocalUrl());
        }else{
            openImagePreview(imageBody.getRemoteUrl());
            Logger.d("remote url = "+imageBody.getRemoteUrl());
        }

    }

    /**
     * asBitmap makes Glide decode to a static bitmap, so an animated image shows only a single
     * frame.
     */
    private void loadImage(Context context, String url, final ImageView imageView){
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(imageView);
    }

    private void openImagePreview(String url){
        // The preview always receives a single-entry list opened at index 0, named after the
        // message id plus ".jpg".
        ArrayList<MediaBean> selectedMedias = new ArrayList<>();
        MediaBean bean  = new MediaBean();
        bean.path = url;
        bean.name = message.getMsgId()+".jpg";
        Logger.d("name = "+bean.name);
        selectedMedias.add(bean);
        // The cast requires the row's context to be an Activity; any other context throws
        // ClassCastException.
        AppUtils.toMediaPreViewActivity((Activity) context, 0, selectedMedias, false,true);
        // Only received, not yet acknowledged, one-to-one messages send a read acknowledgement,
        // and it is sent after the preview has been started. Any exception from the ack is printed
        // and swallowed.
        if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadThumbnail(String thumbPath, String localUrl, EMMessage message) {
        // A cache hit sets the bitmap synchronously; only a miss starts a background decode, which
        // fills the cache on success.
        Bitmap bitmap = EaseImageCache.getInstance().get(thumbPath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            new ImageLoadTask((Activity) getContext(), thumbPath, localUrl, message, imageView, imageBody).execute();
        }
    }

    /**
     * Static nested task that holds the activity and image view through weak references, so a
     * decode still running does not keep them alive. It uses the raw AsyncTask type, so the bitmap
     * travels as Object and is cast back in onPostExecute.
     */
    static class ImageLoadTask extends AsyncTask {

        private String localUrl;

        private EMImageMessageBody imageBody;
        
        private String filePath;
        private WeakReference<Activity> activityRef;
        private WeakReference<ImageView> imageViewRef;
        private EMMessage message;

        ImageLoadTask(Activity activity, String filePath, String localUrl, EMMessage message, ImageView imageView, EMImageMessageBody imageBody) {
            activityRef = new WeakReference<>(activity);
            this.filePath = filePath;
            this.localUrl = localUrl;
            this.message = message;
            this.imageViewRef = new WeakReference<>(imageView);
            this.imageBody = imageBody;
        }

        /**
         * Runs on the worker thread and tries sources in order: filePath, then the body's
         * thumbnail path, then the original local file for sent messages only. If none of them
         * exists, it returns null. Each image is scaled to fit a 200 dp by 200 dp box.
         */
        protected Bitmap decodeBitmap(Object... params) {
            File file = new File(filePath);
            int default_width = EaseCommonUtils.dip2px(activityRef.get(), 200);
            int default_height = EaseCommonUtils.dip2px(activityRef.get(), 200);
            if (file.exists()) {
                return EaseImageUtils.decodeScaleImage(filePath, default_width, default_height);
            } else {
                if (new File(imageBody.thumbnailLocalPath()).exists()) {
                    return EaseImageUtils.decodeScaleImage(imageBody.thumbnailLocalPath(), default_width, default_height);
                } else if (message.direct() == EMMessage.Direct.SEND && localUrl != null && new File(localUrl).exists()) {
                    return EaseImageUtils.decodeScaleImage(localUrl, default_width, default_height);
                } else {
                    return null;
                }
            }
        }

        /**
         * Nothing is drawn once the activity has been collected, is finishing or is destroyed. A
         * null bitmap leaves the placeholder and caches nothing. A success is cached under
         * filePath, the same key loadThumbnail looks up.
         */
        protected void showBitmap(Bitmap bitmap) {
            if (activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed())
                return;
            if (bitmap != null) {
                imageViewRef.get().setImageBitmap(bitmap);
                EaseImageCache.getInstance().put(filePath, bitmap);
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // AsyncTask calls this on a background thread.
            return decodeBitmap(objects);
        }

        @Override
        protected void onPostExecute(Object object) {
            // AsyncTask delivers the result here on the main thread, which is why the view is only
            // touched in showBitmap.
            showBitmap((Bitmap) object);
        }
    }
}
