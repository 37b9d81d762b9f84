/*
 * Drives the cart fragment against the test server's store, with the fragment hosted in a bare
 * `AppCompatActivity`. `login` stores the token and the chosen market before `openCart` builds the
 * host, adds the fragment and waits for its rows. `shopRow` and `lineRow` turn a shop or line
 * index into an adapter position, skipping the two leading rows. The totals, delivery fees, orders
 * and cart lines are checked both on screen and in `server.store`. Every activity started here
 * goes into `started`, and `closeScreens` tears each one down after the test.
 */
package com.tf.yunjiefresh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.tf.yunjiefresh.activity.coupon.CouponActivity;
import com.tf.yunjiefresh.activity.settlement.SettlementActivity;
import com.tf.yunjiefresh.fragment.cart.CartFragment;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static com.tf.yunjiefresh.ShopJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fixes the screen size the layouts are measured against in every test of this class.
 */
@Config(qualifiers = "w360dp-h720dp")
public class CartJobsTest extends JobTestBase {
    /**
     * Controllers of every screen this test started, kept so they can be paused, stopped and
     * destroyed after it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private String token;
    private AppCompatActivity host;
    private View cart;

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    /** Lines grouped by shop, the reservation shop marked; shop, line and all selections show the server's totals. */
    @Test
    public void cartGroupedAndSelectionsTotalled() {
        login();
        // Adds a reservation line (cart_type 2) from site 4 with a delivery window, which makes
        // the third shop group that `openCart(3)` waits for.
        call("api/cart/add", token, "site_id=4&sku_id=402&num=1&price=9.90&cart_type=2&start_time=08:30&end_time=20:30");
        openCart(3);
        assertEquals("老王鲜肉铺", text(shopRow(0), R.id.tv_mearch_name));
        assertEquals("绿源蔬菜", text(shopRow(1), R.id.tv_mearch_name));
        assertEquals(View.VISIBLE, shopRow(2).findViewById(R.id.tv_close).getVisibility());
        assertEquals("预约配送时间：08:30—20:30", text(shopRow(2), R.id.tv_reservation_time));

        shopRow(0).findViewById(R.id.iv_check).performClick();
        // Selecting shop 0 gives goods of 25.20 plus a 3.00 fee. Adding one line of shop 1 raises
        // the goods by 3.00 to 28.20 and the fee to 5.00. Selecting all then adds the 9.90
        // reservation line, giving 38.10 with an 8.00 fee.
        waitForTotal("￥25.20", "配送费￥3.00");
        lineRow(1, 0).findViewById(R.id.iv_check).performClick();
        waitForTotal("￥28.20", "配送费￥5.00");
        tap(cart, R.id.iv_all_check);
        waitForTotal("￥38.10", "配送费￥8.00");

        // a shop that closes and opens again can be selected again in its reused row
        server.store.shops.get(0).is_closed = 1;
        ((IRecyclerView) cartRows()).setRefreshing(true);
        waitFor(() -> shopRow(0).findViewById(R.id.iv_check).getVisibility() == View.GONE);
        server.store.shops.get(0).is_closed = 0;
        ((IRecyclerView) cartRows()).setRefreshing(true);
        // Both the check box and the closed label must be reset when the shop reopens, or the
        // reused row would keep its closed look.
        waitFor(() -> shopRow(0).findViewById(R.id.iv_check).getVisibility() == View.VISIBLE
                && shopRow(0).findViewById(R.id.tv_close).getVisibility() == View.GONE);
    }

    /** A voice-order line's price is changed. */
    @Test
    public void voiceLinePriceChanged() {
        login();
        // sku 0 with cart_type 1 makes a voice-order line, which `line(0)` later finds in the
        // store.
        call("api/cart/add", token, "site_id=1&sku_id=0&num=1&price=20&cart_type=1&remark=");
        openCart(2);
        View voice = lineRow(0, 1);
        assertEquals("语音订单", text(voice, R.id.tv_good_name));
        voice.findViewById(R.id.tv_edit_good_money).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        ((EditText) find(pop.getWindow().getDecorView(), EditText.class, null)).setText("30");
        find(pop.getWindow().getDecorView(), TextView.class, "确定").performClick();
        waitFor(() -> "￥30.00".equals(text(lineRow(0, 1), R.id.tv_good_money_Description)));
        // The server keeps the price with two decimals, so an input of "30" is stored as "30.00".
        assertEquals("30.00", line(0).price);
    }

