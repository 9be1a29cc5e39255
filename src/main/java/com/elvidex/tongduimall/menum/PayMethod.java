/*
 * Int payment method codes: ALI_PAY is 1 and WECHAT_PAY is 2.
 */
package com.elvidex.tongduimall.menum;

public interface PayMethod {
    /**
     * 支付宝支付
     */
    int ALI_PAY = 1;
    /**
     * 微信支付
     */

    int WECHAT_PAY = 2;
}
