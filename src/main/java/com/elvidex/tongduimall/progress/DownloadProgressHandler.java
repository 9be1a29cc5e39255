/*
 * Carries download progress to the main thread: sendMessage wraps a ProgressBean in a message with
 * code 1 and queues it on mHandler, which is built with the main looper, and handleMessage passes
 * the bean's fields of messages with that code to onProgress.
 */
package com.elvidex.tongduimall.progress;

import android.os.Looper;
import android.os.Message;

/**
 * 下载进度监听Handler
 *
 */
public abstract class DownloadProgressHandler extends ProgressHandler {
    private static final int DOWNLOAD_PROGRESS = 1;

    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(DOWNLOAD_PROGRESS, progressBean).sendToTarget();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case DOWNLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) msg.obj;
                onProgress(progressBean.getBytesRead(), progressBean.getContentLength(), progressBean.isDone());
                break;
        }
    }
}
