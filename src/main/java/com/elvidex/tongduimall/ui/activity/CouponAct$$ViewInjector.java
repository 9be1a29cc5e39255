/*
 * Binds the coupon screen's tab strip, pager and title bar into a CouponAct by id, casting each
 * view to its field type. reset sets the same three fields back to null.
 */
package com.elvidex.tongduimall.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class CouponAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CouponAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
  }

  /**
   * Clears the fields so the activity keeps no references to the released views.
   */
  public static void reset(CouponAct target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.title = null;
  }
}
