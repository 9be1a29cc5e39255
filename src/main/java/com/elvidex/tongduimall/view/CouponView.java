package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.CouponBean;

import java.util.List;

/**
 * 我的优惠券
 */
public interface CouponView extends BaseView {
    //优惠券列表
    void onCouponListResult(List<CouponBean> couponBeanList);
}
