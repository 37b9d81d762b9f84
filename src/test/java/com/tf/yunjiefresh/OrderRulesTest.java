/*
 * Checks that the app refuses bad input and expired payments both on screen and in the stub
 * server's store: empty refund and evaluation text, a short mobile number, and an unpaid order
 * past five minutes, plus a re-created MainActivity. Each test logs in, builds its screen straight
 * from an Intent, and acts. It then asserts the toast, that the screen stayed open, and that the
 * store did not change. It borrows header and the row count from OrderJobsTest but keeps private
 * order and detail helpers of its own.
 */
package com.tf.yunjiefresh;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tf.yunjiefresh.activity.addresslist.AddressEditActivity;
import com.tf.yunjiefresh.activity.orderdelivery.OrderDeliveryActivity;
import com.tf.yunjiefresh.activity.orderdelivery.RefundGoodActivity;
import com.tf.yunjiefresh.activity.orderevaluation.OrderEvaluationActivity;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.Store;

import static com.tf.yunjiefresh.OrderJobsTest.header;
import static com.tf.yunjiefresh.OrderJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h720dp")
public class OrderRulesTest extends JobTestBase {

    /** An empty refund reason is refused on the screen; the line stays unrefunded. */
    @Test
    public void emptyRefundReasonRefused() {
        loginDemo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundGoodActivity.class).putExtra("order_goods_id", "101");
        RefundGoodActivity refund = Robolectric.buildActivity(RefundGoodActivity.class, intent).setup().get();
        ((EditText) refund.findViewById(R.id.edit_refount)).setText("   ");
        click(refund, R.id.tv_submit);
        waitFor(() -> toast() != null);
        assertEquals("请输入退款原因", toast());
        assertFalse(refund.isFinishing());
        assertEquals(0, order(1).lines.get(0).refund_status);
    }

    /** An empty evaluation comment is refused; the order stays unrated. */
    @Test
    public void emptyEvaluationCommentRefused() {
        loginDemo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderEvaluationActivity.class)
                .putExtra("order_no", "").putExtra("order_id", "3").putExtra("site_id", "1");
        OrderEvaluationActivity ev = Robolectric.buildActivity(OrderEvaluationActivity.class, intent).setup().get();
        click(ev, R.id.tv_sub);
        waitFor(() -> toast() != null);
        assertEquals("请输入留言信息~", toast());
        assertFalse(ev.isFinishing());
        // Order 3 keeps status 4; a stored evaluation would have moved it to 10.
        assertEquals(4, order(3).order_status);
    }

    /** A pending order past its 5 minutes is no longer payable: the open screen refuses, the server refuses, a reopened one shows it closed. */
    @Test
    public void pendingOrderPastFiveMinutesNotPayable() {
        String token = loginDemo();
        Store.Order pending = order(5);
        OrderDeliveryActivity detail = detail();
        View header = header(detail);
        waitFor(() -> text(header, R.id.tv_time).startsWith("剩余支付时间"));
        // Advancing the main looper clock by five minutes runs the countdown to its end without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("超出订单支付时间", text(header, R.id.tv_time));
        // The pay button now answers with a toast, and no payment attempt reaches the store.
        click(detail, R.id.tv_refund);
        waitFor(() -> toast() != null);
        assertEquals("超出订单支付时间", toast());
        assertFalse(detail.isFinishing());
        assertTrue(pending.pay_attempts.isEmpty());

        // Moving create_time back 301 seconds, one past the 5 × 60-second window, makes the order
        // overdue in the store for the pay call and for the reopened screen.
        pending.create_time -= 5 * 60 + 1;
        assertEquals("超出订单支付时间", call("api/pay/pay", token, "out_trade_no=" + pending.out_trade_no + "&pay_type=alipay").get("message").getAsString());
        // A fresh detail screen reads the closed state from the server and hides the pay button.
        OrderDeliveryActivity again = detail();
        View closed = header(again);
        waitFor(() -> "已关闭".equals(text(closed, R.id.tv_delivery_type)));
        assertEquals(View.GONE, again.findViewById(R.id.tv_refund).getVisibility());
    }

    private OrderDeliveryActivity detail() {
        // Always order 5, and no login here; each caller logs in first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDeliveryActivity.class).putExtra("order_id", 5);
        return Robolectric.buildActivity(OrderDeliveryActivity.class, intent).setup().get();
    }

    /** Re-created by the system, an order page keeps its status tab and lists its orders. */
    @Test
    public void orderPageKeepsStatusWhenRecreated() {
        loginDemo();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) screen.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_homethird);
        settle();
        // recreate tears the activity down and builds it again from saved state, as the system
        // does after a configuration change.
        screen.recreate();
        // the pager takes back the pages the system re-created
        Fragment orders = screen.get().getSupportFragmentManager().findFragmentByTag("2");
        Fragment all = orders.getChildFragmentManager().getFragments().get(0);
        IRecyclerView list = all.getView().findViewById(R.id.irecyclerview);
        // Passing means the restored list loaded orders again instead of staying empty.
        waitFor(() -> OrderJobsTest.rows(list) > 0);
    }

    /** An address with a mobile shorter than 11 digits is refused. */
    @Test
    public void addressWithShortMobileRefused() {
        loginDemo();
        // The count is kept to show that the refused address added nothing.
        int before = server.store.addresses.size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class).putExtra("TYPE", "new");
        AddressEditActivity add = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.edit_name)).setText("王五");
        ((EditText) add.findViewById(R.id.tv_mobile)).setText("1372222");
        click(add, R.id.tv_Native_mobile);
        waitFor(() -> toast() != null);
        assertEquals("手机号格式不对", toast());
        assertFalse(add.isFinishing());
        assertEquals(before, server.store.addresses.size());
    }

    private Store.Order order(int id) {
        // Unlike OrderJobsTest.order, a missing id throws NoSuchElementException from get().
        return server.store.orders.stream().filter(o -> o.order_id == id).findFirst().get();
    }
}
