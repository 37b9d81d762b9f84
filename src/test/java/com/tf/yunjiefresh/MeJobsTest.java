package com.tf.yunjiefresh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tf.yunjiefresh.activity.addresslist.AddressEditActivity;
import com.tf.yunjiefresh.activity.addresslist.AddressListActivity;
import com.tf.yunjiefresh.activity.coupon.CouponActivity;
import com.tf.yunjiefresh.activity.feedback.FeedbackActivity;
import com.tf.yunjiefresh.activity.integral.IntegralActivity;
import com.tf.yunjiefresh.activity.location.LocationActivity;
import com.tf.yunjiefresh.activity.message.MessageCenterActivity;
import com.tf.yunjiefresh.activity.modify.ModifyNameActivity;
import com.tf.yunjiefresh.activity.mypromote.MyPromoteActivity;
import com.tf.yunjiefresh.activity.service.ServiceActivity;
import com.tf.yunjiefresh.activity.userinfo.UserInfoActivity;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import stubserver.Store;

import static com.tf.yunjiefresh.OrderJobsTest.confirm;
import static com.tf.yunjiefresh.OrderJobsTest.layout;
import static com.tf.yunjiefresh.OrderJobsTest.next;
import static com.tf.yunjiefresh.OrderJobsTest.row;
import static com.tf.yunjiefresh.OrderJobsTest.rows;
import static com.tf.yunjiefresh.OrderJobsTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h720dp")
public class MeJobsTest extends JobTestBase {

    /** The Me tab shows my name, mobile and avatar (the server's picture, not the error image). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void meTabShowsNameMobileAvatar() throws Exception {
        // me() logs in and waits for the mobile to appear, so by now the profile call has
        // answered.
        MainActivity main = me();
        assertEquals(member().username, text(main.getWindow().getDecorView(), R.id.tv_user_name));
        int served;
        // The same image the app loads is fetched straight from the image host, and its top-left
        // pixel is taken as the colour to expect at the avatar's centre.
        try (InputStream in = new URL(com.tf.yunjiefresh.utils.Config.getImageHost() + member().headimg).openStream()) {
            served = BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
        // The avatar loads asynchronously; centre() returns 0 until a bitmap is shown.
        waitFor(() -> centre(main.findViewById(R.id.iv_user_avatar)) == served);
    }

    /** An album picture is uploaded, saved as my avatar and shown here and on the Me tab. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromAlbumIsUploadedAndSaved() {
        // Kept to detect that the upload replaced the stored avatar path.
        String before = member().headimg;
        MainActivity main = me();
        click(main, R.id.ll_user);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        click(info, R.id.ll_avatar);
        // Chooses the album option in the photo dialog; the app then starts an ACTION_PICK intent.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The content URI only needs to match the one registered below; the resolver shadow serves
        // those bytes for it.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // An 8×8 picture filled with one colour, so any pixel the app shows of it, after scaling,
        // is 0xFF123456.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF123456);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the album's answer to UserInfoActivity as if the picker had returned it.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Waits for either the saved avatar changing or any toast, so a failure toast ends the
        // wait early and appears in the assertion message below.
        waitFor(() -> !member().headimg.equals(before) || toast() != null);
        settle();
        assertFalse(String.valueOf(toast()), member().headimg.equals(before));
        // The new avatar path must be a key of the server's uploads, proving the file itself went
        // up.
        assertTrue(server.store.uploads.containsKey(member().headimg));
        // Both avatars must show the picked colour: the profile screen's and the Me tab's.
        waitFor(() -> "修改成功".equals(toast()));
        waitFor(() -> centre(info.findViewById(R.id.iv_user_avatar)) == 0xFF123456
                && centre(main.findViewById(R.id.iv_user_avatar)) == 0xFF123456);
    }

    /** The nickname is changed; UserInfoActivity and the Me tab show the new one. */
    @Test
    public void nicknameChangeShowsEverywhere() {
        MainActivity main = me();
        click(main, R.id.ll_user);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        click(info, R.id.ll_user_name);
        ModifyNameActivity modify = next(info, ModifyNameActivity.class);
        // The edit field starts with the current name from the server.
        assertEquals(member().username, ((EditText) modify.findViewById(R.id.edit_name)).getText().toString());
        ((EditText) modify.findViewById(R.id.edit_name)).setText("小明");
        click(modify, R.id.tv_save);
        // The screen closes only after the save answer, so the store is already updated here.
        waitFor(modify::isFinishing);
        assertEquals("小明", member().username);
        // UserInfoActivity shows the name as soon as the edit screen finishes, while the Me tab
        // needs a wait for its refresh.
        assertEquals("小明", text(info.getWindow().getDecorView(), R.id.tv_user_name));
        waitFor(() -> "小明".equals(text(main.getWindow().getDecorView(), R.id.tv_user_name)));
    }

