package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.CategoryBean;

import java.util.List;

/**
 * 分类
 */
public interface CategoryView extends BaseView {
    //分类列表
    void onCategoryListResult(List<CategoryBean> list);
}
