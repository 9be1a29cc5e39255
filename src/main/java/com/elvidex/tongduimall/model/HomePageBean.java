/*
 * One home-page section: type picks the layout, name and icon head the section, linktype gives the
 * click action, and list holds the items. Each item has its own icon, link type and argument, and
 * it implements MarqueeView.IMarqueeItem with its name as the text, so the items of a notice
 * section can be passed straight to the marquee.
 */
package com.elvidex.tongduimall.model;

import com.elvidex.tongduimall.widget.MarqueeView;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the home page; type selects how it is shown (1 banner, 2 best products, 3 topic,
 * 4 special, 5 ad, 6 notice).
 */
public class HomePageBean implements Serializable {
    private int type;
    private String name;
    private String icon;
    /**
     * 点击跳转类型
     */
    private int linktype;
    private List<ListBean> list;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getLinktype() {
        return linktype;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable, MarqueeView.IMarqueeItem {
        /**
         * 公告文字
         */
        private String name;
        private String icon;
        private int linktype;
        /**
         * 跳转参数：网址、商品id或店铺id
         */
        private String argument;

        public String getIcon() {
            return icon;
        }

        /**
         * Each item has its own link type alongside the section's, so items in one section can
         * lead to different kinds of targets.
         */
        public int getLinktype() {
            return linktype;
        }

        /**
         * A String for every link type, so a product or shop id arrives as text, for example
         * "123".
         */
        public String getArgument() {
            return argument;
        }

        /**
         * 公告栏显示的文字
         */
        @Override
        public CharSequence marqueeMessage() {
            // name has no getter of its own; this is the only accessor for it.
            return name;
        }
    }
}
