/*
 * Robolectric tests that open the browsing screens against the test server from ServerTest:
 * product list, product detail, comments, shop, shop category, web page and favourites. They check
 * what each screen shows and which activity intents it starts. Each test builds its activity with
 * open. It then polls with waitFor until the asynchronous server answers reach the views, and
 * reads texts through the static helpers text, rows and row. Tests that need a user call login
 * first and pass the returned token to call, either to seed server data or to compare the server's
 * state with the screen.
 */
package com.elvidex.tongduimall.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.ServerTest;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.model.ProductListBean;
import com.elvidex.tongduimall.presenter.ProductListPresenter;
import com.elvidex.tongduimall.ui.activity.FavoriteAct;
import com.elvidex.tongduimall.ui.activity.ProductDetailAct;
import com.elvidex.tongduimall.ui.activity.ProductListAct;
import com.elvidex.tongduimall.ui.activity.ShopAct;
import com.elvidex.tongduimall.ui.activity.ShopCategoryAct;
import com.elvidex.tongduimall.ui.activity.ShopProductAct;
import com.elvidex.tongduimall.ui.activity.WebAct;
import com.elvidex.tongduimall.ui.fragment.ShopProductFrag;
import com.elvidex.tongduimall.view.ProductListView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Product lists, product detail and cart, comments, shops, web pages and favourites. */
public class BrowsingTest extends ServerTest {

