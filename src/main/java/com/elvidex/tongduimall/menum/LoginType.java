/*
 * Two int login type codes: mall login is 1, unified login is 2.
 */
package com.elvidex.tongduimall.menum;

public interface LoginType {
    //商品登陆
    int LOGIN_MALL = 1;
    //统一登陆参数
    int LOGIN_TONGDUI = 2;
}
