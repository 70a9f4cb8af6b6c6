/*
 * Stand-in for JCameraView's FileUtil (com.cjt2325.cameralibrary, unserved): saves a bitmap as a
 * JPEG in a folder of the external storage.
 */
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /** The folder, under external storage, that pictures and videos go to. */
    public static String a = "JCamera";

    /** Saves the bitmap as dir/picture_<time>.jpg and returns its path, or "" on failure. */
    public static String saveBitmap(String dir, Bitmap b) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        if (!folder.exists() && !folder.mkdirs()) return "";
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
