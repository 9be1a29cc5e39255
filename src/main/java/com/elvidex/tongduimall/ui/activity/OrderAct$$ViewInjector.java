/*
 * Binds OrderAct's tab strip, pager and title views by id into the activity's fields, with no
 * click handlers; reset clears the three references again. A missing id makes findRequiredView
 * fail with the quoted description, and a view of another type fails the cast.
 */
package com.elvidex.tongduimall.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class OrderAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.OrderAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
  }

  public static void reset(com.elvidex.tongduimall.ui.activity.OrderAct target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.title = null;
  }
}
