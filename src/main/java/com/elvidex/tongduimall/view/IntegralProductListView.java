package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseListView;
import com.elvidex.tongduimall.model.IntegralProductBean;

/**
 * 积分商品列表
 */
public interface IntegralProductListView extends BaseListView<IntegralProductBean.ListBean> {
}
