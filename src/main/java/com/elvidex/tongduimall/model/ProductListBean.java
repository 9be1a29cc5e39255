/*
 * Holds one page of search results as read-only data. Each ListBean carries just what a result
 * cell shows, including a cash price and a comment count.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a product search (by category, shop or keyword).
 */
public class ProductListBean implements Serializable {
    /**
     * 商品列表
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String title;
        private String pic;
        /**
         * The price is a double, so format it for display; for example, 19.9 shown with two
         * decimals reads 19.90.
         */
        private double saleprice;
        private int commentnumber;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public double getSaleprice() {
            return saleprice;
        }

        public int getCommentnumber() {
            return commentnumber;
        }
    }
}
