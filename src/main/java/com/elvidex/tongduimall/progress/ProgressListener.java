package com.elvidex.tongduimall.progress;

/**
 * 监听回调接口
 *
 */
public interface ProgressListener {
    /**
     * @param bytesRead     当前读取字节数
     * @param contentLength 文件总字节数
     * @param done          是否下载完成
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
