/*
 * Two MediaStore helpers for video thumbnails: one looks up the stored thumbnail file path for a
 * video's MediaStore id, the other grabs a frame from a video file and writes it as an image to
 * the app's video thumbnail path.
 */
package com.evriza.mcall2.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import com.evriza.mcall2.MCallApplication;
import com.evriza.photocut.util.FileUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;

public class VideoThumbnails {
    public static String[] thumbnailColumns = new String[]{MediaStore.Video.Thumbnails.DATA};

    public static String getThumbnailPathForLocalFile(Context context, long fileId) {
        // Called before the query for its effect on MediaStore's thumbnail table; the returned
        // Bitmap is discarded.
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        Cursor thumbnailCursor = null;
        try {
            // Only the first matching row is used; with no row the method returns null, and the
            // finally block closes the cursor on both paths.
            thumbnailCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    thumbnailColumns,
                    MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);

            if (thumbnailCursor != null && thumbnailCursor.moveToFirst()) {
                return thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            }

        } finally {
            if (thumbnailCursor != null) {
                thumbnailCursor.close();
            }
        }
        return null;
    }


    public static void getVideoThumbnailUtils(String videoPath) throws IOException {
        Bitmap bitmap;

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            // Takes the sync frame closest to time 0; each call writes to the same path from
            // StorageDirectories, replacing the previous image.
            bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            Logger.d("bitmap != null");
            FileUtils.writeImage(bitmap, StorageDirectories.getVideoThumbnailPath(MCallApplication.getInstance().getContext()), 100);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            media.release();
        }

    }

}
