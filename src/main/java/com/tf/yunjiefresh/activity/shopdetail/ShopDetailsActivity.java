/*
 * Opens a shop's page for the site_id passed in by getInto. initView wires the views, builds both
 * tab fragments with that site_id, then sends two presenter requests: the shop details and the
 * first page of coupons. Results come back through onReslutData, which fills the header and keeps
 * the categories for the search, and through onReslutCouponData, which fills the coupon strip. The
 * activity is registered on BusUtils from initView until onDestroy: it posts the chosen delivery
 * window under "DELIVERY_TIME" and receives "CALL_Answer" to open the amount popup.
 */
package com.tf.yunjiefresh.activity.shopdetail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.adapter.DeliveryAutoPollAdapter;
import com.tf.yunjiefresh.adapter.FragmentViewPagerAdapter;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.bean.CouponListBean;
import com.tf.yunjiefresh.bean.ShopDetailsBean;
import com.tf.yunjiefresh.event.UpadataNameEvent;
import com.tf.yunjiefresh.fragment.dishes.DishesFragment;
import com.tf.yunjiefresh.fragment.evaluation.EvaluationFragment;
import com.tf.yunjiefresh.utils.DialogUtil;
import com.tf.yunjiefresh.view.CenterBugVoicePop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 店铺详情: the shop's name and state, its coupon strip, a goods search, and two tabs, 菜品 and 评价.
 * A closed shop that takes reservations lets the user choose a delivery window first.
 */
public class ShopDetailsActivity extends BaseActivity<ShopDetailsConcacts.IView, ShopDetailsPresenter> implements ShopDetailsConcacts.IView {

    private TextView tv_shop_name;
    private TextView tv_shop_state;
    private TextView tv_delivery_time;
    private RecyclerView rv_coupon;
    private EditText edit_search;
    /**
     * Read from the intent extra, or 0 when the extra is missing. It is sent as a string in both
     * requests and handed to the fragments, the coupon adapter and the voice popup.
     */
    private int site_id;
    /**
     * Kept so that search results can be handed to the 菜品 tab.
     */
    private DishesFragment dishesFragment;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled only by onReslutData. Until the shop data arrives it is empty, so a search finds
     * nothing and shows the no-result toast.
     */
    private List<ShopDetailsBean.CategoryBean> categoryList = new ArrayList<>();
    private List<CouponListBean.DataBean> couponList = new ArrayList<>();

