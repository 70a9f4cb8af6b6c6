package com.evriza.mcall2.constant2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Extracts a zip archive on a background thread and reports completion or failure through
 * UnzipListener.
 */
public class ZipExtractTask extends AsyncTask<Void, Integer, Long> {

    UnzipListener listener;
    private int writtenCount = 0;
    private long totalSize = 0L;
    private boolean copyFailed = false;
    private File zipFile;
    private File outputDir;
    private boolean overwrite;
    private Context context;

    public ZipExtractTask(Context context, String inputZipPath, String outputDirPath, boolean overwrite,UnzipListener listener) {
        this.context = context;
        this.zipFile = new File(inputZipPath);
        this.outputDir = new File(outputDirPath);
        // A failure to create the directory is only logged here. Parent folders are created again
        // for each entry.
        if (!outputDir.exists()) {
            if (!outputDir.mkdirs()) {
                Logger.d("Failed to make directories:" + outputDir.getAbsolutePath());
            }
        }
        this.overwrite = overwrite;
        this.listener = listener;
    }


    /**
     * In this method we are actually doing the extraction
     *
     * @return amount of bytes extracted
     */
    private long extractAll() {
        long extractedByteCount = 0L;
        java.util.zip.ZipFile zip = null;
        try {
            // The ZipFile constructor that takes a Charset exists only from API 24. There, entry
            // names are decoded as GBK; on earlier versions they are decoded as UTF-8.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                zip = new ZipFile(zipFile, Charset.forName("GBK"));
            } else {
                zip = new java.util.zip.ZipFile(zipFile);
            }

            Logger.d("new ZipFile");
            long originalSize = computeTotalSize(zip);
            Logger.d("getOriginalSize");
            // The total is sent first so that updateProgress records totalSize before any byte
            // counts arrive.
            publishProgress(0, (int) originalSize);
            for (Enumeration<?
                    extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // Directory entries are skipped; folders are created from each file's parent path
                // instead.
                if (entry.isDirectory()) {
                    continue;
                }
                File extractedFile = new File(outputDir, entry.getName());
                // skip entries whose names would place them outside the output directory
                if (!extractedFile.getCanonicalPath().startsWith(outputDir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (!extractedFile.getParentFile().exists()) {
                    Logger.d("make=" + extractedFile.getParentFile().getAbsolutePath());
                    extractedFile.getParentFile().mkdirs();
                }
                if (extractedFile.exists() && context != null && overwrite) {
                    // existing files are written over in any case
                }
                final OutputStream fos = new ProgressOutputStream(extractedFile);
                InputStream is;
                try {
                    is = zip.getInputStream(entry);
                } catch (IOException e) {
                    fos.close();
                    throw e;
                }
                // Bytes copied are summed. On a zip or I/O error, unZipError is called and the
                // count reached so far is returned.
                extractedByteCount += copy(is, fos);
                fos.close();
                if (copyFailed) {
                    extractedFile.delete();
                    throw new IOException("Failed to extract " + entry.getName());
                }
            }
        } catch (ZipException e) {
            e.printStackTrace();
            Logger.d("error =" + e.getMessage());
            if (listener!=null){
                listener.unZipError();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d("error =" + e.getMessage());
            if (listener!=null){
                listener.unZipError();
            }
        }finally {
            if (zip!=null){
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.d("error =" + e.getMessage());
                }
            }
        }


        return extractedByteCount;
    }

    /**
     * Function to get the total original file size.
     * <p/>
     * Only valid for zip entries that store the size. Other entries are not
     * counted!
     *
     * @param zipFile reference to the zip file we are counting the uncompressed size of
     * @return the original zip uncompressed size of all entries in bytes.
     */
    private long computeTotalSize(java.util.zip.ZipFile zipFile) {
        long size = 0L;
        Enumeration<?
                extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {

            ZipEntry entry = (ZipEntry) entries.nextElement();
            if (entry.getSize() >= 0L) {
                size += entry.getSize();
            }
        }
        return size;
    }

    /**
     * Utility function to copy a file from the input stream (read-stream) to the
     * output stream (write-stream), using buffered reading/writing.
     *
     * @param is input stream which we need to copy from
     * @param os output stream which we need to copy to
     * @return amount of bytes copied between the streams
     */
    private int copy(InputStream is, OutputStream os) {
        // Copies in 8 KB chunks. Read and write errors are printed and recorded in copyFailed,
        // not thrown. Both streams, including the caller's, are closed here.
        final byte[] buf = new byte[8192];
        int total = 0;
        final BufferedInputStream bs = new BufferedInputStream(is, buf.length);
        final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(os, buf.length);
        try {
            int count;
            try {
                while ((count = bs.read(buf, 0, buf.length)) != -1) {
                    bufferedOutputStream.write(buf, 0, count);
                    total += count;
                }
                bufferedOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                copyFailed = true;
            }
        } finally {
            try {
                bufferedOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return total;
    }

    @Override
    protected Long doInBackground(Void... objects) {
        return extract(objects);
    }

    @Override
    protected void onPostExecute(Long o) {
        onExtractResult(o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    /**
     * Subclasses can override extract, onExtractResult and updateProgress in place of the
     * AsyncTask methods.
     */
    protected Long extract(Void... params) {
        return extractAll();
    }

    protected void onExtractResult(Long value) {
        super.onPostExecute(value);
    }

    /**
     * Runs on the main thread. A two-value update carries the total; a single value carries the
     * bytes written so far across all entries.
     */
    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
        if (values.length > 1) {
            Logger.d("values[1]=" + values[1]);
            totalSize = values[1];
        }
        Logger.d("values[0]=" + values[0]);
        // Completion fires only when the running count equals the total exactly. An empty archive,
        // with a total of 0, never reports completion.
        if (values[0] > 0 && totalSize == values[0]) {
            if (listener != null) {
                Logger.d("unZipComplete");
                listener.unZipComplete();
            }
        }
    }

    /**
     * This class is a simple helper class that mimics the normal FileOutputStream
     * class that can track the current file size that has been written. This is
     * needed in order to have visibility in the progress of the extraction
     * process. <br/>
     * The Default FileOutputStream class does not calculates this so we need to
     * do this here around the write method of the OutputStream class.
     */
    private final class ProgressOutputStream extends FileOutputStream {

        /**
         * Constructor that requires a file object to write to.
         *
         * @param file the output File to which we need to write the data to.
         * @throws FileNotFoundException in case the path of the File cannot be found
         */
        public ProgressOutputStream(File file) throws FileNotFoundException {
            super(file);

        }

        /**
         * Our custom write function needed to track the count of written bytes
         */
        @Override
        public void write(final byte[] buffer, final int byteOffset, final int byteCount)
                throws IOException {
            super.write(buffer, byteOffset, byteCount);
            // writtenCount runs across all files in the archive, not per file, and each write
            // publishes it.
            writtenCount += byteCount;
            publishProgress(writtenCount);
        }
    }

    /**
     * unZipError can be called after some files have already been written.
     */
    public interface UnzipListener {
        void unZipComplete();
        void unZipError();
    }
}
