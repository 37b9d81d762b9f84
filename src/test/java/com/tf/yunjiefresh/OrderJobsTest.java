/*
 * Drives the order screens end to end under Robolectric against the stub server's store. Tests
 * seed or read orders in server.store, open MainActivity or OrderDeliveryActivity, wait for lists
 * to fill, tap views, and then check both the screen and the store. The order lists are
 * IRecyclerView instances whose adapter carries two header and two footer rows, so the helpers map
 * item index i to adapter position i + 2. They also lay out the window by hand before looking up
 * view holders. Robolectric only records the screens a tap starts, so next builds each one from
 * the shadow's started-intent queue; several static helpers here are reused by OrderRulesTest.
 */
package com.tf.yunjiefresh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.tf.yunjiefresh.activity.orderdelivery.OrderDeliveryActivity;
import com.tf.yunjiefresh.activity.orderdelivery.RefundGoodActivity;
import com.tf.yunjiefresh.activity.orderevaluation.OrderEvaluationActivity;
import com.tf.yunjiefresh.adapter.FragmentViewPagerAdapter;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h720dp")
public class OrderJobsTest extends JobTestBase {

    /** The Orders tab lists by status tab; load-more pages on, refresh starts again from page 1. */
    @Test
    public void ordersTabListsByStatusWithRefreshAndLoadMore() {
        // Ten copies of order 1 fill more than one page: the all tab first shows 10 rows and
        // load-more brings it to 15, so one page holds 10 orders.
        for (int i = 0; i < 10; i++) {
            addOrder(1);
        }
        MainActivity main = main(R.id.navigation_homethird);
        ViewPager pager = main.findViewById(R.id.viewPager);
        IRecyclerView all = page(pager, 0);
        waitFor(() -> rows(all) == 10);
        // Scrolling to the footer and reporting the list idle is what loads page 2; the count
        // rises from 10 to 15.
        scrollToEnd(all);
        waitFor(() -> rows(all) == 15);

        // The copy of order 2 gets the latest create_time, so after refresh it must be row 0; the
        // count dropping back to 10 shows the refresh replaced both loaded pages with page 1.
        Store.Order fresh = addOrder(2);
        all.setRefreshing(true);
        waitFor(() -> rows(all) == 10 && ("订单号" + fresh.order_no).equals(text(row(all, 0), R.id.tv_order_number)));
        assertEquals("配送中", text(row(all, 0), R.id.tv_order_status));

        // Parallel arrays indexed by tab - 1, since pager page 0 is the all tab checked above;
        // each count is a first-page row count, so none can exceed 10.
        String[] labels = {"待支付", "待配送", "配送中", "已完成", "退款"};
        int[] counts = {1, 10, 2, 1, 1};
        for (int tab = 1; tab <= 5; tab++) {
            pager.setCurrentItem(tab);
            IRecyclerView list = page(pager, tab);
            // Copied into a local so the lambda below captures an effectively final value instead
            // of the loop variable.
            int count = counts[tab - 1];
            waitFor(() -> rows(list) == count);
            assertEquals(labels[tab - 1], text(row(list, 0), R.id.tv_order_status));
        }
    }

