package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.ProductDetailBean;

import java.util.List;

/**
 * 商品详情
 */
public interface ProductDetailView extends BaseView {
    //商品信息
    void onProductResult(ProductDetailBean.ProductBean productBean);

    //规格
    void onSkuResult(List<ProductDetailBean.SkutextBean> skutextBeanList, List<ProductDetailBean.SkulistBean> skulistBeanList, ProductDetailBean.ProductBean productBean);

    //商品图片
    void onImgsResult(List<ProductDetailBean.ImgsBean> imgsBeanList);

    //评价
    void onCommentResult(List<ProductDetailBean.CommentBean> commentBeanList);

    //推荐商品
    void onRecommendResult(List<ProductDetailBean.RecommendBean> recommendBeanList);
}
