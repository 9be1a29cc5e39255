package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseListView;

/**
 * 商品列表
 */
public interface ProductListView<T> extends BaseListView<T> {
}
