/*
 * Lists the user's favorite products and opens a product's detail page on tap. It reuses the cart
 * presenter: logic and the retry both request the cart list with type 1. onCartListResult flattens
 * the returned groups into the one list the adapter reads, then shows the empty-state layout if
 * nothing came back. The cart callbacks this screen does not need are left empty.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.model.CartBean;
import com.elvidex.tongduimall.model.CartChildBean;
import com.elvidex.tongduimall.presenter.CartPresenter;
import com.elvidex.tongduimall.view.CartView;
import com.elvidex.tongduimall.widget.TitleWithNone;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class FavoriteAct extends BaseActivity<CartPresenter>
        implements CartView {

    @InjectView(R.id.list_view) ListView listView;
    @InjectView(R.id.title) TitleWithNone title;
    @InjectView(R.id.layout_no_data) LinearLayout layoutNoData;
    @InjectView(R.id.content_view) RelativeLayout contentView;

    /**
     * A single flat list backs both the adapter and the click handler, so a row position maps
     * straight to an entry.
     */
    private List<CartChildBean.ListBean> list;
    private CommonListAdapter<CartChildBean.ListBean> adapter;

    @Override protected int getLayout() {
        return R.layout.activity_favorite;
    }

    @Override protected void initViews() {
        super.initViews();
        list = new ArrayList<>();
        adapter = new CommonListAdapter<CartChildBean.ListBean>(this, list, R.layout
                .item_favorite) {
            @Override public void convert(
                    ViewHolder helper, CartChildBean.ListBean item, int position) {
                // Each row shows the title, the price with a ¥ prefix and the product image loaded
                // from its URL.
                helper
                        .setText(R.id.txt_product_name, item.getTitle())
                        .setText(R.id.txt_product_price, "¥" + item.getPrice())
                        .setImageUrl(FavoriteAct.this, R.id.img_product, item.getImgurl());
            }
        };

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(
                    AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's product id goes in the extra "intent_value".
                startActivity(new Intent(FavoriteAct.this, ProductDetailAct.class)
                        .putExtra("intent_value", list.get(position).getProductid()));
            }
        });

        listView.setAdapter(adapter);
    }

    @Override protected void setAllListener() {
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override public void onBackBtnPressedListener() {
                finish();
            }
        });
    }

    @Override protected void logic() {
        super.logic();

        // Same request as networkErrorClick, so a retry repeats the first load.
        mPresenter.getCartList(1);
    }

    @Override protected CartPresenter getChildPresenter() {
        return new CartPresenter(this);
    }

    @Override protected View getLoadingTargetView() {
        return contentView;
    }

    @Override protected void networkErrorClick(View v) {
        mPresenter.getCartList(1);
    }

    /**
     * Empty: only the list result is used on this screen.
     */
    @Override public void onAddCartSuccess() {

    }

    @Override public void onDeleteSuccess() {

    }

    @Override public void onUpdateSuccess() {

    }

    @Override public void onRefreshCartComplete() {

    }

    @Override public void onCartInfoResult(CartBean cartInfo) {

    }

    @Override public void onCartListResult(List<CartChildBean> cartList, int cartType) {
        // Observable.from emits each group in order on the calling thread here, since no scheduler
        // is set, so every group's items are in list before the size check below.
        Observable.from(cartList).subscribe(new Action1<CartChildBean>() {
            @Override public void call(CartChildBean cartChildBean) {
                list.addAll(cartChildBean.getList());
            }
        });

        // An empty result shows layoutNoData; any item hides it.
        if (list.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }
}
