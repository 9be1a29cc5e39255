package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * Result of a login: the user id and the token later requests carry.
 */
public class LoginBean implements Serializable {
    private int userid;
    /**
     * Null until filled from outside; later requests carry this value.
     */
    private String token;

    public int getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }
}
