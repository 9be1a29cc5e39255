/*
 * One page of product comments as read-only data. Each ListBean is a comment with its author,
 * text, level, optional shop reply and images. It can have at most one follow-up, since the
 * follow-up is held in a single ChildBean field rather than a list.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a product's comments.
 */
public class ProductCommentBean implements Serializable {
    /**
     * 评论列表
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条评论，可带一条追评
     */
    public static class ListBean implements Serializable {
        private String nick;
        private String userhead;
        private String content;
        private String createtime;
        /**
         * 评价级别：好评、中评、差评
         */
        private String level;
        /**
         * 商家回复，没有时为空
         */
        private String shopreply;
        private List<String> imgs;
        /**
         * 追评，没有时为null
         */
        private ChildBean child;

        public String getNick() {
            return nick;
        }

        public String getUserhead() {
            return userhead;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        /**
         * Level arrives as display text here, whereas ProductDetailBean.CommentBean sends it as an
         * int from 1 to 3. The two comment types therefore cannot share one level check.
         */
        public String getLevel() {
            return level;
        }

        public String getShopreply() {
            return shopreply;
        }

        public List<String> getImgs() {
            return imgs;
        }

        /**
         * A follow-up has no nick, head image or level of its own, so it is shown under its
         * parent's author.
         */
        public ChildBean getChild() {
            return child;
        }

        /**
         * 追评
         */
        public static class ChildBean implements Serializable {
            private String content;
            private String createtime;
            private List<String> imgs;

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }
    }
}
