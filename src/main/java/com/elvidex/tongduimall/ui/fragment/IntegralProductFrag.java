/*
 * Shows a two-column pull-to-refresh grid of products, each with a title, integral price, stock
 * and image. The base list fragment drives loading and paging. This class supplies the presenter,
 * page layout, item layout and recycler view, and binds each row in fitDates. The first page is
 * requested in logic() and again when the network-error view is clicked.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseAdapter.base.ViewHolder;
import com.elvidex.tongduimall.base.baseFragment.BaseListFragment;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.model.IntegralProductBean;
import com.elvidex.tongduimall.presenter.IntegralProductListPresenter;
import com.elvidex.tongduimall.ui.activity.ProductDetailAct;
import com.elvidex.tongduimall.view.IntegralProductListView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public class IntegralProductFrag extends BaseListFragment<IntegralProductListPresenter,IntegralProductBean.ListBean,MainActivity> implements IntegralProductListView{
    @InjectView(R.id.recycle_view)
    PullToRefreshRecyclerView recycleView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_integral_product;
    }

    @Override
    protected void initViews() {
        // The column count is set ahead of super.initViews(). With 2 columns each cell is half the
        // screen wide, which matches the sizing in fitDates.
        setNumColumns(2);
        super.initViews();
    }

    @Override
    protected void setAllListener() {

    }

    @Override
    protected void logic() {
        super.logic();
        // RequestMode.FIRST loads the first page. Later pages go through the base class's list
        // handling.
        getListData(BaseListPresenter.RequestMode.FIRST);
    }

    @Override
    protected IntegralProductListPresenter getChildPresenter() {
        return new IntegralProductListPresenter(IntegralProductFrag.this);
    }

    @Override
    protected View getLoadingTargetView() {
        return recycleView;
    }

    @Override
    protected void networkErrorClick(View v) {
        getListData(BaseListPresenter.RequestMode.FIRST);
    }

    @Override
    protected void fitDates(ViewHolder helper,final IntegralProductBean.ListBean item) {
        ImageView img = helper.getView(R.id.img_product);
        ViewGroup.LayoutParams params = img.getLayoutParams();
        // At a width of 1080 the image is 539 wide. Its height is 1080/2*3/4 = 405 in integer
        // order, minus 1, giving 404.
        params.width = screenWidth/2-1;
        params.height = screenWidth/2*3/4-1;
        // The price is turned into text by concatenating with an empty string, and the stock is
        // shown after a fixed label.
        helper.setText(R.id.txt_product_name,item.getTitle())//商品名称
                .setText(R.id.txt_price,""+item.getIntegralprice())
                .setText(R.id.txt_count,"库存："+item.getStock())
                .setImageUrl(R.id.img_product,item.getImg());
        // The listener is reattached on every bind and captures the current item, so a recycled
        // row opens the product it now shows.
        helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity,ProductDetailAct.class).putExtra("intent_value",item.getProductid()));
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_integral_product;
    }

    @Override
    protected PullToRefreshRecyclerView getRecyclerView() {
        return recycleView;
    }
}
