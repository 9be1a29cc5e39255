/*
 * Int order status codes, from 0 for all through 14 for closed. The values are not contiguous and
 * not declared in numeric order, since 6 comes after 9, so compare against the constants rather
 * than ranges.
 */
package com.elvidex.tongduimall.menum;

public interface OrderStauts {
    /**
     * ALL
     */
    int STATUS_ALL = 0;
    /**
     * 待付款
     */
    int STATUS_WAIT_PAY = 1;
    /**
     * 待发货
     */
    int STATUS_WAIT_SEND = 2;
    /**
     * 已发货
     */
    int STATUS_WAIT_RECEIVE = 4;
    /**
     * 待评论
     */
    int STATUS_WAIT_COMMENT = 7;
    /**
     * 已评论
     */
    int STATUS_IS_COMMENT = 8;
    /**
     * 追评
     */
    int STATUS_IS_APPEND_COMMENT = 9;
    /**
     * 订单完成
     */
    int STATUS_COMPLETE = 6;
    /**
     * 订单关闭
     */
    int STATUS_IS_CLOSE = 14;


}
