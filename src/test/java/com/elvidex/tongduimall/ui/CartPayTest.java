/*
 * Robolectric tests that drive the cart, address, order-confirm, pay-type and payment screens
 * against the test server and check both the views and the server's data. Most tests log in and
 * seed the server with call. They then build each activity from the intent the previous screen
 * started and hand results back with receiveResult, since Robolectric does not chain activities.
 * Waiting is done by polling with waitFor and by idling the main looper; row also idles before
 * reading laid-out children. The private helpers buyNow, buyWithShopCouponHeld, shopCoupon and
 * submittedAmount share the order-confirm steps among the coupon and payment tests.
 */
package com.elvidex.tongduimall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.ServerTest;
import com.elvidex.tongduimall.menum.OrderStauts;
import com.elvidex.tongduimall.menum.SubmitType;
import com.elvidex.tongduimall.ui.activity.AddressEditAct;
import com.elvidex.tongduimall.ui.activity.AddressListAct;
import com.elvidex.tongduimall.ui.activity.CartAct;
import com.elvidex.tongduimall.ui.activity.OrderAct;
import com.elvidex.tongduimall.ui.activity.OrderConfirmAct;
import com.elvidex.tongduimall.ui.activity.PayFailedAct;
import com.elvidex.tongduimall.ui.activity.PayTypeAct;
import com.elvidex.tongduimall.ui.activity.PaySuccessAct;
import com.elvidex.tongduimall.widget.DialogAddress;
import com.elvidex.tongduimall.widget.DialogPay;
import com.elvidex.tongduimall.widget.DialogPayPwd;
import com.elvidex.tongduimall.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart, addresses, order confirmation and payment against the mall server replacement.
 */
public class CartPayTest extends ServerTest {

