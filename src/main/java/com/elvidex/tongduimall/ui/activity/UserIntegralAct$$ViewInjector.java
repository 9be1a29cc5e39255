/*
 * Binds the points screen's views into UserIntegralAct and clears them again. inject looks up four
 * required views in the given source by id, casts each one to its field's type and stores it on
 * the target. It then routes clicks on the two tab items to the activity's single onClick, which
 * tells them apart by view id. reset nulls the four fields but leaves the click listeners
 * attached.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public class UserIntegralAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserIntegralAct target, Object source) {
    View view;
    // findRequiredView throws when the id is missing and uses the description string to name the
    // field in its message, so a layout lacking any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.txt_integral, "field 'txtIntegral'");
    target.txtIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (PullToRefreshRecyclerView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.web_View, "field 'webView'");
    target.webView = (WebView) view;
    // Both listeners forward the clicked view itself, so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.item_integral_list, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_integral_web, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Only the fields are cleared here; the listeners set in inject stay on their views.
   */
  public static void reset(UserIntegralAct target) {
    target.txtIntegral = null;
    target.recycleView = null;
    target.title = null;
    target.webView = null;
  }
}
