/*
 * Stand-in for the Hyphenate chat SDK's PathUtil (com.hyphenate.util): the folders where chat
 * images and voice clips are kept, under the app's files folder (set up by EMClient.init).
 */
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();
    private File imagePath;
    private File voicePath;

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public void initDirs(Context context) {
        File base = new File(context.getFilesDir(), "hyphenate");
        imagePath = new File(base, "image");
        voicePath = new File(base, "voice");
        imagePath.mkdirs();
        voicePath.mkdirs();
    }

    public File getImagePath() {
        return imagePath;
    }

    public File getVoicePath() {
        return voicePath;
    }
}
