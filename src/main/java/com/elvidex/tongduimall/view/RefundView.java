package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;

/**
 * 退款
 */
public interface RefundView extends BaseView {
    //提交退款申请成功
    void onSubmitRefundSuccess();
}
