/*
 * Stand-in for the Hyphenate chat SDK's EMImageMessageBody (com.hyphenate.chat). A sent image is
 * its own thumbnail; a received one gets its thumbnail fetched on delivery.
 */
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    String thumbnailLocalPath;
    EMDownloadStatus thumbnailDownloadStatus = EMDownloadStatus.SUCCESSED;

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
        thumbnailLocalPath = localUrl;
    }

    @Override
    public void setRemoteUrl(String remoteUrl) {
        super.setRemoteUrl(remoteUrl);
        thumbnailLocalPath = new File(new File(localUrl).getParentFile(), "th" + fileName).getPath();
        thumbnailDownloadStatus = EMDownloadStatus.PENDING;
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return thumbnailDownloadStatus;
    }

    @Override
    public String toString() {
        return "image:" + fileName;
    }
}
