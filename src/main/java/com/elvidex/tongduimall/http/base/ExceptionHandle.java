/*
 * Maps any Throwable from a request to a ResponseThrowable with a code and a Chinese message for
 * the user. Server failures keep their status, HTTP errors keep their HTTP code, and connection,
 * timeout and parse failures get the fixed codes from ERROR. The checks run in order, the first
 * match wins, and UNKNOWN is the fallback.
 */
package com.elvidex.tongduimall.http.base;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 把请求过程中的各种异常统一转换成 ResponseThrowable（错误码 + 中文提示）
 */
public class ExceptionHandle {

    /**
     * 非服务器状态码的错误码
     */
    public static class ERROR {
        // 未知错误
        public static final int UNKNOWN = 1000;
        // 解析错误
        public static final int PARSE_ERROR = 1001;
        // 网络连接错误
        public static final int NETWORD_ERROR = 1002;
        // 连接超时
        public static final int TIMEOUT_ERROR = 1006;
    }

    public static ResponseThrowable handleException(Throwable e) {
        // Checked first so that server statuses such as 401 from BaseSubscriber.unwrap pass
        // through unchanged instead of ending up as UNKNOWN.
        if (e instanceof ResponseThrowable) {
            // 服务器返回的失败状态，原样交出
            return (ResponseThrowable) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The HTTP code becomes the error code: an HTTP 401 reply gives code 401 and the
            // message "网络错误（401）", which BaseSubscriber treats as a lost login.
            return new ResponseThrowable(e, httpException.code(), "网络错误（" + httpException.code() + "）");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, ERROR.NETWORD_ERROR, "网络连接失败，请检查网络");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, ERROR.TIMEOUT_ERROR, "网络连接超时，请稍后重试");
        }
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof android.net.ParseException) {
            return new ResponseThrowable(e, ERROR.PARSE_ERROR, "数据解析错误");
        }
        return new ResponseThrowable(e, ERROR.UNKNOWN, "未知错误");
    }

    public static class ResponseThrowable extends Exception {
        /**
         * Holds a server status, an HTTP status or one of the ERROR codes; the ERROR values start
         * at 1000, above the HTTP status range, so they cannot be mistaken for one.
         */
        public int code;
        public String message;

        /**
         * 服务器返回的失败状态
         */
        public ResponseThrowable(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }

        /**
         * Used for failures caught on the client; it keeps the original exception as the cause so
         * its stack trace is not lost.
         */
        public ResponseThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }
}
