/*
 * Binds ShopHotProductFrag's recycleView field to the view with id recycle_view, failing if the
 * source lacks it; reset sets the field back to null.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public class ShopHotProductFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopHotProductFrag target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (PullToRefreshRecyclerView) view;
  }

  public static void reset(ShopHotProductFrag target) {
    target.recycleView = null;
  }
}
