/*
 * Stand-in for the Hyphenate chat SDK's EMFileMessageBody (com.hyphenate.chat): a file kept at a
 * local path and, for a received message, fetched from its remote URL by
 * EMChatManager.downloadAttachment.
 */
package com.hyphenate.chat;

import java.io.File;

public class EMFileMessageBody extends EMMessageBody {

    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED, PENDING
    }

    String localUrl;
    String remoteUrl = "";
    String fileName;
    EMDownloadStatus downloadStatus = EMDownloadStatus.SUCCESSED;

    public EMFileMessageBody(File localFile) {
        localUrl = localFile.getAbsolutePath();
        fileName = localFile.getName();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /** Set on a received message: where its file is fetched from. */
    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
        downloadStatus = EMDownloadStatus.PENDING;
    }

    public String getFileName() {
        return fileName;
    }

    public EMDownloadStatus downloadStatus() {
        return downloadStatus;
    }

    @Override
    public String toString() {
        return "file:" + fileName;
    }
}
