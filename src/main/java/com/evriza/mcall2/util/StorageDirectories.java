/*
 * Resolves the app's storage folders and the file paths built under them. getCacheDirectory and
 * getFileDirectory try the app folder on external storage when it is mounted and
 * WRITE_EXTERNAL_STORAGE is granted, then the context's internal cache or files folder, and last a
 * fixed /data/data path. The string path helpers, except getSavePictureFilePath, only append names
 * to a base folder and create nothing, so callers must make subfolders before writing.
 * getSvgaFilePath, getHorseZipFilePath and getSavePictureFilePath take their context from the
 * MCallApplication singleton instead of a parameter.
 */
package com.evriza.mcall2.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.evriza.mcall2.MCallApplication;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

public class StorageDirectories {
	
    /**
     * 外部SD卡缓存路径
     */
    private static File appExternalCacheDir(Context context) {
        // Built by hand from the storage root as <root>/Android/data/<package>/cache; a failed
        // mkdirs returns null so getCacheDirectory falls back to internal storage.
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), CACHE_DIR);
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                Logger.d("Unable to create external cache directory");
                return null;
            }
            try {
                // The .nomedia marker keeps media scanners out of the folder; it is written only
                // when the folder is newly made, and failing to write it still returns the folder.
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Logger.i("Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return appCacheDir;
    }
    /**
     * 外部SD卡文件路径
     */
    private static File appExternalFilesDir(Context context) {
        // This builds <external storage>/Android/data/<package>/files from the storage root,
        // alongside the external cache folder.
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "files");
        // Same create-or-null pattern as the cache folder; a null result makes getFileDirectory
        // use getFilesDir.
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                Logger.d("Unable to create external cache directory");
                return null;
            }
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Logger.i("Can't create \".nomedia\" file in application external files directory");
            }
        }
        return appCacheDir;
    }
    private static boolean hasStoragePermission(Context context) {
        // Passes when this process, or the process making the current IPC call, holds the
        // permission.
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
	private static final String CACHE_DIR = "cache";
	public static String getApkPath(Context context) {
		// Only builds <cache>/update.apk as text; the file is neither created nor checked.
		return getCacheDirectory(context).getPath()+"/update.apk";
	}
	public static File getCacheDirectory(Context context) {
        return getCacheDirectory(context, true);
    }
    /**
     * 优先使用外部存储的缓存目录，不可用时使用内部缓存目录
     */
    public static File getCacheDirectory(Context context,boolean preferExternal) {
        String state = "";
        // If the lookup throws either error, state never equals MEDIA_MOUNTED, so only internal
        // storage is tried.
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
        }

        File appCacheDir = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(state) && hasStoragePermission(context)) {
            appCacheDir = appExternalCacheDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            // Last resort when getCacheDir also returns null: the internal cache path built from
            // the package name, not created here.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            Logger.d("Can't define system cache directory! '%s' will be used.");
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }
	/*图片压缩路径*/
	public static String getPhotoCompressPath(Context context) {
        // The trailing slash lets callers append a file name directly.
        return getCacheDirectory(context).getPath()+"/photo/";
	}
	
	/*视频缩略图路径*/
	public static String getVideoThumbnailPath(Context context) {
		return getCacheDirectory(context).getPath() + "/videoThumbnail/thumbnail.jpg";
	}
	
	/*svga资源路径*/
	
	public static String getSvgaFilePath() {

	    // Concatenating the File from getExternalFilesDir(null) uses its path string, giving
	    // <external files root>/svga.
	    String filePath = MCallApplication.getInstance().getContext().getExternalFilesDir(null) + File.separator + "svga";

	    Logger.d("getSvgaFilePath =" + filePath);

	    return filePath;
    }

    public static String getHorseZipFilePath() {

        String filePath = MCallApplication.getInstance().getContext().getExternalFilesDir(null) + File.separator + "horse";

        Logger.d("getHorseZipFilePath =" + filePath);

        return filePath;
    }

	/*图片保存路径*/

	public static String getSavePictureFilePath () {

		// Resolves <storage root>/MCall/image, created when possible, or else the internal cache
		// folder.
		File file = StorageDirectories.getOwnCacheDirectory(MCallApplication.getInstance().getContext(), "MCall"+File.separator+PHOTO_SAVE_FOLD_NAME);

		Logger.d("getSavePictureFilePath =" + file.getPath());

		return file.getPath();
	}

	public static File getOwnCacheDirectory(Context context, String cacheDir) {
        return getOwnCacheDirectory(context, cacheDir, true);
    }

    /**
     * Unlike getCacheDirectory, this puts cacheDir straight under the external storage root,
     * creates it with mkdirs, and falls back only to getCacheDir, with no exception guard around
     * the state lookup and no /data/data path.
     */
    public static File getOwnCacheDirectory(Context context, String cacheDir, boolean preferExternal) {
        File appCacheDir = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasStoragePermission(context)) {
            appCacheDir = new File(Environment.getExternalStorageDirectory(), cacheDir);
        }
        // Reached both when external storage is unusable and when the folder is missing and cannot
        // be made.
        if (appCacheDir == null || (!appCacheDir.exists() && !appCacheDir.mkdirs())) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }


    private static final String RECORD_FILE_FORM =".mp3";
    private static final String PHOTO_SAVE_FOLD_NAME ="image";

	/**
	 * 录音存储路径
	 * @param context
	 * @return
	 */
	public static String getDefaultRecordFile(Context context) {
        // Gives <cache>/voiceShow/record; getDefaultRecordFilePath appends showRecorder.mp3 to it.
        return getCacheDirectory(context).getPath()+"/voiceShow"+"/record";
	}

	public static String getDefaultRecordFilePath(Context context){
		return getDefaultRecordFile(context) + "/showRecorder" + RECORD_FILE_FORM;
	}

	/**
	 * 获取签名录音路径
	 * @param context
	 * @return
	 */
	public static String getOfferSignRecordFile(Context context) {
        // Gives <cache>/offerSign/record; getOfferSignRecordFilePath appends sign.mp3 to it.
        return getCacheDirectory(context).getPath()+"/offerSign"+"/record";
	}

	public static String getOfferSignRecordFilePath(Context context){
		return getOfferSignRecordFile(context)+"/sign" + RECORD_FILE_FORM;
	}


	/**
	 * 获取文件存储目录
	 * @param context
	 * @return
	 */
	public static File getFileDirectory(Context context) {
		return getFileDirectory(context, true);
	}

	/**
	 * 优先使用外部存储目录，不可用时使用内部文件目录
	 */
	public static File getFileDirectory(Context context,boolean preferExternal) {
        // Mirrors getCacheDirectory. The external branch resolves to the external files
        // folder, and the internal branch to getFilesDir.
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
        }

        File appCacheDir = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(state) && hasStoragePermission(context)) {
            appCacheDir = appExternalFilesDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getFilesDir();
        }
        if (appCacheDir == null) {
            // Last-resort internal files path built from the package name; not created here.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/files/";
            Logger.d("Can't define system cache directory! '%s' will be used.");
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

}
