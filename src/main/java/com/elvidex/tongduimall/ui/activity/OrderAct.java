/*
 * Order list screen with five tabs over a ViewPager, one OrderListFrag per order status: all,
 * waiting for payment, shipment, receipt and review. initViews builds the fragments, each with its
 * own order_status and the same frag_index taken from the launching intent. It hands them to
 * ViewPagerAdapter, labels the tabs and opens the requested page. There is no presenter, because
 * getChildPresenter returns null.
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
import com.elvidex.tongduimall.menum.OrderStauts;
import com.elvidex.tongduimall.ui.fragment.OrderListFrag;
import com.elvidex.tongduimall.widget.TitleWithNone;

import java.util.ArrayList;
import java.util.List;

public class OrderAct extends BaseActivity<BasePresenter> {
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.title)
    TitleWithNone title;
    /**
     * List order fixes tab order: position i in this list is tab i. The labels set below assume
     * exactly five entries.
     */
    private List<Fragment> fragments;

    @Override
    protected void networkErrorClick(View v) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // frag_index selects the starting tab and defaults to 0 (all orders); e.g. 3 opens the
        // waiting-for-receipt list. Values outside 0 to 4 make getTabAt return null, so the select
        // call below throws.
        int index = getIntent().getIntExtra("frag_index", 0);
        fragments = new ArrayList<>();
        OrderListFrag allFrag = new OrderListFrag();
        Bundle bundle1 = new Bundle();
        // Every fragment receives the same frag_index; only order_status differs between the five
        // bundles.
        bundle1.putInt("frag_index", index);
        bundle1.putInt("order_status", OrderStauts.STATUS_ALL);
        allFrag.setArguments(bundle1);
        fragments.add(allFrag);

        OrderListFrag noPayFrag = new OrderListFrag();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("frag_index", index);
        bundle2.putInt("order_status", OrderStauts.STATUS_WAIT_PAY);
        noPayFrag.setArguments(bundle2);
        fragments.add(noPayFrag);

        OrderListFrag noGoodsFrag = new OrderListFrag();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("frag_index", index);
        bundle3.putInt("order_status", OrderStauts.STATUS_WAIT_SEND);
        noGoodsFrag.setArguments(bundle3);
        fragments.add(noGoodsFrag);

        OrderListFrag noReceiveFrag = new OrderListFrag();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("frag_index", index);
        bundle4.putInt("order_status", OrderStauts.STATUS_WAIT_RECEIVE);
        noReceiveFrag.setArguments(bundle4);
        fragments.add(noReceiveFrag);

        OrderListFrag noEvaFrag = new OrderListFrag();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("frag_index", index);
        bundle5.putInt("order_status", OrderStauts.STATUS_WAIT_COMMENT);
        noEvaFrag.setArguments(bundle5);
        fragments.add(noEvaFrag);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 5 covers the four pages beside the current one, so none of the five fragments
        // is destroyed while swiping.
        viewPager.setOffscreenPageLimit(5);
        // getTabAt returns null for a position with no tab, so these five calls need the adapter
        // to supply exactly five pages.
        tabLayout.getTabAt(0).setText("全部");
        tabLayout.getTabAt(1).setText("待付款");
        tabLayout.getTabAt(2).setText("待发货");
        tabLayout.getTabAt(3).setText("待收货");
        tabLayout.getTabAt(4).setText("待评价");
        // Both the tab and the pager are moved to index, so the strip and the page agree from the
        // start.
        tabLayout.getTabAt(index).select();
        viewPager.setCurrentItem(index);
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
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BasePresenter getChildPresenter() {
        return null;
    }
}
