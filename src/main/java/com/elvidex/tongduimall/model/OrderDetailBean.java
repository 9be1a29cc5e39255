/*
 * Read-only detail of one order from one shop. It holds a state code, a payment-way code, money
 * and points figures, a delivery address and the product lines. Money is held as double and points
 * as int, so sums of money fields can carry binary rounding (0.1 + 0.2 gives 0.30000000000000004),
 * while points add up exactly. Its AddressBean and ListBean are types distinct from the like-named
 * ones in OrderConfirmBean and OrderListBean, so refer to them through this outer class.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one order: shop, amounts, state, delivery address and goods.
 */
public class OrderDetailBean implements Serializable {
    private String orderno;
    private int shopid;
    private String shopname;
    /**
     * 下单时间
     */
    private String time;
    /**
     * 订单状态
     */
    private int orderstate;
    /**
     * 0全额支付 1组合支付 2积分支付
     */
    private int buytype;
    private double amount;
    private double freight;
    /**
     * 优惠金额
     */
    private double discount;
    /**
     * 需付金额
     */
    private double payamount;
    private int integral;
    /**
     * 需付积分
     */
    private int payintegral;
    private AddressBean address;
    private List<ListBean> list;

    public String getOrderno() {
        return orderno;
    }

    public int getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getTime() {
        return time;
    }

    public int getOrderstate() {
        return orderstate;
    }

    public int getBuytype() {
        return buytype;
    }

    public double getAmount() {
        return amount;
    }

    public double getFreight() {
        return freight;
    }

    public double getDiscount() {
        return discount;
    }

    public double getPayamount() {
        return payamount;
    }

    public int getIntegral() {
        return integral;
    }

    public int getPayintegral() {
        return payintegral;
    }

    public AddressBean getAddress() {
        return address;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Unlike OrderConfirmBean.AddressBean it has no addressid, so it names no stored address that
     * could be chosen again.
     */
    public static class AddressBean implements Serializable {
        private String name;
        private String phone;
        private String region;
        private String address;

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
     * Carries productid and skuid, so a line can be copied with its quantity into a
     * ProductBuyAgainBean. isexchange is an int, so test it with == 1 rather than treating any
     * non-zero value as true.
     */
    public static class ListBean implements Serializable {
        private int productid;
        private int skuid;
        private String title;
        private String sku;
        private String imgurl;
        private int quantity;
        private double price;
        private int integralprice;
        /**
         * 1为可申请换货
         */
        private int isexchange;

        public int getProductid() {
            return productid;
        }

        public int getSkuid() {
            return skuid;
        }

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

        public int getIsexchange() {
            return isexchange;
        }
    }
}
