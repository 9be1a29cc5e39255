/*
 * Binds a shop header row's three views into a CartAdapter.ViewHolder. inject looks up check_box,
 * item_checkbox and txt_title in source and casts each one to its field's type. reset sets the
 * same three fields back to null. A missing id or a widget of another type makes inject fail.
 */
package com.elvidex.tongduimall.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

// Generated code from Butter Knife. Do not modify!
public class CartAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CartAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
    target.checkBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.item_checkbox, "field 'itemCheckbox'");
    target.itemCheckbox = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
  }

  public static void reset(CartAdapter.ViewHolder target) {
    target.checkBox = null;
    target.itemCheckbox = null;
    target.txtTitle = null;
  }
}
