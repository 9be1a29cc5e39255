package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.OrderDetailBean;

/**
 * 订单操作
 */
public interface OrderView extends BaseView {
    //订单详情
    void onOrderDetailResult(OrderDetailBean orderDetailBean);

    //取消/删除订单成功
    void onOrderCancelSuccess();

    //确认收货成功
    void onOrderFinishSuccess();

    //再次购买，加入购物车成功
    void onAddToCartSuccess();
}
