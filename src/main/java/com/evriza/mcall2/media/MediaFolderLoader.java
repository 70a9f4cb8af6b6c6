/*
 * Runs a MediaStore query for external images and videos under a size cap through LoaderManager
 * callbacks, then groups the rows into folders for a FolderListener. onCreateLoader builds the
 * filtered, newest-first query from the Bundle it is given. onLoadFinished walks the cursor and
 * turns each row of non-zero size into a MediaBean. It adds each bean to the "all" folder, to the
 * video folder when the row is a video, and to the folder for its parent directory, creating that
 * folder when it is first seen.
 */
package com.evriza.mcall2.media;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.Folder;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.util.VideoThumbnails;

import java.util.ArrayList;

public class MediaFolderLoader extends BaseMediaLoader implements LoaderManager.LoaderCallbacks {
    Context context;
    FolderListener listener;
    /**
     * The order matters because onLoadFinished reads columns by their index in this array: 0 is
     * the path, 5 the id and 7 the duration; indices 6 and 8 are requested but not read here.
     */
    String[] projection = {
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns._ID,
            MediaStore.Files.FileColumns.PARENT,
            MediaStore.Video.Media.DURATION,
            MediaStore.Images.Thumbnails.DATA
    };

    public MediaFolderLoader(Context context, FolderListener folderListener) {
        this.context = context;
        this.listener = folderListener;
    }

    public Loader onCreateLoader(int i, Bundle bundle) {
        // Media types 1 and 3 are MediaStore's image and video types. When the bundle has no
        // "max_select_size" the cap is 10485760 bytes (10 MiB), and the comparison is strict, so a
        // file of exactly that size is left out. The bundle must not be null.
        String selection = "(media_type=1 OR media_type=3) AND _size< " + bundle.getLong("max_select_size", 10485760L);
        // Sorted by DATE_ADDED descending, so every folder receives its items newest first.
        return new CursorLoader(this.context, MediaStore.Files.getContentUri("external"), this.projection, selection, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    public void onLoadFinished(Loader loader, Object data) {
        ArrayList<Folder> folders = new ArrayList<>();
        // The two fixed folders always sit at indices 0 and 1, ahead of any directory folders.
        Folder folder = new Folder(this.context.getResources().getString(R.string.all_dir_name), "all");
        folders.add(folder);
        Folder videoFolder = new Folder(this.context.getResources().getString(R.string.video_dir_name), "allVideo");
        folders.add(videoFolder);
        Cursor cursor = (Cursor) data;
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(this.projection[0]));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(this.projection[1]));
            long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(this.projection[2]));
            int mediaType = cursor.getInt(cursor.getColumnIndexOrThrow(this.projection[3]));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(this.projection[4]));
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(this.projection[5]));
            String thumbnailPath = "";
            long duration = 0;
            // media_type 3 is video: load thumbnail and duration
            if (mediaType == 3) {
                thumbnailPath = VideoThumbnails.getThumbnailPathForLocalFile(this.context, cursor.getInt(cursor.getColumnIndexOrThrow(this.projection[5])));
                // Only video rows get a thumbnail path and a duration; image rows keep "" and 0.
                duration = cursor.getInt(cursor.getColumnIndexOrThrow(this.projection[7]));
            }
            // Rows with a size of 0 or less are skipped completely and do not appear even in the
            // "all" folder.
            if (size >= 1) {
                String parent = getParent(path);
                MediaBean mediaBean = new MediaBean(path, displayName, dateAdded, mediaType, size, id, parent, duration, thumbnailPath);
                folder.addMedias(mediaBean);
                if (mediaType == 3) {
                    videoFolder.addMedias(mediaBean);
                }
                // hasDir gives a list index, or -1 when the parent is not found. New folders are
                // appended in first-seen order, so for rows /a/x.jpg, /b/y.mp4, /a/z.jpg the list
                // becomes all, allVideo, a, b.
                int hasDir = hasDir(folders, parent);
                if (hasDir != -1) {
                    ((Folder) folders.get(hasDir)).addMedias(mediaBean);
                } else {
                    // The new folder gets the path of the first item seen in it, which under the
                    // descending sort is the newest.
                    Folder newFolder = new Folder(parent, path);
                    newFolder.addMedias(mediaBean);
                    folders.add(newFolder);
                }
            }
        }
        // Every MediaBean has already copied its values out, so the cursor can be rewound after the
        // callback; the loader owns and closes it.
        this.listener.onData(folders);
        cursor.moveToPosition(-1);
    }

    /**
     * The cursor is not kept outside onLoadFinished, so nothing is released here.
     */
    public void onLoaderReset(Loader loader) {
    }
}