    /** A pending order's detail with its countdown; paying reaches the payment stand-in, which answers unpaid. */
    @Test
    public void pendingOrderDetailCountsDownAndPayingAnswersUnpaid() {
        // Order 5 is the seeded unpaid order; its detail header shows a payment countdown once
        // loaded.
        Store.Order o = order(5);
        OrderDeliveryActivity detail = detail(5);
        View header = header(detail);
        waitFor(() -> text(header, R.id.tv_time).startsWith("剩余支付时间"));
        assertEquals(o.address, text(header, R.id.tv_order_addres));
        assertEquals("待支付", text(header, R.id.tv_delivery_type));
        // The amount is shown as a full-width yen sign followed by pay_money unchanged.
        assertEquals("￥" + o.pay_money, text(header, R.id.tv_good_money));
        assertEquals(o.lines.get(0).sku_name, text(row(rv(detail), 0), R.id.tv_good_name));

        // On an unpaid order tv_refund acts as the pay button: it opens a bottom sheet whose
        // tv_pay starts the payment.
        click(detail, R.id.tv_refund);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "取消了支付".equals(toast()));
        // A declined payment toasts and closes the detail, yet one attempt is recorded and
        // order_status stays 0.
        assertTrue(detail.isFinishing());
        assertEquals(1, o.pay_attempts.size());
        assertEquals(0, o.order_status);
    }

    /** The rider row of an order in delivery opens the dialer with the rider's number. */
    @Test
    public void riderRowOpensDialer() {
        // Order 2 is in delivery, so its header carries the rider block; the wait is for the rider
        // number to arrive from the server.
        OrderDeliveryActivity detail = detail(2);
        View header = header(detail);
        waitFor(() -> "13700000001".equals(text(header, R.id.tv_qishou_phome)));
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_qishou).getVisibility());
        header.findViewById(R.id.ll_qishou).performClick();
        // Tapping the rider row first asks in a confirm dialog; the dial intent is started only
        // after confirm.
        confirm();
        // ACTION_DIAL with a tel: URI only fills in the dialer, so no call permission is involved.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
    }

    /** A line of a paid order is refunded with a reason; the order then lists under the refund tab. */
    @Test
    public void refundLineWithReason() {
        OrderDeliveryActivity detail = detail(1);
        // Order 1 has two lines; the refund goes to the first.
        waitFor(() -> rows(rv(detail)) == 2);
        row(rv(detail), 0).findViewById(R.id.tv_good_refund).performClick();
        confirm();
        // The refund screen is built from the intent the detail started, so it gets whatever
        // extras the detail put on it.
        RefundGoodActivity refund = next(detail, RefundGoodActivity.class);
        ((EditText) refund.findViewById(R.id.edit_refount)).setText("送错了");
        click(refund, R.id.tv_submit);
        // Submitting closes the refund screen once the server accepts; the store line then holds
        // status 1 and the typed reason.
        waitFor(refund::isFinishing);
        Store.OrderGoods line = order(1).lines.get(0);
        assertEquals(1, line.refund_status);
        assertEquals("送错了", line.refund_reason);
        // Queries the order list with order_status=refund directly through the API, using the demo
        // login's token.
        JsonObject refunds = call("api/order/lists", loginDemo(), "page=1&page_size=10&order_status=refund").getAsJsonObject("data");
        // The trailing comma pins the match to id 1: an order_id of 10 or 1000 would not match
        // "order_id":1, here.
        assertTrue(refunds.toString().contains("\"order_id\":1,"));
    }

    /** A done order is evaluated; the server keeps it and the shop's reviews show it. */
    @Test
    public void evaluateDoneOrder() {
        // Order 3 is the done order, with one line carrying the evaluate button.
        OrderDeliveryActivity detail = detail(3);
        waitFor(() -> rows(rv(detail)) == 1);
        row(rv(detail), 0).findViewById(R.id.tv_good_evaluation).performClick();
        OrderEvaluationActivity ev = next(detail, OrderEvaluationActivity.class);
        // tv_Not_satisfied picks the delivery rating that the store keeps as delivery_credit 1,
        // checked below.
        click(ev, R.id.tv_Not_satisfied);
        ((EditText) ev.findViewById(R.id.edit_taosu_qishou)).setText("送晚了");
        ((EditText) ev.findViewById(R.id.edit_goods_evaluate)).setText("肉很新鲜");
        click(ev, R.id.tv_sub);
        // Waits for any toast, success or refusal, and passes its text as the assertion message so
        // a refusal shows why.
        waitFor(() -> toast() != null);
        assertTrue(toast(), ev.isFinishing());
        // A stored evaluation moves order 3 from status 4 to 10.
        assertEquals(10, order(3).order_status);
        // The newest review is the last one appended to the store's list.
        Store.Review review = server.store.reviews.get(server.store.reviews.size() - 1);
        assertEquals("肉很新鲜", review.content);
        assertEquals(1, review.delivery_credit);
        assertEquals("送晚了", review.delivery_complain);
        // The shop detail for the order's site must now include the new comment text.
        String shop = call("api/shop/detail", loginDemo(), "site_id=" + order(3).site_id).toString();
        assertTrue(shop.contains("肉很新鲜"));
    }

    // ---- helpers ----

    MainActivity main(int item) {
        // Logs in before building so the screen is created with the demo member already logged in.
        loginDemo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        settle();
        return main;
    }

    OrderDeliveryActivity detail(int orderId) {
        loginDemo();
        // order_id goes as an int extra; OrderRulesTest builds the same intent for order 5.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDeliveryActivity.class).putExtra("order_id", orderId);
        return Robolectric.buildActivity(OrderDeliveryActivity.class, intent).setup().get();
    }

    Store.Order order(int id) {
        // Linear search over the store; a missing id fails the test with an AssertionError instead
        // of returning null.
        for (Store.Order o : server.store.orders) {
            if (o.order_id == id) {
                return o;
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** A copy of a seed order, newest of all. */
    Store.Order addOrder(int like) {
        Store.Order o = copy(order(like));
        // The id is 1000 plus the current size, so each add gets a new id as long as orders are
        // only appended: with 5 orders the copy becomes 1005 with order_no T1005.
        o.order_id = 1000 + server.store.orders.size();
        o.order_no = "T" + o.order_id;
        // Seconds since the epoch, taken now, make the copy the newest order when sorted by
        // create_time.
        o.create_time = System.currentTimeMillis() / 1000;
        server.store.orders.add(o);
        return o;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Skips intents without a component, such as implicit ones, until the first explicit
        // screen start; at least one must be queued.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started intent is only recorded, so the target screen is built here from it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps 确认 in the latest CenterPop. */
    static void confirm() {
        // Acts on whichever dialog was shown last, so it must follow directly the tap that opens
        // the confirm pop.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    static IRecyclerView page(ViewPager pager, int index) {
        // Asks the pager's adapter for the fragment at index, then waits until its view exists
        // before looking up its list.
        androidx.fragment.app.Fragment f = ((FragmentViewPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> f.getView() != null);
        return f.getView().findViewById(R.id.irecyclerview);
    }

    static IRecyclerView rv(Activity a) {
        return a.findViewById(R.id.irecyclerview);
    }

    /** Items of an IRecyclerView, without its two header and two footer rows. */
    static int rows(RecyclerView rv) {
        // For example, an adapter count of 14 means 10 orders.
        return rv.getAdapter().getItemCount() - 4;
    }

    static View header(Activity a) {
        // Positions 0 and 1 are the two header rows; the order header sits at position 1 and is
        // bound only after a layout pass.
        layout(rv(a));
        return rv(a).findViewHolderForAdapterPosition(1).itemView;
    }

    static View row(RecyclerView rv, int index) {
        layout(rv);
        // Item index maps to adapter position index + 2, past the headers; scrolling there and
        // laying out again binds off-screen rows, and assertNotNull reports a position that still
        // has no holder.
        rv.scrollToPosition(index + 2);
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(index + 2);
        assertNotNull(holder);
        return holder.itemView;
    }

    static void layout(View v) {
        View root = v.getRootView();
        // Robolectric does not lay out the window by itself, so the root is measured exactly at
        // its current size, or 360 by 720 pixels before it has one.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Scrolls to the last row and lets the list come to rest, as a fling to the end does. */
    static void scrollToEnd(IRecyclerView rv) {
        layout(rv);
        // The last adapter position is the last footer row.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        // Calling onScrollStateChanged with SCROLL_STATE_IDLE does what the end of a fling does,
        // which is where the list decides to load more.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
