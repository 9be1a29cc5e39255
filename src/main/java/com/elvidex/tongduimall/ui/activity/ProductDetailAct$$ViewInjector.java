/*
 * Binds a ProductDetailAct to its layout. inject looks up each required view by id in the source
 * through the Finder. It stores six of those views in the activity's fields and hooks five
 * clickable views to the activity's buyNow, toShop, addToCart, toCartAct and btnKefu methods.
 * reset clears the six view fields again and leaves the listeners on the views.
 */
package com.elvidex.tongduimall.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class ProductDetailAct$$ViewInjector {
  /**
   * Every id goes through findRequiredView, so a layout lacking any one of them fails during
   * injection rather than later inside the activity. The description string names the field or
   * method the view serves and appears in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.ProductDetailAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.activity_product_detail, "field 'activityProductDetail'");
    target.activityProductDetail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_cart, "field 'imgCart'");
    target.imgCart = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'buyNow'");
    // Each listener ignores the clicked view and forwards straight to the activity method. target
    // is final so these anonymous listeners can capture it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.buyNow();
        }
      });
    view = finder.findRequiredView(source, R.id.to_shop, "method 'toShop'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.toShop();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add_cart, "method 'addToCart'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.addToCart();
        }
      });
    view = finder.findRequiredView(source, R.id.to_cart_act, "method 'toCartAct'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.toCartAct();
        }
      });
    view = finder.findRequiredView(source, R.id.to_kefu, "method 'btnKefu'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.btnKefu();
        }
      });
  }

  /**
   * Only the six view fields are nulled, which drops the activity's references to the old views.
   * The click listeners set in inject stay on those views.
   */
  public static void reset(com.elvidex.tongduimall.ui.activity.ProductDetailAct target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.title = null;
    target.activityProductDetail = null;
    target.imgCart = null;
    target.bottomView = null;
  }
}