    public static void getInto(Activity activity, int site_id) {
        Intent intent = new Intent(activity, ShopDetailsActivity.class);
        intent.putExtra("site_id", site_id);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initView() {
        // callAnswer is a BusUtils subscriber, so it receives nothing without this registration.
        // onDestroy undoes it.
        BusUtils.register(this);
        site_id = getIntent().getIntExtra("site_id", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("店铺详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_shop_state = findViewById(R.id.tv_shop_state);
        tv_delivery_time = findViewById(R.id.tv_delivery_time);
        tv_delivery_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDeliveryTime();
            }
        });
        rv_coupon = findViewById(R.id.rv_coupon);
        rv_coupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        edit_search = findViewById(R.id.edit_search);
        edit_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key listener is called for both the press and the release of Enter. Acting
                // only on ACTION_UP runs one search per press. An empty query is consumed by
                // returning true; otherwise false lets the key event continue.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String search_content = edit_search.getText().toString().trim();
                    if (TextUtils.isEmpty(search_content)) {
                        ToastUtils.showShort("请输入搜索内容");
                        return true;
                    }
                    search(search_content);
                    KeyboardUtils.hideSoftInput(v);
                }
                return false;
            }
        });

        // The fragments read site_id in their initView, so it is set before they are attached.
        dishesFragment = DishesFragment.getInstance(true).isSiteId(site_id);
        titles.add("菜品");
        titles.add("评价");
        fragments.add(dishesFragment);
        fragments.add(EvaluationFragment.getInstance(true).isSiteId(site_id));
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabs = findViewById(R.id.tabs);
        // With this behavior only the tab on screen reaches the resumed state. titles and
        // fragments pair by index, so 菜品 is page 0 and 评价 is page 1.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), titles, fragments, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        // The tab labels come from the adapter's getPageTitle.
        tabs.setupWithViewPager(viewPager);

        HashMap<String, String> map = new HashMap<>();
        // Parameters are strings, so a site_id of 12 is sent as "12".
        map.put("site_id", "" + site_id);
        getPresenter().requestData(this, map);

        HashMap<String, String> params = new HashMap<>();
        // Only the first page of 10 coupons is requested here.
        params.put("page", "1");
        params.put("page_size", "10");
        params.put("site_id", "" + site_id);
        getPresenter().requestCouponData(this, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public ShopDetailsPresenter createPresenter() {
        return new ShopDetailsPresenter();
    }

    @Override
    public void onReslutData(ShopDetailsBean bean) {
        tv_shop_name.setText(bean.info.site_name);
        // Only is_closed == 1 counts as closed. Any other value shows 营业中.
        if (bean.info.is_closed == 1) {
            // Same rule as DishesFragment: a closed shop takes reservations only with both times.
            if (bean.info.subscribe_state == 1
                    && !TextUtils.isEmpty(bean.info.subscribe_start_time)
                    && !TextUtils.isEmpty(bean.info.subscribe_end_time)) {
                tv_shop_state.setText("打烊中，可预约配送 " + bean.info.subscribe_start_time + "—" + bean.info.subscribe_end_time);
                // The delivery-time button is made visible only in this branch, for a closed shop
                // that takes reservations.
                tv_delivery_time.setVisibility(View.VISIBLE);
            } else {
                tv_shop_state.setText("打烊中");
            }
        } else {
            tv_shop_state.setText("营业中");
        }
        // Clearing first means a repeated response replaces the kept categories rather than adding
        // to them. A null category list leaves them empty.
        categoryList.clear();
        if (bean.category != null) {
            categoryList.addAll(bean.category);
        }
    }

    @Override
    public void onReslutCouponData(CouponListBean bean) {
        // The strip repeats its list endlessly, so it is shown only when there is something to
        // repeat.
        if (bean.data != null && bean.data.size() > 0) {
            // couponList is refilled and a new adapter is built over it on each non-empty
            // response.
            couponList.clear();
            couponList.addAll(bean.data);
            rv_coupon.setAdapter(new DeliveryAutoPollAdapter(this, couponList, site_id));
            // Visibility is changed only for a non-empty list. An empty or null list leaves the
            // strip as the layout set it.
            rv_coupon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReslutFail(String error) {
        // Failures of both requests arrive here, so either one shows its message as a toast.
        ToastUtils.showShort(error);
    }

    /**
     * Shows the shop's goods whose name contains the keyword in the 菜品 tab. Tapping a category
     * there brings its full list back.
     */
    private void search(String key) {
        List<ShopDetailsBean.CategoryBean.GoodsBean> list = new ArrayList<>();
        // Matches are collected category by category in list order. contains is a case-sensitive
        // substring test, so the key "鱼" matches both "草鱼" and "鱼丸". A goods item that appears in
        // two categories is added twice.
        for (ShopDetailsBean.CategoryBean categoryBean : categoryList) {
            for (ShopDetailsBean.CategoryBean.GoodsBean goodsBean : categoryBean.goods) {
                if (goodsBean.goods_name != null && goodsBean.goods_name.contains(key)) {
                    list.add(goodsBean);
                }
            }
        }
        // When nothing matches, only the toast is shown and the 菜品 tab keeps its current list.
        if (list.size() == 0) {
            ToastUtils.showShort("未搜索到相关商品");
            return;
        }
        dishesFragment.getSearch(list);
    }

    /**
     * Hour and minute wheels for the start and the end of the window. The choice goes to the 菜品
     * tab, which then allows reservations.
     */
    private void chooseDeliveryTime() {
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();
        // %02d pads to two digits, so the hours run "00" to "23" and the minutes "00" to "59". The
        // start wheels and the end wheels use the same two lists.
        for (int i = 0; i < 24; i++) {
            hours.add(String.format("%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            minutes.add(String.format("%02d", i));
        }
        DialogUtil.DialogDeliveryTime(this, hours, minutes, hours, minutes, new DialogUtil.DialogCallbackFour() {
            @Override
            public void onItemClick(String check_time, String check_time1, String check_time2, String check_time3) {
                // The four wheel values are start hour, start minute, end hour and end minute. For
                // example "09", "30", "18", "00" become "09:30" and "18:00".
                String startTime = check_time + ":" + check_time1;
                String endTime = check_time2 + ":" + check_time3;
                tv_delivery_time.setText("配送时间：" + startTime + "—" + endTime);
                BusUtils.post("DELIVERY_TIME", new UpadataNameEvent(startTime, endTime));
            }
        });
    }

    /**
     * A voice call with the merchant has connected: enter the agreed amount for this shop.
     */
    @BusUtils.Bus(tag = "CALL_Answer", threadMode = BusUtils.ThreadMode.MAIN)
    public void callAnswer() {
        // The bus delivers on the main thread, so the popup can be shown directly.
        new XPopup.Builder(this)
                .asCustom(new CenterBugVoicePop(this, site_id) {
                    @Override
                    public void returnType(String s) {
                    }
                })
                .show();
    }
}
