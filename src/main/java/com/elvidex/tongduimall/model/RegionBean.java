/*
 * Holds one province and, nested inside it, its cities (ListBeanX) and each city's areas
 * (ListBean). Together they form a three-level tree read from the top down.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * One province of the region tree: province → city → area.
 */
public class RegionBean implements Serializable {
    /**
     * The province level has only a name and no id, while cities and areas carry int ids. A chosen
     * place is therefore named by the province text plus a city id plus an area id.
     */
    private String name;
    /**
     * 市列表
     */
    private List<ListBeanX> list;

    public String getName() {
        return name;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * 市
     */
    public static class ListBeanX implements Serializable {
        private int id;
        private String name;
        /**
         * 区列表，可能为空
         */
        private List<ListBean> list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 区
         */
        public static class ListBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
