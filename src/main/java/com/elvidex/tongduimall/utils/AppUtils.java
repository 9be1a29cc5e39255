/*
 * Reads this app's own version name and version code from the PackageManager and falls back to ""
 * or 0 when the package info cannot be read.
 */
package com.elvidex.tongduimall.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /** 版本名，如 1.0.0 */
    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** 版本号 */
    public static int getVerCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Flags 0 asks for the basic PackageInfo only, which is enough for the version fields;
     * NameNotFoundException maps to null, and both public getters handle that.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
