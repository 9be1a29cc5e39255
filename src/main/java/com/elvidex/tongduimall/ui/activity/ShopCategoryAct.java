/*
 * Lists a shop's product categories, each with its subcategories in a grid, and opens the product
 * list for a chosen category or for the whole shop. logic reads the shop id and asks ShopPresenter
 * for the categories. The result arrives in onShopCategoryResult, which appends it to the list the
 * adapter already holds and refreshes the view. Of the ShopView callbacks, only that one does
 * anything here. The scroll view is handed to the base class as the loading target, and the
 * network-error retry repeats the same request.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.model.ShopCategoryBean;
import com.elvidex.tongduimall.model.ShopIndexBean;
import com.elvidex.tongduimall.model.ShopInfoBean;
import com.elvidex.tongduimall.presenter.ShopPresenter;
import com.elvidex.tongduimall.view.ShopView;
import com.elvidex.tongduimall.widget.NestGridView;
import com.elvidex.tongduimall.widget.NestListView;
import com.elvidex.tongduimall.widget.TitleWithNone;

import java.util.ArrayList;
import java.util.List;

public class ShopCategoryAct extends BaseActivity<ShopPresenter> implements ShopView {
    @InjectView(R.id.list_view)
    NestListView listView;
    @InjectView(R.id.content_view)
    ScrollView contentView;
    @InjectView(R.id.title)
    TitleWithNone title;

    /**
     * The adapter wraps the same list instance, so list must be changed in place and never
     * replaced, or the adapter would not see new rows.
     */
    private CommonListAdapter<ShopCategoryBean> adapter;
    private List<ShopCategoryBean> list;
    /**
     * Defaults to 1 when the intent has no shop_id.
     */
    private int shopId;  //店铺id

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_category;
    }

    @Override
    protected void initViews() {
        super.initViews();
        list = new ArrayList<>();
        adapter = new CommonListAdapter<ShopCategoryBean>(this, list, R.layout.item_shop_category) {
            @Override
            public void convert(ViewHolder helper, final ShopCategoryBean item, int position) {
                helper.setText(R.id.txt_name, item.getName());
                helper.getView(R.id.item_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toShopProduct(item.getNo());
                    }
                });
                NestGridView gridView = helper.getView(R.id.grid_view);
                // A category with an empty child list hides the grid. getList must not be null,
                // and visibility is set in both branches so it always matches the current item.
                if (item.getList().size() > 0) {
                    gridView.setVisibility(View.VISIBLE);
                    // A new child adapter is built each time a category row is bound.
                    gridView.setAdapter(new CommonListAdapter<ShopCategoryBean.ListBean>(ShopCategoryAct.this, item.getList(), R.layout.item_shop_category_child) {
                        @Override
                        public void convert(ViewHolder helper, final ShopCategoryBean.ListBean item, int position) {
                            helper.setText(R.id.txt_name, item.getName());
                            helper.getView(R.id.txt_name).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toShopProduct(item.getNo());
                                }
                            });
                        }
                    });
                } else {
                    gridView.setVisibility(View.GONE);
                }
            }
        };
        listView.setAdapter(adapter);
    }

    //查看全部商品
    @OnClick(R.id.all_product)
    public void allProduct() {
        // The whole-shop path sends only shop_id, with no shop_tag or shop_param.
        startActivity(new Intent(this, ShopProductAct.class).putExtra("shop_id", shopId));
    }

    //查看商品
    private void toShopProduct(int no) {
        // A category selection sends shop_tag 2 with the category number as text in shop_param,
        // for example no 15 becomes "15".
        startActivity(new Intent(this, ShopProductAct.class).putExtra("shop_tag", 2)
                .putExtra("shop_param", String.valueOf(no))
                .putExtra("shop_id", shopId));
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
        // shopId is set before the first request and is reused by the retry and by both navigation
        // paths.
        shopId = getIntent().getIntExtra("shop_id", 1);
        mPresenter.getShopCategory(shopId);
    }

    @Override
    protected ShopPresenter getChildPresenter() {
        // The returned presenter is the mPresenter that logic and networkErrorClick call.
        return new ShopPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return contentView;
    }

    @Override
    protected void networkErrorClick(View v) {
        // Retries with the same shop id.
        mPresenter.getShopCategory(shopId);
    }

    @Override
    public void onShopIndexProductResult(List<ShopIndexBean.RecommendBean> recommendBeanList) {

    }

    @Override
    public void onShopIndexBannerResult(List<ShopIndexBean.BannerBean> bannerBeanList) {

    }

    @Override
    public void onShopInfoResult(String shopName, String logo, String bgLogo) {

    }

    @Override
    public void onShopDetailResult(ShopInfoBean shopInfoBack) {

    }

    @Override
    public void onShopCategoryResult(List<ShopCategoryBean> list) {
        // Appends without clearing, so each call adds its categories after the rows already shown.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
