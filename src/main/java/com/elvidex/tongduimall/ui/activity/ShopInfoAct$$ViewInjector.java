/*
 * Binds the seven view fields of ShopInfoAct by resource id and clears them again. inject fetches
 * each view through the finder, which fails rather than return nothing when an id is absent from
 * the source, then casts it to the field's declared type; reset sets the same seven fields back to
 * null.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithText;

public class ShopInfoAct$$ViewInjector {
  /**
   * The quoted field name is the description the finder puts in its error when a view is missing;
   * a view of the wrong class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.ShopInfoAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithText) view;
    view = finder.findRequiredView(source, R.id.img_shop, "field 'imgShop'");
    target.imgShop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_shop_name, "field 'txtShopName'");
    target.txtShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_shop_introduction, "field 'txtShopIntroduction'");
    target.txtShopIntroduction = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_shop_address, "field 'txtShopAddress'");
    target.txtShopAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = (TextView) view;
  }

  public static void reset(com.elvidex.tongduimall.ui.activity.ShopInfoAct target) {
    target.title = null;
    target.imgShop = null;
    target.txtShopName = null;
    target.txtShopIntroduction = null;
    target.txtShopAddress = null;
    target.contentView = null;
    target.txtTime = null;
  }
}
