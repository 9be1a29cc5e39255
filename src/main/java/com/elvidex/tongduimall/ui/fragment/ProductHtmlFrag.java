/*
 * Holds a WebView that shows a product's detail page from a URL passed to onGetProductDetailUrl.
 * The fragment has no presenter, listeners, loading view or error retry of its own.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.InjectView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseFragment.BaseFragment;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.ui.activity.ProductDetailAct;

public class ProductHtmlFrag extends BaseFragment<BasePresenter, ProductDetailAct> {
    @InjectView(R.id.web_View)
    WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_product_detail_html;
    }

    @Override
    protected void setAllListener() {

    }

    @Override
    protected void logic() {
        super.logic();
    }

    public void onGetProductDetailUrl(String productDetailUrl) {
        // webView is injected with the view, so this works only after the layout is bound and
        // before reset.
        webView.loadUrl(productDetailUrl);

    }

    @Override
    protected BasePresenter getChildPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }
}
