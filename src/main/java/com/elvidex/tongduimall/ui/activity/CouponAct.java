/*
 * Shows the user's coupons in three tabs, each a CouponFrag given an intent_value argument of 0, 1
 * or 2. The fragments go into a pager adapter, and the tab strip is bound to the pager. The tab
 * titles (all, cash vouchers, points vouchers) are then set by index after the adapter is
 * attached. No presenter or loading view is used, and network-error clicks do nothing.
 */
package com.elvidex.tongduimall.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.adapter.ViewPagerAdapter;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.ui.fragment.CouponFrag;
import com.elvidex.tongduimall.widget.TitleWithNone;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */

public class CouponAct extends BaseActivity<BasePresenter> {
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.title)
    TitleWithNone title;

    private List<Fragment> fragments;
    @Override
    protected int getLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initViews() {
        super.initViews();
        fragments = new ArrayList<>();
        CouponFrag couponFrag = new CouponFrag();
        Bundle bundle = new Bundle();
        // Each fragment gets its own Bundle. The page order, the intent_value order and the order
        // of the tab titles set below must stay matched: 0, 1, 2.
        bundle.putInt("intent_value",0);
        couponFrag.setArguments(bundle);
        fragments.add(couponFrag);

        CouponFrag couponFrag1 = new CouponFrag();
        bundle = new Bundle();
        bundle.putInt("intent_value",1);
        couponFrag1.setArguments(bundle);
        fragments.add(couponFrag1);

        CouponFrag couponFrag2 = new CouponFrag();
        bundle = new Bundle();
        bundle.putInt("intent_value",2);
        couponFrag2.setArguments(bundle);
        fragments.add(couponFrag2);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tabs come from the pager's adapter, so titles can be set only after setAdapter;
        // getTabAt returns null for a tab that doesn't exist.
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 3 is more than the two neighbours any of the three pages can have, so all
        // three fragments stay alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.getTabAt(0).setText("全部");
        tabLayout.getTabAt(1).setText("现金抵用券");
        tabLayout.getTabAt(2).setText("积分抵用券");
        tabLayout.getTabAt(0).select();
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void setAllListener() {
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override
            public void onBackBtnPressedListener() {
                finish();
            }
        });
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
    protected void networkErrorClick(View view) {

    }
}
