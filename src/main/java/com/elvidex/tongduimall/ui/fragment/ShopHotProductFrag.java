/*
 * Lists a shop's products two to a row, with pull-to-refresh paging supplied by BaseListFragment.
 * logic() hands the shop id, an empty parameter and tag 1 to ShopProductPresenter. The first page
 * is requested only once, from setUserVisibleHint, when the fragment is created and visible.
 * fitDates fills each row and opens ProductDetailAct on tap.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.InjectView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseAdapter.base.ViewHolder;
import com.elvidex.tongduimall.base.baseFragment.BaseListFragment;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.model.ShopProductBean;
import com.elvidex.tongduimall.presenter.ShopProductPresenter;
import com.elvidex.tongduimall.ui.activity.ProductDetailAct;
import com.elvidex.tongduimall.ui.activity.ShopAct;
import com.elvidex.tongduimall.view.ShopProductView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

/**
 * Description : 热销商品
 */
public class ShopHotProductFrag extends BaseListFragment<ShopProductPresenter, ShopProductBean.ListBean, ShopAct> implements ShopProductView {
    @InjectView(R.id.recycle_view)
    PullToRefreshRecyclerView recycleView;

    /**
     * Read from the int "shop_id" argument and stored as a long; 0 when the argument is absent.
     */
    private long shopId;
    /**
     * Keeps the visibility-triggered first load to a single run; getShopProduct clears it.
     */
    private boolean isFirst = true;

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three must hold: the base fragment's isCreate flag, visibility to the user, and no
        // earlier load.
        if(isCreate && isVisibleToUser && isFirst){
            getShopProduct();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_shop_product;
    }

    @Override
    protected void fitDates(ViewHolder helper, final ShopProductBean.ListBean item) {
        helper.setText(R.id.txt_product_name,item.getTitle())
                .setText(R.id.txt_product_price,"¥" + item.getSaleprice())
                .setImageUrl(R.id.img_product,item.getPic());

        // The listener is set again on every bind, so it captures the item currently shown in this
        // row.
        helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品详情
                startActivity(new Intent(mActivity, ProductDetailAct.class).putExtra("intent_value",item.getId()));
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_hot_product_in_shop;
    }

    @Override
    protected void initViews() {
        // The column count is set before the base setup in super.initViews() runs.
        setNumColumns(2);
        super.initViews();
    }

    @Override
    protected void logic() {
        super.logic();
        shopId = getArguments().getInt("shop_id",0);

        mPresenter.setShopId(shopId);
        mPresenter.setParameter("");
        mPresenter.setTag(1);
    }

    @Override
    protected PullToRefreshRecyclerView getRecyclerView() {
        return recycleView;
    }

    @Override
    protected void setAllListener() {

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
        // A retry after a network error reloads from the first page.
        getListData(BaseListPresenter.RequestMode.FIRST);
    }

    private void getShopProduct(){
        isFirst = false;
        getListData(BaseListPresenter.RequestMode.FIRST);
    }
}
