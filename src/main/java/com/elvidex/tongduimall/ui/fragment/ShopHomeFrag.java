/*
 * Shows one shop's home page: a banner carousel over a two-column grid of recommended products.
 * logic() reads the shop id from the arguments and asks ShopPresenter for the shop index, and the
 * presenter answers through the ShopView callbacks, which fill productList, build the banner pages
 * and pass name, logo and background to the host ShopAct. initViews() must already have run when
 * results arrive, since the callbacks use the adapter and injected views. Taps on products open
 * ProductDetailAct; taps on shop-type banners open another ShopAct.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.base.baseFragment.BaseFragment;
import com.elvidex.tongduimall.model.ShopCategoryBean;
import com.elvidex.tongduimall.model.ShopIndexBean;
import com.elvidex.tongduimall.model.ShopInfoBean;
import com.elvidex.tongduimall.presenter.ShopPresenter;
import com.elvidex.tongduimall.ui.activity.ProductDetailAct;
import com.elvidex.tongduimall.ui.activity.ShopAct;
import com.elvidex.tongduimall.utils.ScreenUtils;
import com.elvidex.tongduimall.view.ShopView;
import com.elvidex.tongduimall.widget.NestGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 店铺首页
 */
public class ShopHomeFrag extends BaseFragment<ShopPresenter, ShopAct> implements ShopView {
    @InjectView(R.id.grid_view)
    NestGridView gridView;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    /**
     * Read from the "shop_id" argument in logic(), 0 when absent, and reused by networkErrorClick
     * for retries.
     */
    private int shopId;

    /**
     * Backing list for the grid: results are appended to it, and item clicks index into it by grid
     * position.
     */
    private List<ShopIndexBean.RecommendBean> productList;
    private CommonListAdapter<ShopIndexBean.RecommendBean> productAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_shop_home;
    }

    @Override
    protected void initViews() {
        super.initViews();

        productList = new ArrayList<>();
        productAdapter = new CommonListAdapter<ShopIndexBean.RecommendBean>(mActivity,productList,R.layout.item_hot_product_in_shop) {
            @Override
            public void convert(ViewHolder helper, ShopIndexBean.RecommendBean item, int position) {
                ImageView img = helper.getView(R.id.img_product);

                ViewGroup.LayoutParams params = img.getLayoutParams();
                // Each product image is a square of half the screen width less 20dp; on a 1080px
                // screen where 20dp is 60px, that is 540 - 60 = 480px per side.
                params.width = ScreenUtils.getScreenWidth(mActivity) / 2 - ScreenUtils.dp2px(mActivity, 20);
                params.height = ScreenUtils.getScreenWidth(mActivity) / 2 - ScreenUtils.dp2px(mActivity, 20);
                img.setLayoutParams(params);

                helper.setImageUrl(mActivity,R.id.img_product,item.getPhotourl());
                helper.setText(R.id.txt_product_name,item.getTitle())
                        .setText(R.id.txt_product_price,"¥" + item.getSaleprice());
            }
        };
        gridView.setAdapter(productAdapter);
    }

    @Override
    protected void setAllListener() {
        // The grid position equals the index in productList because the adapter was built over
        // that list.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //商品详情
                startActivity(new Intent(mActivity, ProductDetailAct.class).putExtra("intent_value",productList.get(position).getId()));
            }
        });
    }

    @Override
    protected void logic() {
        super.logic();
        shopId = getArguments().getInt("shop_id",0);
        mPresenter.getShopIndex(shopId);
    }

    @Override
    protected ShopPresenter getChildPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return scrollView;
    }

    @Override
    protected void networkErrorClick(View v) {
        // Retries the whole index request with the shop id stored by logic().
        mPresenter.getShopIndex(shopId);
    }

    @Override
    public void onShopIndexProductResult(List<ShopIndexBean.RecommendBean> productList) {
        // New products are added after any already shown rather than replacing them, then the grid
        // is told to redraw.
        this.productList.addAll(productList);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * 轮播图设置
     */
    @Override
    public void onShopIndexBannerResult(final List<ShopIndexBean.BannerBean> bannerBeanList) {
        // Banner width is the screen width (inherited screenWidth) less 20dp, and height keeps a
        // 59:22 ratio; with 1080 and 60px for 20dp, width is 1020 and height 1020 * 22 / 59 = 380
        // after integer division, multiplying first so little is lost.
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        layoutParams.width = screenWidth - ScreenUtils.dp2px(mActivity,20);
        layoutParams.height = (screenWidth - ScreenUtils.dp2px(mActivity,20)) * 22 / 59;

        // Each page gets a LocalImageHolderView; the two drawables are the indicator's dot states,
        // centred horizontally.
        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, bannerBeanList)
                .setPageIndicator(new int[]{R.drawable.shape_ad_circle_stroke, R.drawable.shape_ad_circle})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                // Pages advance on their own every 4000 ms.
                convenientBanner.startTurning(4000);

        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked page's bean comes from the same list the pages were built from.
                ShopIndexBean.BannerBean bannerBean = bannerBeanList.get(position);
                // Only link type 3 acts: a non-empty argument is parsed as an integer shop id and
                // opens ShopAct under the same "shop_id" key that logic() reads. Other types and
                // empty arguments do nothing.
                switch (bannerBean.getLinktype()){
                    case 3://店铺
                        if(!TextUtils.isEmpty(bannerBean.getArgument())){
                            startActivity(new Intent(mActivity,ShopAct.class).putExtra("shop_id",Integer.valueOf(bannerBean.getArgument())));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Banner page holder: createView makes one ImageView stretched to the page with FIT_XY, and
     * UpdateUI loads the bean's image into it, showing default_img while loading and on error.
     */
    private class LocalImageHolderView implements Holder<ShopIndexBean.BannerBean>{
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, ShopIndexBean.BannerBean data) {
            Glide.with(mActivity)
                    .load(data.getImg())
                    .error(R.drawable.default_img)
                    .placeholder(R.drawable.default_img)
                    .into(imageView);
        }
    }

    /**
     * Shop name, logo and background are handed straight to the host ShopAct.
     */
    @Override
    public void onShopInfoResult(String name, String logo, String bg) {
        //设置店铺信息
        mActivity.onShopInfoResult(name,logo,bg);
    }

    /**
     * Required by ShopView; this page does nothing with shop details or categories.
     */
    @Override
    public void onShopDetailResult(ShopInfoBean shopInfoBean) {

    }

    @Override
    public void onShopCategoryResult(List<ShopCategoryBean> list) {

    }
}
