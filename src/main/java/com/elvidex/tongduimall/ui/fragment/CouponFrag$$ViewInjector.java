/*
 * Finds the required recycle_view in the source, casts it to a RecyclerView for the coupon
 * fragment, and clears that field on reset.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class CouponFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.fragment.CouponFrag target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (RecyclerView) view;
  }

  public static void reset(com.elvidex.tongduimall.ui.fragment.CouponFrag target) {
    target.recycleView = null;
  }
}
