/*
 * Int sort key codes: 1 default, 2 by sales, 3 by price, 4 newest.
 */
package com.elvidex.tongduimall.menum;

public interface SortType {
    /**
     * 默认
     */
    int DEFAULT = 1;
    /**
     * 销量
     */
    int SALE = 2;
    /**
     * 价格
     */
    int PRICE = 3;
    /**
     * 最新
     */
    int NEW = 4;
}
