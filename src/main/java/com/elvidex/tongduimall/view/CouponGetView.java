package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseListView;
import com.elvidex.tongduimall.model.CouponGetBean;

/**
 * 领取优惠券
 */
public interface CouponGetView extends BaseListView<CouponGetBean.ListBean> {
    //领取成功
    void onGetCouponSuccess();
}
