/*
 * Adds download progress reporting to an OkHttp client. A network interceptor replaces each
 * response body with a wrapper whose source counts the bytes as they are read. After every read
 * the wrapper calls a listener, and the listener packs the numbers into a new ProgressBean and
 * passes it to the ProgressHandler set through setProgressHandler. The handler is one static field
 * shared by every client built here, so the handler current at read time gets the report,
 * whichever request produced it.
 */
package com.elvidex.tongduimall.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 给 OkHttpClient 加上下载进度：响应体每读一段，就通过 ProgressHandler 报告一次进度
 */
public class ProgressHelper {

    /**
     * Stays null until setProgressHandler is called; while it is null, progress reports are
     * dropped, not queued.
     */
    private static ProgressHandler mProgressHandler;

    /**
     * 在 builder 上加一个网络拦截器，包装响应体以统计读取的字节数；builder 为 null 时新建一个
     */
    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        // One listener serves every response from this builder; it holds no per-request state,
        // because the running byte count lives in each body's source.
        final ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                if (mProgressHandler == null) {
                    return;
                }
                // 每次进度新建一个 bean，交给主线程处理
                ProgressBean progressBean = new ProgressBean();
                // A new bean per report means a message already queued keeps its own numbers and
                // is not overwritten by the next read.
                progressBean.setBytesRead(bytesRead);
                progressBean.setContentLength(contentLength);
                progressBean.setDone(done);
                mProgressHandler.sendMessage(progressBean);
            }
        };
        // Registered as a network interceptor, so it wraps the body that comes off the network;
        // the caller then reads the wrapped body, and that reading is what drives the reports.
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                        .build();
            }
        });
        return builder;
    }

    public static void setProgressHandler(ProgressHandler progressHandler) {
        mProgressHandler = progressHandler;
    }

    /**
     * 读取时统计字节数的响应体
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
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
            // Built once and cached, so repeated source() calls return the same counting stream,
            // and the bytes are counted once.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                // Running total for this one response body; each body gets its own
                // ForwardingSource, so concurrent downloads do not mix counts.
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // 读到末尾时返回 -1
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
}
