/*
 * One page of claimable coupons. Each entry repeats the display fields of CouponBean and adds cid,
 * which CouponBean does not have.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of coupons that can be claimed.
 */
public class CouponGetBean implements Serializable {
    private List<ListBean> list;

    /**
     * Stays null if the response omits the list, so an empty page can give null rather than an
     * empty list.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * 优惠券id，领取时提交
         */
        private int cid;
        private double amount;
        private String tag;
        private String name;
        private String time;
        /**
         * 1积分券 2现金券
         */
        private int coupontype;

        public int getCid() {
            return cid;
        }

        /**
         * Same meaning as CouponBean's amount: coupontype 1 means points and 2 means cash.
         */
        public double getAmount() {
            return amount;
        }

        public String getTag() {
            return tag;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public int getCoupontype() {
            return coupontype;
        }
    }
}
