/*
 * Int codes for the verification code purpose: register 0, login 1, forgotten password 2.
 */
package com.elvidex.tongduimall.menum;

public interface CodeType {
    //注册
    int CODE_REGISTER = 0;
    //登陆
    int CODE_LOGIN = 1;
    //找回密码（忘记密码）
    int CODE_FORGET = 2;
}
