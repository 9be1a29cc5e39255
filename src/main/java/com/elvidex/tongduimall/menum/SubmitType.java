/*
 * Int order entry codes: 0 buys right away, 1 comes from the cart.
 */
package com.elvidex.tongduimall.menum;

public interface SubmitType {
    //0立即购买，1从购物车进入
    /**
     * 立即购买
     */
    int BUY_RIGHT_NOW = 0;
    /**
     * 从购物车进入
     */
    int BUY_FROM_CART = 1;
}
