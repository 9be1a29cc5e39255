/*
 * Read-only push payload. A reader checks type first, because it decides how par is to be read,
 * and then shows msg.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * Extra payload of a push message.
 */
public class JpushBean implements Serializable {
    /**
     * 1订单消息，par为订单号；其它时par为网址
     */
    private int type;
    private String par;
    private String msg;

    public int getType() {
        return type;
    }

    public String getPar() {
        return par;
    }

    public String getMsg() {
        return msg;
    }
}
