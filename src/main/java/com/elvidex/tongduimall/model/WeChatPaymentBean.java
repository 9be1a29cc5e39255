package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * WeChat payment parameters built by the server for one order, parsed from the JSON string of
 * pay/wxpay and handed to PayReq.
 */
public class WeChatPaymentBean implements Serializable {
    /**
     * The field names match the JSON keys, since Gson maps by name. Renaming a field leaves it
     * null.
     */
    private String appid;
    /**
     * 商户号
     */
    private String partnerid;
    /**
     * 预支付交易id
     */
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    /**
     * The timestamp stays a String, as PayReq takes it. The sign covers these values, so pass them
     * on unchanged.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
