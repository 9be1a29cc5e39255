package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;

/**
 * 登录、注册、找回密码
 */
public interface AccountView extends BaseView {
    //登录成功
    void onLoginSuccess();

    //注册成功(找回密码成功也走这里)
    void onRegisterSuccess();

    //验证码发送成功
    void onGetCodeSuccess();

    //注册说明
    void onNoticeShow(boolean isShow, String content);
}
