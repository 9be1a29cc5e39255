/*
 * Holds all the data of a product page: one ProductBean plus read-only lists. The SKU data comes
 * in two parts that refer to each other. SkutextBean lists each attribute with the ids of its
 * values, and each SkulistBean names its attribute values as kid/vid pairs pointing at those ids,
 * next to that SKU's own prices and stock. SkulistBean alone has setters, so code can change one
 * after it arrives. The comment, image and recommend types here are separate from the like-named
 * types in other beans.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Everything the product page shows: the product, its images, SKU attributes and SKUs, a few
 * comments and recommended products.
 */
public class ProductDetailBean implements Serializable {
    private ProductBean product;
    /**
     * 商品图片
     */
    private List<ImgsBean> imgs;
    /**
     * SKU属性名称及属性值，如：{颜色：红,白,蓝}，{尺寸：S,M,L}
     */
    private List<SkutextBean> skutext;
    /**
     * 商品的全部SKU
     */
    private List<SkulistBean> skulist;
    /**
     * 最新的几条评论
     */
    private List<CommentBean> comment;
    /**
     * 推荐商品
     */
    private List<RecommendBean> recommend;

    public ProductBean getProduct() {
        return product;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public List<SkutextBean> getSkutext() {
        return skutext;
    }

    public List<SkulistBean> getSkulist() {
        return skulist;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public static class ProductBean implements Serializable {
        private int id;
        private int shopid;
        private String productname;
        private String title;
        /**
         * 广告语
         */
        private String advertisement;
        /**
         * Product-level prices. Each SkulistBean has its own saleprice, marketprice and stock, so
         * when havsku is true the figures of a chosen SKU may differ from these.
         */
        private double saleprice;
        private double marketprice;
        /**
         * 积分价格，积分商品使用
         */
        private int integralprice;
        private int stock;
        private int commentnumber;
        /**
         * 是否有SKU
         */
        private boolean havsku;
        /**
         * 是否积分商品
         */
        private boolean isintegral;
        /**
         * 默认SKU的id
         */
        private int defaultskuid;
        /**
         * 图文详情页地址
         */
        private String detailsurl;

        public int getId() {
            return id;
        }

        public int getShopid() {
            return shopid;
        }

        public String getProductname() {
            return productname;
        }

        public String getTitle() {
            return title;
        }

        public String getAdvertisement() {
            return advertisement;
        }

        public double getSaleprice() {
            return saleprice;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public int getIntegralprice() {
            return integralprice;
        }

        public int getStock() {
            return stock;
        }

        public int getCommentnumber() {
            return commentnumber;
        }

        public boolean isHavsku() {
            return havsku;
        }

        public boolean isintegral() {
            return isintegral;
        }

        public int getDefaultskuid() {
            return defaultskuid;
        }

        public String getDetailsurl() {
            return detailsurl;
        }
    }

    /**
     * Each image address is wrapped in an object rather than kept in a plain string list, as
     * comment images are, so read getUrl on each entry.
     */
    public static class ImgsBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * 一个SKU属性，如颜色，及其可选值
     */
    public static class SkutextBean implements Serializable {
        /**
         * The attribute id that SkuvalueBean.kid refers to, while ValueBean.id is what vid refers
         * to. For example, colour with id 1 and its value red with id 11 appears in a SKU as kid
         * 1, vid 11.
         */
        private int id;
        private String name;
        private List<ValueBean> value;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public static class ValueBean implements Serializable {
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

    /**
     * 一个SKU：价格、库存，以及组成它的属性值（kid属性id，vid属性值id）
     */
    public static class SkulistBean implements Serializable {
        private int skuid;
        private int productid;
        private double saleprice;
        private double marketprice;
        private int integralprice;
        private int stock;
        /**
         * Attribute values making up this SKU. For example, with colour id 1 (red 11) and size id
         * 2 (S 21), the pairs (1,11) and (2,21) describe the red S SKU.
         */
        private List<SkuvalueBean> skuvalue;

        public int getSkuid() {
            return skuid;
        }

        /**
         * The setters write to this instance only. Because getSkulist returns the stored list, an
         * element changed after being read from it is changed for every holder of the
         * ProductDetailBean.
         */
        public void setSkuid(int skuid) {
            this.skuid = skuid;
        }

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public double getSaleprice() {
            return saleprice;
        }

        public void setSaleprice(double saleprice) {
            this.saleprice = saleprice;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
        }

        public int getIntegralprice() {
            return integralprice;
        }

        public void setIntegralprice(int integralprice) {
            this.integralprice = integralprice;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public List<SkuvalueBean> getSkuvalue() {
            return skuvalue;
        }

        public static class SkuvalueBean implements Serializable {
            private int kid;
            private int vid;

            public int getKid() {
                return kid;
            }

            public int getVid() {
                return vid;
            }
        }
    }

    /**
     * Short comment shown on the product page, a different type from ProductCommentBean.ListBean.
     * Here the level is an int code, the head image is headimg and the image list is img, so one
     * type cannot be passed where the other is expected.
     */
    public static class CommentBean implements Serializable {
        private String nick;
        private String headimg;
        private String content;
        /**
         * 评价级别 1：好评 2：中评 3：差评
         */
        private int level;
        private List<String> img;

        public String getNick() {
            return nick;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getContent() {
            return content;
        }

        public int getLevel() {
            return level;
        }

        public List<String> getImg() {
            return img;
        }
    }

    /**
     * Recommended product with both prices, unlike ShopIndexBean.RecommendBean, which has no
     * marketprice.
     */
    public static class RecommendBean implements Serializable {
        private int id;
        private String title;
        private String photourl;
        private double saleprice;
        private double marketprice;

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

        public double getMarketprice() {
            return marketprice;
        }
    }
}
