/*
 * Helpers that show Toasts, one of which reuses a single shared instance.
 */
package com.elvidex.tongduimall.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtils {

    // 复用同一个 Toast，连续调用只更新文字不排队
    private static Toast staticToast;

    /**
     * A new Toast each time, so several calls in a row queue up and show one after another.
     */
    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /** 底部显示的短 Toast，共用一个实例 */
    public static void showBottomStaticShortToast(Context context, String msg) {
        if (staticToast == null) {
            // Built on the application context, so the static field never keeps an Activity alive.
            staticToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // Later calls only change the text and duration of the existing Toast.
            staticToast.setText(msg);
            staticToast.setDuration(Toast.LENGTH_SHORT);
        }
        staticToast.show();
    }
}
