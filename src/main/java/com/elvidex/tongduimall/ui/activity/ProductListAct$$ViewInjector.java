/*
 * Binds ProductListAct's annotated view fields to views in a layout and wires up its click
 * handlers. inject looks up each id through the ButterKnife Finder on the given source, casts the
 * view to the field's type and stores it on the target. Five tab-area ids and the back button get
 * listeners that forward to the activity's tabClick or back methods. reset clears the stored
 * fields again, so inject must run before the activity uses them.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public class ProductListAct$$ViewInjector {
  /**
   * Every lookup is required: the quoted text names the field or method and goes into the error
   * the Finder raises when the id is absent, so a layout without one of these ids fails here
   * rather than later. A view of the wrong type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final ProductListAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_txt_1, "field 'tabTxt1'");
    target.tabTxt1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tab_line_1, "field 'tabLine1'");
    target.tabLine1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tab_txt_2, "field 'tabTxt2'");
    target.tabTxt2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tab_line_2, "field 'tabLine2'");
    target.tabLine2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tab_txt_3, "field 'tabTxt3'");
    target.tabTxt3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tab_line_3, "field 'tabLine3'");
    target.tabLine3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tab_txt_4, "field 'tabTxt4'");
    target.tabTxt4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tab_line_4, "field 'tabLine4'");
    target.tabLine4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (PullToRefreshRecyclerView) view;
    view = finder.findRequiredView(source, R.id.img_price_sort, "field 'imgPriceSort'");
    target.imgPriceSort = (ImageView) view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = (EditText) view;
    // tab_1 and btn_change_layout are both stored and clickable, and the clicked view is passed on
    // so tabClick can switch on its id.
    view = finder.findRequiredView(source, R.id.tab_1, "field 'tab1' and method 'tabClick'");
    target.tab1 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.tabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_change_layout, "field 'btnChangeLayout' and method 'tabClick'");
    target.btnChangeLayout = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.tabClick(p0);
        }
      });
    // btn_back and tab_2 to tab_4 only get listeners, and no field keeps them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.tab_2, "method 'tabClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.tabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_3, "method 'tabClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.tabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_4, "method 'tabClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.tabClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay on the views.
   */
  public static void reset(ProductListAct target) {
    target.tabTxt1 = null;
    target.tabLine1 = null;
    target.tabTxt2 = null;
    target.tabLine2 = null;
    target.tabTxt3 = null;
    target.tabLine3 = null;
    target.tabTxt4 = null;
    target.tabLine4 = null;
    target.recycleView = null;
    target.imgPriceSort = null;
    target.editText = null;
    target.tab1 = null;
    target.btnChangeLayout = null;
  }
}
