/*
 * Exercises the shop screen against the stub server's store. Each test opens a shop through
 * ShopDetailsActivity.getInto, taps categories, goods, popups and coupons, then checks the screen
 * and the cart, review and coupon lists in server.store. Every screen a test creates goes through
 * start, which records its controller so closeScreens can destroy it after the test. The shop's
 * categories and goods live in an attached DishesFragment and its reviews in an
 * EvaluationFragment, both found by type among the shop's fragments. The row helper here lays a
 * list out at 1080 by 4000 pixels and takes raw adapter positions, unlike OrderJobsTest.row, which
 * skips header rows.
 */
package com.tf.yunjiefresh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.tf.yunjiefresh.activity.coupon.CouponActivity;
import com.tf.yunjiefresh.activity.shopdetail.ShopDetailsActivity;
import com.tf.yunjiefresh.fragment.cart.CartFragment;
import com.tf.yunjiefresh.fragment.dishes.DishesFragment;
import com.tf.yunjiefresh.fragment.evaluation.EvaluationFragment;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.calllib.RongCallClient;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h720dp")
public class ShopJobsTest extends JobTestBase {
    /**
     * The current test's shop screen, set by open and replaced after a re-creation.
     */
    private ShopDetailsActivity shop;
    /**
     * Controllers of every screen built through start, in start order; closeScreens walks them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Screens left open would stay registered on the bus and answer the next test's posts. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            // Each screen goes through pause and stop before destroy, the same order a real screen
            // passes through.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent is allowed; the controller is kept so the screen is torn down after the
        // test.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** A shop opens with its first category's goods; another category swaps them. */
    @Test
    public void shopOpensWithGoodsByCategory() {
        open(1);
        assertEquals("老王鲜肉铺", text(shop, R.id.tv_shop_name));
        assertEquals("营业中", text(shop, R.id.tv_shop_state));
        assertEquals(list("精品五花肉", "猪里脊"), goodsNames());
        // Category row 1 swaps the goods list in place, without reopening the screen.
        row(categories(), 1).performClick();
        assertEquals(list("土鸡蛋10枚", "鸡翅中"), goodsNames());
    }

