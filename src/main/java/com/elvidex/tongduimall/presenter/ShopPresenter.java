/*
 * Loads three kinds of shop data for one ShopView: the shop home (banner, recommended products,
 * name, logo and ad image), the shop's detail record, and its category list. Each method builds a
 * one-entry parameter map, shows the loading state and passes the parsed result to the matching
 * view callback. Each one calls refreshView on completion, and on failure it shows the message and
 * the network-error state. The methods share no state besides the view.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.ShopCategoryBean;
import com.elvidex.tongduimall.model.ShopIndexBean;
import com.elvidex.tongduimall.model.ShopInfoBean;
import com.elvidex.tongduimall.view.ShopView;

import java.util.HashMap;
import java.util.List;

public class ShopPresenter extends BasePresenter {

    private ShopView shopView;

    public ShopPresenter(ShopView shopView) {
        super(shopView);
        this.shopView = shopView;
    }


    public void getShopIndex(int shopId){
        HashMap<String, Object> map=new HashMap<>();
        map.put("shopid",shopId);
        showLoading();
        apiRequest().getShopIndex(map, new BaseSubscriber<ShopIndexBean>(mContext) {
            @Override
            public void onCompleted() {
                refreshView();
            }

            @Override
            public void onNext(ShopIndexBean shopIndexBean) {
                // One home response fans out into three view callbacks, in the order banner,
                // recommended products, then shop name, logo and ad image.
                shopView.onShopIndexBannerResult(shopIndexBean.getBanner());
                shopView.onShopIndexProductResult(shopIndexBean.getRecommend());
                // getShopad() is dereferenced directly, so the response has to carry an ad object
                // for the shop info callback to run.
                shopView.onShopInfoResult(shopIndexBean.getName(),shopIndexBean.getLogo(),shopIndexBean.getShopad().getImg());
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                showNetError();
            }
        });
    }

    public void getShopInfo(int shopId){
        HashMap<String, Object> map=new HashMap<>();
        // This request sends the shop id under "id", while getShopIndex and getShopCategory use
        // "shopid".
        map.put("id",shopId);
        showLoading();
        apiRequest().getShopInfo(map, new BaseSubscriber<ShopInfoBean>(mContext) {
            @Override
            public void onCompleted() {
                refreshView();
            }

            @Override
            public void onNext(ShopInfoBean shopInfoBean) {
                // The whole bean is passed through to the view, unlike the home response, which is
                // split across several callbacks.
                shopView.onShopDetailResult(shopInfoBean);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                showNetError();
            }
        });
    }

    public void getShopCategory(int shopId){
        HashMap<String, Object> map=new HashMap<>();
        map.put("shopid",shopId);
        showLoading();
        apiRequest().getShopCategory(map, new BaseSubscriber<List<ShopCategoryBean>>(mContext) {
            @Override
            public void onCompleted() {
                refreshView();
            }

            @Override
            public void onNext(List<ShopCategoryBean> shopCategoryBeen) {
                // The category list goes to the view exactly as received, with no filtering or
                // checks.
                shopView.onShopCategoryResult(shopCategoryBeen);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                showNetError();
            }
        });
    }

}
