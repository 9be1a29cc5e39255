/*
 * Detail of one exchange request: the order number, a numeric progress status with its display
 * text, the reason, the time, the return tracking number and a nested product summary with
 * picture, title and sku. The status is an int here, unlike the string status in ExchangeListBean,
 * so screens can branch on its value.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * Detail of one exchange (return) request.
 */
public class ExchangeDetailBean implements Serializable {
    private String orderno;
    /**
     * 1到4为处理进度，2时需要用户寄回商品
     */
    private int status;
    /**
     * Text to show for status, so the number itself is needed only for branching.
     */
    private String statustext;
    /**
     * 申请原因
     */
    private String reason;
    private String time;
    /**
     * 寄回的快递单号，未填写时为空
     */
    private String expressno;
    private ProductinfoBean productinfo;

    public String getOrderno() {
        return orderno;
    }

    public int getStatus() {
        return status;
    }

    public String getStatustext() {
        return statustext;
    }

    public String getReason() {
        return reason;
    }

    public String getTime() {
        return time;
    }

    /**
     * An empty value means no return tracking number has been filled in yet.
     */
    public String getExpressno() {
        return expressno;
    }

    public ProductinfoBean getProductinfo() {
        return productinfo;
    }

    public static class ProductinfoBean implements Serializable {
        private String pic;
        private String title;
        private String sku;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getSku() {
            return sku;
        }
    }
}
