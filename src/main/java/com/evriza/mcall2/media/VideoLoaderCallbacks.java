/*
 * Queries the MediaStore for videos larger than zero bytes, newest added first, and groups them by
 * parent directory name. Each video goes both into the catch-all folder at index 0 and into its
 * directory's folder, which is created the first time that directory is seen. Unlike the image
 * loader, each MediaBean also carries the duration column and a thumbnail path looked up by the
 * video's id. The listener receives the whole list once the cursor has been read.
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

/**
 * Groups the device's videos into folders, newest first, each with its duration and thumbnail;
 * the folder "allVideo" with every video sits at index 0.
 */
public class VideoLoaderCallbacks extends BaseMediaLoader implements LoaderManager.LoaderCallbacks {
    private final Context context;
    private final FolderListener listener;
    /**
     * onLoadFinished indexes this array by position: index 4 is the id and index 5 the duration,
     * so the order must stay as it is.
     */
    private final String[] projection = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DURATION
    };

    public VideoLoaderCallbacks(Context context, FolderListener folderListener) {
        this.context = context;
        this.listener = folderListener;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.SIZE + ">0", null, MediaStore.Video.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        ArrayList<Folder> folders = new ArrayList<>();
        // The catch-all folder's name comes from a resource, and "allVideo" is passed as its
        // second argument in place of a file path.
        Folder all = new Folder(context.getResources().getString(R.string.video_dir_name), "allVideo");
        folders.add(all);
        Cursor cursor = (Cursor) data;
        while (cursor != null && cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            String parent = getParent(path);
            // Read once because the id serves both as the MediaBean id and as the key for the
            // thumbnail lookup.
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(projection[4]));
            // 3 is the type value used for videos, against 1 in the image loader.
            MediaBean media = new MediaBean(path, cursor.getString(cursor.getColumnIndexOrThrow(projection[1])),
                    cursor.getLong(cursor.getColumnIndexOrThrow(projection[2])), 3,
                    cursor.getLong(cursor.getColumnIndexOrThrow(projection[3])), id, parent,
                    cursor.getLong(cursor.getColumnIndexOrThrow(projection[5])),
                    VideoThumbnails.getThumbnailPathForLocalFile(context, id));
            all.addMedias(media);
            // Matching by name alone merges same-named directories from different paths into one
            // folder.
            int index = hasDir(folders, parent);
            if (index != -1) {
                folders.get(index).addMedias(media);
            } else {
                // A folder is created on first sight of a directory, with this video's path, which
                // is the newest in the directory.
                Folder folder = new Folder(parent, path);
                folder.addMedias(media);
                folders.add(folder);
            }
        }
        // Called even when no videos were found; the list then holds only the empty catch-all
        // folder.
        listener.onData(folders);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
