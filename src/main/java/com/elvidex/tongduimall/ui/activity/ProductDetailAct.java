/*
 * Shows one product on three tabbed ViewPager pages (summary, HTML details, comments) and runs the
 * spec (SKU) selection popup that feeds the cart and buy actions. Product data arrives through
 * onSkuTextResult, which fills the spec name/value list, the SKU list and a per-spec selection
 * list, preselects the default SKU and resolves the current sku. Tapping a tag in the popup
 * rewrites one selection entry, re-resolves sku with getSku and redraws every row; getIsCanClick
 * greys out values by trying them as matches. openType is set when the popup opens and decides
 * whether submit only records the choice, adds to cart through the CartPresenter, or opens order
 * confirmation. Cart results drive the badge on the cart icon, and a broadcast receiver refreshes
 * it when the cart changes.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.Manifest;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.adapter.ViewPagerAdapter;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.menum.SubmitType;
import com.elvidex.tongduimall.model.CartBean;
import com.elvidex.tongduimall.model.CartChildBean;
import com.elvidex.tongduimall.model.ProductDetailBean;
import com.elvidex.tongduimall.model.SkuSelBean;
import com.elvidex.tongduimall.presenter.CartPresenter;
import com.elvidex.tongduimall.ui.fragment.ProductCommentFrag;
import com.elvidex.tongduimall.ui.fragment.ProductDetailFrag;
import com.elvidex.tongduimall.ui.fragment.ProductHtmlFrag;
import com.elvidex.tongduimall.utils.SpUtils;
import com.elvidex.tongduimall.view.CartView;
import com.elvidex.tongduimall.widget.NestListView;
import com.elvidex.tongduimall.widget.TitleWithNone;
import com.elvidex.tongduimall.widget.flowLayout.FlowLayout;
import com.elvidex.tongduimall.widget.flowLayout.TagAdapter;
import com.elvidex.tongduimall.widget.flowLayout.TagFlowLayout;
import com.elvidex.tongduimall.widget.flowLayout.TagView;
import com.orhanobut.logger.Logger;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The CartView callbacks further down are answered by the CartPresenter returned from
 * getChildPresenter, which the rest of the class reaches as mPresenter.
 */
public class ProductDetailAct extends BaseActivity<CartPresenter> implements CartView {

