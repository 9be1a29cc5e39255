/*
 * Holds a cart response: a total count plus two lists of CartChildBean, one for products and one
 * for points items. CartPresenter.getCartList concatenates the two lists, products first, for the
 * view and also passes the whole bean on. totalcount is stored as given, not computed from the
 * lists.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

public class CartBean implements Serializable{
    /**
     * 购物车总数量
     */
    private int totalcount;
    /**
     * 产品购物车信息
     */
    private List<CartChildBean> productcartlist;
    /**
     * 积分购物车信息
     */
    private List<CartChildBean> integralcartlist;

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public List<CartChildBean> getProductcartlist() {
        return productcartlist;
    }

    public void setProductcartlist(List<CartChildBean> productcartlist) {
        this.productcartlist = productcartlist;
    }

    public List<CartChildBean> getIntegralcartlist() {
        return integralcartlist;
    }

    public void setIntegralcartlist(List<CartChildBean> integralcartlist) {
        this.integralcartlist = integralcartlist;
    }
}
