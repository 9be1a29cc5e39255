/*
 * Loads the product category list for a CategoryView and drives the view's loading states around
 * that one request. showLoading runs before the request and showNetError runs on failure. The list
 * reaches the view through onCategoryListResult as it arrives, and refreshView runs once the
 * stream completes, so the view leaves its loading state after the data is in place.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.CategoryBean;
import com.elvidex.tongduimall.view.CategoryView;

import java.util.List;

/**
 * @描述 商品分类Presenter
 */

public class CategoryPresenter extends BasePresenter {
    /**
     * Holds the constructor's view under its concrete type, so the category callback can be called
     * without a cast.
     */
    private CategoryView categoryView;
    private List<CategoryBean> categoryBeenList;

    public CategoryPresenter(CategoryView mView) {
        super(mView);
        categoryView = mView;
    }

    public void getCategroy() {
        showLoading();
        apiRequest().getCategory(new BaseSubscriber<List<CategoryBean>>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showNetError();
            }

            @Override
            public void onCompleted() {
                refreshView();
            }

            @Override
            public void onNext(List<CategoryBean> categoryBeen) {
                categoryView.onCategoryListResult(categoryBeen);
            }
        });
    }

}
