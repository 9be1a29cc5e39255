/*
 * Binds the order confirmation screen's views to OrderConfirmAct fields through ButterKnife and
 * attaches four click handlers. inject looks up each view id in source through the Finder, casts
 * the view to the field's declared type and assigns it. reset later clears those same fields.
 * Every lookup is required, so inject must run only after the layout holding all these ids is in
 * place. reset is meant for a target that inject has already filled.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.NestListView;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class OrderConfirmAct$$ViewInjector {
  /**
   * Each findRequiredView call passes a description naming the field or method the id serves, and
   * ButterKnife puts that text in the error it raises when the view is absent. The cast that
   * follows throws ClassCastException if the layout declares a different view type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final OrderConfirmAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_cart, "field 'listViewCart'");
    target.listViewCart = (NestListView) view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_tel, "field 'txtTel'");
    target.txtTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_region_address, "field 'txtRegionAddress'");
    target.txtRegionAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_detail_address, "field 'txtDetailAddress'");
    target.txtDetailAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_total_amount, "field 'txtTotalAmount'");
    target.txtTotalAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_view_coupon, "field 'listViewCoupon'");
    target.listViewCoupon = (NestListView) view;
    view = finder.findRequiredView(source, R.id.txt_pay_type, "field 'txtPayType'");
    target.txtPayType = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_all_amount, "field 'txtAllAmount'");
    target.txtAllAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.txt_coupon_name, "field 'txtCouponName'");
    target.txtCouponName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_coupon_value, "field 'txtCouponValue'");
    target.txtCouponValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_discount, "field 'txtDiscount'");
    target.txtDiscount = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_discount, "field 'itemDiscount'");
    target.itemDiscount = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_integral, "field 'txtIntegral'");
    target.txtIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_integral, "field 'itemIntegral'");
    target.itemIntegral = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.item_coupon, "field 'itemCoupon'");
    target.itemCoupon = (RelativeLayout) view;
    // This one view feeds both a field and a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.item_have_address, "field 'itemHaveAddress' and method 'toAddress'");
    target.itemHaveAddress = (LinearLayout) view;
    // The listener captures target, which is why the parameter is final. The clicked view is
    // passed on, so toAddress receives the row that was tapped.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.toAddress(p0);
        }
      });
    // The no-address row shares toAddress with the address row, so tapping either one opens the
    // same address picker.
    view = finder.findRequiredView(source, R.id.item_have_no_address, "field 'itemHaveNoAddress' and method 'toAddress'");
    target.itemHaveNoAddress = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.toAddress(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.txt_freight, "field 'txtFreight'");
    target.txtFreight = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_freight, "field 'itemFreight'");
    target.itemFreight = (RelativeLayout) view;
    // The pay-type and submit views have no field. They are looked up only to attach handlers, and
    // those handlers take no view argument.
    view = finder.findRequiredView(source, R.id.to_choose_pay_type, "method 'toPayType'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.toPayType();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitOrder'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.submitOrder();
        }
      });
  }

  /**
   * Only the field references are set to null; the click listeners attached in inject stay on
   * their views. to_choose_pay_type and btn_submit have no fields, so there is nothing to clear
   * for them.
   */
  public static void reset(OrderConfirmAct target) {
    target.listViewCart = null;
    target.txtName = null;
    target.txtTel = null;
    target.txtRegionAddress = null;
    target.txtDetailAddress = null;
    target.contentView = null;
    target.container = null;
    target.txtTotalAmount = null;
    target.listViewCoupon = null;
    target.txtPayType = null;
    target.txtAllAmount = null;
    target.scrollView = null;
    target.txtCouponName = null;
    target.txtCouponValue = null;
    target.txtDiscount = null;
    target.itemDiscount = null;
    target.txtIntegral = null;
    target.itemIntegral = null;
    target.itemCoupon = null;
    target.itemHaveAddress = null;
    target.itemHaveNoAddress = null;
    target.title = null;
    target.txtFreight = null;
    target.itemFreight = null;
  }
}
