/*
 * Checks mainland-style mobile numbers by pattern.
 */
package com.elvidex.tongduimall.utils;

import android.text.TextUtils;

/**
 * 格式校验
 */
public class FormatUtils {

    /** 手机号：11位，以 13~19 开头 */
    public static boolean isMobileNO(String mobiles) {
        // matches needs the whole string to fit, so spaces, a leading + or a country code make it
        // fail; null and "" return false.
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("1[3-9]\\d{9}");
    }
}