    /**
     * These fields are filled by the view injector from the activity layout and set back to null
     * by its reset.
     */
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.activity_product_detail)
    LinearLayout activityProductDetail;
    @InjectView(R.id.img_cart)
    RelativeLayout imgCart;
    @InjectView(R.id.bottom_view)
    LinearLayout bottomView;

    /**
     * The order in which pages are added fixes the tab positions: 0 summary, 1 HTML details, 2
     * comments. The tab listener, selectComment and the swipe to details all rely on these
     * positions.
     */
    private List<Fragment> fragments;
    private ProductDetailFrag productDetailFrag;
    private ProductCommentFrag productCommentFrag;
    private ProductHtmlFrag productHtmlFrag;
    private PopupWindow popSku;

    /**
     * The popup's views live in their own inflated layout, so initPopSku finds them once by id
     * instead of through injection.
     */
    private CommonListAdapter<ProductDetailBean.SkutextBean> skuAdapter;
    private NestListView listViewSku;
    private LinearLayout itemSku;
    private ImageView imgProduct, btnPlus, btnReduce;
    private TextView txtProductName, txtProductPrice, txtProductStock, btnSubmit, txtCount;
    /**
     * 要加入购物车的商品数量
     */
    private int count = 1;
    /**
     * 是否已经选择了商品的SKU，未选择时，点击底部“加入购物车”“立即购买”，转入SKU选择层，选择后直接执行操作
     */
    private boolean isChooseSku = false;

    private ProductDetailBean.ProductBean productBean;

    /*SKU属性名称及属性值，如：<{颜色,红,白,蓝}，{尺寸：S,M,L}>*/
    private List<ProductDetailBean.SkutextBean> skutextList;
    /*所选的SKUList，如：<{1,2},{2,3}>*/
    private List<SkuSelBean> skuSellist;
    /**
     * Every purchasable combination, each with its own kid/vid pairs, stock and prices. getSku and
     * getIsCanClick return the first entry whose pairs all occur in a selection.
     */
    private List<ProductDetailBean.SkulistBean> skulist;
    /*是否存在SKU*/
    private boolean isHaveSku = true;
    /*是否是积分商品*/
    private boolean isIntegral;
    /*当前选择的SKUBean*/
    private ProductDetailBean.SkulistBean sku;
    /**
     * Number badge over imgCart; onCartInfoResult shows or hides it.
     */
    private BadgeView badgeCartCountView;
    /*打开popSku时，要进行的操作类型*/
    public int openType;

    /**
     * Kept so the product title can be restored when the user leaves the comments tab; setTitle
     * updates it.
     */
    private String productTitle = "商品详情";
    /**
     * Read from productBean in onSkuTextResult and shown in the comments tab title; it stays 0
     * until then.
     */
    private int commentnumber = 0;

    private MessageReceiver mMessageReceiver;

    private int productId;

    private Timer timer;


    @Override
    protected int getLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        badgeCartCountView = new BadgeView(this, imgCart);
        badgeCartCountView.setText("1");

        badgeCartCountView.setBadgeBackgroundColor(getResources().getColor(R.color.color_red));
        badgeCartCountView.setTextSize(8.0f);
        badgeCartCountView.setBadgeMargin(0);
        badgeCartCountView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        // The lists are created before initPopSku so skuAdapter wraps this same skutextList
        // instance. onSkuTextResult later fills it with addAll and must not replace it.
        skutextList = new ArrayList<>();
        skuSellist = new ArrayList<>();
        skulist = new ArrayList<>();

        // A missing extra gives id 0. All three pages receive the same id through one shared
        // Bundle.
        productId = getIntent().getIntExtra("intent_value", 0);
        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_value", productId);
        productDetailFrag = new ProductDetailFrag();
        productDetailFrag.setArguments(bundle);
        fragments.add(productDetailFrag);

        productHtmlFrag = new ProductHtmlFrag();
        productHtmlFrag.setArguments(bundle);
        fragments.add(productHtmlFrag);

        productCommentFrag = new ProductCommentFrag();
        productCommentFrag.setArguments(bundle);
        fragments.add(productCommentFrag);

        // With three pages and a limit of 3, no page is torn down when switching tabs, so the
        // summary fragment's scrollView stays alive for the touch listener.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // The labels are set by index after the adapter is attached, so they must follow the order
        // of fragments.
        tabLayout.getTabAt(0).setText("商品");
        tabLayout.getTabAt(1).setText("详情");
        tabLayout.getTabAt(2).setText("评价");

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Pages 0 and 1 show the product title; page 2 shows the comment count as it
                // stands at the moment of selection.
                if (tab.getPosition() == 0 || tab.getPosition() == 1) {
                    title.setTitle(productTitle);
                } else if (tab.getPosition() == 2) {
                    title.setTitle("全部评论(" + commentnumber + ")");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // btnSubmit, btnPlus and btnReduce only exist after this call, and setAllListener attaches
        // their listeners.
        initPopSku();
    }

    private void initPopSku() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_sku, null);
        // The popup fills the whole screen, so taps meant to close it land on the layout's
        // outside_view, which is handled at the end of this method.
        popSku = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popSku.setAnimationStyle(R.style.AnimBottom);
        popSku.setFocusable(true);
        popSku.setTouchable(true);
        popSku.setOutsideTouchable(true);
        listViewSku = (NestListView) contentView.findViewById(R.id.list_view_sku);
        itemSku = (LinearLayout) contentView.findViewById(R.id.item_sku);
        imgProduct = (ImageView) contentView.findViewById(R.id.img_product);
        txtProductName = (TextView) contentView.findViewById(R.id.txt_product_name);
        txtProductPrice = (TextView) contentView.findViewById(R.id.txt_product_price);
        txtProductStock = (TextView) contentView.findViewById(R.id.txt_product_stock);
        btnPlus = (ImageView) contentView.findViewById(R.id.btn_plus);
        btnReduce = (ImageView) contentView.findViewById(R.id.btn_reduce);
        btnSubmit = (TextView) contentView.findViewById(R.id.btn_submit);
        txtCount = (TextView) contentView.findViewById(R.id.txt_count);
        // One row per spec name, made of its title plus a TagFlowLayout of its values. Every
        // notifyDataSetChanged rebinds all rows, so availability and selection are recomputed from
        // skuSellist each time.
        skuAdapter = new CommonListAdapter<ProductDetailBean.SkutextBean>(this, skutextList, R.layout.item_sku) {
            @Override
            public void convert(ViewHolder helper, final ProductDetailBean.SkutextBean item, final int itemPosition) {
                helper.setText(R.id.txt_title, item.getName());
                TagFlowLayout flowLayout = helper.getView(R.id.id_flowlayout);
                final TagAdapter<ProductDetailBean.SkutextBean.ValueBean> itemAdapter = new TagAdapter<ProductDetailBean.SkutextBean.ValueBean>(item.getValue()) {
                    @Override
                    public View getView(FlowLayout parentFlow, int position, ProductDetailBean.SkutextBean.ValueBean valueBean) {
                        TextView tv;
                        // Asks whether picking this value, with the other specs kept as currently
                        // selected, hits a SKU. The Boolean tag records the answer for the click
                        // handler below.
                        ProductDetailBean.SkulistBean skulistBean = getIsCanClick(item.getId(), valueBean);
                        if (skulistBean != null) {
                            if (skulistBean.getStock() > 0) {
                                //有库存，可点击，属性为可点击颜色
                                tv = (TextView) mInflater.inflate(R.layout.item_sku_text_clickable, parentFlow, false);
                                tv.setText(valueBean.getName());
                                tv.setTag(true);
                            } else {
                                //无库存，属性为不可点击颜色
                                tv = (TextView) mInflater.inflate(R.layout.item_sku_text_not_clickable, parentFlow, false);
                                tv.setText(valueBean.getName());
                                tv.setTag(false);
                            }
                        } else {
                            //无对应的SKU，属性为不可点击颜色
                            tv = (TextView) mInflater.inflate(R.layout.item_sku_text_not_clickable, parentFlow, false);
                            tv.setText(valueBean.getName());
                            tv.setTag(false);
                        }
                        return tv;
                    }
                };
                flowLayout.setAdapter(itemAdapter);

                //默认选择的值
                for (int i = 0; i < item.getValue().size(); i++) {
                    for (int j = 0; j < skuSellist.size(); j++) {
                        // Marks as selected the value whose kid/vid pair is stored in skuSellist,
                        // so the tags follow the stored selection after every rebind.
                        if (skuSellist.get(j).getKid() == item.getId() && skuSellist.get(j).getVid() == item.getValue().get(i).getId()) {
                            itemAdapter.setSelectedList(i);
                            break;
                        }
                    }
                }

                //点击选择属性
                flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(TagView tagView, int position, FlowLayout parent) {
                        // The tag holds the Boolean set in getView on the TextView inside this
                        // TagView. Unavailable values and the value that is already checked return
                        // early and change nothing.
                        Boolean isCanClick = (Boolean) tagView.getChildAt(0).getTag();
                        if (!isCanClick) {
                            return true;
                        } else if (tagView.isChecked()) {
                            return true;
                        }
                        // Entry itemPosition of skuSellist belongs to this spec, because
                        // onSkuTextResult adds one entry per spec in skutextList order. For
                        // example, with colour in row 0 and size in row 1, tapping M in row 1
                        // overwrites entry 1 with size's id, M's id and the name M.
                        skuSellist.get(itemPosition).setKid(item.getId()).setVid(item.getValue().get(position).getId()).setName(item.getValue().get(position).getName());
                        itemAdapter.setSelectedList(position);
                        // sku becomes null when the new combination matches no SKU; the price and
                        // stock labels then keep their previous text.
                        sku = getSku();
                        if (sku != null) {
                            //选择后显示价格和库存
                            if (isIntegral) {
                                txtProductPrice.setText(sku.getIntegralprice() + "积分");
                            } else {
                                txtProductPrice.setText("¥" + sku.getSaleprice());
                            }
                            txtProductStock.setText("库存" + sku.getStock() + "件");
                            // A SKU with less stock than the chosen count lowers the count to
                            // its stock (only SKUs in stock can be tapped).
                            if (count > sku.getStock()) {
                                count = sku.getStock();
                                txtCount.setText("" + count);
                            }
                        }
                        // Rebinds every row so the other specs' values are checked again against
                        // the new selection.
                        skuAdapter.notifyDataSetChanged();
                        return false;
                    }
                });
            }
        };
        listViewSku.setAdapter(skuAdapter);

        // The outside_view area acts as the close target of the full-screen popup.
        contentView.findViewById(R.id.outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popSku.isShowing()) {
                    popSku.dismiss();
                }
            }
        });
    }

    /**
     * 判断当前sku属性是否可以继续选择
     */
    private ProductDetailBean.SkulistBean getIsCanClick(int kid, ProductDetailBean.SkutextBean.ValueBean valueBean) {
        // Works on a copy so the trial value never touches the real selection.
        List<SkuSelBean> newSkuSellist = new ArrayList<>();
        for (int i = 0; i < skuSellist.size(); i++) {
            newSkuSellist.add(new SkuSelBean(skuSellist.get(i).getKid(), skuSellist.get(i).getVid(), skuSellist.get(i).getName()));
        }
        // Swaps in the tried value for spec kid. With colour=red and size=S selected, asking about
        // size M tests colour=red and size=M.
        for (int i = 0; i < newSkuSellist.size(); i++) {
            if (newSkuSellist.get(i).getKid() == kid) {
                newSkuSellist.get(i).setVid(valueBean.getId());
            }
        }
        for (int i = 0; i < skulist.size(); i++) {
            ProductDetailBean.SkulistBean skulistBean = skulist.get(i);
            int hasSku = 0;
            for (int j = 0; j < skulistBean.getSkuvalue().size(); j++) {
                ProductDetailBean.SkulistBean.SkuvalueBean skuvalueBean = skulistBean.getSkuvalue().get(j);
                for (int k = 0; k < newSkuSellist.size(); k++) {
                    if (skuvalueBean.getKid() == newSkuSellist.get(k).getKid() && skuvalueBean.getVid() == newSkuSellist.get(k).getVid()) {
                        hasSku++;
                    }
                }
            }
            // A SKU matches when each of its pairs occurs in the trial selection. For example, SKU
            // [(1,2),(2,3)] against trial [(1,2),(2,3)] scores 2 of 2 and is returned; against
            // [(1,2),(2,4)] it scores 1 of 2 and the search moves on. The method returns null if
            // no SKU matches.
            if (hasSku == skulistBean.getSkuvalue().size()) {
                return skulistBean;
            }
        }
        return null;
    }

    /**
     * 根据当前选择的skuSellist 查找对应的skulist
     */
    private ProductDetailBean.SkulistBean getSku() {
        // Uses the same matching as getIsCanClick but against skuSellist itself. A SKU with an
        // empty pair list would match any selection, since 0 hits equals its size.
        for (int i = 0; i < skulist.size(); i++) {
            ProductDetailBean.SkulistBean skulistBean = skulist.get(i);
            int hasSku = 0;
            for (int j = 0; j < skulistBean.getSkuvalue().size(); j++) {
                ProductDetailBean.SkulistBean.SkuvalueBean skuvalueBean = skulistBean.getSkuvalue().get(j);
                for (int k = 0; k < skuSellist.size(); k++) {
                    if (skuvalueBean.getKid() == skuSellist.get(k).getKid() && skuvalueBean.getVid() == skuSellist.get(k).getVid()) {
                        hasSku++;
                    }
                }
            }
            if (hasSku == skulistBean.getSkuvalue().size()) {
                return skulistBean;
            }
        }
        return null;
    }

    @Override
    protected void setAllListener() {
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override
            public void onBackBtnPressedListener() {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No SKU matches the current choice (e.g. the default SKU id matched none).
                if (sku == null) {
                    showToast("请选择商品规格");
                    return;
                }
                if (openType == OpenSkuType.CHOOSE) {
                    StringBuilder skutext = new StringBuilder();
                    skutext.append("已选：");
                    // Builds the label by looking up each of the SKU's kid/vid pairs in
                    // skutextList and appending the value name in quotes, so a red, size M SKU
                    // gives the prefix followed by "red" "M".
                    for (int i = 0; i < sku.getSkuvalue().size(); i++) {
                        ProductDetailBean.SkulistBean.SkuvalueBean skuvalueBean = sku.getSkuvalue().get(i);
                        for (int j = 0; j < skutextList.size(); j++) {
                            if (skuvalueBean.getKid() == skutextList.get(j).getId()) {
                                for (int k = 0; k < skutextList.get(j).getValue().size(); k++) {
                                    if (skuvalueBean.getVid() == skutextList.get(j).getValue().get(k).getId()) {
                                        skutext.append("\"").append(skutextList.get(j).getValue().get(k).getName()).append("\" ");
                                    }
                                }
                            }
                        }
                    }
                    isChooseSku = true;
                    productDetailFrag.setSkuItemText(skutext.toString());
                    popSku.dismiss();
                } else if (openType == OpenSkuType.ADD_CART) {
                    // ADD_CART checks login here, while BUY leaves that check to toOrderConfirm.
                    if (checkLogin()) {
                        addToCartSubmit();
                    }
                } else if (openType == OpenSkuType.BUY) {
                    toOrderConfirm();
                }
            }
        });
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Caps count at the stock of the current SKU; without a matching SKU there is
                // no stock to count against.
                if (sku == null || count >= sku.getStock()) {
                } else {
                    count = count + 1;
                    txtCount.setText("" + count);
                }
            }
        });
        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // count never drops below 1.
                if (count == 1) {

                } else {
                    count = count - 1;
                    txtCount.setText("" + count);
                }
            }
        });
        //向上滑动切换界面
        timer = new Timer();
        // The listener is attached 2000 ms after this call, on the Timer's own thread, to the
        // summary fragment's scrollView, which has to exist by then.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                productDetailFrag.scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The view is at the bottom when scroll offset plus visible height minus
                        // paddings equals the child's height; for example scrollY 1200, height
                        // 800, no padding and a child 2000 high. A release more than 20 px below
                        // the view's top then switches to the details page. Returning false leaves
                        // normal scrolling untouched.
                        if (((v.getScrollY() + v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) == ((ScrollView) v).getChildAt(0).getHeight())) {
                            if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > 20F) {
                                viewPager.setCurrentItem(1);
                            }
                        }
                        return false;
                    }
                });
            }
        }, 2000);
    }

    /**
     * Each open method only records openType and shows the popup centred over the root layout;
     * submit reads openType later.
     */
    public void openPopSkuBuy() {
        openType = OpenSkuType.BUY;
        popSku.showAtLocation(activityProductDetail, Gravity.CENTER, 0, 0);
    }

    public void openPopSkuChoose() {
        openType = OpenSkuType.CHOOSE;
        popSku.showAtLocation(activityProductDetail, Gravity.CENTER, 0, 0);
    }

    public void openPopSkuAddCart() {
        openType = OpenSkuType.ADD_CART;
        popSku.showAtLocation(activityProductDetail, Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.btn_buy)
    public void buyNow() {
        // Once a spec has been confirmed through the CHOOSE popup, buying goes straight to
        // confirmation.
        if (isChooseSku) {
            toOrderConfirm();
        } else {
            openPopSkuBuy();
        }
    }

    @OnClick(R.id.to_shop)
    public void toShop() {
        Intent intent = new Intent(this, ShopAct.class);
        // productBean is set only by onSkuTextResult, so this needs product data to be loaded
        // first.
        intent.putExtra("shop_id", productBean.getShopid());
        startActivity(intent);
    }

    @OnClick(R.id.btn_add_cart)
    public void addToCart() {
        if (isChooseSku) {
            if (checkLogin()) {
                addToCartSubmit();
            }
        } else {
            openPopSkuAddCart();
        }
    }

    private void addToCartSubmit() {
        // A stock of 0 stops the request. Otherwise the SKU id is sent as a string together with
        // the product id and count.
        if (sku.getStock() == 0) {
            showToast("库存不足~");
        } else {
            mPresenter.addToCart(sku.getProductid(), String.valueOf(sku.getSkuid()), count);
        }
    }

    private void toOrderConfirm() {
        if (checkLogin()) {
            // Passes the product id, count, SKU id and the buy-now submit type to OrderConfirmAct.
            // The popup is dismissed first whether or not it is showing.
            if (sku.getStock() == 0) {
                showToast("库存不足~");
            } else {
                popSku.dismiss();
                Intent intent = new Intent(this, OrderConfirmAct.class);
                intent.putExtra("product_id", productId);
                intent.putExtra("count", count);
                intent.putExtra("sku_id", sku.getSkuid());
                intent.putExtra("submit_type", SubmitType.BUY_RIGHT_NOW);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.to_cart_act)
    public void toCartAct() {
        if (checkLogin()) {
            startActivity(new Intent(this, CartAct.class));
        }
    }

    /**
     * Values stored in openType by openPopSkuChoose, openPopSkuBuy and openPopSkuAddCart.
     */
    interface OpenSkuType {
        int CHOOSE = 1;
        int BUY = 2;
        int ADD_CART = 3;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    @Override
    protected void logic() {
        super.logic();
        // The cart count is requested only when an authorization value is stored; the badge itself
        // is set in onCartInfoResult.
        if (!TextUtils.isEmpty(SpUtils.getAuthorization(this))) {
            mPresenter.getCartList(1);
        }
        registerMessageReceiver();
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The receiver is registered at high priority and only accepts senders that hold the
        // JPUSH_MESSAGE permission.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.tongduimall.broadcast.refreshusercart");
        registerReceiver(mMessageReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
    }

    @Override
    protected CartPresenter getChildPresenter() {
        return new CartPresenter(this);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.tongduimall.broadcast.refreshusercart":
                    // Handles the same refresh action that onAddCartSuccess sends, and requests
                    // the count only when logged in, as logic() does.
                    if (!TextUtils.isEmpty(SpUtils.getAuthorization(ProductDetailAct.this))) {
                        mPresenter.getCartList(1);
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.to_kefu)
    public void btnKefu() {
        Intent i = new Intent(this, WebAct.class);
        i.putExtra("web_title", "客服");
        // The shop id and product id come from productBean, so this also needs onSkuTextResult to
        // have run.
        i.putExtra("web_url", "http://app.shop.example/H5/Chat/MobileChat?shopId=" + productBean.getShopid() + "&productId=" + productBean.getId() + "&islogin");
        startActivity(i);
    }

    /**
     * ===============================
     * 返回数据相关
     * ================================
     **/

    public void setTitle(String title) {
        // Stored so that switching back from the comments tab restores this title.
        productTitle = title;
        this.title.setTitle(title);
    }

    public void onSkuTextResult(List<ProductDetailBean.SkutextBean> skuTextBeanList, List<ProductDetailBean.SkulistBean> skulistBeanList, ProductDetailBean.ProductBean productBean) {
        // The spec lists are appended to with addAll, so each call adds rows; the selection
        // entries depend on these lists staying in step.
        this.productBean = productBean;
        productHtmlFrag.onGetProductDetailUrl(productBean.getDetailsurl());
        bottomView.setVisibility(View.VISIBLE);
        commentnumber = productBean.getCommentnumber();
        txtProductName.setText(productBean.getProductname());
        isHaveSku = productBean.isHavsku();
        isIntegral = productBean.isintegral();
        if (isIntegral) {
            txtProductPrice.setText(productBean.getIntegralprice() + "积分");
        } else {
            txtProductPrice.setText("¥" + productBean.getSaleprice());
        }
        txtProductStock.setText("库存" + productBean.getStock() + "件");
        // A product without specs gets a single SKU built from its own stock, price and default
        // SKU id. The spec row is hidden, and buy and cart use that SKU directly.
        if (!isHaveSku) {
            if (isIntegral) {
                sku = new ProductDetailBean.SkulistBean();
                sku.setProductid(productBean.getId());
                sku.setStock(productBean.getStock());
                sku.setIntegralprice(productBean.getIntegralprice());
                sku.setSkuid(productBean.getDefaultskuid());
            } else {
                sku = new ProductDetailBean.SkulistBean();
                sku.setMarketprice(productBean.getMarketprice());
                sku.setProductid(productBean.getId());
                sku.setStock(productBean.getStock());
                sku.setSaleprice(productBean.getSaleprice());
                sku.setSkuid(productBean.getDefaultskuid());
            }
            itemSku.setVisibility(View.GONE);
        } else {
            skutextList.addAll(skuTextBeanList);
            skulist.addAll(skulistBeanList);
            StringBuilder skuText = new StringBuilder();
            skuText.append("选择 ");
            for (int i = 0; i < skutextList.size(); i++) {
                // Adds one selection entry per spec, starting at (0,0), which keeps skuSellist
                // index-aligned with skutextList for the tag click handler.
                skuSellist.add(new SkuSelBean(0, 0, skutextList.get(i).getName()));
                skuText.append(skutextList.get(i).getName()).append(" ");
            }
            productDetailFrag.setSkuItemText(skuText.toString());
            for (int i = 0; i < skulist.size(); i++) {
                // Copies the default SKU's pairs into the selection by index j, so its pairs must
                // come in skutextList order. For example, default pairs [(1,2),(2,3)] turn
                // [(0,0),(0,0)] into [(1,2),(2,3)].
                if (skulist.get(i).getSkuid() == productBean.getDefaultskuid()) {
                    for (int j = 0; j < skulist.get(i).getSkuvalue().size(); j++) {
                        skuSellist.get(j).setKid(skulist.get(i).getSkuvalue().get(j).getKid());
                        skuSellist.get(j).setVid(skulist.get(i).getSkuvalue().get(j).getVid());
                    }
                }
            }

            Logger.e(skuSellist.toString());
            // sku is null when the stored pairs match no SKU, and btnSubmit then asks the user to
            // choose a spec.
            sku = getSku();
            if (sku != null) {
                //选择后显示价格和库存
                if (isIntegral) {
                    txtProductPrice.setText(sku.getIntegralprice() + "积分");
                } else {
                    txtProductPrice.setText("¥" + sku.getSaleprice());
                }
                txtProductStock.setText("库存" + sku.getStock() + "件");
            }
            // Rebinds the popup rows so the filled lists and the default selection show.
            skuAdapter.notifyDataSetChanged();
        }
    }

    public void onProductImgResult(String firstUrl) {
        setImageUrl(imgProduct, firstUrl);
    }

    public void selectComment() {
        // Moves both the pager and the tab to the comments page.
        viewPager.setCurrentItem(2);
        tabLayout.getTabAt(2).select();
    }

    @Override
    public void onAddCartSuccess() {
        // Closes the popup if the add came from it, refreshes the badge, then announces the change
        // under the action that MessageReceiver listens for.
        if (popSku.isShowing()) {
            popSku.dismiss();
        }
        if (!TextUtils.isEmpty(SpUtils.getAuthorization(this))) {
            mPresenter.getCartList(1);
        }
        sendBroadcast(new Intent("com.tongduimall.broadcast.refreshusercart"));
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onUpdateSuccess() {

    }

    @Override
    public void onCartInfoResult(CartBean cartBean) {
        // A total of 0 or less hides the badge instead of showing 0.
        if (cartBean.getTotalcount() > 0) {
            badgeCartCountView.setText("" + cartBean.getTotalcount());
            badgeCartCountView.show();
        } else {
            badgeCartCountView.hide();
        }
    }

    @Override
    public void onCartListResult(List<CartChildBean> cartChildBeanList, int loadMode) {

    }


    @Override
    public void onRefreshCartComplete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered in logic(), so the null check covers a screen destroyed
        // before then. Cancelling the timer drops its task if it has not yet run.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}
