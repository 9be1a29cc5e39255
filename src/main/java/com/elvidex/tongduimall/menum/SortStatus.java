/*
 * Sort direction strings: UP is "asc" (price low to high), DOWN is "desc".
 */
package com.elvidex.tongduimall.menum;

public interface SortStatus {
    /**
     * 正序（价格低到高）
     */
    String UP = "asc";
    /**
     * 逆序（价格高到低）
     */
    String DOWN = "desc";

}
