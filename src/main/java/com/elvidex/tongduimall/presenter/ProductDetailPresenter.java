/*
 * Loads one product's details for the detail screen. getProductDetail shows the loading state and
 * sends the id under "productid". On success it splits the single response into five view
 * callbacks: comments, images, product, SKU data and recommendations. Normal completion calls
 * refreshView, while a failure shows the error message and the network-error state instead.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.ProductDetailBean;
import com.elvidex.tongduimall.view.ProductDetailView;

import java.util.HashMap;

public class ProductDetailPresenter extends BasePresenter {

    private ProductDetailView productDetailView;

    public ProductDetailPresenter(ProductDetailView productDetailView){
        super(productDetailView);
        this.productDetailView = productDetailView;
    }

    /** 获取商品详情数据 */
    public void getProductDetail(int id){
        showLoading();
        HashMap<String, Integer> map=new HashMap<>();
        map.put("productid",id);
        apiRequest().getProductDetail(map,new BaseSubscriber<ProductDetailBean>(mContext) {
            @Override
            public void onCompleted() {
                // refreshView runs only on normal completion, because RxJava does not call
                // onCompleted after onError; the error branch below handles the failure state
                // instead.
                refreshView();
            }

            @Override
            public void onNext(ProductDetailBean productDetailBean) {
                productDetailView.onCommentResult(productDetailBean.getComment());
                productDetailView.onImgsResult(productDetailBean.getImgs());
                productDetailView.onProductResult(productDetailBean.getProduct());
                // The SKU callback gets the product object alongside the SKU text and list. It is
                // the same object passed to onProductResult on the line above.
                productDetailView.onSkuResult(productDetailBean.getSkutext(),productDetailBean.getSkulist(),productDetailBean.getProduct());
                productDetailView.onRecommendResult(productDetailBean.getRecommend());
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                showNetError();
            }
        });
    }

}
