package com.evriza.photocut.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Finds the picture a camera or album pick returned, for the crop and compress steps. */
public class ImageUtils2 {

    /** Longest side a camera picture keeps before it is cropped or uploaded. */
    private static final int MAX_SIDE = 1280;

    /**
     * The picture of a pick result: the album's uri when the result carries one, else the file the
     * camera wrote (shrunk to fit MAX_SIDE first).
     */
    public static Uri judgeBitmapDimension(File file, Intent data, int requestCode) {
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        if (file.isFile()) {
            BitmapCompressor.compress(file.getAbsolutePath(), MAX_SIDE, MAX_SIDE, 90);
        }
        return Uri.fromFile(file);
    }
}
