/*
 * Response body that delegates type and length to the wrapped body. Through source(), it exposes
 * the bytes via a counting ForwardingSource that reports progress to the listener as reads happen.
 */
package com.evriza.mcall2.constant2;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 因为涉及到下载进度，所以需要自定义ResponseBody，内部维护一个DownloadListener
 */
public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private DownloadListener listener;
    /**
     * Built once on the first source() call and reused, so every reader shares one stream and one
     * byte count.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, DownloadListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // Running total of bytes delivered so far; the end of stream adds nothing to it.
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesCount = super.read(sink, byteCount);
                //增加当前读取的字节数，如果读取完成了bytesCount会返回-1
                bytesRead += bytesCount != -1 ? bytesCount : 0;
                long contentLength = responseBody.contentLength();
                // When the length is known, no callback is made at end of stream; when it is unknown
                // or zero, onFinishDownload is called there. Once the count reaches 100 percent, every
                // further read calls onFinishDownload instead of onProgress.
                if (contentLength > 0) {
                    // Multiplying before dividing keeps integer precision: 5,000 of 20,000 bytes
                    // gives 25. At 20,000 of 20,000 the result is 100, which calls
                    // onFinishDownload instead of onProgress.
                    int process = (int) ((bytesRead * 100) / contentLength);
                    Log.e("download", "read: "+ process);
                    if (listener != null && bytesCount != -1) {
                        if (process < 100) {
                            listener.onProgress(process);
                        } else {
                            listener.onFinishDownload();
                        }
                    }
                } else if (listener != null && bytesCount == -1) {
                    listener.onFinishDownload();
                }
                return bytesCount;
            }
        };
    }


    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Creating a new wrapper on each call would start a fresh count at zero and put a separate
        // buffer over the same underlying source.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

}
