/*
 * Binds the twelve views of a cart item row into a CartAdapter.ViewHolderChild, with one
 * lookup-and-cast pair per field, and reset sets the same twelve fields back to null.
 */
package com.elvidex.tongduimall.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

// Generated code from Butter Knife. Do not modify!
public class CartAdapter$ViewHolderChild$$ViewInjector {
  /**
   * Each findRequiredView call fails, quoting the field description, if its id is missing from
   * source, so the item layout must contain all twelve ids. btnReduce and btnPlus are cast to
   * TextView, so those ids must be a TextView or a subclass such as Button.
   */
  public static void inject(ButterKnife.Finder finder, final CartAdapter.ViewHolderChild target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_box2, "field 'checkBox2'");
    target.checkBox2 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.item_checkbox2, "field 'itemCheckbox2'");
    target.itemCheckbox2 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.img_product, "field 'imgProduct'");
    target.imgProduct = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_product_name, "field 'txtProductName'");
    target.txtProductName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_product_price, "field 'txtProductPrice'");
    target.txtProductPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_reduce, "field 'btnReduce'");
    target.btnReduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_count, "field 'txtCount'");
    target.txtCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_plus, "field 'btnPlus'");
    target.btnPlus = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_product_sku, "field 'txtProductSku'");
    target.txtProductSku = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_is_integral, "field 'txtIsIntegral'");
    target.txtIsIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_is_group, "field 'txtIsGroup'");
    target.txtIsGroup = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_price_type, "field 'txtPriceType'");
    target.txtPriceType = (TextView) view;
  }

  /**
   * Drops every reference that inject set, so a holder kept after its row is gone no longer pins
   * those views. It must list the same fields as inject to release them all.
   */
  public static void reset(CartAdapter.ViewHolderChild target) {
    target.checkBox2 = null;
    target.itemCheckbox2 = null;
    target.imgProduct = null;
    target.txtProductName = null;
    target.txtProductPrice = null;
    target.btnReduce = null;
    target.txtCount = null;
    target.btnPlus = null;
    target.txtProductSku = null;
    target.txtIsIntegral = null;
    target.txtIsGroup = null;
    target.txtPriceType = null;
  }
}
