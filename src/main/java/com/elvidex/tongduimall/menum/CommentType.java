/*
 * Int comment filter codes: 0 means all, then 1 good, 2 middle, 3 bad.
 */
package com.elvidex.tongduimall.menum;

public interface CommentType {
    /**
     * 全部
     */
    int ALL = 0;
    /**
     * 好评
     */
    int GOOD = 1;
    /**
     * 中评
     */
    int MIDDLE = 2;
    /**
     * 差评
     */
    int BAD = 3;
}
