/*
 * Shows a shop's home page: a header with logo, name and background image, a search box, and a
 * three-tab pager for the shop home, all products and new products, with every page given the same
 * shop id. initViews reads the id from the intent, builds the fragments and tab titles, and gives
 * each tab a custom view from getTabView. setAllListener then swaps each tab's icon and text color
 * as the selection changes, and starts a product search on Enter. Taps open the category, shop
 * info and customer service chat screens with the shop id. onShopInfoResult fills the header and
 * is public; nothing in this class calls it.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.adapter.ViewPagerAdapter;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.ui.fragment.ShopHomeFrag;
import com.elvidex.tongduimall.ui.fragment.ShopHotProductFrag;
import com.elvidex.tongduimall.ui.fragment.ShopProductFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:店铺首页
 */
public class ShopAct extends BaseActivity<BasePresenter> {
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.img_shop)
    ImageView imgShop;
    @InjectView(R.id.txt_shop_name)
    TextView txtShopName;
    @InjectView(R.id.item_shop)
    LinearLayout itemShop;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.btn_back)
    ImageView btnBack;
    @InjectView(R.id.img_shop_bg)
    ImageView imgShopBg;
    @InjectView(R.id.edit_text)
    EditText editText;

    /**
     * Pages for the pager, at the same indexes as titles and tabIcons.
     */
    private List<Fragment> fragments;
    /**
     * Starting icons: only tab 0 begins in its on state, matching the red title getTabView gives
     * position 0. The tab listener later switches between on and off drawables by tab tag.
     */
    private int[] tabIcons = {R.drawable.house_on
            , R.drawable.list_off, R.drawable.tag_off};
    private List<String> titles;
    /**
     * Read from the shop_id intent extra, defaulting to 0, and passed unchanged to every fragment
     * and to every screen opened from here.
     */
    private int shopId;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initViews() {
        super.initViews();
        fragments = new ArrayList<>();
        shopId = getIntent().getIntExtra("shop_id", 0);
        // One Bundle is shared as arguments by all three fragments, so each of them sees the same
        // shop_id.
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shopId);
        ShopHomeFrag shopHomeFrag = new ShopHomeFrag();
        shopHomeFrag.setArguments(bundle);
        fragments.add(shopHomeFrag);
        ShopProductFrag shopProductFrag = new ShopProductFrag();
        shopProductFrag.setArguments(bundle);
        fragments.add(shopProductFrag);
        ShopHotProductFrag shopHotProductFrag = new ShopHotProductFrag();
        shopHotProductFrag.setArguments(bundle);
        fragments.add(shopHotProductFrag);
        // A limit of 3 keeps pages up to three positions away on either side. With only three
        // pages, every page stays created while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        titles = new ArrayList<>();
        titles.add("店铺首页");
        titles.add("全部商品");
        titles.add("新品上市");
        // MODE_FIXED spreads the three tabs across the bar instead of letting it scroll; the tabs
        // are then linked to the pager.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        // Tags 0 to 2 record each tab's position for the selection listener's switch. The custom
        // view must contain txt_title and img, because that listener looks up both.
        tabLayout.getTabAt(0).setCustomView(getTabView(0)).setTag(0);
        tabLayout.getTabAt(1).setCustomView(getTabView(1)).setTag(1);
        tabLayout.getTabAt(2).setCustomView(getTabView(2)).setTag(2);
    }


    /**
     * Inflates one tab, taking the title from titles and the icon from tabIcons at the same index,
     * so position must be 0 to 2 and titles must already be filled. Position 0 gets the red color
     * and the others deep grey, matching tab 0 being selected at start.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_shop_home, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setText(titles.get(position));
        if (position == 0) {
            txt_title.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            txt_title.setTextColor(getResources().getColor(R.color.txt_color_deep_gary));
        }
        ImageView img_title = (ImageView) view.findViewById(R.id.img);
        img_title.setImageResource(tabIcons[position]);
        return view;
    }

    @Override
    protected void setAllListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selection turns the title red and picks the on icon by tag; this relies on the
                // custom views and the Integer tags set in initViews.
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.txt_title);
                ImageView img = (ImageView) tab.getCustomView().findViewById(R.id.img);
                title.setTextColor(getResources().getColor(R.color.color_red));
                switch ((Integer) tab.getTag()) {
                    case 0:
                        img.setImageResource(R.drawable.house_on);
                        break;
                    case 1:
                        img.setImageResource(R.drawable.list_on);
                        break;
                    case 2:
                        img.setImageResource(R.drawable.tag_on);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Mirror of onTabSelected: a grey title and the off icon for the same tag.
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.txt_title);
                ImageView img = (ImageView) tab.getCustomView().findViewById(R.id.img);
                title.setTextColor(getResources().getColor(R.color.txt_color_deep_gary));
                switch ((Integer) tab.getTag()) {
                    case 0:
                        img.setImageResource(R.drawable.house_off);
                        break;
                    case 1:
                        img.setImageResource(R.drawable.list_off);
                        break;
                    case 2:
                        img.setImageResource(R.drawable.tag_off);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                // Acts only on the key-down event of Enter, so the matching key-up does not open a
                // second search.
                if (keyCode == KeyEvent.KEYCODE_ENTER &&        //捕获enter键
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Opens this shop's product list with the trimmed search text as shop_param;
                    // an empty box still sends an empty string.
                    startActivity(new Intent(ShopAct.this, ShopProductAct.class)
                            .putExtra("shop_param", editText.getText().toString().trim())
                            .putExtra("shop_id", shopId));
                    // Returning true consumes Enter so the EditText does not also handle it; every
                    // other key is left to the default handling.
                    flag = true;
                }
                return flag;
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.to_kefu, R.id.to_shop_category, R.id.to_shop_info})
    public void onViewClicked(View view) {
        // btn_back also gets a listener in setAllListener; both paths end in finish.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.to_shop_category: //查看全部分类
                startActivity(new Intent(this, ShopCategoryAct.class)
                        .putExtra("shop_id", shopId));
                break;
            case R.id.to_shop_info: //查看店铺详情
                startActivity(new Intent(this, ShopInfoAct.class)
                        .putExtra("shop_id", shopId));
                break;
            case R.id.to_kefu:
                // The chat page's URL carries the shop id as a query parameter.
                startActivity(new Intent(this, WebAct.class).putExtra("web_title", "客服")
                        .putExtra("web_url", "http://app.mall.example/H5/Chat/MobileChat?shopid=" + shopId + "&islogin"));
                break;
        }
    }

    @Override
    protected BasePresenter getChildPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    /**
     * Makes the header row visible and fills the name, logo and background through the inherited
     * setImageUrl. An empty or null bgLogo falls back to the bundled bg drawable, loaded with
     * Glide.
     */
    public void onShopInfoResult(String shopName, String logo, String bgLogo) {
        itemShop.setVisibility(View.VISIBLE);
        txtShopName.setText(shopName);
        setImageUrl(imgShop, logo);
        if (TextUtils.isEmpty(bgLogo)) {
            Glide.with(this).load(R.drawable.bg).into(imgShopBg);
        } else {
            setImageUrl(imgShopBg, bgLogo);
        }
    }
}
