/*
 * Drives the main screen, home feed, market choice, search, category shops, kitchen treasure and
 * scan flows against the test server's store. Before each test, `session` clears the location
 * singletons and logs the demo member in. `startHome` grants the permissions, plants a last known
 * network fix and waits until a market id is stored and the category grid has cells. Started
 * screens go into `started`, and `closeScreens` destroys them newest first, then stops location.
 * Helpers search view trees for visible text and read the next started intent, skipping the
 * permission requests.
 */
package com.tf.yunjiefresh;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tf.yunjiefresh.activity.ScanActivity;
import com.tf.yunjiefresh.activity.UserAgrmentActivity;
import com.tf.yunjiefresh.activity.cooking.CookingDetailsActivity;
import com.tf.yunjiefresh.activity.coupon.CouponActivity;
import com.tf.yunjiefresh.activity.kitchentreasure.KitchenTreasureActivity;
import com.tf.yunjiefresh.activity.recommendshop.RecommendShopsActivity;
import com.tf.yunjiefresh.activity.search.SearchActivity;
import com.tf.yunjiefresh.activity.selectmarket.SelectMarketActivity;
import com.tf.yunjiefresh.utils.LocationUtil;
import com.tf.yunjiefresh.view.LabelsView;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


import cn.bingoogolapple.qrcode.core.QRCodeView;
import stubserver.Store;

