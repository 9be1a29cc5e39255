package com.elvidex.tongduimall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.ServerTest;
import com.elvidex.tongduimall.http.RetrofitClient;
import com.elvidex.tongduimall.ui.activity.LoginAct;
import com.elvidex.tongduimall.ui.activity.ProductDetailAct;
import com.elvidex.tongduimall.ui.activity.ProductListAct;
import com.elvidex.tongduimall.ui.activity.RedPacketAct;
import com.elvidex.tongduimall.ui.activity.ShopAct;
import com.elvidex.tongduimall.ui.activity.SplashScreenAct;
import com.elvidex.tongduimall.ui.activity.WelcomeAct;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start (guide, splash, red packet) and the main screen's five tabs against the mall server
 * replacement.
 */
public class StartAndTabsTest extends ServerTest {

    @Test
    public void firstLaunchShowsTheGuideLaterOnesGoThroughTheSplashToMain() throws Exception {
        WelcomeAct first = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        assertFalse(first.isFinishing());
        assertEquals(3, ((ViewGroup) first.findViewById(R.id.switchLayoutID)).getChildCount());
        first.findViewById(R.id.btn_to_next).performClick();
        assertStarted(SplashScreenAct.class, shadowOf(first).getNextStartedActivity());

        WelcomeAct again = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        assertTrue(again.isFinishing());
        Intent toSplash = shadowOf(again).getNextStartedActivity();
        assertStarted(SplashScreenAct.class, toSplash);
        SplashScreenAct splash = Robolectric.buildActivity(SplashScreenAct.class, toSplash).setup().get();
        // 服务器的红包活动开着：启动页之后是红包页，关掉它进主界面
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent toRedPacket = shadowOf(splash).getNextStartedActivity();
        assertStarted(RedPacketAct.class, toRedPacket);
        RedPacketAct redPacket = Robolectric.buildActivity(RedPacketAct.class, toRedPacket).setup().get();
        redPacket.findViewById(R.id.btn_close).performClick();
        assertStarted(MainActivity.class, shadowOf(redPacket).getNextStartedActivity());
    }

    @Test
    public void swipingPastTheLastGuidePageGoesOnToTheSplash() {
        WelcomeAct first = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        View pages = first.findViewById(R.id.switchLayoutID);
        // 三页引导：向左滑三次，最后一次滑过最后一页
        for (int i = 0; i < 3; i++) {
            long t = SystemClock.uptimeMillis();
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        assertTrue(first.isFinishing());
        assertStarted(SplashScreenAct.class, shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void redPacketDrawAddsPointsForTheSignedInUser() throws Exception {
        String token = login();
        RedPacketAct act = Robolectric.buildActivity(RedPacketAct.class).setup().get();
        act.findViewById(R.id.button).performClick();
        waitFor(() -> "已领取".equals(text(act.getWindow().getDecorView(), R.id.redpacket_tip)));
        int amount = Integer.parseInt(text(act.getWindow().getDecorView(), R.id.redpacket_result));
        int integral = call("GET", "user", token).getAsJsonObject("data").get("integral").getAsInt();
        assertEquals(5000 + amount, integral);
    }

    @Test
    public void homeTabShowsTheServersSections() throws Exception {
        int sections = call("GET", "index", null).getAsJsonArray("data").size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 加载视图先顶替内容视图：答复到了再找它
        waitFor(() -> ((LinearLayout) main.findViewById(R.id.contentView)).getChildCount() == sections);
        LinearLayout content = (LinearLayout) main.findViewById(R.id.contentView);
        layout();
        // 模块按服务器顺序：轮播、公告、精选、专题、特卖、广告
        View notice = content.getChildAt(1);
        assertEquals("商城快报", text(notice, R.id.txt_title));
        ViewGroup marquee = (ViewGroup) notice.findViewById(R.id.marqueeView);
        assertEquals("领券中心上新，满99减10", ((TextView) marquee.getChildAt(0)).getText().toString());
        assertEquals(4, ((ViewGroup) content.getChildAt(2).findViewById(R.id.grid_view)).getChildCount());

        content.getChildAt(2).findViewById(R.id.img).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertStarted(ProductDetailAct.class, product);
        assertEquals(1, product.getIntExtra("intent_value", 0));

        ListView special = (ListView) content.getChildAt(4).findViewById(R.id.list_view);
        special.performItemClick(special.getChildAt(1), 1, 1);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertStarted(ShopAct.class, shop);
        assertEquals(2, shop.getIntExtra("shop_id", 0));

        marquee.getChildAt(0).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_sale)).isChecked());
    }

