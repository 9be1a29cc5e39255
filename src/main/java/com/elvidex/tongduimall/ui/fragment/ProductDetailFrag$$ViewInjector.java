/*
 * Binds the product detail fragment's views from a layout source onto its fields and wires two
 * click handlers, then releases those fields again. inject looks up each id with findRequiredView,
 * casts the result to the field's widget type and assigns it. The quoted description names the
 * field or method in the error raised when an id is missing. reset clears only the fields, so it
 * pairs with inject.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class ProductDetailFrag$$ViewInjector {
    /**
     * target is final so the anonymous listeners below can capture it. A found view whose class
     * does not match the cast throws ClassCastException during injection.
     */
    public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.fragment.ProductDetailFrag target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view_comment, "field 'listViewComment'");
        target.listViewComment = (com.elvidex.tongduimall.widget.NestListView) view;
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (android.widget.ScrollView) view;
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = (com.bigkoo.convenientbanner.ConvenientBanner) view;
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.txt_advertisement, "field 'txtAdvertisement'");
        target.txtAdvertisement = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.txt_saleprice, "field 'txtSaleprice'");
        target.txtSaleprice = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.txt_marketprice, "field 'txtMarketprice'");
        target.txtMarketprice = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.txt_comment_count, "field 'txtCommentCount'");
        target.txtCommentCount = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.item_sku, "field 'itemSku'");
        target.itemSku = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.list_view_product, "field 'listViewProduct'");
        target.listViewProduct = (com.elvidex.tongduimall.widget.NestGridView) view;
        view = finder.findRequiredView(source, R.id.txt_sku_info, "field 'txtSkuInfo'");
        target.txtSkuInfo = (android.widget.TextView) view;
        // item_sku_info is looked up only to attach a listener and is not stored, unlike item_sku
        // above. The clicked view argument is ignored, so openSku runs on each click.
        view = finder.findRequiredView(source, R.id.item_sku_info, "method 'openSku'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.openSku();
                    }
                });
        // Same pattern as openSku: the comment row forwards every click to selectComment.
        view = finder.findRequiredView(source, R.id.item_comment, "method 'selectComment'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.selectComment();
                    }
                });
    }

    /**
     * Listeners set in inject stay attached to their views; only the field references are dropped.
     */
    public static void reset(com.elvidex.tongduimall.ui.fragment.ProductDetailFrag target) {
        target.listViewComment = null;
        target.scrollView = null;
        target.convenientBanner = null;
        target.txtTitle = null;
        target.txtAdvertisement = null;
        target.txtSaleprice = null;
        target.txtMarketprice = null;
        target.txtCommentCount = null;
        target.itemSku = null;
        target.listViewProduct = null;
        target.txtSkuInfo = null;
    }
}
