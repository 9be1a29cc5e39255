/*
 * Follows the same path with message code 0: sendMessage queues the ProgressBean on mHandler,
 * built with the main looper, and handleMessage turns each message with code 0 into an onProgress
 * call with bytes read, total length and the done flag.
 */
package com.elvidex.tongduimall.progress;

import android.os.Looper;
import android.os.Message;

/**
 * 上传进度监听Handler
 */
public abstract class UploadProgressHandler extends ProgressHandler {
    private static final int UPLOAD_PROGRESS = 0;

    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(UPLOAD_PROGRESS, progressBean).sendToTarget();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case UPLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) msg.obj;
                onProgress(progressBean.getBytesRead(), progressBean.getContentLength(), progressBean.isDone());
                break;
        }
    }
}
