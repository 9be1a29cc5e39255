/*
 * Android Handler that runs on the given Looper and passes every message to a ProgressHandler, so
 * progress work runs on that Looper's thread.
 */
package com.elvidex.tongduimall.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把消息转交给 ProgressHandler 处理
 */
public class ResponseHandler extends Handler {

    private ProgressHandler mProgressHandler;

    public ResponseHandler(ProgressHandler mProgressHandler, Looper looper) {
        // The looper picks the thread; pass Looper.getMainLooper() to update views from
        // handleMessage.
        super(looper);
        this.mProgressHandler = mProgressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        // mProgressHandler must be non-null, or a NullPointerException is thrown on the looper
        // thread.
        mProgressHandler.handleMessage(msg);
    }
}
