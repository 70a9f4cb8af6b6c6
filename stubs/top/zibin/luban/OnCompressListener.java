/*
 * Stand-in for Luban's OnCompressListener (top.zibin.luban, unserved): progress of one image
 * compression (the project's ImageCompressor does the work).
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
