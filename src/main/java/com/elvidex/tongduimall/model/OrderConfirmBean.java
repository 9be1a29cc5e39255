/*
 * Describes an order before it is placed, where the order may span several shops. Top-level flags
 * pick the kind of order and whether a pay password is needed, and top-level totals cover the
 * whole order. Each ShoplistBean repeats the same three kinds of total, plus freight, shop coupons
 * and goods, for one shop. Platform coupons sit here, while shop coupons sit in each shop. Both
 * are CouponBean, since ShopcouponBean only inherits from it. Every nested type is static and
 * Serializable, so no nested object holds a hidden reference to an outer one.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * The order as it would be placed: the delivery address, the goods grouped by shop, the totals for
 * each way of paying and the coupons that can be used.
 */
public class OrderConfirmBean implements Serializable {
    /**
     * 收货地址，没有地址时为空
     */
    private AddressBean address;
    /**
     * 积分商品订单
     */
    private boolean isintegral;
    /**
     * 是否需要支付密码
     */
    private boolean ispaypwd;
    /**
     * 拼团订单
     */
    private boolean isgroup;
    /**
     * 全额支付总价
     */
    private double totalamount;
    /**
     * 组合支付总价
     */
    private double grouptotalamount;
    /**
     * 积分总数
     */
    private int integralamount;
    private double freight;
    /**
     * 提示文字，非空时提交前提示用户
     */
    private String tiptext;
    /**
     * 可用的平台优惠券
     */
    private List<CouponBean> coupon;
    private List<ShoplistBean> shoplist;

    /**
     * May return null, as the field comment says for a missing address. Check it before reading
     * name, phone or region, or a NullPointerException follows.
     */
    public AddressBean getAddress() {
        return address;
    }

    public boolean isintegral() {
        return isintegral;
    }

    public boolean ispaypwd() {
        return ispaypwd;
    }

    public boolean isgroup() {
        return isgroup;
    }

    public double getTotalamount() {
        return totalamount;
    }

    public double getGrouptotalamount() {
        return grouptotalamount;
    }

    public int getIntegralamount() {
        return integralamount;
    }

    public double getFreight() {
        return freight;
    }

    /**
     * Returned as received. Null and an empty string both mean no prompt, and TextUtils.isEmpty
     * covers both in one check.
     */
    public String getTiptext() {
        return tiptext;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public List<ShoplistBean> getShoplist() {
        return shoplist;
    }

    public static class AddressBean implements Serializable {
        private int addressid;
        private String name;
        private String phone;
        private String region;
        private String address;

        public int getAddressid() {
            return addressid;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegion() {
            return region;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Serves platform coupons directly and shop coupons through ShopcouponBean, which adds nothing
     * of its own. amount is a double whose unit follows coupontype, so 5.0 is five points for type
     * 1 and five in cash for type 2.
     */
    public static class CouponBean implements Serializable {
        private int cid;
        private double amount;
        private String shoptag;
        private String time;
        private String tag;
        /**
         * 1积分券 2现金券
         */
        private int coupontype;

        public int getCid() {
            return cid;
        }

        public double getAmount() {
            return amount;
        }

        public String getShoptag() {
            return shoptag;
        }

        public String getTime() {
            return time;
        }

        public String getTag() {
            return tag;
        }

        public int getCoupontype() {
            return coupontype;
        }
    }

    /**
     * One shop's block of the order. It carries its own freight and the same three kinds of total
     * as the top level, so it can be shown by itself.
     */
    public static class ShoplistBean implements Serializable {
        private int shopid;
        private String shopname;
        /**
         * 商品件数
         */
        private int count;
        private double freight;
        /**
         * 无运费时显示的文字
         */
        private String freighttext;
        private double amount;
        private double grouptotalamount;
        private int integralamount;
        /**
         * 店铺优惠券
         */
        private List<ShopcouponBean> shopcoupon;
        private List<ListBean> list;

        public int getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public int getCount() {
            return count;
        }

        public double getFreight() {
            return freight;
        }

        public String getFreighttext() {
            return freighttext;
        }

        public double getAmount() {
            return amount;
        }

        public double getGrouptotalamount() {
            return grouptotalamount;
        }

        public int getIntegralamount() {
            return integralamount;
        }

        public List<ShopcouponBean> getShopcoupon() {
            return shopcoupon;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 店铺券，字段同平台券
         */
        public static class ShopcouponBean extends CouponBean {
        }

        /**
         * One line of goods in a shop's block. It has no product or SKU id, only display values
         * and the two prices, so a line cannot by itself lead back to its product.
         */
        public static class ListBean implements Serializable {
            private String title;
            private String sku;
            private String imgurl;
            private int quantity;
            private double price;
            private int integralprice;

            public String getTitle() {
                return title;
            }

            public String getSku() {
                return sku;
            }

            public String getImgurl() {
                return imgurl;
            }

            public int getQuantity() {
                return quantity;
            }

            public double getPrice() {
                return price;
            }

            public int getIntegralprice() {
                return integralprice;
            }
        }
    }
}
