package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;

/**
 * 支付、支付密码
 */
public interface PayView extends BaseView {
    //支付成功
    void onPaySuccess();

    //支付失败
    void onPayFailed();

    //是否已设置支付密码
    void onIsSetPayPwdResult(boolean isSet);

    //设置支付密码成功
    void onSetPayPwdSuccess();

    //支付密码验证成功
    void onVerifyPayPwdSuccess();
}
