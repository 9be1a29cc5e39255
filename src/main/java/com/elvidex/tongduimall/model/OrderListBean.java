/*
 * One page of orders, two levels deep. Each ListBeanX is one order from one shop with its summary
 * figures, and its own ListBean entries are that order's products. getList at either level returns
 * the stored list itself.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's orders, each order with its products.
 */
public class OrderListBean implements Serializable {
    /**
     * 订单列表
     */
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * 一个订单（一个商家）
     */
    public static class ListBeanX implements Serializable {
        private String orderno;
        private int shopid;
        private String shopname;
        /**
         * 商品总件数
         */
        private int count;
        /**
         * 订单类型 1：现金订单、2：积分订单
         */
        private int ordertype;
        /**
         * 订单金额，积分订单时为积分数
         */
        private double amount;
        /**
         * 订单状态 1待支付 2待发货 4待收货 6已完成 7待评价 8待追评 9已完成 14已关闭
         */
        private int orderstate;
        /**
         * 是否允许删除
         */
        private boolean isdel;
        private List<ListBean> list;

        public String getOrderno() {
            return orderno;
        }

        public int getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public int getCount() {
            return count;
        }

        public int getOrdertype() {
            return ordertype;
        }

        /**
         * Held as double even for points orders, so 500 points arrive as 500.0. Check ordertype
         * first, and when it is 2 show (int) amount, or the screen reads 500.0.
         */
        public double getAmount() {
            return amount;
        }

        public int getOrderstate() {
            return orderstate;
        }

        /**
         * Deletion comes as its own flag, separate from orderstate, so read this rather than
         * deriving it from a state code.
         */
        public boolean isdel() {
            return isdel;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 订单中的一件商品
         */
        public static class ListBean implements Serializable {
            /**
             * productid and skuid let a line be copied, with its quantity, into a
             * ProductBuyAgainBean. Unlike OrderDetailBean.ListBean, a line here carries no sku
             * text.
             */
            private int productid;
            private int skuid;
            private String title;
            private String imgurl;
            private int quantity;
            private double price;
            private int integralprice;

            public int getProductid() {
                return productid;
            }

            public int getSkuid() {
                return skuid;
            }

            public String getTitle() {
                return title;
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
        }
    }
}
