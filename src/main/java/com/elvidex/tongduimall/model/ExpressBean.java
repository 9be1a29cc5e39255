/*
 * Shipping tracking for one order: an int state, the carrier name and tracking number, and a list
 * of tracking events, each with a time string and text that may contain HTML.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Shipping tracking of one order: carrier, tracking number, state and the tracking events.
 */
public class ExpressBean implements Serializable {
    /**
     * 物流状态
     */
    private int state;
    private String expressname;
    private String expressno;
    /**
     * 物流跟踪记录
     */
    private List<ListBean> list;

    public int getState() {
        return state;
    }

    public String getExpressname() {
        return expressname;
    }

    public String getExpressno() {
        return expressno;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * "yyyy-MM-dd HH:mm:ss"
         */
        private String time;
        /**
         * 记录内容，可含html
         */
        private String context;

        /**
         * Kept as the raw string; to compare or sort events it must be parsed with the same
         * pattern.
         */
        public String getTime() {
            return time;
        }

        /**
         * Because this may contain HTML, placing it directly in a plain text view would show the
         * tags.
         */
        public String getContext() {
            return context;
        }
    }
}
