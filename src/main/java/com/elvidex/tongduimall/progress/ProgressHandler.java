/*
 * Lets ProgressHelper hand progress off the network thread: it calls sendMessage, and
 * ResponseHandler passes each delivered Message to handleMessage.
 */
package com.elvidex.tongduimall.progress;

import android.os.Message;

/**
 * 进度回调基类：sendMessage 在网络线程调用，handleMessage/onProgress 在 Handler 所在线程执行
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message msg);

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);
}