    /** In manage mode the selected lines are deleted. */
    @Test
    public void manageModeDeletesSelected() {
        login();
        openCart(2);
        tap(cart, R.id.tv_cart_management);
        assertEquals("完成", text(cart, R.id.tv_cart_management));
        lineRow(1, 0).findViewById(R.id.iv_check).performClick();
        tap(cart, R.id.tv_cart_delete);
        // One shop group remains after the delete, plus the four fixed rows.
        waitFor(() -> cartRows().getAdapter().getItemCount() == 1 + 4);
        assertNull(line(201));
        assertEquals("老王鲜肉铺", text(shopRow(0), R.id.tv_mearch_name));
    }

    /** Checkout with a shop coupon and a market coupon, totals recalculated, order held pending. */
    @Test
    public void checkoutWithCouponsCreatesPendingOrder() {
        login();
        // Claims coupon type 2 for the member, so the settlement has a coupon to apply.
        call("api/coupon/receive", token, "coupon_type_id=2&get_type=2");
        openCart(2);
        shopRow(0).findViewById(R.id.iv_check).performClick();
        waitForTotal("￥25.20", "配送费￥3.00");
        tap(cart, R.id.tv_sub_order);
        // The settlement screen is built from the intent the cart's checkout asked the host to
        // start.
        SettlementActivity settle = start(SettlementActivity.class, shadowOf(host).getNextStartedActivity());
        // The goods of 25.20 plus the 3.00 delivery fee give a payable of 28.20.
        waitFor(() -> "￥28.20".equals(text(settle, R.id.tv_total_money)));
        RecyclerView sites = settle.findViewById(R.id.irecyclerview);
        // Row 2 of the settlement list is the first shop, since the list's two leading rows come
        // before it, and its own list shows the ordered goods.
        assertEquals("精品五花肉", text(row(row(sites, 2).findViewById(R.id.recyclerView), 0), R.id.tv_good_name));

        row(sites, 2).findViewById(R.id.tv_shop_coupon).performClick();
        chooseCoupon(settle, "check");
        // The shop coupon takes 3.00 off, from 28.20 to 25.20, and the market coupon then takes
        // another 3.00, to 22.20.
        waitFor(() -> "￥25.20".equals(text(settle, R.id.tv_total_money)));
        assertEquals("—￥3.00", text(row(sites, 2), R.id.tv_shop_coupon));
        settle.findViewById(R.id.ll_market_coupon).performClick();
        chooseCoupon(settle, "check_market");
        waitFor(() -> "￥22.20".equals(text(settle, R.id.tv_total_money)));

        settle.findViewById(R.id.tv_sub_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The new order is looked up in the store as order 5; status 0 means it is still pending,
        // and both coupons are recorded on it.
        Store.Order order = server.store.orders.get(5);
        assertEquals(0, order.order_status);
        assertEquals("22.20", order.pay_money);
        assertEquals(2, order.coupon_ids.size());
        // The ordered line is gone from the server's cart as soon as the order exists.
        assertNull(line(101));
        assertEquals("￥22.20", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_pay_money));
        // The cart beneath drops the ordered lines and their total at once.
        waitFor(() -> cartRows().getAdapter().getItemCount() == 1 + 4);
        assertEquals("绿源蔬菜", text(shopRow(0), R.id.tv_mearch_name));
        assertEquals("￥00", text(cart, R.id.tv_tatol_cart_money));
    }

    /** Paying the new order: the payment stand-in answers unpaid, the app says so, the order stays pending. */
    @Test
    public void payAnswersUnpaidOrderStaysPending() {
        login();
        // Starts the settlement directly from a cart-id extra instead of going through the cart
        // screen.
        Intent intent = new Intent().putExtra("cart_ids", "2");
        intent.setClassName("com.tf.yunjiefresh", SettlementActivity.class.getName());
        SettlementActivity settle = start(SettlementActivity.class, intent);
        waitFor(() -> "￥28.20".equals(text(settle, R.id.tv_total_money)));
        settle.findViewById(R.id.tv_sub_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.iv_al_pay_check).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        waitForToast("取消了支付");
        Store.Order order = server.store.orders.get(5);
        assertEquals(0, order.order_status);
        // Exactly one payment attempt is recorded, through the Alipay choice, and the order keeps
        // status 0.
        assertEquals(1, order.pay_attempts.size());
        assertTrue(order.pay_attempts.get(0).startsWith("alipay"));
    }

