/*
 * Wraps Glide requests that put remote, local-resource or file images into ImageViews or
 * caller-supplied targets, all through one lazily created shared instance with no state of its
 * own. Most methods first call isValidContextForGlide and return silently on a null context or a
 * finishing or destroyed Activity; loadGifPhoto and loadPhoto skip this check. Most URL-taking
 * methods then lowercase every "HTTP" in the URL, build RequestOptions (placeholder, error image,
 * disk caching, transformations) and start the load. Several load a Bitmap into a SimpleTarget and
 * resize the view so its height follows the image's aspect ratio. loadGifImage reads per-frame
 * delays by reflection to fire a callback after one playback.
 */
package com.evriza.mcall2.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.evriza.mcall2.dialog.lukcyTreasure.MainLuckyTreasureDialog;
import com.orhanobut.logger.Logger;

import cn.mitetia.mlyy.R;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ImageLoader {

    /**
     * Volatile so a thread that reads a non-null value without the lock also sees the fully
     * constructed object.
     */
    private static volatile ImageLoader instance = null;

    /**
     * Double-checked locking: the field is read once into a local, the lock is taken only while it
     * is null, and a second check inside the lock makes two threads racing on the first call share
     * one instance.
     */
    public static ImageLoader getInstance() {
        ImageLoader localInstance = instance;
        if (localInstance == null) {
            synchronized (ImageLoader.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new ImageLoader();
                }
            }
        }
        return localInstance;
    }

    /**
     * Non-Activity contexts such as an Application always pass. Activity.isDestroyed exists only
     * from JELLY_BEAN_MR1, so older releases check only isFinishing. Callers use this to avoid
     * starting a load for an Activity that is going away.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()||activity.isFinishing()) {
                    return false;
                }
            }else {
                if(activity.isFinishing()){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 替换url后仅下载图片
     */
    public void downLoadPicture(Context context, String url) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
       // downloadOnly stores the file in Glide's disk cache without decoding it into a view. The
       // future that submit returns is discarded, so the call returns at once and reports neither
       // the result nor any error.
       Glide.with(context).downloadOnly().load(url).submit();
    }

    /**
     * Receives the decoded Bitmap after the target view has been resized and filled; the
     * screen-width loader overload and loadLuckyTreasureDialogBg call it.
     */
    public interface DownloadFinishCallback {
        void downLoadFinish(Bitmap bitmap);
    }

    /**
     * 自定义图片大小以及SimpleTarget回调的监听
     */
    public void loadBannerImage(final Context context, final ImageView view, String url, final int width, final View bottomView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)&&url.contains("HTTP")){
            url = url.replace("HTTP", "http");
        }
        // With no disk cache and the memory cache skipped, every call fetches the image again.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.default_app_bg)
                .placeholder(R.drawable.default_app_bg);

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        // Scales the image height to screen width. For example, a 1080 px screen
                        // and a 750x1334 image give 1080*1334/750 = 1920 after integer truncation.
                        // The width applied below is the caller's width, not the screen width.
                        int height = ScreenUtils.getScreenWidth(context) * imageHeight / imageWidth;
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // If the view has no layout params yet, the bitmap is not set either. Only
                        // the params object is changed here, with no setLayoutParams call.
                        if (layoutParams != null) {
                            layoutParams.height = height;
                            layoutParams.width = width;
                            view.setImageBitmap(resource);
                        }

                        // The bottom view is given the same size as the banner so it lines up with
                        // the image.
                        ViewGroup.LayoutParams bottomParams = bottomView.getLayoutParams();
                        if (bottomParams != null) {
                            bottomParams.width=width;
                            bottomParams.height=height;
                            bottomView.setLayoutParams(bottomParams);
                        }
                    }
                });
    }

    /**
     * 3.直接加载大图
     */
    public void loadBigImage(Context context, ImageView view, String url) {
       if (!isValidContextForGlide(context)) {
           return;
       }
       if(!TextUtils.isEmpty(url)){
           url = url.replace("HTTP", "http");
       }
       // No options are applied, so Glide's defaults decide the placeholder, error handling and
       // caching.
       Glide.with(context).load(url).into(view);
    }

    /**
     * 4.先加载小图，然后加载原图
     */
    public void loadBigImage(Context context, ImageView view, String url, String ustThump) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        // The thumbnail request for ustThump runs alongside the main one and stays shown until the
        // full image arrives; the thumbnail URL does not get the "HTTP" rewrite.
        Glide.with(context).load(url).thumbnail(Glide.with(context).load(ustThump)).into(view);
    }

    /**
     * 5.加载大图
     */
    public void loadBigPhoto(Context context, ImageView view, String url) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        Glide.with(context).load(url).into(view);
    }

    /**
     * 6.加载 GIF 动图
     */
    public void loadGifPhoto(Context context, ImageView view, String ustThump) {
        // There is no context check here, so the context must still be usable. asGif makes the
        // load fail for a resource that is not a GIF.
        Glide.with(context)
                .asGif()
                .load(ustThump)
                .apply(new RequestOptions().priority(Priority.HIGH).fitCenter())
                .into(view);
    }

    /**
     * 7.加载图片
     */
    public void loadPhoto(Context context, ImageView view, String ustThump) {
        // Same options as loadGifPhoto without asGif, so static images and animated GIFs are both
        // accepted.
        Glide.with(context)
                .load(ustThump)
                .apply(new RequestOptions().priority(Priority.HIGH).fitCenter())
                .into(view);
    }

    /**
     * 8.加载图片，占位图和加载失败图使用传入的资源
     */
    public void loadImage(Context context, ImageView view, String url, int defaultImageId) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        // The one resource id serves as both the loading placeholder and the failure image.
        RequestOptions options = new RequestOptions()
                .error(defaultImageId)
                .placeholder(defaultImageId);
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * 9.加载本地资源
     *
     * @param context
     * @param view
     * @param id
     */
    public void loadLocalImage(Context context, ImageView view, int id) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // An int model is resolved as an Android resource id; failure shows the circular avatar
        // default.
        RequestOptions options = new RequestOptions().error(R.drawable.default_circle_avatar_bg);

        Glide.with(context).load(id).apply(options).into(view);
    }

    /**
     * 10.缓存机制+url替换
     *
     * @param context
     * @param view
     * @param url
     * @param defaultImageId
     */
    public void loadCacheFile(Context context, ImageView view, String url, int defaultImageId) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        // DiskCacheStrategy.ALL keeps both the original download and the transformed result on
        // disk, so repeat loads of the same URL can skip the network.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).
                error(defaultImageId)
                .placeholder(defaultImageId);
        Glide.with(context).load(url).apply(requestOptions).into(view);
    }

    /**
     * 11.缓存机制+url替换，以Bitmap形式加载原图
     *
     * @param context
     * @param view
     * @param url
     */
    public void loadOriginalImg(final Context context, final ImageView view, String url, int defaultImageId) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(defaultImageId)
                .placeholder(defaultImageId);

        // Loading as a Bitmap into a SimpleTarget means the placeholder and error ids are never
        // shown in the view, and animated GIFs show a single frame; the view changes only when a
        // bitmap arrives.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        view.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 12.占位图和加载失败图均为`R.drawable.default_app_bg`
     * <p>
     * 注：placeholder()设置占位图可、error()设置为加载失败图
     *
     * @param context
     * @param ivPic
     * @param strUrl
     */
    public void loadImage(Context context, ImageView ivPic, String strUrl) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(strUrl)){
            strUrl = strUrl.replace("HTTP", "http");
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_app_bg)
                .error(R.drawable.default_app_bg);
        // Both listener methods only log and return false, so Glide still delivers the resource or
        // the error drawable to ivPic.
        Glide.with(context).load(strUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Logger.d("onLoadFailed");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Logger.d("onResourceReady");
                return false;
            }
        }).apply(requestOptions).into(ivPic);
    }

    /**
     * 13.设置圆角
     *
     * @param context
     * @param view
     * @param url
     * @param radius
     */
    public void loadRoundImage(Context context, ImageView view, String url, int radius) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions().error(R.drawable.default_app_bg)
                .placeholder(R.drawable.default_app_bg);
        // bitmapTransform sets a rounded-corner transformation with the given radius, zero margin
        // and all four corners. The second apply merges the placeholder and error ids without
        // dropping it, though those drawables themselves are not rounded.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)))
                .apply(options).into(view);
    }

    //登录弹窗背景，设置圆角

    public void loadLoginDialogBg(Context context, ImageView view, String url, int radius) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions().error(R.drawable.default_app_bg)
                .placeholder(R.drawable.default_app_bg);
        // The request is identical to loadRoundImage.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)))
                .apply(options).into(view);
    }

    /**
     * Loads an image cropped to fill the view.
     */
    public void loadCenterCropImage(Context context, ImageView view, String url) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions().error(R.drawable.default_app_bg)
                .placeholder(R.drawable.default_app_bg)
                .centerCrop();
        // centerCrop scales the image to fill the view on both axes and trims whatever overflows,
        // keeping the aspect ratio.
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * 14.设置圆角弧度,裁剪居中
     *
     * @param context
     * @param view
     * @param url
     * @param radius
     */
    public void loadCenterRoundImage(Context context, ImageView view, String url, int radius) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions().error(R.drawable.default_app_bg)
                .placeholder(R.drawable.default_app_bg)
                .centerCrop();
        // The MultiTransformation crops before it rounds, so the corners are cut on the edges of
        // the cropped image rather than on the uncropped bitmap.
        Glide.with(context).load(url).apply(options)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))))
                .into(view);
    }

    /**
     * 15.加载圆形头像
     *
     * @param context
     * @param view
     * @param url
     */
    public void loadCircleImage(final Context context, final ImageView view, String url) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions().error(R.drawable.default_circle_avatar_bg)
                .placeholder(R.drawable.default_circle_avatar_bg);
        // CropCircleTransformation cuts the bitmap to a circle, and the circular avatar default
        // covers both loading and failure.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))//圆形头像
                .apply(options)
                .into(view);
    }

    /**
     * 16.加载活动背景图
     *
     * @param context
     * @param view
     * @param url
     */
    public void loadNewActivityBg(Context context, ImageView view, String url) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions().error(R.drawable.default_app_bg)
                .placeholder(R.drawable.default_app_bg);
        Glide.with(context).load(url)
                .apply(options)
                .into(view);
    }

    /**
     * 17.本地资源
     *
     * @param context
     * @param view
     * @param id
     */
    public void loadDimImage(final Context context, final ImageView view, int id, int loadingId, final int type) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // loadingId serves as both placeholder and error image for a resource-id load. The type
        // parameter is not read.
        RequestOptions options = new RequestOptions().error(loadingId)
                .placeholder(loadingId);
        Glide.with(context).load(id)
                .apply(options)
                .into(view);
    }

    /**
     * 18.正方形图片
     *
     * @param context
     * @param view
     * @param url
     */
    public void loadRectImage(Context context, ImageView view, String url, int screenHeight) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        // override decodes to a screenHeight by screenHeight square, and centerCrop fills it, so
        // the result is square whatever the source aspect ratio.
        RequestOptions centerCrop = new RequestOptions().
                centerCrop().
                override(screenHeight, screenHeight).
                placeholder(R.drawable.default_app_bg).
                diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(centerCrop).into(view);
    }

    /**
     * 加载大图
     *
     * @param context
     * @param view
     * @param url
     * @param defaultImageId
     */
    public void loadImgByScreenWidth(final Context context, final ImageView view, String url, int defaultImageId) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions().
                diskCacheStrategy(DiskCacheStrategy.ALL).
                error(defaultImageId).
                placeholder(defaultImageId);
        // The height follows the same ratio as loadBannerImage, but the width is set to the full
        // screen width. getLayoutParams is not null-checked here, so the view must already have
        // params.
        Glide.with(context).asBitmap().
                load(url).
                apply(options).
                into(new SimpleTarget<Bitmap>() {//宽度设为屏幕宽度，高度按图片宽高比缩放
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        int height = ScreenUtils.getScreenWidth(context) * imageHeight / imageWidth;
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.height = height;
                        layoutParams.width = ScreenUtils.getScreenWidth(context);
                        view.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 加载大图
     */
    public void loadImgByScreenWidth(final Context context, final ImageView view, String url, int defaultImageId, final DownloadFinishCallback callback) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions().
                diskCacheStrategy(DiskCacheStrategy.ALL).
                error(defaultImageId).
                placeholder(defaultImageId);
        // Same as the overload without a callback, except that the callback, if not null, gets the
        // bitmap after it has been set on the view.
        Glide.with(context).asBitmap().
                load(url).
                apply(options).
                into(new SimpleTarget<Bitmap>() {//宽度设为屏幕宽度，高度按图片宽高比缩放
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        int height = ScreenUtils.getScreenWidth(context) * imageHeight / imageWidth;
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.height = height;
                        layoutParams.width = ScreenUtils.getScreenWidth(context);
                        view.setImageBitmap(resource);
                        //回调已经下载完成的图片
                        if (callback != null) {
                            callback.downLoadFinish(resource);
                        }
                    }
                });
    }

    /**
     * 19.
     *
     * @param context
     * @param view
     * @param url
     */
    public void loadFitCenterImage(final Context context, final ImageView view, String url, int defaultImageId) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        // Ids of zero or below fall back to the app default, so passing 0 gives default_app_bg for
        // both placeholder and error.
        defaultImageId = defaultImageId <= 0 ? R.drawable.default_app_bg : defaultImageId;
        RequestOptions options = new RequestOptions().
                fitCenter().

                error(defaultImageId).
                placeholder(defaultImageId);
        // asBitmap makes an animated GIF show only its first frame; fitCenter fits the whole image
        // inside the view without cropping.
        Glide.with(context).
                asBitmap().
                load(url).
                apply(options).into(view);
    }

    /**
     * Implemented by callers of loadGifImage; called once after the estimated length of one
     * playback.
     */
    public interface GifPlayCallback {
        void gifPlayComplete();
    }

    /**
     * 播放一遍的GIF播放
     *
     * @param context
     * @param view
     * @param defaultImageId
     */
    public void loadGifImage(final Context context, final ImageView view, String url, int defaultImageId, final GifPlayCallback callback) {
        // Plays a GIF one time and, when possible, tells the caller when that single pass should
        // have ended.
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        //设置加载失败图
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImageId)
                .error(defaultImageId);

        Glide.with(context)
                .asGif()
                .load(url)
                .apply(options)//加载失败图
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    /*播放一次gif得重写该接口*/
                    @Override
                    public boolean onResourceReady(final GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        /*1.通过反射取得GifDecoder及其getDelay方法*/
                        try {
                            // Follows Glide's private GIF fields in a chain: the drawable's state,
                            // then its frame loader, then its GifDecoder. The object named
                            // gifHeader is that decoder, and getDelay(i) returns the display time
                            // of frame i in milliseconds.
                            Field state = GifDrawable.class.getDeclaredField("state");
                            state.setAccessible(true);

                            Field frameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                            frameLoader.setAccessible(true);

                            Field gifDecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                            gifDecoder.setAccessible(true);

                            Class<?> gifHeaderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Object gifHeader = gifDecoder.get(frameLoader.get(state.get(resource)));

                            Method getDelay = gifHeaderClass.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);


                            /*遍历gif动画每一帧的时间*/
                            int delay = 0;
                            // Limits the animation to one pass, so the summed frame delays give
                            // the time at which playback stops.
                            resource.setLoopCount(1);
                            int frameCount = resource.getFrameCount();
                            // Sums every frame's delay; for example, 10 frames of 100 ms give 1000
                            // ms. The view then posts playComplete that long after the resource is
                            // ready, so the callback runs on the main thread, timed from when the
                            // resource arrives rather than when the first frame is drawn.
                            for (int i = 0; i < frameCount; i++) {
                                //delay是每一帧所展示的时间
                                int frameDelay = (int) getDelay.invoke(gifHeader, i);
                                delay += frameDelay;
                            }
                            //回调动画完毕
                            view.postDelayed(() -> playComplete(callback), delay);
                            Logger.d("delay =" + delay);
                            Logger.d("delay2 =" + frameCount);

                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Returning false lets Glide go on to put the drawable into the view and
                        // start the animation.
                        return false;
                    }

                    /*GIF播放完的回调*/
                    private void playComplete(GifPlayCallback callback) {
                        // A null callback is ignored, so callers that only want one-time playback
                        // may pass null.
                        if (callback != null) {
                            callback.gifPlayComplete();
                        }
                    }

                }).
                into(view);
    }

    /**
     * sdcard目录图片加载
     *
     * @param context   上下文
     * @param imageView 相关视图
     * @param path      SD卡图片路径
     */
    public void loadSDImage(Context context, ImageView imageView, String path) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.default_circle_avatar_bg)
                .placeholder(R.drawable.default_circle_avatar_bg)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // path must not be null because it goes straight into File; local paths get no "HTTP"
        // rewrite, and with no disk cache each call decodes the file again.
        Uri uri = Uri.fromFile(new File(path));
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    public void loadGrayImg(Context context, String url, ImageView view) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // Only a grayscale transformation is applied; disk caching keeps both the source and the
        // gray result for the URL.
        RequestOptions centerCrop = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GrayscaleTransformation());
        // The URL is passed as given, without the "HTTP" rewrite, and asBitmap shows only a GIF's
        // first frame.
        Glide.with(context).asBitmap()
                .load(url)
                .apply(centerCrop)
                .into(view);
    }

    /**
     * 加载抽奖活动背影图
     *
     * @param context
     * @param resId
     */
    public void loadLuckyTreasureDialogBg(Context context, final ImageView view, int resId, final DownloadFinishCallback callback) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // The same resource is used as the image, the placeholder and the error image.
        RequestOptions options = new RequestOptions().
                diskCacheStrategy(DiskCacheStrategy.ALL).
                error(resId).
                placeholder(resId);
        Glide.with(context).
                asBitmap().
                load(resId).
                apply(options).
                into(new SimpleTarget<Bitmap>() {//宽度设为屏幕宽度，高度按图片宽高比缩放
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        int height = ScreenUtils.getScreenWidth(context) * imageHeight / imageWidth;
                        // getLayoutParams is not null-checked here, so the view must already have
                        // params when the bitmap arrives.
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        Logger.d("lucky height =" + height + ",lucky width =" + ScreenUtils.getScreenWidth(context));
                        Logger.d("imageHeight =" + imageHeight + ",imageWidth =" + imageWidth);
                        layoutParams.height = height;
                        // The computed pixel height is converted with ScreenUtils.px2dip and
                        // stored in a static field of MainLuckyTreasureDialog. That field is
                        // written only after a successful load, so it keeps its old value until
                        // this callback runs.
                        MainLuckyTreasureDialog.drawCount = ScreenUtils.px2dip(context, height);
                        layoutParams.width = ScreenUtils.getScreenWidth(context);
                        // Unlike the other screen-width loaders, this one applies the params
                        // explicitly before setting the bitmap.
                        view.setLayoutParams(layoutParams);
                        view.setImageBitmap(resource);
                        //回调已经下载完成的图片
                        if (callback != null) {
                            callback.downLoadFinish(resource);
                        }
                    }
                });
    }

    /**
     * 加载登录引导界面背景图
     */
    public void loadGuideLoginBg(Context context, int sourceId, SimpleTarget simpleTarget) {
        // The caller's target decides what happens with the bitmap; this method only chooses the
        // resource and the disk caching.
        if (!isValidContextForGlide(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asBitmap()
                .load(sourceId)
                .apply(options)
                .into(simpleTarget);
    }

    public void loadImageNoAnimation(Context context, ImageView view, String url, int defaultImageId) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        // dontAnimate turns off the fade from placeholder to image, so the image replaces the
        // placeholder at once.
        RequestOptions options = new RequestOptions()
                .error(defaultImageId)
                .dontAnimate()//不使用过渡动画
                .placeholder(defaultImageId);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }

    public void loadImageNoPlaceholder(Context context, ImageView view, String url) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if(!TextUtils.isEmpty(url)){
            url = url.replace("HTTP", "http");
        }
        // With no placeholder, the view keeps whatever it showed before until the image or the
        // error drawable arrives.
        RequestOptions options = new RequestOptions().error(R.drawable.default_app_bg);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }

    /**
     * 该方法会等到图片下载完成之后，再将对应的宽高设置给小图
     *
     * @param context
     * @param view
     * @param rawId
     * @param targetWidth
     */
    public void loadImgByTargetWidth(Context context, final ImageView view, int rawId, int targetWidth) {
        // Resizes the view to targetWidth and scales the height by the image's aspect ratio once
        // the bitmap has loaded.
        if (!isValidContextForGlide(context)) {
            return;
        }
        final int width = targetWidth;
        RequestOptions centerCrop = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).
                asBitmap().
                load(rawId).
                apply(centerCrop).
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();

                        // For example, a targetWidth of 300 and a 600x400 image give 300*400/600 =
                        // 200; integer division truncates any fraction.
                        int height = width * imageHeight / imageWidth;
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // getLayoutParams is not null-checked, and the params are changed in place
                        // without a setLayoutParams call.
                        layoutParams.height = height;
                        layoutParams.width = width;
                        view.setImageBitmap(resource);
                    }
                });
    }
}
