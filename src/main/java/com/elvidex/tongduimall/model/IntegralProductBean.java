/*
 * Holds one page of products priced in points, as read-only data. getList hands out the stored
 * list itself, not a copy, so a caller that changes it changes what every other holder of this
 * bean sees.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of products bought with points.
 */
public class IntegralProductBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int productid;
        private String title;
        private String img;
        /**
         * Points are whole numbers, so this price is an int, while cash prices in the other beans
         * are doubles.
         */
        private int integralprice;
        /**
         * 库存
         */
        private int stock;

        public int getProductid() {
            return productid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public int getIntegralprice() {
            return integralprice;
        }

        public int getStock() {
            return stock;
        }
    }
}
