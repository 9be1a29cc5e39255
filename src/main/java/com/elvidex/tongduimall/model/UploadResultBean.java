package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * Answer of an image upload: the path to send back to the server, and the full address to show
 * the image.
 */
public class UploadResultBean implements Serializable {
    /**
     * 提交给服务端的图片地址
     */
    private String url;
    /**
     * 用于显示的图片地址
     */
    private String showurl;

    /**
     * This is the path to send back to the server, not to load. Use getShowurl for display.
     */
    public String getUrl() {
        return url;
    }

    public String getShowurl() {
        return showurl;
    }

    /**
     * Used for logging, and shows both addresses.
     */
    @Override
    public String toString() {
        return "UploadResultBean{" +
                "url='" + url + '\'' +
                ", showurl='" + showurl + '\'' +
                '}';
    }
}