    @Test
    public void aCategoryOpensTheProductListForIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View frag = tab(main, R.id.rb_category, "CategoryFrag");
        waitFor(() -> ((ListView) frag.findViewById(R.id.list_view)).getAdapter().getCount() == 3);
        ListView first = (ListView) frag.findViewById(R.id.list_view);
        layout();
        first.performItemClick(first.getChildAt(1), 1, 1);
        layout();
        ListView second = (ListView) frag.findViewById(R.id.grid_view);
        assertEquals("男装", text(second.getChildAt(0), R.id.txt_title));
        assertEquals("T恤", text(second.getChildAt(0), R.id.txt_name));
        second.getChildAt(0).findViewById(R.id.item_third_category).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertStarted(ProductListAct.class, list);
        assertEquals(201, list.getIntExtra("category_id", 0));
    }

    @Test
    public void saleTabListsPointsProductsAndCouponsToTake() throws Exception {
        String token = login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) tab(main, R.id.rb_sale, "SaleFrag").findViewById(R.id.view_pager);
        layout();
        // 用户已持有 1、4 号券，6 号券已过期
        waitFor(() -> page(pager, 0).getAdapter().getItemCount() == 3 && page(pager, 1).getAdapter().getItemCount() == 3);
        RecyclerView points = page(pager, 0);
        RecyclerView coupons = page(pager, 1);
        layout();
        View product = points.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("真空保温杯 500ml", text(product, R.id.txt_product_name));
        assertEquals("3000", text(product, R.id.txt_price));
        View coupon = coupons.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("全场满999减50", text(coupon, R.id.txt_name));
        assertEquals("现金券", text(coupon, R.id.txt_coupon_type));

        coupon.findViewById(R.id.btn_get_coupon).performClick();
        waitFor(() -> call("GET", "user/coupon", token).getAsJsonArray("data").size() == 3);
    }

    @Test
    public void cartTabListsTheSignedInUsersCart() throws Exception {
        String token = login();
        call("POST", "cart/add?productid=1&skuid=101&quantity=2", token);
        call("POST", "cart/add?productid=9&skuid=901&quantity=1", token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View frag = tab(main, R.id.rb_cart, "CartFrag");
        waitFor(() -> ((ExpandableListView) frag.findViewById(R.id.list_view)).getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListView list = (ExpandableListView) frag.findViewById(R.id.list_view);
        layout();
        List<String> texts = texts(list, new ArrayList<String>());
        assertTrue(texts.toString(), texts.contains("优品数码旗舰店"));
        assertTrue(texts.toString(), texts.contains("X1 智能手机 全网通 6.0英寸大屏"));
        assertTrue(texts.toString(), texts.contains("积分商城"));
        assertTrue(texts.toString(), texts.contains("真空保温杯 500ml"));
        assertEquals(View.GONE, frag.findViewById(R.id.layout_no_data).getVisibility());

        // 全选：商品和积分分开合计
        frag.findViewById(R.id.item_all_checkbox).performClick();
        assertEquals("3998.0元", text(frag, R.id.txt_total_price));
        assertEquals("3000.0积分", text(frag, R.id.txt_total_integral));
        assertEquals("去结算(3件)", text(frag, R.id.btn_submit));
    }

    @Test
    public void meTabAsksToSignInThenShowsTheUserAndOrderCounts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        assertStarted(LoginAct.class, toLogin);
        // 登录页做的事：保存 token、换上请求头、返回 RESULT_OK
        String token = login();
        RetrofitClient.getInstance(main).changeApiHeader(Collections.singletonMap("token", token));
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        View frag = main.getSupportFragmentManager().findFragmentByTag("MeFrag").getView();
        waitFor(() -> "演示用户".equals(text(frag, R.id.txt_nickname)));
        assertEquals("5000", text(frag, R.id.txt_integral));
        assertEquals("2", text(frag, R.id.txt_coupon));
        // 种子订单：一单待收货、一单待评价
        assertNull(badge(frag, R.id.img_wait_pay));
        assertNull(badge(frag, R.id.img_wait_send));
        assertEquals("1", badge(frag, R.id.img_wait_receipt));
        assertEquals("1", badge(frag, R.id.img_wait_comment));
    }

    private static void assertStarted(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** 让界面完成一次布局 */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private RecyclerView page(ViewPager pager, int index) {
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return ((PullToRefreshRecyclerView) view.findViewById(R.id.recycle_view)).getRefreshableView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** 订单状态图标上的角标文字，角标隐藏时为 null */
    private static String badge(View frag, int target) {
        TextView badge = (TextView) ((FrameLayout) frag.findViewById(target).getParent()).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }
}
