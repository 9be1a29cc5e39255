package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.HomePageBean;

/**
 * 首页，按模块类型添加
 */
public interface HomeView extends BaseView {
    //轮播图
    void addBanner(HomePageBean item);

    //精品推荐
    void addBestProduct(HomePageBean data);

    //专题
    void addTopic(HomePageBean data);

    //特卖
    void addSpecial(HomePageBean data);

    //广告
    void addAd(HomePageBean data);

    //公告
    void addNotice(HomePageBean item);
}
