package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseListView;

/**
 * 订单列表
 */
public interface OrderListView<T> extends BaseListView<T> {
}
