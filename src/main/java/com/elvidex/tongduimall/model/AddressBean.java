package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * One entry of the user's address book. Passed between screens as a Serializable extra.
 */
public class AddressBean implements Serializable {
    /**
     * 地址id
     */
    private int id;
    private String name;
    private String phone;
    /**
     * 地区id
     */
    private int regionid;
    /**
     * 地区名称
     */
    private String area;
    /**
     * 详细地址
     */
    private String address;
    /**
     * 1为默认地址
     */
    private int isdefault;

    /**
     * There are no setters, so the fields are only read here.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getRegionid() {
        return regionid;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the raw int flag, so callers compare it with 1 instead of treating it as a boolean.
     */
    public int getIsdefault() {
        return isdefault;
    }
}
