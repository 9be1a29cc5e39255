/*
 * Robolectric tests that drive the mall's order, after-sale and points screens against a live test
 * server, inherited from ServerTest together with login, call and waitFor. Each test logs in,
 * opens an activity through Robolectric, clicks the views a user would click, then waits for the
 * UI or the server to reach the expected state. Server state is checked with direct calls such as
 * orderState and comments, so each screen action is confirmed on both sides. The two order-number
 * constants are seeded orders, and several tests change their state, so the expected list counts
 * assume the seeded data.
 */
package com.elvidex.tongduimall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.ServerTest;
import com.elvidex.tongduimall.menum.OrderStauts;
import com.elvidex.tongduimall.ui.activity.ApplyExchangeAct;
import com.elvidex.tongduimall.ui.activity.CommentAct;
import com.elvidex.tongduimall.ui.activity.ExchangeDetailAct;
import com.elvidex.tongduimall.ui.activity.ExchangeListAct;
import com.elvidex.tongduimall.ui.activity.ExchangeSendAct;
import com.elvidex.tongduimall.ui.activity.ExpressDetailAct;
import com.elvidex.tongduimall.ui.activity.OrderAct;
import com.elvidex.tongduimall.ui.activity.OrderDetailAct;
import com.elvidex.tongduimall.ui.activity.RefundAct;
import com.elvidex.tongduimall.ui.activity.UserIntegralAct;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Orders, after-sale and points screens against the mall server replacement.
 */
public class OrdersTest extends ServerTest {
    /**
     * Seeded order that starts on the awaiting-receipt tab; receivesThenCommentsWithAPhoto moves
     * it to awaiting comment.
     */
    private static final String SHIPPED = "20180105100000001";   // 种子订单：待收货
    /**
     * Seeded order with two products, used wherever a per-product row or a second comment row is
     * needed.
     */
    private static final String TO_COMMENT = "20180102090000002"; // 种子订单：待评价

