/*
 * Reports the size of Glide's disk cache and clears Glide's disk and memory caches. It is a lazy
 * singleton built on the application context from MApplication. The size comes from summing the
 * files in the cache directory, then scaling to B, KB, MB or GB with two decimals.
 */
package com.elvidex.tongduimall.utils.imgUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.elvidex.tongduimall.MApplication;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存：大小与清除
 */
public class ImageCacheUtils {

    private static ImageCacheUtils instance;

    private final Context mContext;

    private ImageCacheUtils(Context context) {
        // Holding the application context means the singleton never keeps an Activity alive.
        mContext = context.getApplicationContext();
    }

    public static synchronized ImageCacheUtils getInstance() {
        if (instance == null) {
            instance = new ImageCacheUtils(MApplication.getInstance());
        }
        return instance;
    }

    /** Glide 磁盘缓存大小，如 "1.25MB" */
    public String getCacheSize() {
        File dir = Glide.getPhotoCacheDir(mContext);
        // When Glide returns no directory, the size is reported as "0B".
        return formatSize(dir == null ? 0 : getFolderSize(dir));
    }

    /**
     * 清除磁盘缓存和内存缓存。
     * 磁盘缓存须在子线程清除（调用方在 io 线程调用），内存缓存交给主线程清除。
     */
    public void clearImageAllCache() {
        // Clearing memory is posted to the main thread without waiting, so it may finish after the
        // disk clear below returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.get(mContext).clearMemory();
            }
        });
        // Glide runs this on the calling thread and blocks until the disk cache is emptied.
        Glide.get(mContext).clearDiskCache();
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles() returns null for a plain file or an unreadable directory; either way,
            // its own length is used.
            return file.length();
        }
        for (File f : files) {
            // Recurses into subdirectories, so nested cache folders are counted too.
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private String formatSize(long size) {
        double kb = size / 1024d;
        // Each step divides by 1024: 512 bytes gives "512B", and 1310720 bytes gives 1280 KB, then
        // 1.25, so "1.25MB".
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return round(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return round(mb) + "MB";
        }
        return round(gb) + "GB";
    }

    private String round(double v) {
        // toPlainString keeps the two decimals and avoids exponent form, so 1.2 becomes "1.20".
        return new BigDecimal(Double.toString(v)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
