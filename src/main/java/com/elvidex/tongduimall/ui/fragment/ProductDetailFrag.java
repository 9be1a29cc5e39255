/*
 * Shows one product's detail page: a banner of photos, title, prices, comment count, a list of
 * comments and a grid of recommended products. logic reads the product id from the arguments and
 * asks the ProductDetailPresenter for the details. The ProductDetailView callbacks then fill the
 * views and the two lists, and pass SKU data and the first photo on to the host ProductDetailAct.
 * initViews must run before any result arrives, because the callbacks append to the lists and
 * adapters it creates. Clicks on photos open PicShowAct, and clicks on recommendations open
 * another ProductDetailAct.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.base.baseFragment.BaseFragment;
import com.elvidex.tongduimall.menum.CommentType;
import com.elvidex.tongduimall.model.ProductDetailBean;
import com.elvidex.tongduimall.presenter.ProductDetailPresenter;
import com.elvidex.tongduimall.ui.activity.PicShowAct;
import com.elvidex.tongduimall.ui.activity.ProductDetailAct;
import com.elvidex.tongduimall.utils.ScreenUtils;
import com.elvidex.tongduimall.view.ProductDetailView;
import com.elvidex.tongduimall.widget.NestGridView;
import com.elvidex.tongduimall.widget.NestListView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailFrag extends BaseFragment<ProductDetailPresenter, ProductDetailAct> implements ProductDetailView {

    @InjectView(R.id.list_view_comment)
    NestListView listViewComment;
    @InjectView(R.id.scrollView)
    public ScrollView scrollView;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.txt_advertisement)
    TextView txtAdvertisement;
    @InjectView(R.id.txt_saleprice)
    TextView txtSaleprice;
    @InjectView(R.id.txt_marketprice)
    TextView txtMarketprice;
    @InjectView(R.id.txt_comment_count)
    TextView txtCommentCount;
    @InjectView(R.id.item_sku)
    LinearLayout itemSku;
    @InjectView(R.id.list_view_product)
    NestGridView listViewProduct;
    @InjectView(R.id.txt_sku_info)
    TextView txtSkuInfo;

    /**
     * Id from the fragment arguments, or 0 when the key is absent. It is kept so the network-error
     * retry can repeat the same request.
     */
    private int productId;
    /**
     * Set from each product result. When true, the price area shows an integral price instead of
     * money prices.
     */
    private boolean isIntegral;
    /**
     * Backing list shared by reference with commentAdapter, so new comments appear by appending to
     * it and notifying the adapter.
     */
    private List<ProductDetailBean.CommentBean> commentList;
    private CommonListAdapter<ProductDetailBean.CommentBean> commentAdapter;
    /**
     * Shared with productAdapter in the same way as commentList; grid click positions index
     * straight into this list.
     */
    private List<ProductDetailBean.RecommendBean> productList;
    private CommonListAdapter<ProductDetailBean.RecommendBean> productAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_product_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        commentList = new ArrayList<>();
        // Keeps the nested comment list from taking focus inside the scroll view.
        listViewComment.setFocusable(false);
        commentAdapter = new CommonListAdapter<ProductDetailBean.CommentBean>(mActivity, commentList, R.layout.item_product_comment) {
            @Override
            public void convert(ViewHolder helper, ProductDetailBean.CommentBean item, int position) {
                helper.setText(R.id.txt_name, item.getNick())
                        .setText(R.id.txt_comment, item.getContent())
                        .setImageUrl(mActivity, R.id.img_head, item.getHeadimg());
                NestGridView gridViewImg = helper.getView(R.id.grid_view_comment_img);
                // Only the three CommentType levels set the level text and icon; any other value
                // leaves those views untouched.
                switch (item.getLevel()) {
                    case CommentType.GOOD:
                        helper.setText(R.id.txt_comment_level, "好评")
                                .setImageResource(R.id.img_comment_level, R.drawable.review_good);
                        break;
                    case CommentType.MIDDLE:
                        helper.setText(R.id.txt_comment_level, "中评")
                                .setImageResource(R.id.img_comment_level, R.drawable.review_normal);
                        break;
                    case CommentType.BAD:
                        helper.setText(R.id.txt_comment_level, "差评")
                                .setImageResource(R.id.img_comment_level, R.drawable.review_bad);
                        break;
                }
                // Each comment gets its own adapter over its image list. A click on one image
                // opens PicShowAct with a copy of that comment's image URLs under imageList and
                // the tapped index under position.
                gridViewImg.setAdapter(new CommonListAdapter<String>(mActivity, item.getImg(), R.layout.item_comment_img) {
                    @Override
                    public void convert(ViewHolder helper, final String imageUrl, final int position) {
                        ImageView img = helper.getView(R.id.img_comment);
                        ViewGroup.LayoutParams params = img.getLayoutParams();
                        // The side is a quarter of the screen width less
                        // ScreenUtils.dp2px(mActivity, 15), so four fit per row. On a 1080 px
                        // screen where that call returns 45, each image is 270 - 45 = 225 px
                        // square.
                        params.width = ScreenUtils.getScreenWidth(mActivity) / 4 - ScreenUtils.dp2px(mActivity, 15);
                        params.height = ScreenUtils.getScreenWidth(mActivity) / 4 - ScreenUtils.dp2px(mActivity, 15);
                        img.setLayoutParams(params);
                        helper.setImageUrl(mActivity, R.id.img_comment, imageUrl);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mActivity, PicShowAct.class);
                                ArrayList<String> strings = new ArrayList<String>();
                                strings.addAll(item.getImg());
                                intent.putStringArrayListExtra("imageList", strings);
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        };
        listViewComment.setAdapter(commentAdapter);

        productList = new ArrayList<>();
        productAdapter = new CommonListAdapter<ProductDetailBean.RecommendBean>(mActivity, productList, R.layout.item_recommend_product) {
            @Override
            public void convert(ViewHolder helper, ProductDetailBean.RecommendBean item, int position) {
                ImageView img = helper.getView(R.id.img_product);
                ViewGroup.LayoutParams params = img.getLayoutParams();
                // Square cells are a third of the screen width less dp2px(10). On a 1080 px screen
                // with dp2px returning 30, that gives 360 - 30 = 330 px.
                params.width = ScreenUtils.getScreenWidth(mActivity) / 3 - ScreenUtils.dp2px(mActivity, 10);
                params.height = ScreenUtils.getScreenWidth(mActivity) / 3 - ScreenUtils.dp2px(mActivity, 10);
                img.setLayoutParams(params);

                // The struck-through txt_saleprice view receives the yen-prefixed market price,
                // and txt_marketprice receives the bare sale price.
                helper.setText(R.id.txt_product_name, item.getTitle())
                        .setText(R.id.txt_marketprice, "" + item.getSaleprice())
                        .setText(R.id.txt_saleprice, "¥" + item.getMarketprice())
                        .setTextThroughLine(R.id.txt_saleprice)
                        .setImageUrl(mActivity, R.id.img_product, item.getPhotourl());
            }
        };
        listViewProduct.setAdapter(productAdapter);
    }

    @Override
    protected void setAllListener() {
        listViewProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens a new detail screen for the tapped recommendation, passing its id under
                // the same intent_value key that logic reads from the arguments.
                startActivity(new Intent(mActivity, ProductDetailAct.class)
                        .putExtra("intent_value", productList.get(position).getId()));
            }
        });
    }

    @OnClick(R.id.item_sku_info)
    public void openSku() {
        mActivity.openPopSkuChoose();
    }

    @OnClick(R.id.item_comment)
    public void selectComment() {
        mActivity.selectComment();
    }

    @Override
    protected void logic() {
        super.logic();
        // With getInt defaulting to 0, a missing id still issues a request, for product 0.
        productId = getArguments().getInt("intent_value", 0);
        getProductDetail();
    }

    /**
     * 网络请求
     */
    private void getProductDetail() {
        // The presenter was built in getChildPresenter with this fragment as its view; the
        // on...Result methods below are that view's callbacks.
        mPresenter.getProductDetail(productId);
    }

    @Override
    protected ProductDetailPresenter getChildPresenter() {
        return new ProductDetailPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        // The scroll view is the area handed to BaseFragment as the loading target.
        return scrollView;
    }

    @Override
    protected void networkErrorClick(View v) {
        // Retries with the stored productId, making the same call that logic made.
        mPresenter.getProductDetail(productId);
    }

    @Override
    public void onProductResult(ProductDetailBean.ProductBean productBean) {
        isIntegral = productBean.isintegral();
        mActivity.setTitle(productBean.getProductname());
        txtTitle.setText(productBean.getTitle());
        txtAdvertisement.setText(productBean.getAdvertisement());
        // Integral products hide the market price and show the integral price with the 积分 suffix,
        // so 500 becomes 500积分. Other products show the market price after ¥ and the sale price
        // bare.
        if (isIntegral) {
            txtMarketprice.setVisibility(View.GONE);
            txtSaleprice.setText(productBean.getIntegralprice() + "积分");

        } else {
            txtMarketprice.setText("¥" + productBean.getMarketprice());
            txtSaleprice.setText("" + productBean.getSaleprice());
        }
        // OR-ing keeps the paint's existing flags and adds strike-through, in both branches.
        txtMarketprice.getPaint().setFlags(txtMarketprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        // Wrapped in full-width parentheses: a count of 12 shows as （12）.
        txtCommentCount.setText("（" + productBean.getCommentnumber() + "）");
        // The SKU row is only ever hidden here, never made visible again.
        if (!productBean.isHavsku()) {
            itemSku.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSkuResult(List<ProductDetailBean.SkutextBean> skutextBeanList, List<ProductDetailBean.SkulistBean> skulistBeanList, ProductDetailBean.ProductBean productBean) {
        mActivity.onSkuTextResult(skutextBeanList, skulistBeanList, productBean);
    }

    @Override
    public void onImgsResult(final List<ProductDetailBean.ImgsBean> imgsBeanList) {
        // Only a non-empty list passes its first image URL to the activity; the banner is still
        // set up for an empty list.
        if (imgsBeanList.size() > 0) {
            mActivity.onProductImgResult(imgsBeanList.get(0).getUrl());
        }
        ScreenUtils.setLayoutParams(mActivity, convenientBanner, 41, 33);
        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imgsBeanList)
                .setPageIndicator(new int[]{R.drawable.shape_ad_circle_stroke, R.drawable.shape_ad_circle})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Pages advance automatically every 4000 ms, that is every four seconds.
        convenientBanner.startTurning(4000);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mActivity, PicShowAct.class);
                ArrayList<String> strings = new ArrayList<String>();
                // URLs are rebuilt from imgsBeanList on each click; position is the tapped banner
                // page index.
                for (int i = 0; i < imgsBeanList.size(); i++) {
                    strings.add(imgsBeanList.get(i).getUrl());
                }
                intent.putStringArrayListExtra("imageList", strings);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCommentResult(List<ProductDetailBean.CommentBean> commentBeanList) {
        // Appends rather than replaces, so delivering the same comments twice shows them twice.
        commentList.addAll(commentBeanList);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRecommendResult(List<ProductDetailBean.RecommendBean> recommendBeanList) {
        // Same append-and-notify as onCommentResult, for the recommendation grid.
        productList.addAll(recommendBeanList);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Banner page holder. createView makes the single ImageView this holder owns and UpdateUI
     * loads into it, so createView must run first.
     */
    private class LocalImageHolderView implements Holder<ProductDetailBean.ImgsBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, ProductDetailBean.ImgsBean data) {
            // default_img shows while the image loads and when loading fails.
            Glide.with(mActivity).load(data.getUrl()).error(R.drawable.default_img).placeholder(R.drawable.default_img).into(imageView);
        }
    }

    public void setSkuItemText(String s) {
        // Sets the text of the SKU selection row; this needs the views to be injected already.
        txtSkuInfo.setText(s);
    }
}
