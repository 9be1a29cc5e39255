/*
 * Binds CartFrag's views after inflation. inject finds each required view in source and casts it
 * into its field. It also attaches click listeners that forward to the fragment's handlers for
 * edit mode, delete, checkout, select-all and browsing products. reset nulls the stored fields but
 * leaves the listeners on the views.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class CartFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CartFrag target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails here instead of leaving
    // a field null.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.all_check_box, "field 'allCheckBox'");
    target.allCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_total_price, "field 'txtTotalPrice'");
    target.txtTotalPrice = (TextView) view;
    // txt_right is both stored and clicked; each click forwards to changeMode, which flips between
    // browse and edit layouts.
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'changeMode'");
    target.txtRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.changeMode();
        }
      });
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.item_price, "field 'itemPrice'");
    target.itemPrice = (LinearLayout) view;
    // Delete and submit both act on the cart ids gathered by the fragment's most recent selection
    // recount.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'deleteCart'");
    target.btnDelete = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.deleteCart();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'toSubmit'");
    target.btnSubmit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.toSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.layoutNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_total_integral, "field 'txtTotalIntegral'");
    target.txtTotalIntegral = (TextView) view;
    // item_all_checkbox and to_product_list are bound only for clicks, so no field receives them
    // and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.item_all_checkbox, "method 'allChecked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.allChecked();
        }
      });
    view = finder.findRequiredView(source, R.id.to_product_list, "method 'toProductList'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.toProductList();
        }
      });
  }

  /**
   * Only fields are cleared; the anonymous listeners still capture target for as long as the views
   * keep them.
   */
  public static void reset(CartFrag target) {
    target.listView = null;
    target.allCheckBox = null;
    target.contentView = null;
    target.txtTotalPrice = null;
    target.txtRight = null;
    target.swipeRefresh = null;
    target.itemPrice = null;
    target.btnDelete = null;
    target.btnSubmit = null;
    target.layoutNoData = null;
    target.txtTotalIntegral = null;
  }
}
