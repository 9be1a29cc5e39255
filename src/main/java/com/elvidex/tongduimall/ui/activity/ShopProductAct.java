/*
 * Lists a shop's products in a two-column pull-to-refresh grid. logic copies the shop id, tag and
 * parameter from the intent into ShopProductPresenter and starts the first page load;
 * BaseListActivity then calls fitDates for each ShopProductBean.ListBean to fill a cell, and a tap
 * on a cell opens ProductDetailAct for that product.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.InjectView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseListActivity;
import com.elvidex.tongduimall.base.baseAdapter.base.ViewHolder;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.model.ShopProductBean;
import com.elvidex.tongduimall.presenter.ShopProductPresenter;
import com.elvidex.tongduimall.view.ShopProductView;
import com.elvidex.tongduimall.widget.TitleWithNone;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public class ShopProductAct extends BaseListActivity<ShopProductPresenter, ShopProductBean.ListBean> implements ShopProductView {
    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.recycle_view)
    PullToRefreshRecyclerView recycleView;
    private int shopId;
    private String params;
    private int tag;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_prodcut;
    }

    @Override
    protected void initViews() {
        // The column count is set ahead of super.initViews() so it is already in place when the
        // base class sets up its views.
        setNumColumns(2);
        super.initViews();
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
    protected void logic() {
        super.logic();
        // Missing extras fall back to shop id 1 and tag 3, while a missing shop_param leaves
        // params null.
        shopId = getIntent().getIntExtra("shop_id", 1);
        tag = getIntent().getIntExtra("shop_tag", 3);
        params = getIntent().getStringExtra("shop_param");
        // The presenter is configured before the FIRST request so that request already carries the
        // id, parameter and tag.
        mPresenter.setShopId(shopId);
        mPresenter.setParameter(params);
        mPresenter.setTag(tag);
        getListData(BaseListPresenter.RequestMode.FIRST);
    }

    @Override
    protected ShopProductPresenter getChildPresenter() {
        return new ShopProductPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return recycleView;
    }

    @Override
    protected void networkErrorClick(View v) {
        // A retry starts again from the first page rather than loading more.
        getListData(BaseListPresenter.RequestMode.FIRST);
    }

    @Override
    protected void fitDates(ViewHolder helper, final ShopProductBean.ListBean item) {
        // The price is shown with the ¥ sign before the sale price, so a sale price of 25 is
        // displayed as ¥25.
        helper.setText(R.id.txt_product_name, item.getTitle())
                .setText(R.id.txt_product_price, "¥" + item.getSaleprice())
                .setImageUrl(R.id.img_product, item.getPic());
        View itemView = helper.getView(R.id.item_view);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id travels under the intent_value key; item is final so the click
                // listener can read it.
                startActivity(new Intent(ShopProductAct.this, ProductDetailAct.class).putExtra("intent_value", item.getId()));

            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_hot_product_in_shop;
    }

    @Override
    protected PullToRefreshRecyclerView getRecyclerView() {
        return recycleView;
    }
}
