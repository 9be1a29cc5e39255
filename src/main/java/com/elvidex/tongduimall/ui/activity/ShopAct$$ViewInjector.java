/*
 * Binds the shop page's tab bar, pager, header widgets and search box to ShopAct's fields, and
 * sends clicks on the back button and three action views to ShopAct.onViewClicked. Each lookup by
 * id fails with its quoted description if the view is missing. Each cast must match the widget
 * class used in the layout. reset nulls the eight fields but leaves the click listeners on the
 * views.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class ShopAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.ShopAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (android.support.design.widget.TabLayout) view;
    view = finder.findRequiredView(source, R.id.img_shop, "field 'imgShop'");
    target.imgShop = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_shop_name, "field 'txtShopName'");
    target.txtShopName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.item_shop, "field 'itemShop'");
    target.itemShop = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
    // btn_back is both stored in a field and given a click listener. ShopAct also sets its own
    // listener on this button in setAllListener; whichever is set last stays, and both paths call
    // finish.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_shop_bg, "field 'imgShopBg'");
    target.imgShopBg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = (android.widget.EditText) view;
    // These three views have no field; they are looked up only to route their clicks.
    view = finder.findRequiredView(source, R.id.to_shop_category, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.to_shop_info, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.to_kefu, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the field references; the listeners stay attached.
   */
  public static void reset(com.elvidex.tongduimall.ui.activity.ShopAct target) {
    target.tabLayout = null;
    target.imgShop = null;
    target.txtShopName = null;
    target.itemShop = null;
    target.viewPager = null;
    target.btnBack = null;
    target.imgShopBg = null;
    target.editText = null;
  }
}
