/*
 * Shows two pages under fixed tabs, an integral product list and a coupon list, each a child
 * fragment paged by a ViewPager. It has no presenter or loading view, and all setup happens in
 * initViews.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.adapter.ViewPagerAdapter;
import com.elvidex.tongduimall.base.baseFragment.BaseFragment;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SaleFrag extends BaseFragment<BasePresenter, MainActivity> {
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> fragments;

    public static SaleFrag newInstance() {
        return new SaleFrag();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sale;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Page order decides tab order: index 0 is the integral page and 1 the coupon page,
        // matching the titles set below.
        fragments = new ArrayList<>();
        fragments.add(new IntegralProductFrag());
        fragments.add(new CouponGetFrag());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        // A limit of 2 covers any neighbour, so with two pages both stay created while switching.
        viewPager.setOffscreenPageLimit(2);
        // Titles are set after the adapter so both tabs exist; getTabAt(1) relies on there being
        // two pages.
        tabLayout.getTabAt(0).setText("积分专区");
        tabLayout.getTabAt(1).setText("抵用券专区");
        tabLayout.getTabAt(0).select();
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void setAllListener() {

    }

    @Override
    protected BasePresenter getChildPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }
}
