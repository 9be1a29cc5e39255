/*
 * Binds SaleFrag's tab strip and view pager to their fields, casting each found view to its
 * support-library type; reset clears both fields.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class SaleFrag$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.fragment.SaleFrag target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = (android.support.design.widget.TabLayout) view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = (android.support.v4.view.ViewPager) view;
    }

    public static void reset(com.elvidex.tongduimall.ui.fragment.SaleFrag target) {
        target.tabLayout = null;
        target.viewPager = null;
    }
}
