package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * Notice shown on the register and login screens, and whether to show it.
 */
public class RegisterdescribeBean implements Serializable {
    private boolean show;
    /**
     * Read together with show; describe alone does not decide display.
     */
    private String describe;

    public boolean isShow() {
        return show;
    }

    public String getDescribe() {
        return describe;
    }
}
