/*
 * Binds ShopHomeFrag's grid, scroll view and banner fields to the views with matching ids in a
 * given source, and reset nulls all three again.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.NestGridView;

public class ShopHomeFrag$$ViewInjector {
  /**
   * Each lookup is required, so a source missing any of the three ids fails here; the quoted field
   * name labels that failure.
   */
  public static void inject(ButterKnife.Finder finder, final ShopHomeFrag target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (NestGridView) view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = (ConvenientBanner) view;
  }

  public static void reset(ShopHomeFrag target) {
    target.gridView = null;
    target.scrollView = null;
    target.convenientBanner = null;
  }
}
