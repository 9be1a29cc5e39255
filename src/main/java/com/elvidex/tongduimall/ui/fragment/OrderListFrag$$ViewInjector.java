/*
 * Binds the two required views of the order list fragment by resource id, casting them into its
 * fields, and clears both fields again on reset.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public class OrderListFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderListFrag target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source, so
    // the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (PullToRefreshRecyclerView) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (LinearLayout) view;
  }

  public static void reset(OrderListFrag target) {
    target.recycleView = null;
    target.contentView = null;
  }
}
