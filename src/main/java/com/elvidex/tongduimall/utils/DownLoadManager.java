/*
 * Streams a downloaded body into the app's files directory and reports each stage through the
 * given CallBack.
 */
package com.elvidex.tongduimall.utils;

import android.content.Context;

import com.elvidex.tongduimall.http.base.CallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 把下载的 ResponseBody 写入文件，通过 CallBack 回调开始、进度、成功或失败
 */
public class DownLoadManager {

    private static final String APK_NAME = "update.apk";

    private CallBack callBack;

    private DownLoadManager(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns a new instance on every call, each bound to its own callback; nothing is shared
     * between downloads.
     */
    public static DownLoadManager getInstance(CallBack callBack) {
        return new DownLoadManager(callBack);
    }

    /**
     * 写入应用的外部文件目录；成功回调 onSuccess(文件路径, 文件名, 文件大小)
     */
    public boolean writeResponseBodyToDisk(Context context, ResponseBody body) {
        // A null body reports onError and returns at once; onStart is never called in this case.
        if (body == null) {
            callBack.onError(new IOException("下载内容为空"));
            return false;
        }
        // Falls back to internal storage when external storage is unavailable, so some directory
        // is always used.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Always the same file name, so each download overwrites the previous one, because
        // FileOutputStream truncates the file.
        File file = new File(dir, APK_NAME);
        callBack.onStart();
        long fileSizeDownloaded = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                fileSizeDownloaded += n;
                // Reports the running total after every chunk; for a 10000-byte body with full
                // 4096-byte reads, the calls carry 4096, 8192 and 10000.
                callBack.onProgress(fileSizeDownloaded);
            }
            out.flush();
        } catch (IOException e) {
            // A partial file is deleted on failure, and neither onSuccess nor onCompleted is
            // called.
            file.delete();
            callBack.onError(e);
            return false;
        }
        callBack.onSuccess(file.getAbsolutePath(), file.getName(), fileSizeDownloaded);
        callBack.onCompleted();
        return true;
    }
}