    /**
     * Casts without checking, so id must name a TextView under root or the call throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts a pull-to-refresh list's own adapter binds into each row (empty while it is swapped out for loading). */
    private static List<String> rows(View root, int listId, int textId) {
        List<String> out = new ArrayList<>();
        View list = root.findViewById(listId);
        if (list == null) {
            return out;
        }
        // Rows are built from the inner RecyclerView's adapter, not from laid-out children, so
        // items that would be off-screen are counted too.
        RecyclerView rv = ((PullToRefreshRecyclerView) list).getRefreshableView();
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created with each position's own view type, so rows of different
            // types bind into matching layouts; textId must exist in every row type or text
            // throws.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(text(holder.itemView, textId));
        }
        return out;
    }

    private static View row(AdapterView<?> list, int position) {
        // No convertView is passed, so the adapter builds and binds a new view from its current
        // data even if the list has never been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, post-create, resume and visible, so its
        // views exist but data loaded asynchronously may not be shown yet.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void keywordSearchListsMatchesAndSortReordersThem() throws Exception {
        ProductListAct act = open(ProductListAct.class, new Intent());
        View root = act.getWindow().getDecorView();
        // With no keyword the test expects eight products; the search below narrows them to two.
        waitFor(() -> rows(root, R.id.recycle_view, R.id.txt_product_name).size() == 8);

        EditText edit = (EditText) act.findViewById(R.id.edit_text);
        edit.setText("夏");
        // The field is given focus through the shadow and then receives Enter as a key event; the
        // key press, not a button, starts the search.
        shadowOf(act).setCurrentFocus(edit);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(root, R.id.recycle_view, R.id.txt_product_name).size() == 2);
        // Under the default tab the T-shirt comes before the dress.
        assertEquals(Arrays.asList("纯棉圆领T恤 男款 夏季短袖", "碎花连衣裙 女 春夏新款 中长款"),
                rows(root, R.id.recycle_view, R.id.txt_product_name));

        // 新品：新上架的在前
        act.findViewById(R.id.tab_4).performClick();
        // After the new-products tab the same two matches return in reverse order, so the keyword
        // is kept across the tab change.
        waitFor(() -> rows(root, R.id.recycle_view, R.id.txt_product_name)
                .equals(Arrays.asList("碎花连衣裙 女 春夏新款 中长款", "纯棉圆领T恤 男款 夏季短袖")));
        // The selected tab also shows its indicator line.
        assertEquals(View.VISIBLE, act.findViewById(R.id.tab_line_4).getVisibility());
    }

    @Test
    public void detailShowsProductAndChosenSkuGoesToCart() throws Exception {
        String token = login();
        // The product is chosen by the int extra intent_value, here 1.
        ProductDetailAct act = open(ProductDetailAct.class, new Intent().putExtra("intent_value", 1));
        // Both the visible bottom bar and the scrollView being present are required before reading
        // the loaded detail.
        waitFor(() -> act.findViewById(R.id.bottom_view).getVisibility() == View.VISIBLE
                && act.findViewById(R.id.scrollView) != null);
        // The scroll view carries the full title and the title bar the short name.
        assertEquals("X1 智能手机 全网通 6.0英寸大屏", text(act.findViewById(R.id.scrollView), R.id.txt_title));
        assertEquals("X1 智能手机", text(act.findViewById(R.id.title), R.id.txt_title));

        act.findViewById(R.id.btn_add_cart).performClick();
        // The SKU chooser opens as a popup window, fetched as the latest one the application
        // shadow recorded.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        for (int i = 0; i < 9; i++) content.findViewById(R.id.btn_plus).performClick();   // 默认红色 64G，库存 20
        // The count starts at 1, so nine plus clicks give 10, within the stock of 20.
        assertEquals("10", text(content, R.id.txt_count));
        // 内存一行选 128G：红色 128G 的 SKU，库存只有 8
        View memory = row((ListView) content.findViewById(R.id.list_view_sku), 1);
        ((ViewGroup) memory.findViewById(R.id.id_flowlayout)).getChildAt(1).performClick();
        // The price follows the newly chosen SKU.
        assertEquals("¥2299.0", text(content, R.id.txt_product_price));
        content.findViewById(R.id.btn_plus).performClick();
        // Even after one more plus click the count reads 8, not 11: it is held to the new SKU's
        // stock of 8.
        assertEquals("8", text(content, R.id.txt_count));
        content.findViewById(R.id.btn_submit).performClick();

        // The badge is taken as the second child of the cart icon's parent, so this relies on that
        // layout order.
        TextView badge = (TextView) ((ViewGroup) act.findViewById(R.id.img_cart).getParent()).getChildAt(1);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "8".equals(badge.getText().toString()));
        // Reads the first line of the first shop group in the server's cart to check that the
        // popup's SKU and quantity reached the server.
        JsonObject line = call("GET", "cart/my", token).getAsJsonObject("data").getAsJsonArray("productcartlist")
                .get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("颜色:红色 内存:128G", line.get("sku").getAsString());
        assertEquals(8, line.get("quantity").getAsInt());
    }

    @Test
    public void commentsFilterByLevel() throws Exception {
        ProductDetailAct act = open(ProductDetailAct.class, new Intent().putExtra("intent_value", 1));
        View root = act.getWindow().getDecorView();
        waitFor(() -> act.findViewById(R.id.item_comment) != null);
        act.findViewById(R.id.item_comment).performClick();
        // Waiting for the middle-level label as well ensures the level counts have arrived before
        // that filter is clicked.
        waitFor(() -> rows(root, R.id.recycle_view, R.id.txt_comment).size() == 2
                && "中评(1)".equals(text(root, R.id.rb_middle)));

        act.findViewById(R.id.rb_middle).performClick();
        // Only the single middle-level comment remains.
        waitFor(() -> rows(root, R.id.recycle_view, R.id.txt_comment).equals(Arrays.asList("还行，发货有点慢。")));
    }

    @Test
    public void shopShowsItsProductsAndCategories() throws Exception {
        ShopAct act = open(ShopAct.class, new Intent().putExtra("shop_id", 2));
        waitFor(() -> "山野良品".equals(text(act.getWindow().getDecorView(), R.id.txt_shop_name))
                && act.findViewById(R.id.grid_view) != null);
        // The grid on the shop's first tab holds five items.
        assertEquals(5, ((AdapterView<?>) act.findViewById(R.id.grid_view)).getAdapter().getCount());

        ((TabLayout) act.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View all = null;
        // Selecting the second tab adds the all-products fragment; its view is found by scanning
        // the fragment manager, and the last ShopProductFrag found wins.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopProductFrag) {
                all = f.getView();
            }
        }
        // Copied into an effectively final local so the lambda below can use it.
        View allProducts = all;
        waitFor(() -> rows(allProducts, R.id.recycle_view, R.id.txt_product_name).size() == 5);

        act.findViewById(R.id.to_shop_category).performClick();
        // Robolectric only records the started intent; the test builds the next activity from it
        // itself.
        Intent toCategory = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopCategoryAct.class.getName(), toCategory.getComponent().getClassName());
        ShopCategoryAct category = open(ShopCategoryAct.class, toCategory);
        waitFor(() -> category.findViewById(R.id.list_view) != null
                && ((AdapterView<?>) category.findViewById(R.id.list_view)).getAdapter().getCount() == 2);
        // The first category row is clothing, and its nested grid holds subcategories; the one at
        // index 1 is clicked.
        View clothes = row((AdapterView<?>) category.findViewById(R.id.list_view), 0);
        assertEquals("服饰", text(clothes, R.id.txt_name));
        View women = row((AdapterView<?>) clothes.findViewById(R.id.grid_view), 1);
        // The click goes to the name text inside the cell, not to the cell.
        women.findViewById(R.id.txt_name).performClick();

        Intent toProducts = shadowOf(category).getNextStartedActivity();
        assertEquals(ShopProductAct.class.getName(), toProducts.getComponent().getClassName());
        ShopProductAct products = open(ShopProductAct.class, toProducts);
        View root = products.getWindow().getDecorView();
        // Only the dress is listed under that subcategory.
        waitFor(() -> rows(root, R.id.recycle_view, R.id.txt_product_name)
                .equals(Arrays.asList("碎花连衣裙 女 春夏新款 中长款")));
    }

    @Test
    public void shopBannerOpensTheShopItLinksTo() throws Exception {
        ShopAct act = open(ShopAct.class, new Intent().putExtra("shop_id", 2));
        // Waits until the banner's first child holds exactly one page before clicking that page.
        waitFor(() -> act.findViewById(R.id.convenientBanner) != null
                && ((ViewGroup) ((ViewGroup) act.findViewById(R.id.convenientBanner)).getChildAt(0)).getChildCount() == 1);
        ((ViewGroup) ((ViewGroup) act.findViewById(R.id.convenientBanner)).getChildAt(0)).getChildAt(0).performClick();
        Intent shop = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopAct.class.getName(), shop.getComponent().getClassName());
        // The banner points at shop 2, the shop already open, and still starts a new ShopAct with
        // that id.
        assertEquals(2, shop.getIntExtra("shop_id", 0));
    }

    @Test
    public void webPageLoadsItsUrl() {
        String url = server.baseUrl() + "detail/7";
        WebAct act = open(WebAct.class, new Intent().putExtra("web_title", "每日坚果").putExtra("web_url", url));
        // The URL extra is loaded unchanged and the title extra fills the title bar.
        assertEquals(url, shadowOf((WebView) act.findViewById(R.id.web_View)).getLastLoadedUrl());
        assertEquals("每日坚果", text(act.findViewById(R.id.title), R.id.txt_title));
    }

    @Test
    public void webPagePhoneLinkIsLeftToTheWebView() {
        WebAct act = open(WebAct.class, new Intent().putExtra("web_url", server.baseUrl() + "detail/7"));
        WebView web = (WebView) act.findViewById(R.id.web_View);
        // false means the client does not intercept tel: links and leaves them to the WebView.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
    }

    @Test
    public void webPageAskingForLocationIsNotGrantedIt() {
        String url = server.baseUrl() + "detail/7";
        WebAct act = open(WebAct.class, new Intent().putExtra("web_url", url));
        WebView web = (WebView) act.findViewById(R.id.web_View);
        // Starts true so that only a callback made with allow false passes; if the client never
        // calls back, the test fails.
        boolean[] granted = {true};
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(server.baseUrl(), (origin, allow, retain) -> granted[0] = allow);
        assertFalse(granted[0]);
    }

    @Test
    public void webPagePhotoIsPickedUploadedAndHandedBack() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        WebAct act = open(WebAct.class, new Intent().putExtra("web_title", "客服").putExtra("web_url", server.baseUrl() + "detail/1"));
        WebView web = (WebView) act.findViewById(R.id.web_View);
        // A URL ending in openPhoto is intercepted (true) and starts the image picker for a result
        // instead of loading.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "openPhoto"));
        ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(ImgSelActivity.class.getName(), picker.intent.getComponent().getClassName());

        // Known bytes are written to a cache file so the uploaded copy can be compared byte for
        // byte.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.jpg");
        byte[] bytes = "photo bytes".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        // Delivers the picker result with the file's path in the INTENT_RESULT list.
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImgSelActivity.INTENT_RESULT, new ArrayList<>(Arrays.asList(photo.getPath()))));
        // The uploaded URL is handed back to the page by loading a javascript: URL that calls
        // nativeReturnMsg with it quoted.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:nativeReturnMsg('http"));
        String url = shadowOf(web).getLastLoadedUrl().replaceAll("^javascript:nativeReturnMsg\\('|'\\)$", "");
        // Downloading from that URL must return the written bytes, proving the server stored the
        // same file.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // 上传失败（服务器不可达）时提示用户
        server.stop();
        // The same openPhoto flow runs again with the server stopped; the next started-for-result
        // intent is reused for the reply.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "openPhoto"));
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImgSelActivity.INTENT_RESULT, new ArrayList<>(Arrays.asList(photo.getPath()))));
        waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void productListPresenterSearchesTheTextItIsBuiltWith() throws Exception {
        List<List<?>> shown = new ArrayList<>();
        // A dynamic proxy implements ProductListView without any screen; it records each list
        // passed to showFinishDates and returns null from every call.
        ProductListView<ProductListBean.ListBean> view = (ProductListView<ProductListBean.ListBean>) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ProductListView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showFinishDates")) {
                        shown.add((List<?>) args[0]);
                    }
                    return null;
                });
        // The keyword given to the constructor must reach the request: 夏 yields the same two
        // matches as the search screen.
        new ProductListPresenter(view, 0, 0, "夏").getListData(BaseListPresenter.RequestMode.FIRST);
        waitFor(() -> shown.size() == 1);
        assertEquals(2, shown.get(0).size());
    }

    @Test
    public void favouritesListTheUsersProducts() throws Exception {
        String token = login();
        // The only server action before opening is a cart add of product 2, and the favourites
        // list then shows exactly that product.
        call("POST", "cart/add?productid=2&skuid=201&quantity=1", token);
        FavoriteAct act = open(FavoriteAct.class, new Intent());
        waitFor(() -> act.findViewById(R.id.list_view) != null
                && ((ListView) act.findViewById(R.id.list_view)).getAdapter().getCount() == 1);
        View item = row((ListView) act.findViewById(R.id.list_view), 0);
        assertEquals("蓝牙耳机 Air 无线降噪 长续航", text(item, R.id.txt_product_name));
        // Only the prefix is checked, so the price may carry decimals such as ¥199.0.
        assertTrue(text(item, R.id.txt_product_price).startsWith("¥199"));
        // With one item the empty-state layout stays hidden.
        assertEquals(View.GONE, act.findViewById(R.id.layout_no_data).getVisibility());
    }
}
