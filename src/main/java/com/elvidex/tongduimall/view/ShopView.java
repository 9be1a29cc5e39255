package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.ShopCategoryBean;
import com.elvidex.tongduimall.model.ShopIndexBean;
import com.elvidex.tongduimall.model.ShopInfoBean;

import java.util.List;

/**
 * 店铺首页、店铺信息、店铺分类
 */
public interface ShopView extends BaseView {
    //店铺推荐商品
    void onShopIndexProductResult(List<ShopIndexBean.RecommendBean> productList);

    //店铺轮播图
    void onShopIndexBannerResult(List<ShopIndexBean.BannerBean> bannerBeanList);

    //店铺名称、logo、背景图
    void onShopInfoResult(String name, String logo, String bg);

    //店铺详情
    void onShopDetailResult(ShopInfoBean shopInfoBean);

    //店铺分类
    void onShopCategoryResult(List<ShopCategoryBean> list);
}
