package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * Answer of register (and forgotpassword): the new login token and the user's id.
 */
public class RegisterBean implements Serializable {
    /**
     * Token to keep after registering, as after login; userid comes with it.
     */
    private String token;
    private int userid;

    public String getToken() {
        return token;
    }

    public int getUserid() {
        return userid;
    }
}