import static com.tf.yunjiefresh.OrderJobsTest.layout;
import static com.tf.yunjiefresh.OrderJobsTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen, so more of the home feed is laid out and can be found by its text.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class HomeJobsTest extends JobTestBase {

    /** 东四地铁站: 东四菜市场 (market 3) is the nearest, not the first of the list. */
    static final double DONGSI_LAT = 39.9244, DONGSI_LNG = 116.417;

    /**
     * Controllers of the screens this test started, in the order they were started.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Each test has a new application, but the location singletons outlive it and would keep the
     * last test's LocationManager.
     */
    @Before
    public void session() throws ReflectiveOperationException {
        // Both singletons are cleared through reflection, since the fields are private statics.
        setStatic(LocationUtil.class, "sInstance", null);
        setStatic(TencentLocationManager.class, "sInstance", null);
        // Every test starts logged in as the demo member.
        loginDemo();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @After
    public void closeScreens() {
        // Walks the list backwards, so a screen opened on top of another is destroyed before the
        // one beneath it.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        // Stops location updates so none arrive after the test's screens are gone.
        LocationUtil.getInstance().stopLocation();
    }

    /** The tabs switch Home, Cart, Orders and Me; reselecting keeps the tab; Me holds the badge. */
    @Test
    public void bottomNavigationSwitchesTabs() {
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), MainActivity.class);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        int[] items = {R.id.navigation_homefirst, R.id.navigation_homesecond, R.id.navigation_homethird, R.id.navigation_homefourth};
        // For each selected tab, only the fragment tagged with that tab's index ("0" to "3") may
        // be added and visible; the other three must be absent or hidden.
        for (int shown = 0; shown < 4; shown++) {
            nav.setSelectedItemId(items[shown]);
            settle();
            for (int i = 0; i < 4; i++) {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag("" + i);
                assertEquals("tab " + i + " while " + shown, i == shown, f != null && f.isAdded() && !f.isHidden());
            }
        }
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("3");
        nav.setSelectedItemId(R.id.navigation_homefourth);
        settle();
        // Reselecting Me must keep the same fragment instance, shown, rather than build a new one.
        assertTrue(me == main.getSupportFragmentManager().findFragmentByTag("3") && !me.isHidden());
        // Child 0 of the navigation view is its menu view, and that view's fourth child is the Me
        // item.
        ViewGroup meItem = (ViewGroup) ((ViewGroup) nav.getChildAt(0)).getChildAt(3);
        assertTrue(isInside(main.msgBadgeView, meItem));
    }

    /** The fix is reverse-geocoded and stored; the nearest market is shown and its feed loaded. */
    @Test
    public void firstResumeLocatesNearestMarket() {
        MainActivity main = startHome(DONGSI_LAT, DONGSI_LNG);
        assertEquals("东四菜市场", ((TextView) main.findViewById(R.id.tv_market_name)).getText().toString());
        assertEquals("3", SPUtils.getInstance().getString("Fresh_match_id"));
        // The latitude is stored as `String.valueOf` of the double, so the expected text is
        // "39.9244".
        assertEquals(String.valueOf(DONGSI_LAT), SPUtils.getInstance().getString("Latitude"));
        assertEquals("北京市", SPUtils.getInstance().getString("locationCity"));
        waitFor(() -> shows(main, "东四果蔬"));
        // The nearest market's feed replaces market 1's, so market 1's shop must not show.
        assertFalse(shows(main, "老王鲜肉铺"));
    }

    /** Categories, banner, shops and kitchen treasure of the market; pull to refresh reloads them. */
    @Test
    public void homeFeedAndPullToRefresh() {
        MainActivity main = startHome(39.9966, 116.481);
        waitFor(() -> shows(main, "老王鲜肉铺"));
        assertTrue(shows(main, "新鲜蔬菜") && shows(main, "红烧肉") && shows(main, "店铺推荐") && shows(main, "下厨宝"));
        // The banner's pager must hold two pages for this market.
        assertEquals(2, bannerCount(main));
        // Renames the shop in the store so a refresh that really reloads shows the new name.
        server.store.shops.get(0).site_name = "老王鲜肉铺新店";
        ((IRecyclerView) main.findViewById(R.id.irecyclerview)).setRefreshing(true);
        waitFor(() -> shows(main, "老王鲜肉铺新店"));
    }

    /** The market list, nearest first with distance; a pick shows on the home, which reloads. */
    @Test
    public void pickMarketByHand() {
        MainActivity main = startHome(39.9966, 116.481);
        main.findViewById(R.id.ll_positioning).performClick();
        SelectMarketActivity select = start(next(main, SelectMarketActivity.class), SelectMarketActivity.class);
        RecyclerView rows = select.findViewById(R.id.recyclerView);
        // Three rows means all three markets are listed; the first is the nearest to this fix.
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("望京菜市场", text(rows.getChildAt(0), R.id.tv_market_name));
        // The distance shows two decimals followed by km, such as "1.25km".
        assertTrue(text(rows.getChildAt(0), R.id.tv_distance).matches("\\d+\\.\\d\\dkm"));
        assertEquals("团结湖菜市场", text(rows.getChildAt(1), R.id.tv_market_name));
        // Picks the second row; the list closes and the home shows the picked market.
        rows.getChildAt(1).performClick();
        assertTrue(select.isFinishing());
        assertEquals("团结湖菜市场", ((TextView) main.findViewById(R.id.tv_market_name)).getText().toString());
        assertEquals("2", SPUtils.getInstance().getString("Fresh_match_id"));
        waitFor(() -> shows(main, "团结湖鲜菜") && !shows(main, "老王鲜肉铺"));
    }

    /** The market's claimable coupons are offered; "receive" claims one and the server keeps it. */
    @Test
    public void couponPopupLeadsToClaim() {
        MainActivity main = startHome(39.9966, 116.481);
        // The claim popup is found among the shown dialogs by its receive button; see `couponPop`.
        waitFor(() -> couponPop() != null);
        Dialog pop = couponPop();
        pop.findViewById(R.id.tv_receive).performClick();
        assertFalse(pop.isShowing());
        Intent intent = next(main, CouponActivity.class);
        assertEquals("receive", intent.getStringExtra("TYPE"));
        CouponActivity coupons = start(intent, CouponActivity.class);
        RecyclerView rows = coupons.findViewById(R.id.recyclerView);
        // Waits for either coupon title, then climbs from the matched text to the row that is a
        // direct child of the list.
        waitFor(() -> findText(rows, "新人无门槛3元") != null || findText(rows, "无门槛") != null);
        View row = findText(rows, "无门槛");
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_receive_coupon).performClick();
        waitFor(() -> "领取成功".equals(toast()));
        // The claim is kept server-side as a member coupon of type 2 for member 1.
        assertTrue(server.store.member_coupons.stream().anyMatch(c -> c.member_id == 1 && c.coupon_type_id == 2));
    }

    /** Results for a keyword; chips newest first rerun a search; clearing empties them. */
    @Test
    public void searchWithHistory() {
        SearchActivity search = start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class), SearchActivity.class);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        LabelsView labels = search.findViewById(R.id.labels);
        // Each term is searched in turn, so the last one, 水果, is the newest.
        for (String term : new String[]{"鲜肉", "蔬菜", "水果"}) {
            type(search, term);
        }
        waitFor(() -> findText(results, "果然鲜水果") != null);
        // Chips are listed newest first, so the oldest term, 鲜肉, is chip 2.
        assertEquals("[水果, 蔬菜, 鲜肉]", chips(labels).toString());
        labels.getChildAt(2).performClick();
        waitFor(() -> findText(results, "老王鲜肉铺") != null && findText(results, "果然鲜水果") == null);
        // Rerunning a search from a chip must not reorder the history.
        assertEquals("[水果, 蔬菜, 鲜肉]", chips(labels).toString());
        // the shop's coupons are gone: its reused row names none
        server.store.coupon_types.clear();
        labels.getChildAt(2).performClick();
        waitFor(() -> noCouponTexts(results));
        search.findViewById(R.id.tv_cancel_history).performClick();
        assertEquals(0, labels.getChildCount());
        // Clearing the history also empties the stored "SEARCH_HISTORY" text.
        assertEquals("", SPUtils.getInstance().getString("SEARCH_HISTORY"));
    }

    /** A category cell opens its shops; load-more brings the next page; refresh starts over. */
    @Test
    public void categoryShopsPageAndRefresh() {
        // Adds eleven shops, sites 100 to 110, to market 1 under category 2, so the category needs
        // more than one page.
        for (int i = 0; i < 11; i++) {
            Store.Shop sh = new Store.Shop();
            sh.site_id = 100 + i;
            sh.market_id = 1;
            sh.category_id = 2;
            sh.site_name = "菜摊" + i;
            sh.logo = "";
            server.store.shops.add(sh);
        }
        MainActivity main = startHome(39.9966, 116.481);
        RecyclerView grid = main.findViewById(R.id.gv_home_gridview);
        View cell = findText(grid, "新鲜蔬菜");
        while (cell.getParent() != grid) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        Intent intent = next(main, RecommendShopsActivity.class);
        RecommendShopsActivity shops = start(intent, RecommendShopsActivity.class);
        assertEquals("新鲜蔬菜", ((TextView) shops.findViewById(R.id.tv_title)).getText().toString());
        IRecyclerView list = shops.findViewById(R.id.irecyclerview);
        // The first page holds ten shops, shown with four fixed rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10 + 4);
        // a load-more that fails gives its page back, so the next one brings it
        offline();
        scrollToEnd(list);
        waitForToast("网络连接失败，请检查网络");
        online();
        scrollToEnd(list);
        // Twelve shops means the eleven added ones plus one the store already had in that
        // category; the failed page was requested again.
        waitFor(() -> list.getAdapter().getItemCount() == 12 + 4);
        server.store.shops.removeIf(sh -> sh.site_id >= 105);
        server.store.coupon_types.clear();
        list.scrollToPosition(0);
        list.setRefreshing(true);
        // Removing sites 105 and up leaves five added shops plus the other one, so six shops and
        // four fixed rows.
        waitFor(() -> list.getAdapter().getItemCount() == 6 + 4);
        waitFor(() -> noCouponTexts(list));
    }

    /** "more" opens the kitchen treasure grid; an item there or on the home opens its details. */
    @Test
    public void kitchenTreasureToDetails() {
        MainActivity main = startHome(39.9966, 116.481);
        waitFor(() -> shows(main, "红烧肉"));
        // The recipe text is climbed until its parent is a `RecyclerView`, which gives the item
        // view of the inner list.
        View home = findText(main.findViewById(R.id.irecyclerview), "番茄炒蛋");
        while (!(home.getParent() instanceof RecyclerView)) {
            home = (View) home.getParent();
        }
        home.performClick();
        // The recipe's details screen is asked for with its "chu_id", here 2.
        assertEquals(2, next(main, CookingDetailsActivity.class).getIntExtra("chu_id", 0));
        RecyclerView rows = main.findViewById(R.id.irecyclerview);
        View more = null;
        // Finds the row whose text includes the kitchen treasure header and takes its more button
        // from it; if several rows match, the last one wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (findText(rows.getChildAt(i), "下厨宝") != null) {
                more = rows.getChildAt(i).findViewById(R.id.iv_home_more);
            }
        }
        more.performClick();
        KitchenTreasureActivity grid = start(next(main, KitchenTreasureActivity.class), KitchenTreasureActivity.class);
        IRecyclerView list = grid.findViewById(R.id.irecyclerview);
        waitFor(() -> findText(list, "凉拌黄瓜") != null);
        // a pull that fails stops, so the next pull reloads
        offline();
        // Refreshing while offline must fail with the network toast and stop, or the next pull
        // would not reload.
        list.setRefreshing(true);
        waitForToast("网络连接失败，请检查网络");
        online();
        // Renames entry 3 of the store so the second pull shows fresh data.
        server.store.chubao.get(3).title = "凉拌黄瓜丝";
        list.setRefreshing(true);
        waitFor(() -> findText(list, "凉拌黄瓜丝") != null);
        View item = findText(list, "清蒸鲈鱼");
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        item.performClick();
        CookingDetailsActivity details = start(next(grid, CookingDetailsActivity.class), CookingDetailsActivity.class);
        // The details load asynchronously, so the test waits for the title before checking the
        // content.
        waitFor(() -> "清蒸鲈鱼".equals(text(details.getWindow().getDecorView(), R.id.tv_cooking_title)));
        assertTrue(text(details.getWindow().getDecorView(), R.id.tv_cooking_content).startsWith("鲈鱼划刀"));
    }

    /** A scanned web address opens the agreement page type 3; other text is shown. */
    @Test
    public void scanOpensAddressOrShowsText() {
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), MainActivity.class);
        main.findViewById(R.id.ll_scan_it).performClick();
        ScanActivity scan = start(next(main, ScanActivity.class), ScanActivity.class);
        QRCodeView view = scan.findViewById(R.id.zxingview);
        // A web address scans to the agreement screen in mode 3, with the address passed as "url".
        view.onScanResult("https://example.com/shop?id=1");
        Intent web = next(scan, UserAgrmentActivity.class);
        assertEquals(3, web.getIntExtra("TYPE", 0));
        assertEquals("https://example.com/shop?id=1", web.getStringExtra("url"));
        UserAgrmentActivity page = start(web, UserAgrmentActivity.class);
        WebView webView = page.findViewById(R.id.wv_webview);
        // The web view must never allow mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // Pretends the page has history, so the back key can go back inside it.
        shadowOf(webView).setCanGoBack(true);
        // only the back key goes back a page; other keys pass on
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back down and up together make one go-back, and the page stays open.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // Text that is not a web address is only shown in a toast, and no screen is started for
        // it.
        view.onScanResult("鲜肉铺会员卡");
        assertEquals("扫描结果为：鲜肉铺会员卡", toast());
        assertNull(nextOrNull(scan));
    }

    /** A blank keyword is refused, with no search and no chip. */
    @Test
    public void blankSearchKeywordRefused() {
        SearchActivity search = start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class), SearchActivity.class);
        // Three spaces count as blank.
        type(search, "   ");
        assertEquals("请输入搜索内容", toast());
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.labels)).getChildCount());
        assertEquals("", SPUtils.getInstance().getString("SEARCH_HISTORY"));
        // Member 1 also has no server-side search history.
        assertNull(server.store.searchHistory.get(1));
    }

    /** The nearest market is taken only when none was chosen before; a chosen one is kept. */
    @Test
    public void chosenMarketKeptOverNearest() {
        // A market id is already stored before the home starts, so the nearer Dongsi market must
        // not replace it.
        SPUtils.getInstance().put("Fresh_match_id", "2");
        MainActivity main = startHome(DONGSI_LAT, DONGSI_LNG);
        TextView name = main.findViewById(R.id.tv_market_name);
        waitFor(() -> "团结湖菜市场".equals(name.getText().toString()) && shows(main, "团结湖鲜菜"));
        assertEquals("2", SPUtils.getInstance().getString("Fresh_match_id"));
    }

    // ---- helpers ----

    private static Dialog couponPop() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a showing dialog that has a receive button counts as the coupon popup; the
            // first such dialog is returned, or null if none.
            if (d.isShowing() && d.findViewById(R.id.tv_receive) != null) {
                return d;
            }
        }
        return null;
    }

    private <T extends Activity> T start(Intent intent, Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Starts the app's main screen with location granted at the given fix; waits for a market. */
    private MainActivity startHome(double lat, double lng) {
        // Grants every runtime permission the main screen asks for, so the location request can go
        // ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix is planted as the network provider's last known location.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), MainActivity.class);
        // Waits for both a stored market id and at least one laid-out category cell, so callers
        // can read the feed.
        waitFor(() -> !SPUtils.getInstance().getString("Fresh_match_id").isEmpty()
                && ((RecyclerView) main.findViewById(R.id.gv_home_gridview)).getChildCount() > 0);
        return main;
    }

    static void type(SearchActivity search, String term) {
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText(term);
        // The search runs on Enter, so a full down and up key pair is sent, then the main looper
        // is settled.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /** The next screen started, past the permission requests. */
    private static Intent nextOrNull(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Skips every intent with no component; returns null once the queue is empty.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    private static Intent next(Activity from, Class<?> target) {
        Intent intent = nextOrNull(from);
        assertNotNull("nothing started", intent);
        // Compares by class name, because the intent names its target only as a component.
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int bannerCount(MainActivity main) {
        ViewGroup banner = main.findViewById(R.id.sl_home_binner);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                // The banner's `ViewPager` is found among the banner's direct children; -1 is
                // returned when there is none.
                return ((ViewPager) banner.getChildAt(i)).getAdapter().getCount();
            }
        }
        return -1;
    }

    /** Whether shop rows are shown and none of them names a coupon. */
    private static boolean noCouponTexts(RecyclerView rv) {
        // Lays the list out first, so its children reflect the newest data.
        layout(rv);
        boolean any = false;
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView coupons = rv.getChildAt(i).findViewById(R.id.tv_shop_activity);
            if (coupons != null) {
                if (coupons.length() > 0) {
                    return false;
                }
                any = true;
            }
        }
        // Is true only if at least one shop row was found, so an empty list does not pass.
        return any;
    }

    static List<String> chips(LabelsView labels) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            // Chips are read in the order they appear.
            out.add(((TextView) labels.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static boolean shows(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text) != null;
    }

    /** The shown TextView with exactly this text, or null. */
    static View findText(View v, String text) {
        // Skips a view that is not visible, with all its children, so hidden rows never match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isInside(View v, View parent) {
        // Climbs the parents while each is a `View`; the chain ends at the first parent that is
        // not one.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }
}
