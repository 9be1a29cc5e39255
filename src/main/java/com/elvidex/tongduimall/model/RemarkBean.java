package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * The buyer's remark to one shop of the order being confirmed.
 */
public class RemarkBean implements Serializable {
    /**
     * Names the shop the remark is for; there is one RemarkBean per shop of the order.
     */
    private int shopid;
    private String msg;

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
