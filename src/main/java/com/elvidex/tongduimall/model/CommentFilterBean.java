package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * One comment filter of a product, e.g. "好评" with the number of such comments.
 */
public class CommentFilterBean implements Serializable {
    private String text;
    /**
     * Number of comments matching text, e.g. 12 for 好评.
     */
    private int count;

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }
}