    /** The reviews tab lists the shop's reviews. */
    @Test
    public void reviewsTabShowsReviews() {
        open(1);
        ((ViewPager) shop.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView reviews = fragment(EvaluationFragment.class).getView().findViewById(R.id.irecyclerview);
        // This list has no header rows: the count is exactly the two reviews, and rows are read at
        // positions 0 and 1.
        waitFor(() -> reviews.getAdapter().getItemCount() == 2);
        assertEquals("送得有点慢，肉还不错。", text(row(reviews, 0), R.id.tv_ev_content));
        assertEquals("李四", text(row(reviews, 1), R.id.tv_ev_name));
        // re-created by the system, both tabs keep their shop
        ActivityController<?> screen = started.get(0);
        screen.recreate();
        shop = (ShopDetailsActivity) screen.get();
        RecyclerView restored = fragment(EvaluationFragment.class).getView().findViewById(R.id.irecyclerview);
        // Both the goods list and the reviews list must load again for the same shop after the
        // re-creation.
        waitFor(() -> restored.getAdapter().getItemCount() == 2 && goods().getAdapter().getItemCount() == 2);
    }

    /** A fixed-price item is added with one tap; the cart, open beneath as in MainActivity, shows it. */
    @Test
    public void fixedPriceItemAdded() {
        open(1);
        // A bare AppCompatActivity hosts the cart fragment, so the cart is alive while the shop
        // adds an item.
        AppCompatActivity host = start(AppCompatActivity.class, null);
        CartFragment cart = CartFragment.getInstance(true);
        // commitNow attaches the fragment and creates its view before the next line reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();
        RecyclerView cartShops = cart.getView().findViewById(R.id.irecyclerview);
        // Two shop blocks plus four header and footer rows; position 2 is the first shop block,
        // whose inner list holds one line before the add.
        waitFor(() -> cartShops.getAdapter().getItemCount() == 2 + 4);
        assertEquals(1, ((RecyclerView) row(cartShops, 2).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        row(categories(), 1).performClick();
        TextView add = row(goods(), 0).findViewById(R.id.tv_good_number);
        // A fixed-price item shows a plain add label rather than a count.
        assertEquals("添加", add.getText().toString());
        add.performClick();
        waitForToast("加入购物车成功");
        assertEquals("1", line(103).num);
        // cart_type 0, unlike 1 for the voice line and 2 for the reservation line below.
        assertEquals(0, line(103).cart_type);
        // The open cart updates without a refresh: the first shop's inner list grows from 1 line
        // to 2.
        waitFor(() -> ((RecyclerView) row(cartShops, 2).findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
    }

    /** A weighed item is added by amount (the weight follows) with a remark. */
    @Test
    public void weighedItemAddedByAmountWithRemark() {
        open(1);
        // Goods row 1 is weighed, so the tap opens the amount popup instead of adding the item.
        row(goods(), 1).findViewById(R.id.tv_good_number).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        ((EditText) pop.findViewById(R.id.tv_money)).setText("11");
        assertEquals("0.5", ((EditText) pop.findViewById(R.id.edit_weight)).getText().toString());
        ((EditText) pop.findViewById(R.id.edit_Remarks)).setText("切片");
        pop.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> line(102) != null);
        // num holds the weight, 0.5, not the amount.
        assertEquals("0.5", line(102).num);
        assertEquals("切片", line(102).remark);
        // Confirm closes the popup once the line is stored.
        assertFalse(pop.isShowing());
    }

    /** A closed shop taking reservations refuses until a window is chosen, then adds a reservation line. */
    @Test
    public void reservationNeedsDeliveryWindow() {
        open(4);
        // Shop 4 is closed but takes reservations, so its state text begins with the reservation
        // window.
        assertTrue(text(shop, R.id.tv_shop_state).startsWith("打烊中，可预约配送 08:00—20:00"));
        row(goods(), 1).findViewById(R.id.tv_good_number).performClick();
        waitForToast("请选择配送时间");
        // The refused tap stored nothing for sku 402.
        assertEquals(null, line(402));
        shop.findViewById(R.id.tv_delivery_time).performClick();
        // tv_sure accepts the picker's preselected window, which the label shows as 08:30 to
        // 20:30.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("配送时间：08:30—20:30", text(shop, R.id.tv_delivery_time));
        row(goods(), 1).findViewById(R.id.tv_good_number).performClick();
        waitFor(() -> line(402) != null);
        // A reservation line has cart_type 2 and carries the chosen window's start and end.
        assertEquals(2, line(402).cart_type);
        assertEquals("08:30", line(402).start_time);
        assertEquals("20:30", line(402).end_time);
    }

    /** The coupon strip leads to the shop's claimable coupons, and one is claimed. */
    @Test
    public void shopCouponClaimed() {
        open(1);
        RecyclerView strip = shop.findViewById(R.id.rv_coupon);
        // Waits until the coupon strip has an adapter before tapping its first row.
        waitFor(() -> strip.getAdapter() != null);
        row(strip, 0).performClick();
        // tv_receive in the coupon dialog starts CouponActivity with TYPE receive_shop.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_receive).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals("receive_shop", next.getStringExtra("TYPE"));
        CouponActivity coupons = start(CouponActivity.class, next);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // More than 4 items means at least one coupon besides the two header and two footer rows;
        // position 2 is the first coupon.
        waitFor(() -> list.getAdapter().getItemCount() > 4);
        row(list, 2).findViewById(R.id.tv_receive_coupon).performClick();
        waitForToast("领取成功");
        boolean held = false;
        for (Store.MemberCoupon c : server.store.member_coupons) {
            // ORs over the whole list, so any held coupon of type 7 for member 1 counts.
            held |= c.member_id == 1 && c.coupon_type_id == 7;
        }
        assertTrue(held);
        // the shop's coupons run out: a refresh leaves no coupon on screen
        server.store.coupon_types.removeIf(t -> t.site_id == 1);
        ((IRecyclerView) list).setRefreshing(true);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        MeJobsTest.assertNoCouponShown(list);
    }

    /** A search shows only matching goods; tapping the category again restores them. */
    @Test
    public void searchWithinShopAndRestore() {
        open(1);
        EditText search = shop.findViewById(R.id.edit_search);
        search.setText("里脊");
        // The search runs on Enter, so a key-up Enter is sent straight to the field.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(list("猪里脊"), goodsNames());
        // Tapping category 0 again clears the search and shows its goods again.
        row(categories(), 0).performClick();
        assertEquals(list("精品五花肉", "猪里脊"), goodsNames());
    }

    /** A connected voice call asks for the agreed amount and adds a voice-order line. */
    @Test
    public void voiceCallAddsVoiceOrderLine() {
        open(1);
        // MainActivity is started as well, and the simulated connection below opens the amount
        // dialog.
        start(MainActivity.class, null);
        settle();
        // Marks the call as connected on the call client; settle lets the dialog appear.
        RongCallClient.getInstance().simulateConnected();
        settle();
        Dialog pop = ShadowDialog.getLatestDialog();
        ((EditText) pop.findViewById(R.id.edit_money)).setText(".");
        pop.findViewById(R.id.tv_confirm).performClick();
        waitForToast("请输入购买金额~");
        ((EditText) pop.findViewById(R.id.edit_money)).setText("25");
        ((EditText) pop.findViewById(R.id.edit_Remarks)).setText("两斤排骨");
        pop.findViewById(R.id.tv_confirm).performClick();
        // A voice line has sku_id 0, which line(0) looks up.
        waitFor(() -> line(0) != null);
        assertEquals(1, line(0).cart_type);
        assertEquals(1, line(0).site_id);
        // The amount 25 is stored as the price with two decimals, 25.00.
        assertEquals("25.00", line(0).price);
        assertEquals("两斤排骨", line(0).remark);
    }

    /** Weight and amount follow each other by the unit price; amount below 1 or weight below 0.1 is refused. */
    @Test
    public void weighedPopupKeepsStepAndRefusesSmall() {
        open(1);
        row(goods(), 0).findViewById(R.id.tv_good_number).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        EditText weight = pop.findViewById(R.id.edit_weight);
        EditText money = pop.findViewById(R.id.tv_money);
        weight.setText("2");
        // Weight 2 gives amount 33.6, so row 0's unit price is 16.8.
        assertEquals("33.6", money.getText().toString());
        // a lone "." is no number yet: the other field keeps its value, and confirm asks again
        weight.setText(".");
        assertEquals("33.6", money.getText().toString());
        pop.findViewById(R.id.tv_confirm).performClick();
        waitForToast("请输入购买重量");
        weight.setText("2");
        money.setText(".");
        // An unparseable amount leaves the weight untouched, the mirror of the weight case above.
        assertEquals("2", weight.getText().toString());
        pop.findViewById(R.id.tv_confirm).performClick();
        waitForToast("请输入购买金额");
        // Weight 0.05 makes the amount 0.05 × 16.8 = 0.84, which is below 1.
        weight.setText("0.05");
        pop.findViewById(R.id.tv_confirm).performClick();
        waitForToast("金额最低不能少于1");
        // A new popup opens for row 1 at unit price 22, where weight 0.05 gives amount 1.1; the
        // amount passes, but the weight is under 0.1.
        row(goods(), 1).findViewById(R.id.tv_good_number).performClick();
        pop = ShadowDialog.getLatestDialog();
        ((EditText) pop.findViewById(R.id.edit_weight)).setText("0.05");
        assertEquals("1.1", ((EditText) pop.findViewById(R.id.tv_money)).getText().toString());
        pop.findViewById(R.id.tv_confirm).performClick();
        waitForToast("重量最低不能少于0.1");
        // The refused popup stays open, and the cart keeps the two lines it started with.
        assertTrue(pop.isShowing());
        assertEquals(2, server.store.cart.size());
    }

    /** A closed shop without reservations refuses both kinds of goods. */
    @Test
    public void closedShopRefuses() {
        open(3);
        // Shop 3 is closed with no reservation window, so its state text is only the closed label.
        assertEquals("打烊中", text(shop, R.id.tv_shop_state));
        row(goods(), 0).findViewById(R.id.tv_good_number).performClick();
        waitForToast("打烊中，不可选购！");
        row(categories(), 1).performClick();
        // Clears the first toast so the next wait needs a new one with the same text.
        ShadowToast.reset();
        row(goods(), 0).findViewById(R.id.tv_good_number).performClick();
        waitForToast("打烊中，不可选购！");
        // Neither tap reached the cart, which still has its two starting lines.
        assertEquals(2, server.store.cart.size());
    }

    // ---- helpers ----

    private void open(int siteId) {
        loginDemo();
        SPUtils.getInstance().put("Fresh_match_id", "1");
        // getInto needs an Activity to start from; a plain one is built so the shop opens with the
        // exact intent getInto creates.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShopDetailsActivity.getInto(from, siteId);
        shop = start(ShopDetailsActivity.class, shadowOf(from).getNextStartedActivity());
        // The shop is ready once goods are listed and the state label has text.
        waitFor(() -> goods().getAdapter().getItemCount() > 0 && text(shop, R.id.tv_shop_state).length() > 0);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first attached fragment of the given type in the shop's own manager, or
        // fails with an AssertionError if there is none.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not attached");
    }

    private RecyclerView categories() {
        // Categories and goods are two lists in the same DishesFragment: recyclerView holds
        // categories and irecyclerview holds goods.
        return fragment(DishesFragment.class).getView().findViewById(R.id.recyclerView);
    }

    private RecyclerView goods() {
        return fragment(DishesFragment.class).getView().findViewById(R.id.irecyclerview);
    }

    private List<String> goodsNames() {
        List<String> names = new ArrayList<>();
        // Reads a name at every adapter position, so the result has one entry per adapter item.
        for (int i = 0; i < goods().getAdapter().getItemCount(); i++) {
            names.add(text(row(goods(), i), R.id.tv_good_name));
        }
        return names;
    }

    /** The member's cart line for this sku (0: a voice line), or null. */
    private Store.CartLine line(int skuId) {
        // Only member 1's lines count; the first match wins.
        for (Store.CartLine c : server.store.cart) {
            if (c.member_id == 1 && c.sku_id == skuId) {
                return c;
            }
        }
        return null;
    }

    static View row(RecyclerView rv, int position) {
        // A fixed 1080 by 4000 pixel layout binds every row within that height without scrolling,
        // so a position further down would have no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> list(String... items) {
        // List equality compares elements in order, so this matches the list goodsNames builds.
        List<String> l = new ArrayList<>();
        for (String s : items) {
            l.add(s);
        }
        return l;
    }
}