    @Test
    public void listsOrdersByState() throws Exception {
        login();
        OrderAct act = orders(0);
        RecyclerView all = list(act, 0);
        // Tab 0 lists every order of the seeded user, which is two before any test adds one.
        waitFor(() -> all.getAdapter().getItemCount() == 2);

        ((TabLayout) act.findViewById(R.id.tab_layout)).getTabAt(3).select();
        RecyclerView receive = list(act, 3);
        waitFor(() -> receive.getAdapter().getItemCount() == 1);
        View row = row(receive, 0);
        assertEquals("等待收货", text(row, R.id.txt_order_status));
        assertEquals("确认收货", text(row, R.id.btn_red));
        assertEquals("山野良品", text(row, R.id.txt_shop_name));

        ((TabLayout) act.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The unpaid tab has no orders, so its fragment shows the empty text instead of a list;
        // list() cannot be used here because it waits for the list view.
        View noPay = page(act, 1).getView();
        waitFor(() -> noPay.findViewById(R.id.txt_empty) != null);
        assertEquals("您暂无相关订单", text(noPay, R.id.txt_empty));
    }

    @Test
    public void cancelsThenDeletesAnOrder() throws Exception {
        String token = login();
        // Creates a fresh order, which is the single row the unpaid tab shows below; the reply's
        // data field carries its order number.
        String orderNo = call("POST", "order/submit?pid=3&skuid=301&quantity=1&buytype=0", token).get("data").getAsString();
        OrderAct act = orders(1);
        RecyclerView noPay = list(act, 1);
        waitFor(() -> noPay.getAdapter().getItemCount() == 1);
        row(noPay, 0).findViewById(R.id.btn_black).performClick();
        confirmDialog();
        // The server state is awaited first, and only then the list, so a refresh that runs before
        // the cancel is stored cannot pass the test.
        waitFor(() -> orderState(token, orderNo) == OrderStauts.STATUS_IS_CLOSE);
        waitFor(() -> noPay.getAdapter().getItemCount() == 0);

        ((TabLayout) act.findViewById(R.id.tab_layout)).getTabAt(0).select();
        RecyclerView all = list(act, 0);
        // Three rows: the two seeded orders plus the new one, which sorts first as row 0.
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        View row = row(all, 0);
        assertEquals("已关闭", text(row, R.id.txt_order_status));
        row.findViewById(R.id.btn_delete).performClick();
        confirmDialog();
        // orderState reports -1 once the detail call no longer returns status 200, which is how
        // deletion is detected.
        waitFor(() -> orderState(token, orderNo) == -1);
        waitFor(() -> all.getAdapter().getItemCount() == 2);
    }

    @Test
    public void receivesThenCommentsWithAPhoto() throws Exception {
        String token = login();
        // Granting both permissions up front lets the picker open straight away instead of showing
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        OrderAct act = orders(3);
        RecyclerView receive = list(act, 3);
        waitFor(() -> receive.getAdapter().getItemCount() == 1);
        row(receive, 0).findViewById(R.id.btn_red).performClick();
        confirmDialog();
        waitFor(() -> orderState(token, SHIPPED) == OrderStauts.STATUS_WAIT_COMMENT);

        ((TabLayout) act.findViewById(R.id.tab_layout)).getTabAt(4).select();
        RecyclerView toComment = list(act, 4);
        // Two orders now wait for comment: the seeded one and the order just received, which is
        // row 1.
        waitFor(() -> toComment.getAdapter().getItemCount() == 2);
        View row = row(toComment, 1);
        assertEquals("山野良品", text(row, R.id.txt_shop_name));
        row.findViewById(R.id.btn_red).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(CommentAct.class.getName(), intent.getComponent().getClassName());

        CommentAct comment = Robolectric.buildActivity(CommentAct.class, intent).setup().get();
        ListView products = (ListView) shown(comment, R.id.list_view);
        waitFor(() -> products.getAdapter().getCount() == 1);
        ViewGroup grid = (ViewGroup) row(products, 0).findViewById(R.id.grid_view);
        // The first grid cell is the add-photo slot; clicking it starts the image picker for a
        // result.
        grid.getChildAt(0).findViewById(R.id.img).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(comment).getNextStartedActivityForResult();
        assertEquals(ImgSelActivity.class.getName(), picker.intent.getComponent().getClassName());

        // 图片选择器的返回：选中的路径放在 "result" 里
        File photo = new File(comment.getCacheDir(), "photo.png");
        // A real 8x8 PNG is written to the cache directory so the comment screen receives an
        // existing, decodable file path.
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 8, 8);
        ImageIO.write(img, "png", photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        shadowOf(comment).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImgSelActivity.INTENT_RESULT, paths));
        // The photo grid grows from one to two entries once the picker result is handled; the row
        // is fetched again because the list may rebuild it.
        waitFor(() -> ((android.widget.GridView) row(products, 0).findViewById(R.id.grid_view)).getAdapter().getCount() == 2);

        View item = row(products, 0);
        // Selecting the middle rating is what the later level assertion checks against.
        item.findViewById(R.id.item_middle).performClick();
        ((EditText) row(products, 0).findViewById(R.id.edit_comment)).setText("衣服不错，有点色差");
        comment.findViewById(R.id.btn_submit).performClick();
        // The server must have moved the order to state 8 and the activity must be closing; either
        // alone is not enough.
        waitFor(() -> orderState(token, SHIPPED) == 8 && comment.isFinishing());

