/*
 * Callbacks a download reports through: start, whole-number percent progress, completion, and
 * failure with a message.
 */
package com.evriza.mcall2.constant2;

public interface DownloadListener {
    /**
     * 下载开始
     */
    void onStartDownload();

    /**
     * 下载进度
     */
    void onProgress(int progress);

    /**
     * 下载完成
     */
    void onFinishDownload();

    /**
     * 下载失败
     */
    void onFail(String errorInfo);

}
