/*
 * Finds the required recycle_view in the source, casts it to a PullToRefreshRecyclerView for the
 * coupon-claiming fragment, and clears that field on reset.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public class CouponGetFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.fragment.CouponGetFrag target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (PullToRefreshRecyclerView) view;
  }

  public static void reset(com.elvidex.tongduimall.ui.fragment.CouponGetFrag target) {
    target.recycleView = null;
  }
}
