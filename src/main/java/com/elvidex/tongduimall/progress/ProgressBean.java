/*
 * Mutable snapshot of one download progress report: bytes read so far, the total length, and
 * whether the end of the stream was reached. ProgressHelper fills a new instance for every report.
 */
package com.elvidex.tongduimall.progress;

/**
 * 一次进度：已读字节数、总字节数、是否完成
 */
public class ProgressBean {
    private long bytesRead;
    /**
     * Copied from ResponseBody.contentLength(), so it is -1 when the server sent no length.
     */
    private long contentLength;
    private boolean done;

    public long getBytesRead() {
        return bytesRead;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
