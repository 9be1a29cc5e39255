package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * A product of an order waiting for a comment; comment is null until it has been commented once.
 */
public class CommentProductBean implements Serializable {
    private int pid;
    private int skuid;
    /**
     * 商品名称
     */
    private String titel;
    private String img;
    /**
     * 已有的评论
     */
    private CommentBean comment;

    public int getPid() {
        return pid;
    }

    public int getSkuid() {
        return skuid;
    }

    /**
     * Field and getter keep the spelling titel, as leve does below.
     */
    public String getTitel() {
        return titel;
    }

    public String getImg() {
        return img;
    }

    /**
     * Null until the product has been commented once, so check it before calling getLeve().
     */
    public CommentBean getComment() {
        return comment;
    }

    public static class CommentBean implements Serializable {
        /**
         * 评价等级文字：好评、中评、差评
         */
        private String leve;

        public String getLeve() {
            return leve;
        }
    }
}
