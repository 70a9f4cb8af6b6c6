/*
 * Downloads an APK over Retrofit and RxJava, saves it to the app's APK path and then opens
 * InstallApkActivity on it, reporting progress through an UploadNotification. downLoadApk builds a
 * DownloadListener whose callbacks drive the notification and the install step, then hands it to
 * downLoadFile. downLoadFile passes that listener to a ProgressInterceptor on a per-call OkHttp
 * client, calls onStartDownload itself before subscribing, writes the response body to the given
 * path off the main thread, and on error turns the exception into a short message for onFail.
 * formatPictureFileName is a separate helper that shortens a path's last segment.
 */
package com.evriza.mcall2.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evriza.mcall2.activity.InstallApkActivity;
import com.evriza.mcall2.constant2.DownloadListener;
import com.evriza.mcall2.constant2.ProgressInterceptor;
import com.evriza.mcall2.network.ApiService;
import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.notification.UploadNotification;
import com.evriza.photocut.util.FileUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApkDownloader {


    private static ApkDownloader instance;

    public void downLoadApk(final Context context, String downloadUrl, String savePath) {
        // The file is written to this path, and onFinishDownload checks the same path, so both
        // sides of the listener agree on where the APK is.
        final String path = StorageDirectories.getApkPath(context);
        final UploadNotification uploadNotification = new UploadNotification();
        ApkDownloader.getInstance().downLoadFile(downloadUrl, new DownloadListener() {
            @Override
            public void onStartDownload() {
                //开始下载
                uploadNotification.initNotification(context);
            }

            @Override
            public void onProgress(int progress) {
                //更新进度
                Logger.d("download progress =" + progress);
                // 100 is left out here because the finish branch shows the completed state through
                // updateFinishNotification(100, intent).
                if (progress < 100) {
                    uploadNotification.updateNotification(progress, null);
                }
            }

            @Override
            public void onFinishDownload() {
                //下载完成
                Logger.d("onFinishDownload");
                File file = new File(path);
                // Only a file that exists and has bytes is handed to the installer; a missing or
                // empty file is just logged, and the notification is not moved to its finished
                // state.
                if (file.exists() && file.length() != 0) {
                    Logger.d("path=" + path);
                    Intent intent = new Intent(context, InstallApkActivity.class);
                    // InstallApkActivity gets the APK location from the "apkPath" extra, and the
                    // same intent is also given to the finished notification.
                    intent.putExtra("apkPath", path);
                    context.startActivity(intent);
                    uploadNotification.updateFinishNotification(100, intent);
                } else {
                    Logger.d("file=" + file.length());
                }
            }

            @Override
            public void onFail(String errorInfo) {
                //下载失败
                ToastUtils.showToast("下载失败，请重新下载");
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);

            }
        }, path);
    }

    /**
     * Lazily creates one shared instance without locking; the downloader keeps no per-download
     * fields, so each download's state lives in its listener and locals.
     */
    public static ApkDownloader getInstance() {
        if (instance == null) {
            instance = new ApkDownloader();
        }
        return instance;
    }

    /**
     * Keeps the path's last segment and, if it contains '-', joins only its first and last
     * dash-separated pieces; e.g. "/pics/img-01-abc.png" gives "img" + "abc.png" = "imgabc.png".
     * If FileUtils reports no extension for the full path, ".jpg" is added, so "/pics/a-b" would
     * give "ab.jpg".
     */
    public String formatPictureFileName(String filePath) {
        Logger.d("filePath = " + filePath);
        String[] picturePath = filePath.split("/");
        StringBuffer sb = new StringBuffer();
        // A path such as "/" splits into an empty array, so the method returns "".
        if (picturePath.length > 0) {
            Logger.d("name = " + picturePath[picturePath.length - 1]);
            if (picturePath[picturePath.length - 1].contains("-")) {
                String[] file = picturePath[picturePath.length - 1].split("-");
                sb = new StringBuffer(file[0] + file[file.length - 1]);
            } else {
                sb = new StringBuffer(picturePath[picturePath.length - 1]);
            }
            if (TextUtils.isEmpty(FileUtils.getExtensionName(filePath))) {
                sb.append(".jpg");
            }

        }
        return sb.toString();
    }

    /**
     * The stream produced here is consumed by the file write in doOnNext below.
     */
    private static InputStream bodyStream(ResponseBody body) {
        return body.byteStream();
    }

    /**
     * 从网络上下载文件
     *
     * @param downloadUrl  下载Url
     * @param downloadPath 下载到本地的路径
     */
    public void downLoadFile(final String downloadUrl, final DownloadListener downloadListener, final String downloadPath) {
        //加入进度拦截器
        ProgressInterceptor interceptor = new ProgressInterceptor(downloadListener);
        // A new client is built for each download so its interceptor reports to this call's
        // listener; failed connections are retried, connecting is capped at 15 seconds, and other
        // timeouts keep OkHttp's defaults.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(interceptor).retryOnConnectionFailure(true).connectTimeout(15, TimeUnit.SECONDS).build();
        // Retrofit requires a base URL; the RxJava2 adapter lets the ApiService call return the
        // Observable chained below.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiConfig.baseUrl).client(okHttpClient).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        // Runs on the caller's thread before the request is subscribed, so the notification is set
        // up before the request starts.
        downloadListener.onStartDownload();
        // The request runs on the io scheduler, the body is written to downloadPath on the
        // computation scheduler, and the observer callbacks run on the main thread.
        retrofit.create(ApiService.class)
                .downloadFile(downloadUrl)
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) {
                        return bodyStream(responseBody);
                    }
                })
                .observeOn(Schedulers.computation())//在计算线程进行文件IO操作
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws IOException {
                        // Writing inside doOnNext means a failed write reaches onError as a
                        // non-HTTP exception, which maps to an empty message.
                        FileUtils.writeBytesToFile(inputStream, new File(downloadPath));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//回到主线程
                .subscribe(new DisposableObserver<InputStream>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("upload error: " + e.getMessage());
                        // Stays empty for errors that are neither a socket timeout nor an
                        // HttpException, such as a failed file write, so onFail can receive "".
                        String errorMsg = "";

                        if (e instanceof SocketTimeoutException) {
                            errorMsg = "请求超时";
                        } else if (e instanceof HttpException) {
                            // Status codes not listed, e.g. 502, fall through to the generic
                            // network error text.
                            switch (((HttpException) e).code()) {
                                case 408:
                                    errorMsg = "服务器执行超时";
                                    break;
                                case 401:
                                    errorMsg = "操作未授权";
                                    break;
                                case 404:
                                    errorMsg = "资源不存在";
                                    break;
                                case 403:
                                    errorMsg = "请求被拒绝";
                                    break;
                                case 500:
                                    errorMsg = "服务器内部错误";
                                    break;
                                case 503:
                                    errorMsg = "服务器不可用";
                                    break;
                                default:
                                    errorMsg = "网络错误";
                                    break;
                            }
                        }
                        Logger.d("errorMsg: " + errorMsg);
                        downloadListener.onFail(errorMsg);
                    }

                    @Override
                    public void onNext(InputStream inputStream) {

                    }
                });
    }
}
