package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseListView;
import com.elvidex.tongduimall.model.ShopProductBean;

/**
 * 店铺商品列表
 */
public interface ShopProductView extends BaseListView<ShopProductBean.ListBean> {
}
