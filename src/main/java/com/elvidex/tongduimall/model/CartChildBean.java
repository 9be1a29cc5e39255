/*
 * Read-only model of one shop's block in the cart: a shop name and its items. Each item carries
 * its cart row id and product id, display text, quantity, a cash price and a points price, with
 * isintegral marking points products. The classes have getters only, so nothing here changes a
 * field once it is set.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * One shop's group in the cart, with the cart items of that shop.
 */
public class CartChildBean implements Serializable {
    private String shopname;
    /**
     * 该店铺的购物车商品
     */
    private List<ListBean> list;

    public String getShopname() {
        return shopname;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * 购物车id
         */
        private int id;
        /**
         * Product id, separate from id, which identifies the cart row.
         */
        private int productid;
        private String title;
        /**
         * 规格描述
         */
        private String sku;
        private String imgurl;
        private int quantity;
        /**
         * Cash price, stored as a double.
         */
        private double price;
        /**
         * Points price, stored as an int, so it is always a whole number.
         */
        private int integralprice;
        /**
         * 1为积分商品
         */
        private int isintegral;
        /**
         * 是否组合商品
         */
        private boolean iscombination;

        public int getId() {
            return id;
        }

        public int getProductid() {
            return productid;
        }

        public String getTitle() {
            return title;
        }

        public String getSku() {
            return sku;
        }

        public String getImgurl() {
            return imgurl;
        }

        public int getQuantity() {
            return quantity;
        }

        public double getPrice() {
            return price;
        }

        public int getIntegralprice() {
            return integralprice;
        }

        public int getIsintegral() {
            return isintegral;
        }

        public boolean iscombination() {
            return iscombination;
        }
    }
}
