/*
 * Int pay type filter codes: 0 all, 1 group buy, 2 points.
 */
package com.elvidex.tongduimall.menum;

public interface PayType {
    /**
     * 全部
     */
    int ALL_PAY = 0;
    /**
     * 拼购
     */
    int GROUP_PAY = 1;
    /**
     * 积分
     */
    int INTEGRAL_PAY = 2;

}
