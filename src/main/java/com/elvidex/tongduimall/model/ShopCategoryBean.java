/*
 * Holds one shop category and its sub-categories as a two-level read-only tree. Both levels are
 * keyed by an int number, with a name for display.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * One category of a shop with its sub-categories.
 */
public class ShopCategoryBean implements Serializable {
    /**
     * 分类编号
     */
    private int no;
    private String name;
    /**
     * 子分类
     */
    private List<ListBean> list;

    public int getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * A sub-category's number is a field of its own, separate from its parent's number, so
         * keep the parent too when both are needed.
         */
        private int no;
        private String name;

        public int getNo() {
            return no;
        }

        public String getName() {
            return name;
        }
    }
}
