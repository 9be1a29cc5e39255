/*
 * Binds the settings screen's widgets to SettingAct's fields and sends clicks on four views to its
 * single onViewClicked handler. inject looks each view up by id in source, casts it to the field's
 * declared type, and either stores it or attaches a listener. reset clears only the four view
 * fields and leaves the click listeners on the views. inject needs the layout's views to be
 * present in source so that every id resolves.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class SettingAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.SettingAct target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each id here
    // must exist in the layout and match the cast type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (com.elvidex.tongduimall.widget.TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.switch_btn_jpush, "field 'switchBtnJpush'");
    target.switchBtnJpush = (com.suke.widget.SwitchButton) view;
    view = finder.findRequiredView(source, R.id.txt_cache, "field 'txtCache'");
    target.txtCache = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_version, "field 'txtVersion'");
    target.txtVersion = (android.widget.TextView) view;
    // All four click bindings call the same handler, which tells them apart by the clicked view's
    // id.
    view = finder.findRequiredView(source, R.id.item_cache, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_version, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_about_us, "method 'onViewClicked'");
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
   * Nulls the view fields so the target no longer holds the widgets; listeners attached in inject
   * are not removed.
   */
  public static void reset(com.elvidex.tongduimall.ui.activity.SettingAct target) {
    target.title = null;
    target.switchBtnJpush = null;
    target.txtCache = null;
    target.txtVersion = null;
  }
}
