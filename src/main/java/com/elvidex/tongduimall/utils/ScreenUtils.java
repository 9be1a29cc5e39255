/*
 * Screen size helpers in pixels, dp to px conversion, and sizing a view to the screen width at a
 * fixed aspect ratio.
 */
package com.elvidex.tongduimall.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸相关
 */
public class ScreenUtils {

    /** 屏幕宽度(px) */
    public static int getScreenWidth(Context context) {
        // Takes the metrics from the context's resources, so the value follows the current
        // orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度(px) */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp 转 px */
    public static int dp2px(Context context, float dp) {
        // The cast drops the fraction: 1.5 dp at density 3.0 is 4.5 px, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** 宽度铺满屏幕，高度按 宽:高 = width:height 的比例 */
    public static void setLayoutParams(Context context, View view, int width, int height) {
        // The view must already have LayoutParams, for example from being inflated inside a
        // parent, or this throws a NullPointerException.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int screenWidth = getScreenWidth(context);
        params.width = screenWidth;
        // width must not be zero; on a 1080 px screen with width 16 and height 9, the height is
        // 1080 * 9 / 16 = 607 after integer division.
        params.height = screenWidth * height / width;
        view.setLayoutParams(params);
    }
}
