/*
 * One row of the exchange list: request id, shop name, status text, a button label and code, and a
 * product summary with title, sku, sale price and picture. The button's label arrives ready to
 * show, while buttonstatus decides what tapping it does.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * One row of the user's exchange requests.
 */
public class ExchangeListBean implements Serializable {
    private int id;
    private String shopname;
    /**
     * 状态，列表中直接显示
     */
    private String status;
    private String statustext;
    private String buttontext;
    /**
     * 2为去寄回，其它为查看详情
     */
    private int buttonstatus;
    private ProductinfoBean productinfo;

    public int getId() {
        return id;
    }

    public String getShopname() {
        return shopname;
    }

    /**
     * A String here, unlike the int status in ExchangeDetailBean, so it cannot be compared
     * directly with the detail's values 1 to 4.
     */
    public String getStatus() {
        return status;
    }

    public String getStatustext() {
        return statustext;
    }

    public String getButtontext() {
        return buttontext;
    }

    /**
     * When the field is missing it reads as 0, which falls under the viewing-details case, like
     * any value other than 2.
     */
    public int getButtonstatus() {
        return buttonstatus;
    }

    public ProductinfoBean getProductinfo() {
        return productinfo;
    }

    public static class ProductinfoBean implements Serializable {
        private String title;
        private String sku;
        private double saleprice;
        private String pic;

        public String getTitle() {
            return title;
        }

        public String getSku() {
            return sku;
        }

        /**
         * Stored as a double, like the cart price.
         */
        public double getSaleprice() {
            return saleprice;
        }

        public String getPic() {
            return pic;
        }
    }
}
