package com.tf.yunjiefresh.base;

import android.app.Application;

import java.lang.reflect.Method;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.Utils;

import io.rong.imlib.RongIMClient;

/**
 * The application. The instance is set first in onCreate, because DpUtil and WordUtil read it in
 * their static initialisers.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Starts utilcode's activity tracking (SPUtils, ToastUtils, ActivityUtils rely on it).
        Utils.init(this);
        RongIMClient.init(this);
        registerBuses();
    }

    /**
     * The @BusUtils.Bus receivers, registered as utilcode's build plugin would have done:
     * tag, class, method, parameter type ("" for none), parameter name, thread mode.
     */
    private void registerBuses() {
        String app = "com.tf.yunjiefresh.";
        registerBus("LOCATION", app + "fragment.home.HomeFragment", "locationData", app + "event.LocationEvent", "locationEvent", "POSTING");
        registerBus("LOCATION", app + "activity.location.LocationActivity", "onLocationEvent", app + "event.LocationEvent", "locationEvent", "POSTING");
        registerBus("SELECT_MARKET", app + "fragment.home.HomeFragment", "locationData", app + "bean.MarketBean", "marketBean", "POSTING");
        registerBus("LOCATION_SEACHER", app + "activity.location.LocationActivity", "onLocationSearchEvent", app + "event.LocationEvent", "locationEvent", "POSTING");
        registerBus("locationCity", app + "activity.addresslist.AddressEditActivity", "getlacationlnglataddress", app + "event.LocationEvent", "event", "POSTING");
        registerBus("updata_data", app + "fragment.me.MeFragment", "updata", "", "", "POSTING");
        registerBus("UPDADA_CART_COUNT", app + "fragment.cart.CartFragment", "updataCart", "java.lang.String", "message", "POSTING");
        registerBus("UPDATA_NAME", app + "activity.userinfo.UserInfoActivity", "updata", app + "event.UpadataNameEvent", "event", "POSTING");
        registerBus("DELIVERY_TIME", app + "fragment.dishes.DishesFragment", "getIsTime", app + "event.UpadataNameEvent", "upadataNameEvent", "POSTING");
        registerBus("CHECK_COUPON", app + "activity.settlement.SettlementActivity", "checkCoupon", app + "bean.CouponBean$ListBean", "bean", "POSTING");
        registerBus("MARKET_CHECK_COUPON", app + "activity.settlement.SettlementActivity", "checkMarketCoupon", app + "bean.CouponBean$ListBean", "bean", "POSTING");
        registerBus("CALL_Answer", app + "activity.shopdetail.ShopDetailsActivity", "callAnswer", "", "", "MAIN");
    }

    /**
     * BusUtils keeps its registration for the build plugin private; registerBus4Test is the
     * package-level entry to the same table.
     */
    private static void registerBus(String tag, String className, String funName, String paramType,
                                    String paramName, String threadMode) {
        try {
            Method register = BusUtils.class.getDeclaredMethod("registerBus4Test", String.class, String.class,
                    String.class, String.class, String.class, boolean.class, String.class, int.class);
            register.setAccessible(true);
            register.invoke(null, tag, className, funName, paramType, paramName, false, threadMode, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Leaves the app: finishes every activity, the login screen under MainActivity included.
     */
    public void exit() {
        ActivityUtils.finishAllActivities();
    }
}
