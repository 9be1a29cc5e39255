/*
 * One coupon the user owns, with its amount, tag, name, validity text and type; unlike the
 * claimable coupons it has no id.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * A coupon the user holds.
 */
public class CouponBean implements Serializable {
    /**
     * The amount is a double; coupontype decides whether it counts as points or cash.
     */
    private double amount;
    private String tag;
    private String name;
    /**
     * 有效期
     */
    private String time;
    /**
     * 1积分券 2现金券
     */
    private int coupontype;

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