        JsonObject mine = null;
        // The list is read without a token; the loop keeps the last comment whose content equals
        // the text typed above.
        for (JsonElement e : call("POST", "comment/list?productid=4", null).getAsJsonObject("data").getAsJsonArray("list")) {
            if ("衣服不错，有点色差".equals(e.getAsJsonObject().get("content").getAsString())) mine = e.getAsJsonObject();
        }
        assertEquals("中评", mine.get("level").getAsString());
        // Exactly one image proves the picked photo was uploaded with the comment.
        assertEquals(1, mine.getAsJsonArray("imgs").size());
    }

    @Test
    public void eachProductKeepsItsOwnComment() throws Exception {
        login();
        CommentAct comment = Robolectric.buildActivity(CommentAct.class,
                new Intent().putExtra("order_no", TO_COMMENT)).setup().get();
        ListView products = (ListView) shown(comment, R.id.list_view);
        waitFor(() -> products.getAdapter().getCount() == 2);
        // Row 1 is edited first and row 0 last, so if typing in one row overwrote another, the
        // assertions below would catch it.
        row(products, 1).findViewById(R.id.item_bad).performClick();
        ((EditText) row(products, 1).findViewById(R.id.edit_comment)).setText("尺码偏小");
        ((EditText) row(products, 0).findViewById(R.id.edit_comment)).setText("音质很好");
        comment.findViewById(R.id.btn_submit).performClick();
        waitFor(comment::isFinishing);
        // Rows 0 and 1 belong to products 2 and 3; each product must hold only its own text, with
        // no other comment present.
        assertEquals("[音质很好]", comments(2).toString());
        assertEquals("[尺码偏小]", comments(3).toString());
    }

    @Test
    public void photoPickersAskOnceWhenOnlyStorageIsAllowed() throws Exception {
        login();
        ApplyExchangeAct apply = Robolectric.buildActivity(ApplyExchangeAct.class,
                new Intent().putExtra("order_no", TO_COMMENT).putExtra("product_id", 2).putExtra("count", 1)).setup().get();
        // Clicking the add slot without granted permissions makes the activity request them
        // instead of opening the picker.
        row(apply.findViewById(R.id.grid_view), 0).findViewById(R.id.img).performClick();
        allowStorageOnly(apply);

        // The same check is repeated on the comment screen, whose grid sits inside each product
        // row.
        CommentAct comment = Robolectric.buildActivity(CommentAct.class,
                new Intent().putExtra("order_no", TO_COMMENT)).setup().get();
        ListView products = (ListView) shown(comment, R.id.list_view);
        waitFor(() -> products.getAdapter().getCount() == 2);
        row(row(products, 0).findViewById(R.id.grid_view), 0).findViewById(R.id.img).performClick();
        allowStorageOnly(comment);
    }

    @Test
    public void showsOrderDetailAndExpress() throws Exception {
        login();
        OrderDetailAct detail = Robolectric.buildActivity(OrderDetailAct.class,
                new Intent().putExtra("order_no", SHIPPED)).setup().get();
        waitFor(() -> "等待收货".equals(text(detail, R.id.txt_order_status)));
        assertEquals("山野良品", text(detail, R.id.txt_shop_name));
        assertEquals("张三", text(detail, R.id.txt_name));
        assertEquals(1, ((ListView) detail.findViewById(R.id.list_view_product)).getAdapter().getCount());

        detail.findViewById(R.id.btn_black).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExpressDetailAct.class.getName(), intent.getComponent().getClassName());
        ExpressDetailAct express = Robolectric.buildActivity(ExpressDetailAct.class, intent).setup().get();
        // The express screen loads asynchronously, so the carrier name is awaited before the other
        // fields are read.
        waitFor(() -> "中通快递".equals(text(express, R.id.txt_name)));
        assertEquals("75312345678901", text(express, R.id.txt_express_info));
        ListView events = (ListView) shown(express, R.id.list_view);
        assertEquals(3, events.getAdapter().getCount());
        // The first event row is expected to hold the in-delivery event.
        assertTrue(text(row(events, 0), R.id.txt_content).contains("派件中"));
        assertEquals(View.VISIBLE, express.findViewById(R.id.img_2).getVisibility());
        assertEquals(View.INVISIBLE, express.findViewById(R.id.img_1).getVisibility());
    }

    @Test
    public void refundsAnOrderAwaitingShipment() throws Exception {
        String token = login();
        // The pay password is verified first; after that the submit below lands on awaiting
        // shipment, as the next assertion checks.
        call("POST", "verifypaypassword?pwd=123456", token);
        String orderNo = call("POST", "order/submit?pid=10&skuid=1001&quantity=1", token).get("data").getAsString();
        assertEquals(OrderStauts.STATUS_WAIT_SEND, orderState(token, orderNo));
        OrderAct act = orders(2);
        RecyclerView noSend = list(act, 2);
        waitFor(() -> noSend.getAdapter().getItemCount() == 1);
        row(noSend, 0).findViewById(R.id.btn_black).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(RefundAct.class.getName(), intent.getComponent().getClassName());

        RefundAct refund = Robolectric.buildActivity(RefundAct.class, intent).setup().get();
        ((EditText) refund.findViewById(R.id.txt_refund_des)).setText("拍错了");
        refund.findViewById(R.id.btn_submit).performClick();
        waitFor(refund::isFinishing);
        assertEquals(OrderStauts.STATUS_IS_CLOSE, orderState(token, orderNo));
        // After the refund the points balance must be 5000, the same figure the points history
        // test expects as the user's only entry.
        assertEquals(5000, call("GET", "user", token).getAsJsonObject("data").get("integral").getAsInt());
    }

    @Test
    public void appliesListsShowsAndSendsAnExchange() throws Exception {
        String token = login();
        OrderDetailAct detail = Robolectric.buildActivity(OrderDetailAct.class,
                new Intent().putExtra("order_no", TO_COMMENT)).setup().get();
        ListView products = (ListView) shown(detail, R.id.list_view_product);
        waitFor(() -> products.getAdapter().getCount() == 2);
        // Row 0 of the seeded order's product list offers the exchange button that opens the apply
        // screen.
        row(products, 0).findViewById(R.id.btn_exchange).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyExchangeAct.class.getName(), intent.getComponent().getClassName());

        ApplyExchangeAct apply = Robolectric.buildActivity(ApplyExchangeAct.class, intent).setup().get();
        ((EditText) apply.findViewById(R.id.txt_refund_des)).setText("左耳没有声音");
        apply.findViewById(R.id.btn_submit).performClick();
        waitFor(apply::isFinishing);

        ExchangeListAct list = Robolectric.buildActivity(ExchangeListAct.class).setup().get();
        ListView exchanges = (ListView) shown(list, R.id.list_view);
        waitFor(() -> exchanges.getAdapter().getCount() == 1);
        assertEquals("去寄回", text(row(exchanges, 0), R.id.btn_red));
        // A plain item click, not a button, opens the exchange detail.
        exchanges.performItemClick(row(exchanges, 0), 0, 0);
        intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ExchangeDetailAct.class.getName(), intent.getComponent().getClassName());

        ExchangeDetailAct shown = Robolectric.buildActivity(ExchangeDetailAct.class, intent).setup().get();
        waitFor(() -> TO_COMMENT.equals(text(shown, R.id.txt_order_no)));
        assertEquals("质量问题", text(shown, R.id.txt_reason));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.to_send).getVisibility());
        shown.findViewById(R.id.to_send).performClick();
        intent = shadowOf(shown).getNextStartedActivity();
        assertEquals(ExchangeSendAct.class.getName(), intent.getComponent().getClassName());

        ExchangeSendAct send = Robolectric.buildActivity(ExchangeSendAct.class, intent).setup().get();
        waitFor(() -> "李店长".equals(text(send, R.id.txt_name)));
        send.findViewById(R.id.txt_express_company).performClick();
        // The express-company dialog is confirmed without choosing, so its preselected entry is
        // the one shown afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals("顺丰速运", text(send, R.id.txt_express_company));
        ((EditText) send.findViewById(R.id.edit_express_no)).setText("SF20180110");
        send.findViewById(R.id.btn_submit).performClick();
        waitFor(send::isFinishing);

        // intent now holds the intent that started ExchangeSendAct; its intent_value extra is the
        // exchange id, defaulting to 0 if absent.
        int id = intent.getIntExtra("intent_value", 0);
        JsonObject sent = call("GET", "exchange/details?id=" + id, token).getAsJsonObject("data");
        // Status 3 and the entered number confirm that the send-back step was stored on the
        // server.
        assertEquals(3, sent.get("status").getAsInt());
        assertEquals("SF20180110", sent.get("expressno").getAsString());
    }

    @Test
    public void showsThePointsHistory() throws Exception {
        login();
        // intent_value carries the balance the screen displays directly, while the history rows
        // come from the server.
        UserIntegralAct act = Robolectric.buildActivity(UserIntegralAct.class,
                new Intent().putExtra("intent_value", 5000)).setup().get();
        RecyclerView history = ((PullToRefreshRecyclerView) shown(act, R.id.recycle_view)).getRefreshableView();
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("5000", text(act, R.id.txt_integral));
        View row = row(history, 0);
        assertEquals("新用户注册赠送", text(row, R.id.txt_name));
        assertEquals("5000", text(row, R.id.txt_point));

        // This entry swaps the history list for a web view, as the two visibility checks show.
        act.findViewById(R.id.item_integral_web).performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.web_View).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.recycle_view).getVisibility());
    }

    /* ---------------- helpers ---------------- */

    /** 打开我的订单，frag_index 为起始页（如“我的”页的入口所传） */
    private OrderAct orders(int index) {
        // setup() runs the activity through create, start, resume and visible before returning it.
        return Robolectric.buildActivity(OrderAct.class, new Intent().putExtra("frag_index", index)).setup().get();
    }

    private Fragment page(OrderAct act, int index) {
        // The page fragment is taken from the pager's adapter by index; its view is null until
        // that page has been created.
        return ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) act.findViewById(R.id.view_pager)).getAdapter()).getItem(index);
    }

    /** 第 index 页的列表；首次加载时列表被“加载中”替换，等它换回来 */
    private RecyclerView list(OrderAct act, int index) throws Exception {
        waitFor(() -> page(act, index).getView().findViewById(R.id.recycle_view) != null);
        // The pull-to-refresh wrapper holds the real RecyclerView, which is what callers count
        // rows on.
        return ((PullToRefreshRecyclerView) page(act, index).getView().findViewById(R.id.recycle_view)).getRefreshableView();
    }

    /** 让界面完成一次布局后取第 position 行 */
    private View row(View list, int position) {
        // Idling the main looper for 100 ms lets pending layout and posted work run, so the rows
        // exist before they are fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (list instanceof RecyclerView) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // position must be on screen.
            return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
        }
        // For a ListView or GridView the child index equals the position only while the list is
        // scrolled to its first item.
        return ((ViewGroup) list).getChildAt(position);
    }

    /** 权限提示里允许读存储、拒绝相机：不再弹出同一提示 */
    private void allowStorageOnly(Activity act) {
        ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Each result comes from checkSelfPermission, so storage reports granted and the
            // camera reports denied.
            results[i] = act.checkSelfPermission(asked.requestedPermissions[i]);
        }
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // The same request object still being last proves the activity did not ask again after the
        // partial grant.
        assertSame(asked, shadowOf(act).getLastRequestedPermission());
    }

    /** 商品的全部评论内容 */
    private List<String> comments(int productId) throws Exception {
        List<String> contents = new ArrayList<>();
        // Comments are listed without a token, so the result covers every user's comments on the
        // product.
        for (JsonElement e : call("POST", "comment/list?productid=" + productId, null).getAsJsonObject("data").getAsJsonArray("list")) {
            contents.add(e.getAsJsonObject().get("content").getAsString());
        }
        return contents;
    }

    private void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn_right is the confirming button in the cancel, delete and receive prompts used above.
        dialog.findViewById(R.id.btn_right).performClick();
    }

    /** 订单状态，订单已不存在（已删除）时为 -1 */
    private int orderState(String token, String orderNo) throws Exception {
        JsonObject reply = call("GET", "order/detail?orderno=" + orderNo, token);
        // Any reply status other than 200 is folded into -1, so a server error also looks like a
        // deleted order.
        return reply.get("status").getAsInt() == 200 ? reply.getAsJsonObject("data").get("orderstate").getAsInt() : -1;
    }

    /** 加载中时内容被换下，等它回来再取 */
    private View shown(Activity act, int id) throws Exception {
        // Polls because the loading view temporarily replaces the content, so the id is absent
        // until loading ends.
        waitFor(() -> act.findViewById(id) != null);
        return act.findViewById(id);
    }

    private static String text(Activity act, int id) {
        TextView view = (TextView) act.findViewById(id);
        // Returning null instead of throwing lets waitFor lambdas call this before the screen has
        // loaded its views.
        return view == null ? null : view.getText().toString();
    }

    private static String text(View parent, int id) {
        // Unlike the activity overload, this throws if the view is missing, which fails the test
        // at the lookup.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
