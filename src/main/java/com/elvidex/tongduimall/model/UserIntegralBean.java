/*
 * Holds one page of the user's points history; each record pairs a text description and a time
 * string with the number of points it changed.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's points records.
 */
public class UserIntegralBean implements Serializable {
    /**
     * Null when the data has no list; an empty page and a missing page need separate checks.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条积分记录
     */
    public static class ListBean implements Serializable {
        private String content;
        /**
         * Kept as the raw string from the data and never parsed here.
         */
        private String time;
        /**
         * 积分变动数
         */
        private int integral;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
