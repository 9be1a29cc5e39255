package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * A newer app version: its description and the apk download url.
 */
public class NewVersionBean implements Serializable {
    /**
     * Shown to the user as is; null when the answer lacks it.
     */
    private String describe;
    private String url;

    public String getDescribe() {
        return describe;
    }

    public String getUrl() {
        return url;
    }
}
