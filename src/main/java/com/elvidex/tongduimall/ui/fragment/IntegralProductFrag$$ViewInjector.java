/*
 * Binds the recycle_view id from the source into IntegralProductFrag's recycleView field, failing
 * with the field description if the id is missing. reset nulls that field again.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public class IntegralProductFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, IntegralProductFrag target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (PullToRefreshRecyclerView) view;
  }

  public static void reset(IntegralProductFrag target) {
    target.recycleView = null;
  }
}
