/*
 * Holds a shop's home page as read-only data: header text and logo, a single ad image wrapped in
 * ShopadBean, a banner list and a list of recommended products.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's home page: name, logo, ad image, banners and recommended products.
 */
public class ShopIndexBean implements Serializable {
    private String name;
    private String logo;
    /**
     * 店铺广告图
     */
    private ShopadBean shopad;
    private List<BannerBean> banner;
    private List<RecommendBean> recommend;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public ShopadBean getShopad() {
        return shopad;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public static class ShopadBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * argument is a String even though for linktype 3 it holds a shop id, so it must be parsed.
     * Integer.parseInt("12") gives 12, and a value that is not a number throws
     * NumberFormatException.
     */
    public static class BannerBean implements Serializable {
        private String img;
        /**
         * 链接类型 3：店铺
         */
        private int linktype;
        /**
         * 跳转参数：店铺id
         */
        private String argument;

        public String getImg() {
            return img;
        }

        public int getLinktype() {
            return linktype;
        }

        public String getArgument() {
            return argument;
        }
    }

    /**
     * Has only a sale price, unlike ProductDetailBean.RecommendBean, which also carries
     * marketprice. The two are distinct types.
     */
    public static class RecommendBean implements Serializable {
        private int id;
        private String title;
        private String photourl;
        private double saleprice;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPhotourl() {
            return photourl;
        }

        public double getSaleprice() {
            return saleprice;
        }
    }
}
