/*
 * Binds ShopProductAct's title bar and pull-to-refresh list by resource id, failing through the
 * finder when either view is missing, and nulls both fields again in reset.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public class ShopProductAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.ShopProductAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    // The list view is cast to PullToRefreshRecyclerView, so the layout must declare that class
    // under recycle_view.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (PullToRefreshRecyclerView) view;
  }

  public static void reset(com.elvidex.tongduimall.ui.activity.ShopProductAct target) {
    target.title = null;
    target.recycleView = null;
  }
}
