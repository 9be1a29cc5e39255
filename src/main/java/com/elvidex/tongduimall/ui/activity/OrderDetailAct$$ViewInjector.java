/*
 * Binds each view of the order detail layout to its field on an OrderDetailAct and wires two click
 * handlers into it. inject looks up every id in source through the finder, casts the view to the
 * field's declared type and stores it. txt_shop_name both fills a field and forwards clicks to
 * toShop, while to_kefu is only wired to toKefu and kept in no field. reset nulls exactly the
 * fields inject filled and pairs with it.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class OrderDetailAct$$ViewInjector {
  /**
   * findRequiredView fails with an exception carrying the given description when an id is absent,
   * so every id listed here must exist in the inflated layout. Each cast likewise fails if the
   * layout holds a different widget type at that id. target is final so the anonymous listeners
   * below can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.OrderDetailAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (com.elvidex.tongduimall.widget.TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_tel, "field 'txtTel'");
    target.txtTel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = (android.widget.TextView) view;
    // One view serves both as the txtShopName field and as the click source for toShop, which is
    // why its description names a field and a method.
    view = finder.findRequiredView(source, R.id.txt_shop_name, "field 'txtShopName' and method 'toShop'");
    target.txtShopName = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The listener only forwards the click. toShop reads the activity's last loaded order,
          // so it acts on whatever detail is shown when clicked.
          target.toShop();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_order_status, "field 'txtOrderStatus'");
    target.txtOrderStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_order_time, "field 'txtOrderTime'");
    target.txtOrderTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_order_no, "field 'txtOrderNo'");
    target.txtOrderNo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txtAmount'");
    target.txtAmount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_integral, "field 'txtIntegral'");
    target.txtIntegral = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_discount, "field 'txtDiscount'");
    target.txtDiscount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_black, "field 'btnBlack'");
    target.btnBlack = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_red, "field 'btnRed'");
    target.btnRed = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.list_view_product, "field 'listViewProduct'");
    target.listViewProduct = (com.elvidex.tongduimall.widget.NestListView) view;
    view = finder.findRequiredView(source, R.id.txt_need_pay, "field 'txtNeedPay'");
    target.txtNeedPay = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.item_integral, "field 'itemIntegral'");
    target.itemIntegral = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.item_discount, "field 'itemDiscount'");
    target.itemDiscount = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_discount_name, "field 'txtDiscountName'");
    target.txtDiscountName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_freight, "field 'txtFreight'");
    target.txtFreight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.item_freight, "field 'itemFreight'");
    target.itemFreight = (android.widget.RelativeLayout) view;
    // to_kefu has no field, so its view is used only to attach the listener and reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.to_kefu, "method 'toKefu'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.toKefu();
        }
      });
  }

  /**
   * Only field references are cleared. The two click listeners stay attached to their views and
   * keep referring to target.
   */
  public static void reset(com.elvidex.tongduimall.ui.activity.OrderDetailAct target) {
    target.title = null;
    target.txtName = null;
    target.txtTel = null;
    target.txtAddress = null;
    target.txtShopName = null;
    target.txtOrderStatus = null;
    target.txtOrderTime = null;
    target.txtOrderNo = null;
    target.txtAmount = null;
    target.txtIntegral = null;
    target.txtDiscount = null;
    target.contentView = null;
    target.btnBlack = null;
    target.btnRed = null;
    target.listViewProduct = null;
    target.txtNeedPay = null;
    target.itemIntegral = null;
    target.itemDiscount = null;
    target.txtDiscountName = null;
    target.txtFreight = null;
    target.itemFreight = null;
  }
}
