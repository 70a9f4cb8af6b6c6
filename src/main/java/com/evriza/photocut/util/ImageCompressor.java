package com.evriza.photocut.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.OnCompressListener;

/**
 * Compresses a picture for upload off the main thread and reports on it: files the predicate
 * refuses (e.g. GIFs) and files of at most ignoreByKb KB are handed back as they are; others are
 * written, at most MAX_SIDE on their longest side, as a new JPEG in targetDir.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;

    public static void compressBitmap(Context context, final String path, final int ignoreByKb, String targetDir,
                                      final CompressionPredicate predicate, final OnCompressListener listener) {
        final String dir = TextUtils.isEmpty(targetDir) ? context.getCacheDir().getAbsolutePath() : targetDir;
        listener.onStart();
        Observable.fromCallable(() -> compress(path, ignoreByKb, dir, predicate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError);
    }

    private static File compress(String path, int ignoreByKb, String dir, CompressionPredicate predicate) throws IOException {
        File source = new File(path);
        if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreByKb * 1024L) {
            return source;
        }
        Bitmap bitmap = BitmapCompressor.decode(path, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        File target = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
        try {
            FileUtils.writeImage(bitmap, target.getAbsolutePath(), 60);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
