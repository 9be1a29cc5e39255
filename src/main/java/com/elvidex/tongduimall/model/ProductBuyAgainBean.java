package com.elvidex.tongduimall.model;

import java.io.Serializable;

/**
 * One product of an earlier order put back into the cart ("再次购买"); sent in the "cartlist" of
 * cart/adds.
 */
public class ProductBuyAgainBean implements Serializable {
    private int productid;
    private int skuid;
    private int quantity;
    /**
     * 是否积分商品 0：否 1：是
     */
    private int isintegral;

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public void setSkuid(int skuid) {
        this.skuid = skuid;
    }

    /**
     * Quantity to add again; nothing here checks that it is positive.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Takes 0 or 1 as an int, unlike the boolean isintegral flags of other beans.
     */
    public void setIsintegral(int isintegral) {
        this.isintegral = isintegral;
    }
}
