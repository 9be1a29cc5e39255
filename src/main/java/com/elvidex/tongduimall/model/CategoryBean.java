/*
 * Three-level category tree: a top category holds named second-level groups, and each group holds
 * leaf categories with a name, an icon and a number. The levels are nested static classes, so the
 * field names name and list can repeat at each level without clashing.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * A first-level category with its second-level groups, each holding third-level categories.
 */
public class CategoryBean implements Serializable {
    private String name;
    /**
     * 二级分类
     */
    private List<ListBeanX> list;

    public String getName() {
        return name;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX implements Serializable {
        private String name;
        /**
         * 三级分类
         */
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String name;
            private String icon;
            /**
             * 分类编号，商品列表按它筛选
             */
            private int no;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            /**
             * A leaf category is chosen by this number, not by its position in the list.
             */
            public int getNo() {
                return no;
            }
        }
    }
}
