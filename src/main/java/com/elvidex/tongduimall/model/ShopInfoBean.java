/*
 * Holds a shop's details page as read-only text, with the region and time passed through exactly
 * as received. The getters return each value unchanged.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * A shop's details page.
 */
public class ShopInfoBean implements Serializable {
    private String name;
    private String logo;
    /**
     * 所在地区
     */
    private String region;
    private String introduction;
    /**
     * 店铺时间，原样显示
     */
    private String time;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getRegion() {
        return region;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getTime() {
        return time;
    }
}