    /** A toggle leaving nothing selected clears the total; checkout and delete refuse with nothing selected. */
    @Test
    public void nothingSelected() {
        login();
        openCart(2);
        shopRow(0).findViewById(R.id.iv_check).performClick();
        waitForTotal("￥25.20", "配送费￥3.00");
        shopRow(0).findViewById(R.id.iv_check).performClick();
        // The second toggle deselects the shop, so nothing is selected and the screen shows a
        // toast instead of a total.
        waitForToast("还未选择购买商品哦~");
        assertEquals("￥00", text(cart, R.id.tv_tatol_cart_money));
        tap(cart, R.id.tv_sub_order);
        waitForToast("请选择购买商品");
        assertNull(shadowOf(host).getNextStartedActivity());
        // Manage mode is entered first, because the delete button belongs to that mode.
        tap(cart, R.id.tv_cart_management);
        tap(cart, R.id.tv_cart_delete);
        waitForToast("未选择删除商品");
        // Both lines are still in the server's cart, so the refused delete removed nothing.
        assertEquals(2, server.store.cart.size());
    }

    // ---- helpers ----

    /** Clicks a ButterKnife-bound control; its debouncing listener takes the next click only after the main looper ran. */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void login() {
        token = loginDemo();
        // Sets market 1 as already chosen, so the cart and settlement load for it.
        SPUtils.getInstance().put("Fresh_match_id", "1");
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private void openCart(int shops) {
        // A plain activity with no intent is enough to host the fragment.
        host = start(AppCompatActivity.class, null);
        CartFragment fragment = CartFragment.getInstance(true);
        // `commitNow` attaches the fragment at once, so its view can be read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        cart = fragment.getView();
        // Each shop group is one adapter item, and four fixed rows surround them. Two shops, for
        // example, give 6 items.
        waitFor(() -> cartRows().getAdapter().getItemCount() == shops + 4);
    }

    /** The cart's rows: refresh header, header container, the shops, footer, load-more footer. */
    private RecyclerView cartRows() {
        return cart.findViewById(R.id.irecyclerview);
    }

    private View shopRow(int shop) {
        // Adds 2 to skip the refresh header and the header container, so shop 0 sits at adapter
        // position 2.
        return row(cartRows(), 2 + shop);
    }

    private View lineRow(int shop, int line) {
        // Each shop row holds its own inner list of lines.
        return row(shopRow(shop).findViewById(R.id.recyclerView), line);
    }

    private void waitForTotal(String total, String delivery) {
        // Waits until both the goods total and the delivery fee show the expected text together.
        waitFor(() -> total.equals(text(cart, R.id.tv_tatol_cart_money)) && delivery.equals(text(cart, R.id.tv_delivery_money)));
    }

    /** Opens the coupon screen the settlement started, in the given mode, and taps its first coupon. */
    private void chooseCoupon(SettlementActivity settle, String type) {
        // The settlement asks for the coupon screen by intent, and its "TYPE" extra must name the
        // mode: "check" for a shop coupon, "check_market" for a market coupon.
        Intent next = shadowOf(settle).getNextStartedActivity();
        assertEquals(type, next.getStringExtra("TYPE"));
        CouponActivity coupons = start(CouponActivity.class, next);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // More than four items means at least one coupon row is there besides the fixed rows;
        // position 2 is the first coupon.
        waitFor(() -> list.getAdapter().getItemCount() > 4);
        row(list, 2).performClick();
        // Choosing a coupon must close the coupon screen and return its choice to the settlement.
        assertTrue(coupons.isFinishing());
    }

    private Store.CartLine line(int skuId) {
        // Looks up member 1's line with this sku in the server cart, returning null when it has
        // been removed or ordered.
        for (Store.CartLine c : server.store.cart) {
            if (c.member_id == 1 && c.sku_id == skuId) {
                return c;
            }
        }
        return null;
    }

    /** The first view of this type (and text, if given) under root. */
    private static View find(View root, Class<?> type, String text) {
        // Depth-first and parent before children. When text is given, the view is cast to
        // `TextView`, so the type asked for must be a `TextView` kind.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), type, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
