/*
 * Rounds doubles half-up to a given number of decimal places through BigDecimal.
 */
package com.elvidex.tongduimall.utils;

import java.math.BigDecimal;

/**
 * 精确的小数运算
 */
public class ArithUtils {

    /** 四舍五入保留 scale 位小数 */
    public static double round(double v, int scale) {
        // Going through Double.toString keeps the shortest decimal form: round(2.675, 2) gives
        // 2.68, where new BigDecimal(2.675) would hold 2.67499… and give 2.67.
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
