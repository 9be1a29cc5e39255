/*
 * Shows the details of one shop. logic reads the shop id from the launching intent and asks
 * ShopPresenter for its info; the presenter answers through the ShopView callbacks, of which
 * onShopDetailResult fills the name, region, introduction, time and logo views. The id is kept in
 * a field so a tap on the network error view can repeat the same request.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.model.ShopCategoryBean;
import com.elvidex.tongduimall.model.ShopIndexBean;
import com.elvidex.tongduimall.model.ShopInfoBean;
import com.elvidex.tongduimall.presenter.ShopPresenter;
import com.elvidex.tongduimall.view.ShopView;
import com.elvidex.tongduimall.widget.TitleWithText;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ShopInfoAct extends BaseActivity<ShopPresenter> implements ShopView {
    @InjectView(R.id.title)
    TitleWithText title;
    @InjectView(R.id.img_shop)
    ImageView imgShop;
    @InjectView(R.id.txt_shop_name)
    TextView txtShopName;
    @InjectView(R.id.txt_shop_introduction)
    TextView txtShopIntroduction;
    @InjectView(R.id.txt_shop_address)
    TextView txtShopAddress;
    @InjectView(R.id.content_view)
    LinearLayout contentView;
    @InjectView(R.id.txt_time)
    TextView txtTime;
    /**
     * Set in logic and reused by networkErrorClick for retries.
     */
    private int shopId;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_info;
    }

    @Override
    protected void setAllListener() {
        title.setBtnClickListener(new TitleWithText.BtnClickListener() {
            @Override
            public void rightBtnClickListener() {

            }

            @Override
            public void backBtnClickListener() {
                finish();
            }
        });
    }

    @Override
    protected ShopPresenter getChildPresenter() {
        // The presenter gets this activity as its ShopView, so its results arrive in the callbacks
        // below.
        return new ShopPresenter(this);
    }

    @Override
    protected void logic() {
        super.logic();
        // Falls back to 0 when the intent carries no shop_id extra; the request is still sent with
        // that id.
        shopId = getIntent().getIntExtra("shop_id", 0);
        Logger.e(shopId + "");
        mPresenter.getShopInfo(shopId);
    }

    /**
     * The loading and error states are shown over contentView.
     */
    @Override
    protected View getLoadingTargetView() {
        return contentView;
    }

    @Override
    protected void networkErrorClick(View v) {
        mPresenter.getShopInfo(shopId);
    }

    @Override
    public void onShopIndexProductResult(List<ShopIndexBean.RecommendBean> productList) {

    }

    @Override
    public void onShopIndexBannerResult(List<ShopIndexBean.BannerBean> bannerBeanList) {

    }

    @Override
    public void onShopDetailResult(ShopInfoBean shopInfoBean) {
        // The region string is what fills the address view; the logo URL goes through the base
        // class's setImageUrl into imgShop.
        txtShopName.setText(shopInfoBean.getName());
        txtShopAddress.setText(shopInfoBean.getRegion());
        txtShopIntroduction.setText(shopInfoBean.getIntroduction());
        txtTime.setText(shopInfoBean.getTime());
        setImageUrl(imgShop, shopInfoBean.getLogo());

    }

    @Override
    public void onShopInfoResult(String name, String logo, String bg) {

    }

    @Override
    public void onShopCategoryResult(List<ShopCategoryBean> list) {

    }
}
