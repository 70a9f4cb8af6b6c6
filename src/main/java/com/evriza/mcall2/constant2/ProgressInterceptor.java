/*
 * OkHttp interceptor that passes the request on unchanged and returns a copy of the response whose
 * body is wrapped in ProgressResponseBody. Progress therefore reaches the listener only while the
 * caller reads the body.
 */
package com.evriza.mcall2.constant2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 创建拦截器，在拦截器里包装ResponseBody，还返回给Response
 */
public class ProgressInterceptor implements Interceptor {
    private DownloadListener listener;

    public ProgressInterceptor(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        Response newResponse = originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), listener))
                .build();
        return newResponse;
    }
}
