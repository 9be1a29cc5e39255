/*
 * Binds ShopCategoryAct's category list, scroll container and title bar to its fields, and sends
 * clicks on the all-products view to allProduct. Each lookup fails with its quoted description
 * when an id is missing. reset nulls the three fields but keeps the click listener.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class ShopCategoryAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.ShopCategoryAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (com.elvidex.tongduimall.widget.NestListView) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (android.widget.ScrollView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (com.elvidex.tongduimall.widget.TitleWithNone) view;
    // all_product has no field; it is looked up only to attach the click.
    view = finder.findRequiredView(source, R.id.all_product, "method 'allProduct'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.allProduct();
        }
      });
  }

  public static void reset(com.elvidex.tongduimall.ui.activity.ShopCategoryAct target) {
    target.listView = null;
    target.contentView = null;
    target.title = null;
  }
}