    @Test
    public void cartSelectsTotalsDeletesAndChangesQuantity() throws Exception {
        String token = login();
        call("POST", "cart/add?productid=2&skuid=201&quantity=1", token);
        call("POST", "cart/add?productid=3&skuid=301&quantity=2", token);
        // Built after the cart is seeded, so its first load already holds both lines.
        CartAct act = Robolectric.buildActivity(CartAct.class).setup().get();
        ExpandableListView list = (ExpandableListView) act.findViewById(R.id.list_view);
        // One group: both products sit under the same shop.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        // Nothing is checked on opening, so the total starts at zero.
        assertEquals("0.0元", text(act, R.id.txt_total_price));

        // 行 0 是店铺，行 1、2 是两件商品
        row(list, 2).findViewById(R.id.item_checkbox2).performClick();
        // Only the second line is checked: 178.0, and the button counts its two pieces.
        assertEquals("178.0元", text(act, R.id.txt_total_price));
        assertEquals("去结算(2件)", text(act, R.id.btn_submit));
        act.findViewById(R.id.item_all_checkbox).performClick();
        // Checking all adds product 2's 199.0 to 178.0 for 377.0, and the all box reads checked.
        assertEquals("377.0元", text(act, R.id.txt_total_price));
        assertTrue(((CheckBox) act.findViewById(R.id.all_check_box)).isChecked());
        // Unchecking the first line leaves 178.0 and clears the all box.
        row(list, 1).findViewById(R.id.item_checkbox2).performClick();
        assertEquals("178.0元", text(act, R.id.txt_total_price));
        assertFalse(((CheckBox) act.findViewById(R.id.all_check_box)).isChecked());

        // The title bar's right text switches to edit mode, which reveals the delete button.
        act.findViewById(R.id.txt_right).performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.btn_delete).getVisibility());
        // Deletes the checked line, product 3, so product 2 is what remains.
        act.findViewById(R.id.btn_delete).performClick();
        // Waits on both the server and the adapter so the reads below see the reloaded list.
        waitFor(() -> cartLines(token).size() == 1 && list.getExpandableListAdapter().getChildrenCount(0) == 1);
        assertEquals(2, cartLines(token).get(0).getAsJsonObject().get("productid").getAsInt());
        assertTrue(text(row(list, 1), R.id.txt_product_name).startsWith("蓝牙耳机"));

        // Plus sends the new quantity to the server; the wait requires both the server line and
        // the row text to read 2.
        row(list, 1).findViewById(R.id.btn_plus).performClick();
        waitFor(() -> cartLines(token).get(0).getAsJsonObject().get("quantity").getAsInt() == 2
                && "2".equals(text(row(list, 1), R.id.txt_count)));
    }

    @Test
    public void cartKeepsTheChecksWhenAQuantityChanges() throws Exception {
        String token = login();
        call("POST", "cart/add?productid=2&skuid=201&quantity=1", token);
        // 主页的购物车标签也收到数量变化的广播，按类型 1 重载它自己的勾选
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opened before CartAct and kept alive, so two cart views of the same account are loaded
        // at once.
        View tab = tab(main, R.id.rb_cart, "CartFrag");
        waitFor(() -> ((ExpandableListView) tab.findViewById(R.id.list_view)).getExpandableListAdapter().getGroupCount() == 1);
        CartAct act = Robolectric.buildActivity(CartAct.class).setup().get();
        ExpandableListView list = (ExpandableListView) act.findViewById(R.id.list_view);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        // Only that one line is checked: 199.0.
        row(list, 1).findViewById(R.id.item_checkbox2).performClick();
        assertEquals("199.0元", text(act, R.id.txt_total_price));

        // After each plus click the quantity must reach both views: 2 after this one, 3 after the
        // next.
        row(list, 1).findViewById(R.id.btn_plus).performClick();
        ExpandableListView tabList = (ExpandableListView) tab.findViewById(R.id.list_view);
        // The tab's row must also read 2, proving its reload ran before the next click.
        waitFor(() -> cartLines(token).get(0).getAsJsonObject().get("quantity").getAsInt() == 2
                && "2".equals(text(row(list, 1), R.id.txt_count)) && "2".equals(text(row(tabList, 1), R.id.txt_count)));
        // 标签页已按类型 1 重载过；再加一件，本页的类型 2 重载读到的仍是本页的勾选
        row(list, 1).findViewById(R.id.btn_plus).performClick();
        waitFor(() -> "3".equals(text(row(list, 1), R.id.txt_count)));
        Thread.sleep(500);   // 本页也收到自己发的刷新广播：等它引起的回答也到
        // Idling runs the callbacks queued by that late answer before asserting.
        shadowOf(Looper.getMainLooper()).idle();
        // 3 × 199.0 = 597.0, which the total only shows if the line stayed checked through every
        // reload.
        assertEquals("597.0元", text(act, R.id.txt_total_price));
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.check_box2)).isChecked());
    }

    @Test
    public void addressIsAddedEditedMadeDefaultAndDeleted() throws Exception {
        String token = login();
        AddressListAct act = Robolectric.buildActivity(AddressListAct.class).setup().get();
        // 加载中的视图替下了列表，回答到了才放回
        waitFor(() -> ((ListView) act.findViewById(R.id.list_view)).getAdapter().getCount() == 1);
        // The user starts with one address, which stays at index 0 until it is deleted at the end.
        ListView list = (ListView) act.findViewById(R.id.list_view);

        act.findViewById(R.id.to_edit_address).performClick();
        // Robolectric records the start; AddressEditAct is built from that same intent so the
        // result can be matched to it later.
        Intent add = shadowOf(act).getNextStartedActivity();
        AddressEditAct edit = Robolectric.buildActivity(AddressEditAct.class, add).setup().get();
        edit.findViewById(R.id.btn_show_region).performClick();
        // The region dialog appears only after its data loads; the looper is idled so its pending
        // work finishes before confirming.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogAddress && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Confirming right away keeps the dialog's initial choice, shown as this region text.
        assertEquals("广东省深圳市南山区", text(edit, R.id.txt_region_address));
        ((EditText) edit.findViewById(R.id.txt_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.txt_tel)).setText("13900139000");
        ((EditText) edit.findViewById(R.id.txt_detail_address)).setText("深南大道100号");
        edit.findViewById(R.id.txt_right).performClick();
        // Finishing is the sign that the save went through.
        waitFor(edit::isFinishing);
        // The result is delivered by hand with no data, and the list then reloads to two rows.
        shadowOf(act).receiveResult(add, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The row joins region and street with no separator.
        assertEquals("广东省深圳市南山区深南大道100号", text(row(list, 1), R.id.txt_address));

        // Edit on the new row opens AddressEditAct prefilled with that address.
        row(list, 1).findViewById(R.id.btn_edit).performClick();
        Intent change = shadowOf(act).getNextStartedActivity();
        edit = Robolectric.buildActivity(AddressEditAct.class, change).setup().get();
        assertEquals("李四", text(edit, R.id.txt_name));
        ((EditText) edit.findViewById(R.id.txt_detail_address)).setText("深南大道200号");
        edit.findViewById(R.id.txt_right).performClick();
        waitFor(edit::isFinishing);
        shadowOf(act).receiveResult(change, Activity.RESULT_OK, null);
        // Only the street part changed, so endsWith checks it without restating the region.
        waitFor(() -> text(row(list, 1), R.id.txt_address).endsWith("深南大道200号"));

        row(list, 1).findViewById(R.id.btn_set_default).performClick();
        // The new default must show on the server and in the row's checkbox, and the old default
        // at index 0 is cleared.
        waitFor(() -> addresses(token).get(1).getAsJsonObject().get("isdefault").getAsInt() == 1
                && ((CheckBox) row(list, 1).findViewById(R.id.check_is_default)).isChecked());
        assertEquals(0, addresses(token).get(0).getAsJsonObject().get("isdefault").getAsInt());

        row(list, 0).findViewById(R.id.btn_delete).performClick();
        // Delete asks for confirmation; btn_right on the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> addresses(token).size() == 1 && list.getAdapter().getCount() == 1);
        // The original address is gone and the added one remains.
        assertEquals("李四", addresses(token).get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void orderFromCartWithShopCouponIsSubmitted() throws Exception {
        String token = login();
        call("POST", "coupon?id=3", token);   // 数码店满199减20
        call("POST", "cart/add?productid=2&skuid=201&quantity=1", token);
        call("POST", "cart/add?productid=7&skuid=701&quantity=1", token);   // 另一店铺，运费 8
        CartAct cart = Robolectric.buildActivity(CartAct.class).setup().get();
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.list_view);
        // Two groups, one for each shop.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        // Checks every line in both groups; the confirm total below includes both shops.
        cart.findViewById(R.id.item_all_checkbox).performClick();
        cart.findViewById(R.id.btn_submit).performClick();
        Intent intent = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderConfirmAct.class.getName(), intent.getComponent().getClassName());

        OrderConfirmAct act = Robolectric.buildActivity(OrderConfirmAct.class, intent).setup().get();
        // 246.0 = 199.0 from the first shop plus 47.0 from the second, whose share includes its
        // freight.
        waitFor(() -> "¥246.0".equals(text(act, R.id.txt_total_amount)));
        // The default address is filled in on opening.
        assertEquals("张三", text(act, R.id.txt_name));
        ListView shops = (ListView) act.findViewById(R.id.list_view_cart);
        // Row 0 is the first shop, the one the held coupon applies to.
        row(shops, 0).findViewById(R.id.item_shop_coupon).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView coupons = (ListView) pop.getContentView().findViewById(R.id.list_view_coupon);
        // Exactly the one coupon taken above is offered for that shop.
        assertEquals(1, coupons.getAdapter().getCount());
        // performItemClick with a null view selects position 0 through the list's item listener.
        coupons.performItemClick(null, 0, 0);
        pop.getContentView().findViewById(R.id.btn_close).performClick();
        // 246.0 − 20.0 = 226.0, and the discount line shows the same 20.
        assertEquals("¥226.0", text(act, R.id.txt_total_amount));
        assertEquals("-¥20.0", text(act, R.id.txt_discount));
        ((EditText) row(shops, 1).findViewById(R.id.txt_remark)).setText("坚果要新鲜");
        ((EditText) row(shops, 0).findViewById(R.id.txt_remark)).setText("工作日送");

        // Remarks were typed into row 1 before row 0, so a mix-up between shops shows in the
        // server check below.
        act.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogPay && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("¥226.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_need_pay)).getText().toString());
        Map<Integer, Double> amounts = new HashMap<>();
        for (JsonElement order : call("POST", "order/mylist?orderstate=1", token).getAsJsonObject("data").getAsJsonArray("list")) {
            amounts.put(order.getAsJsonObject().get("shopid").getAsInt(), order.getAsJsonObject().get("amount").getAsDouble());
        }
        // Per shop: 199 − 20 = 179 for shop 1 and 47 for shop 2, which add up to the dialog's 226.
        assertEquals(179.0, amounts.get(1), 0.001);
        assertEquals(47.0, amounts.get(2), 0.001);
        // 留言不在服务器的回答里：从它的内存状态里读各店待付款订单的留言
        Map<Integer, Object> remarks = new HashMap<>();
        // Walks a chain of fields on the server object with ServerTest's field helper and keeps
        // only orders waiting to pay, keyed by shop id.
        for (Object order : (List<?>) field(field(field(server, "state"), "d"), "orders")) {
            if ((Integer) field(order, "state") == OrderStauts.STATUS_WAIT_PAY) remarks.put((Integer) field(order, "shopid"), field(order, "remark"));
        }
        assertEquals("工作日送", remarks.get(1));
        assertEquals("坚果要新鲜", remarks.get(2));
        // Submitting emptied the cart.
        assertEquals(0, cartLines(token).size());
        // The coupon list queried with type=1 holds one entry after the order.
        assertEquals(1, call("GET", "user/coupon?type=1", token).getAsJsonArray("data").size());
    }

    @Test
    public void platformCouponStaysWhenTheShopCouponPopupClosesEmpty() throws Exception {
        String token = login();
        OrderConfirmAct act = buyWithShopCouponHeld(token);   // 店铺券只打开不选
        // The platform coupon is picked on the pay-type screen, not on the confirm screen.
        act.findViewById(R.id.to_choose_pay_type).performClick();
        Intent choose = shadowOf(act).getNextStartedActivity();
        PayTypeAct payType = Robolectric.buildActivity(PayTypeAct.class, choose).setup().get();
        payType.findViewById(R.id.item_choose_discount).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) pop.getContentView().findViewById(R.id.list_view_coupon)).performItemClick(null, 0, 0);   // 全场满99减10
        pop.getContentView().findViewById(R.id.btn_close).performClick();
        // The back key makes PayTypeAct set its result; the test passes that result intent to the
        // confirm screen itself.
        payType.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(act).receiveResult(choose, Activity.RESULT_OK, shadowOf(payType).getResultIntent());
        // 199.0 − 10.0 from the platform coupon = 189.0.
        assertEquals("¥189.0", text(act, R.id.txt_total_amount));

        // Opening the shop coupon popup and closing it with nothing chosen must not drop the
        // platform coupon.
        shopCoupon(act, false);
        assertEquals("¥189.0", text(act, R.id.txt_total_amount));
        // The server's unpaid order must charge the same 189.0 the screen shows.
        assertEquals(189.0, submittedAmount(act, token), 0.001);
    }

    @Test
    public void shopCouponStaysWhenThePayTypeComesBackUnchanged() throws Exception {
        String token = login();
        OrderConfirmAct act = buyWithShopCouponHeld(token);
        // With the shop coupon chosen: 199.0 − 20.0 = 179.0.
        shopCoupon(act, true);
        assertEquals("¥179.0", text(act, R.id.txt_total_amount));

        act.findViewById(R.id.to_choose_pay_type).performClick();
        Intent choose = shadowOf(act).getNextStartedActivity();
        PayTypeAct payType = Robolectric.buildActivity(PayTypeAct.class, choose).setup().get();
        // Going back without touching any option returns the current pay type, and the shop coupon
        // must survive that result.
        payType.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(act).receiveResult(choose, Activity.RESULT_OK, shadowOf(payType).getResultIntent());
        assertEquals("¥179.0", text(act, R.id.txt_total_amount));
        assertEquals(179.0, submittedAmount(act, token), 0.001);
    }

    @Test
    public void shopCouponIsDroppedWithTheDisplayWhenTheAddressChanges() throws Exception {
        String token = login();
        OrderConfirmAct act = buyWithShopCouponHeld(token);
        shopCoupon(act, true);
        assertEquals("¥179.0", text(act, R.id.txt_total_amount));

        // Tapping the address block opens the address list for a result.
        act.findViewById(R.id.item_have_address).performClick();
        Intent choose = shadowOf(act).getNextStartedActivity();
        AddressListAct addresses = Robolectric.buildActivity(AddressListAct.class, choose).setup().get();
        waitFor(() -> ((ListView) addresses.findViewById(R.id.list_view)).getAdapter().getCount() == 1);
        ((ListView) addresses.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        // Picking the only address returns it; the confirm screen reloads and the total goes back
        // to 199.0.
        shadowOf(act).receiveResult(choose, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        waitFor(() -> "¥199.0".equals(text(act, R.id.txt_total_amount)));
        ListView shops = (ListView) act.findViewById(R.id.list_view_cart);   // 店铺行按适配器现在绑定的内容读
        // The coupon label is read from a freshly bound row, so it must read 无优惠 again, and the
        // server charges 199.0 as well.
        assertEquals("无优惠", text(shops.getAdapter().getView(0, null, shops), R.id.shop_coupon));
        assertEquals(199.0, submittedAmount(act, token), 0.001);
    }

    @Test
    public void pointsArePaidWithThePayPasswordAndAWrongOneIsRefused() throws Exception {
        String token = login();
        // Product 10 with SKU 1001 is priced in points: 800.
        OrderConfirmAct act = buyNow(10, 1001);
        waitFor(() -> "800积分".equals(text(act, R.id.txt_total_amount)));
        act.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogPayPwd);
        Dialog pwd = ShadowDialog.getLatestDialog();
        // Six presses of 1 enter a wrong password; the dialog stays open and no points are taken.
        for (int i = 0; i < 6; i++) pwd.findViewById(R.id.num_1).performClick();
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pwd.isShowing());
        // 5000 is the balance before paying, unchanged after the wrong attempt.
        assertEquals(5000, integral(token));

        // Six clears empty the six-digit entry before the correct digits are typed.
        for (int i = 0; i < 6; i++) pwd.findViewById(R.id.text_clear).performClick();
        for (int id : new int[]{R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6}) {
            pwd.findViewById(id).performClick();
        }
        // A successful points payment makes the confirm screen start OrderAct.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(OrderAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // 5000 − 800 = 4200.
        assertEquals(4200, integral(token));
        // The paid order now lists under orderstate=2 with an amount of 800.
        JsonObject order = call("POST", "order/mylist?orderstate=2", token).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(800, order.get("amount").getAsInt());
    }

    @Test
    public void groupPaymentChargesTheTotalTheConfirmScreenShows() throws Exception {
        String token = login();
        OrderConfirmAct act = buyNow(7, 702);   // 原价 99 满 68 包邮，组合价 29 不满
        waitFor(() -> "¥99.0".equals(text(act, R.id.txt_total_amount)));
        act.findViewById(R.id.to_choose_pay_type).performClick();
        Intent choose = shadowOf(act).getNextStartedActivity();
        PayTypeAct payType = Robolectric.buildActivity(PayTypeAct.class, choose).setup().get();
        // Choosing group pay switches the order to the group price.
        payType.findViewById(R.id.item_pay_type_group).performClick();
        payType.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(act).receiveResult(choose, Activity.RESULT_OK, shadowOf(payType).getResultIntent());
        // The screen shows 29.0, and the server must charge exactly that.
        assertEquals("¥29.0", text(act, R.id.txt_total_amount));

        act.findViewById(R.id.btn_submit).performClick();
        // Group payment first asks for the pay password and only then shows the money pay dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogPayPwd);
        Dialog pwd = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6}) {
            pwd.findViewById(id).performClick();
        }
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogPay && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("¥29.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_need_pay)).getText().toString());
        JsonObject order = call("POST", "order/mylist?orderstate=1", token).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // The server's unpaid order matches the 29.0 in the pay dialog.
        assertEquals(29.0, order.get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void alipayAnsweringUnpaidLeadsToTheFailedScreen() throws Exception {
        String token = login();
        PayTask.setResultStatus(null);   // 未付款
        // The status is set before the order is placed so the later Alipay call answers with no
        // status.
        OrderConfirmAct act = buyNow(3, 301);
        waitFor(() -> "¥99.0".equals(text(act, R.id.txt_total_amount)));
        act.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogPay && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();   // 默认支付宝
        // With an unpaid answer the confirm screen starts PayFailedAct with the price and the
        // order number.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent failed = shadowOf(act).getNextStartedActivity();
        assertEquals(PayFailedAct.class.getName(), failed.getComponent().getClassName());
        assertEquals(99.0, failed.getDoubleExtra("order_price", 0), 0.001);
        String orderNo = failed.getStringExtra("order_no");
        // The server still keeps the order as waiting to pay.
        assertEquals(OrderStauts.STATUS_WAIT_PAY, call("GET", "order/detail?orderno=" + orderNo, token).getAsJsonObject("data").get("orderstate").getAsInt());
    }

    @Test
    public void weChatResultIntentBroadcastsSuccess() throws Exception {
        String token = login();
        // The order is made straight through the API and then paid again from the failed screen.
        String orderNo = call("POST", "order/submit?pid=3&skuid=301&quantity=1&buytype=0", token).get("data").getAsString();
        PayFailedAct failed = Robolectric.buildActivity(PayFailedAct.class,
                new Intent().putExtra("order_no", orderNo).putExtra("order_price", 99.0)).setup().get();
        failed.findViewById(R.id.btn_pay).performClick();
        // The pay dialog offers WeChat; submitting shows a loading dialog, and the wait below
        // holds until it closes.
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.item_wechat_pay).performClick();
        pay.findViewById(R.id.btn_submit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());   // 微信支付参数已交给 SDK

        // 微信回到应用时带回的支付结果
        Application app = RuntimeEnvironment.getApplication();
        // Builds the response WeChat sends back: a PayResp with ERR_OK stored in a bundle, plus a
        // wx_token_key entry.
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        args.bundle = extras;
        // send targets WXPayEntryActivity in this app; Robolectric records the resulting start,
        // and the entry activity is built from it.
        MMessageActV2.send(app, args);
        Intent result = shadowOf(app).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
        // The entry activity finishes right after handling the response.
        assertTrue(entry.isFinishing());

        // Success reaches the failed screen as a broadcast; it starts PaySuccessAct with the same
        // order number and finishes itself.
        waitFor(() -> shadowOf(failed).peekNextStartedActivity() != null);
        Intent success = shadowOf(failed).getNextStartedActivity();
        assertEquals(PaySuccessAct.class.getName(), success.getComponent().getClassName());
        assertEquals(orderNo, success.getStringExtra("order_no"));
        assertTrue(failed.isFinishing());
    }

    @Test
    public void payResultFromAnotherAppIsIgnored() throws Exception {
        // This order number is never submitted, and nothing in this test calls the server.
        PayFailedAct failed = Robolectric.buildActivity(PayFailedAct.class,
                new Intent().putExtra("order_no", "20180105100000001").putExtra("order_price", 99.0)).setup().get();
        // 另一个已安装的应用发出同名的支付成功广播
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        // Installs a second package so a context for it can be created and used as the sender.
        shadowOf(app.getPackageManager()).installPackage(other);
        // The broadcast uses the app's pay-success action but is sent from the other package.
        app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("com.tongduimall.broadcast.paysuccess"));
        // Idling delivers any queued broadcast before checking that nothing was started and the
        // screen stayed open.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(failed).getNextStartedActivity());
        assertFalse(failed.isFinishing());
    }

    /** 持有数码店满199减20的店铺券，立即购买一件 199 元的商品 */
    private OrderConfirmAct buyWithShopCouponHeld(String token) throws Exception {
        // Coupon 3 is taken before the purchase so the confirm screen offers it.
        call("POST", "coupon?id=3", token);
        OrderConfirmAct act = buyNow(2, 201);
        // Returns only once the undiscounted 199.0 is shown, so callers start from a loaded
        // screen.
        waitFor(() -> "¥199.0".equals(text(act, R.id.txt_total_amount)));
        return act;
    }

    private OrderConfirmAct buyNow(int productId, int skuId) {
        // BUY_RIGHT_NOW with a product, a SKU and a count of one skips the cart; the returned
        // screen may still be loading.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmAct.class)
                .putExtra("submit_type", SubmitType.BUY_RIGHT_NOW).putExtra("product_id", productId)
                .putExtra("sku_id", skuId).putExtra("count", 1);
        return Robolectric.buildActivity(OrderConfirmAct.class, intent).setup().get();
    }

    /** 打开第一家店铺的优惠券弹窗，选第一张（choose 为 true 时）后关上 */
    private void shopCoupon(OrderConfirmAct act, boolean choose) {
        // Row 0 is read through row, which idles first, so the list must already be loaded.
        row((ListView) act.findViewById(R.id.list_view_cart), 0).findViewById(R.id.item_shop_coupon).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails at once if the popup did not open.
        assertTrue(pop.isShowing());
        if (choose) {
            ((ListView) pop.getContentView().findViewById(R.id.list_view_coupon)).performItemClick(null, 0, 0);
        }
        pop.getContentView().findViewById(R.id.btn_close).performClick();
    }

    /** 提交订单，返回服务器上这笔待付款订单的应付金额 */
    private double submittedAmount(OrderConfirmAct act, String token) throws Exception {
        act.findViewById(R.id.btn_submit).performClick();
        // The pay dialog is the sign that the order exists; the amount is then read from index 0
        // of the unpaid list, which is that order when the test made only one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogPay && ShadowDialog.getLatestDialog().isShowing());
        return call("POST", "order/mylist?orderstate=1", token).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("amount").getAsDouble();
    }

    private JsonArray cartLines(String token) throws Exception {
        // Flattens every shop group's list into one array, in the server's order.
        JsonArray lines = new JsonArray();
        for (com.google.gson.JsonElement shop : call("GET", "cart/my", token).getAsJsonObject("data").getAsJsonArray("productcartlist")) {
            lines.addAll(shop.getAsJsonObject().getAsJsonArray("list"));
        }
        return lines;
    }

    private JsonArray addresses(String token) throws Exception {
        return call("POST", "address/list", token).getAsJsonArray("data");
    }

    private int integral(String token) throws Exception {
        // The user's points balance, read from the integral field.
        return call("GET", "user", token).getAsJsonObject("data").get("integral").getAsInt();
    }

    /** 让界面完成一次布局后取第 position 行 */
    private static View row(ViewGroup list, int position) {
        // Idling 100 ms of main-looper time lets pending layout and posted work run before
        // children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // position counts adapter rows, and for an ExpandableListView group and child rows
        // together; subtracting the first visible position maps it to a child index, so a row out
        // of view gives null.
        return list.getChildAt(position - ((android.widget.AdapterView<?>) list).getFirstVisiblePosition());
    }

    private static String text(Activity act, int id) {
        // id must name a TextView in the activity, or the cast or the call throws.
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        // Same as above but searched under parent, such as a row returned by row.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
