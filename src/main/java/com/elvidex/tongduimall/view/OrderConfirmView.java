package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.OrderConfirmBean;

import java.util.List;

/**
 * 确认订单
 */
public interface OrderConfirmView extends BaseView {
    //收货地址
    void onAddressResult(OrderConfirmBean.AddressBean addressBean);

    //订单信息
    void onConfirmDetail(OrderConfirmBean orderConfirmBean);

    //按店铺分组的商品
    void onProductListResult(List<OrderConfirmBean.ShoplistBean> productList);

    //下单成功，返回订单号
    void onSubmitOrderSuccess(String orderId);
}