    /** My coupons, with load-more and refresh. */
    @Test
    public void myCouponsRefreshAndLoadMore() {
        // Ten extra copies of the first coupon with distinct ids, so the list overflows its first
        // page: the waits expect 10 rows at first and 13 in all.
        for (int i = 0; i < 10; i++) {
            Store.MemberCoupon c = copy(server.store.member_coupons.get(0));
            // copy() is deep, so changing the id leaves the original row alone.
            c.coupon_id = 500 + i;
            server.store.member_coupons.add(c);
        }
        MainActivity main = me();
        click(main, R.id.my_coupon);
        // The started intent is built by hand, so the controller can later pause and resume the
        // screen.
        ActivityController<CouponActivity> screen = Robolectric.buildActivity(CouponActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        IRecyclerView rv = screen.get().findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv) == 10);
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 13);
        // A pull to refresh drops the loaded extra page and shows page 1 again, 10 rows.
        rv.setRefreshing(true);
        waitFor(() -> rows(rv) == 10);
        // back on the screen, the list starts again from page 1
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 13);
        // Pausing and resuming stands for coming back to the screen; the list goes back to 10
        // rows.
        screen.pause().resume();
        waitFor(() -> rows(rv) == 10);
    }

    /** CouponActivity's claim modes page on too (they fill the other adapter). */
    @Test
    public void claimableCouponsLoadMore() {
        // Ten extra coupon types: with the "receive" mode the waits expect 10 rows, then 12 after
        // load-more.
        for (int i = 0; i < 10; i++) {
            Store.CouponType t = copy(server.store.coupon_types.get(0));
            t.coupon_type_id = 500 + i;
            server.store.coupon_types.add(t);
        }
        loginDemo();
        // CouponActivity reads this stored value when it starts in "receive" mode.
        SPUtils.getInstance().put("Fresh_match_id", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("TYPE", "receive");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        IRecyclerView rv = coupons.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv) == 10);
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 12);
        // the market's coupons run out: a refresh leaves no coupon on screen
        server.store.coupon_types.removeIf(t -> t.site_id == 0);
        rv.setRefreshing(true);
        waitFor(() -> rows(rv) == 0);
        assertNoCouponShown(rv);
    }

    /**
     * Checks that no laid-out child holds a coupon amount view, so an empty placeholder row may
     * remain while any coupon row fails the check.
     */
    static void assertNoCouponShown(RecyclerView rv) {
        // Lays out the list first so its children match the adapter's current data.
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            assertNull(rv.getChildAt(i).findViewById(R.id.tv_coupon_money));
        }
    }

    /** Addresses listed with the default marked; one added (area picker, map place), edited, deleted. */
    @Test
    public void addressesAddEditDelete() {
        // Stores a last-known position for the map screen opened later.
        atMyPosition();
        MainActivity main = me();
        click(main, R.id.ll_address);
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        ActivityController<AddressListActivity> listing = Robolectric.buildActivity(AddressListActivity.class, listIntent).setup();
        AddressListActivity list = listing.get();
        IRecyclerView rv = list.findViewById(R.id.recyclerView);
        // The store starts with two addresses; only the first is marked as the default.
        waitFor(() -> rows(rv) == 2);
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_is_default).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_is_default).getVisibility());

        click(list, R.id.tv_title_right);
        AddressEditActivity add = next(list, AddressEditActivity.class);
        ((EditText) add.findViewById(R.id.edit_name)).setText("王五");
        ((EditText) add.findViewById(R.id.tv_mobile)).setText("13722223333");
        click(add, R.id.ll_about_user);
        settle();
        // Confirms the area picker with its preset choice; the area text then starts with the two
        // 北京市 levels.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(text(add.getWindow().getDecorView(), R.id.tv_area).startsWith("北京市 北京市 "));
        click(add, R.id.ll_address_edit);
        LocationActivity map = next(add, LocationActivity.class);
        // The map screen starts at the stored position and names the place found there.
        waitFor(() -> "望京SOHO".equals(text(map.getWindow().getDecorView(), R.id.tv_name)));
        // Submitting returns the chosen place to the edit screen.
        click(map, R.id.tv_submit);
        click(add, R.id.tv_Native_mobile);
        waitFor(add::isFinishing);
        // A new address is appended at the end of the store's list.
        Store.Address added = server.store.addresses.get(server.store.addresses.size() - 1);
        assertEquals("王五", added.name);
        assertEquals("13722223333", added.mobile);
        assertEquals("望京SOHO", added.address);
        assertEquals("110000", added.province_id);

        // Pause and resume make the list load again, now with 3 rows.
        listing.pause().resume();
        waitFor(() -> rows(rv) == 3);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            names.add(text(row(rv, i), R.id.tv_address_name));
        }
        // The new row's position isn't fixed, so it is found by name.
        int at = names.indexOf("王五");
        assertTrue(names.toString(), at >= 0);
        row(rv, at).performClick();
        AddressEditActivity edit = next(list, AddressEditActivity.class);
        waitFor(() -> "王五".equals(((EditText) edit.findViewById(R.id.edit_name)).getText().toString()));
        ((EditText) edit.findViewById(R.id.edit_name)).setText("王小五");
        // Ticks the default toggle, so saving must make this address the default.
        click(edit, R.id.iv_check);
        click(edit, R.id.tv_Native_mobile);
        waitFor(edit::isFinishing);
        assertEquals("王小五", added.name);
        assertEquals(1, added.is_default);

        listing.pause().resume();
        // The new default is expected first in the list.
        waitFor(() -> "王小五".equals(text(row(rv, 0), R.id.tv_address_name)));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_is_default).getVisibility());
        // another address saved without touching the toggle stays not the default
        row(rv, 1).performClick();
        AddressEditActivity other = next(list, AddressEditActivity.class);
        // Waits until the screen has filled the form from the server before saving.
        waitFor(() -> ((EditText) other.findViewById(R.id.edit_name)).length() > 0);
        click(other, R.id.tv_Native_mobile);
        waitFor(other::isFinishing);
        assertEquals(1, added.is_default);
        row(rv, 0).performClick();
        AddressEditActivity gone = next(list, AddressEditActivity.class);
        // Lets the edit screen load the address before it is deleted.
        settle();
        click(gone, R.id.tv_delete_addres);
        // Answers the delete confirmation dialog.
        confirm();
        waitFor(gone::isFinishing);
        assertFalse(server.store.addresses.contains(added));
    }

    /** The address list: a failed pull or page is tried again; back on the list it starts from page 1. */
    @Test
    public void addressListRetriesAndRestartsFromFirstPage() {
        // Ten extra non-default addresses give 12 in all: 10 on page 1 and 2 on page 2.
        for (int i = 0; i < 10; i++) {
            Store.Address a = copy(server.store.addresses.get(1));
            a.id = 500 + i;
            a.is_default = 0;
            server.store.addresses.add(a);
        }
        loginDemo();
        ActivityController<AddressListActivity> listing = Robolectric.buildActivity(AddressListActivity.class).setup();
        IRecyclerView rv = listing.get().findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv) == 10);

        // Points the app at a closed port, so the refresh fails with the network toast.
        offline();
        rv.setRefreshing(true);
        waitForToast("网络连接失败，请检查网络");
        online();
        // After going back online, a changed name proves the retry fetched fresh data.
        server.store.addresses.get(0).name = "张三丰";
        rv.setRefreshing(true);
        waitFor(() -> "张三丰".equals(text(row(rv, 0), R.id.tv_address_name)));

        offline();
        // Clears the earlier toast; otherwise the wait below would be satisfied by the old one at
        // once.
        ShadowToast.reset();
        scrollToEnd(rv);
        waitForToast("网络连接失败，请检查网络");
        online();
        // A second scroll retries the failed page, bringing the list to 12 rows.
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 12);

        // Back on the list, it restarts from page 1: 10 rows.
        listing.pause().resume();
        waitFor(() -> rows(rv) == 10);
    }

    /** The map screen starts at my position, drag, keyword search, back to my location, save. */
    @Test
    public void mapPicksPlaceForAddress() {
        atMyPosition();
        loginDemo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class).putExtra("TYPE", "new");
        AddressEditActivity add = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
        click(add, R.id.ll_address_edit);
        LocationActivity map = next(add, LocationActivity.class);
        View screen = map.getWindow().getDecorView();
        waitFor(() -> "望京SOHO".equals(text(screen, R.id.tv_name)));
        assertTrue(text(screen, R.id.tv_location_position).length() > 0);

        // drag the map so the 望京菜市场 point comes under the centre
        MapView mapView = map.findViewById(R.id.map);
        // 360 degrees spread over 256·2^16 pixels, times the screen density, gives degrees per
        // screen pixel; at density 1 that is about 2.15e-5.
        double degreesPerPixel = 360 / (256 * Math.pow(2, 16) * mapView.getResources().getDisplayMetrics().density);
        // The longitude gap between the two points in pixels: 0.0104 / 2.15e-5 ≈ 485 at density 1;
        // dy comes out near -14.
        float dx = (float) ((116.48100 - 116.47060) / degreesPerPixel);
        float dy = (float) ((39.99630 - 39.99660) / degreesPerPixel);
        // A down, two moves and an up, each followed by settle(), make a drag the map view reads
        // as a pan.
        touch(mapView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(mapView, MotionEvent.ACTION_MOVE, 100 + dx / 2, 100 + dy / 2);
        touch(mapView, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
        touch(mapView, MotionEvent.ACTION_UP, 100 + dx, 100 + dy);
        waitFor(() -> "望京菜市场".equals(text(screen, R.id.tv_name)));

        EditText search = map.findViewById(R.id.et_find_industry);
        search.setText("西园");
        // Only an Enter key-up is sent, which starts the keyword search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The search answer arrives asynchronously and opens a dialog of places.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog places = ShadowDialog.getLatestDialog();
        clickText(places.getWindow().getDecorView(), "望京西园三区");
        // Picking a place updates the name at once, with no wait needed.
        assertEquals("望京西园三区", text(screen, R.id.tv_name));

        // Returning to my location names 望京SOHO again.
        click(map, R.id.btn_my_location);
        waitFor(() -> "望京SOHO".equals(text(screen, R.id.tv_name)));
        click(map, R.id.tv_submit);
        assertTrue(map.isFinishing());
        // The edit screen shows the place the map screen returned.
        assertEquals("望京SOHO", text(add.getWindow().getDecorView(), R.id.tv_address));
    }

    /** Customer service opens the dialer. */
    @Test
    public void customerServiceOpensDialer() {
        MainActivity main = me();
        click(main, R.id.ll_service);
        ServiceActivity service = next(main, ServiceActivity.class);
        click(service, R.id.ll_call);
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the scheme is checked, not the number dialled.
        assertTrue(dial.getDataString().startsWith("tel:"));
    }

    /** Messages, points, my promotion and feedback open with their titles and go back. */
    @Test
    public void otherMeScreensOpenAndGoBack() {
        MainActivity main = me();
        // The three arrays are parallel: entry i names the row, the screen it opens and that
        // screen's title, so they must stay in the same order and length.
        int[] rowsOfMe = {R.id.ll_Message_Center, R.id.my_integral, R.id.my_Promote, R.id.ll_Feedback};
        Class<?>[] screens = {MessageCenterActivity.class, IntegralActivity.class, MyPromoteActivity.class, FeedbackActivity.class};
        String[] titles = {"消息中心", "我的积分", "我的推广", "意见反馈"};
        for (int i = 0; i < rowsOfMe.length; i++) {
            click(main, rowsOfMe[i]);
            @SuppressWarnings("unchecked")
            Activity screen = next(main, (Class<Activity>) screens[i]);
            assertEquals(titles[i], text(screen.getWindow().getDecorView(), R.id.tv_title));
            // The back icon must finish the screen; main stays open for the next row.
            click(screen, R.id.iv_back);
            assertTrue(screen.isFinishing());
        }
    }

    // ---- helpers ----

    /** The colour at the middle of the picture an avatar view shows, or 0 while it shows none. */
    private static int centre(ImageView view) {
        // A placeholder or an unloaded view has no BitmapDrawable, which counts as 0.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Logs in with the demo session, opens MainActivity on its fourth tab and waits until the
     * profile answer shows the demo mobile.
     */
    private MainActivity me() {
        loginDemo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation))
                .setSelectedItemId(R.id.navigation_homefourth);
        waitFor(() -> DEMO_MOBILE.equals(text(main.getWindow().getDecorView(), R.id.tv_user_mobile)));
        return main;
    }

    /**
     * The demo member is the first row of the server's members.
     */
    private Store.Member member() {
        return server.store.members.get(0);
    }

    /** The last fix the app stored: 望京SOHO. */
    private static void atMyPosition() {
        // Values kept as strings in the stored preferences.
        SPUtils.getInstance().put("Longitude", "116.481");
        SPUtils.getInstance().put("Latitude", "39.9966");
    }

    /**
     * Down time and event time are equal; settle() after each event lets the map process it before
     * the next.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        settle();
    }

    /** Clicks the first view under root whose text is the given one. */
    static void clickText(View root, String label) {
        // Fails with the label in the message when no matching text is found.
        View v = find(root, label);
        assertNotNull("no " + label, v);
        v.performClick();
        settle();
    }

    /**
     * A depth-first search, returning the first TextView with exactly this text, or its nearest
     * clickable holder.
     */
    private static View find(View v, String label) {
        // Lists are laid out first so their rows exist as children to search.
        if (v instanceof ViewGroup && v instanceof androidx.recyclerview.widget.RecyclerView) {
            layout(v);
        }
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v.isClickable() ? v : (View) clickableParent(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Walks up until a clickable view is found; if the walk leaves the views, the text view itself
     * is returned.
     */
    private static Object clickableParent(View v) {
        Object p = v;
        while (p instanceof View && !((View) p).isClickable()) {
            p = ((View) p).getParent();
        }
        return p instanceof View ? p : v;
    }
}
