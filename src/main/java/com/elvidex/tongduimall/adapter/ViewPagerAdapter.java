/*
 * Hands a fixed list of fragments to a ViewPager: the page count is the list size and each
 * position returns the fragment at that index, so list order is page order, while the
 * FragmentPagerAdapter base attaches and detaches them through the given manager.
 */
package com.elvidex.tongduimall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一组Fragment作为ViewPager的页面，标题由TabLayout另外设置
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
