/*
 * Queries the MediaStore for images larger than zero bytes, newest added first, and hands the
 * listener a list of folders. onCreateLoader builds the cursor query. onLoadFinished walks the
 * cursor once and adds each image to the catch-all folder at index 0 and to a folder named after
 * its parent directory. That folder is created when the directory first appears, so folders after
 * index 0 follow the order in which their newest image was added.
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

import java.util.ArrayList;

/**
 * Groups the device's pictures into folders, newest first; the folder "all" with every picture
 * sits at index 0.
 */
public class ImageLoaderCallbacks extends BaseMediaLoader implements LoaderManager.LoaderCallbacks {
    private final Context context;
    private final FolderListener listener;
    /**
     * onLoadFinished reads columns through indexes into this array, so reordering it changes which
     * value reaches which MediaBean argument.
     */
    private final String[] projection = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID
    };

    public ImageLoaderCallbacks(Context context, FolderListener folderListener) {
        this.context = context;
        this.listener = folderListener;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        ArrayList<Folder> folders = new ArrayList<>();
        Folder all = new Folder(context.getResources().getString(R.string.all_dir_name), "all");
        folders.add(all);
        Cursor cursor = (Cursor) data;
        // A null or empty cursor still produces the list with only the empty catch-all folder.
        while (cursor != null && cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            String parent = getParent(path);
            // 1 is the type value used for images (videos use 3); the slots the video loader fills
            // with duration and thumbnail path get 0 and "".
            MediaBean media = new MediaBean(path, cursor.getString(cursor.getColumnIndexOrThrow(projection[1])),
                    cursor.getLong(cursor.getColumnIndexOrThrow(projection[2])), 1,
                    cursor.getLong(cursor.getColumnIndexOrThrow(projection[3])),
                    cursor.getInt(cursor.getColumnIndexOrThrow(projection[4])), parent, 0, "");
            all.addMedias(media);
            // Folders are matched by directory name alone, so /a/Camera and /b/Camera share one
            // folder named "Camera".
            int index = hasDir(folders, parent);
            if (index != -1) {
                folders.get(index).addMedias(media);
            } else {
                // The new folder takes this image's path as its second argument; with the DESC
                // sort that is the newest image in the directory.
                Folder folder = new Folder(parent, path);
                folder.addMedias(media);
                folders.add(folder);
            }
        }
        // Called even when the cursor held no rows.
        listener.onData(folders);
    }

    /**
     * No cursor reference is kept here, so there is nothing to release on reset.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }
}
