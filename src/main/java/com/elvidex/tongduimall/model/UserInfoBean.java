/*
 * Holds the signed-in user's account, nickname, avatar, sex and points, plus the coupon count and
 * four order counts by status. The class has no setters, so its fields can only be filled by
 * reflective deserialization; any value missing from the data stays null for strings and 0 for the
 * counts.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * The signed-in user's profile with the counts shown on the "me" page.
 */
public class UserInfoBean implements Serializable {
    /**
     * 账号（手机号）
     */
    private String account;
    /**
     * Nickname as shown; null if the data has none.
     */
    private String nick;
    /**
     * Avatar image address as received, with no local processing.
     */
    private String headimg;
    /**
     * 性别
     */
    private int sex;
    /**
     * 积分
     */
    private int integral;
    /**
     * 优惠券数量
     */
    private int couponnumber;
    /**
     * 待付款订单数
     */
    private int nopaynumber;
    /**
     * 待发货订单数
     */
    private int nosendnumber;
    /**
     * 待收货订单数
     */
    private int receivednumber;
    /**
     * 待评价订单数
     */
    private int commentnumber;

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getSex() {
        return sex;
    }

    public int getIntegral() {
        return integral;
    }

    public int getCouponnumber() {
        return couponnumber;
    }

    public int getNopaynumber() {
        return nopaynumber;
    }

    public int getNosendnumber() {
        return nosendnumber;
    }

    public int getReceivednumber() {
        return receivednumber;
    }

    public int getCommentnumber() {
        return commentnumber;
    }
}
