/*
 * Binds the single WebView of ProductHtmlFrag to its webView field through findRequiredView,
 * failing when the id is missing; reset nulls that field again.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class ProductHtmlFrag$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.fragment.ProductHtmlFrag target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_View, "field 'webView'");
        target.webView = (android.webkit.WebView) view;
    }

    public static void reset(com.elvidex.tongduimall.ui.fragment.ProductHtmlFrag target) {
        target.webView = null;
    }
}
