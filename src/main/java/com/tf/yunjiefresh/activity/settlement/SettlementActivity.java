/*
 * Loads the order summary for the cart ids from the intent and shows it grouped by shop. The user
 * can pick coupons before creating and paying for the order. Each coupon choice returns over the
 * bus: it replaces coupon_ids, stores the money for display, asks the server to recalculate, and
 * then loads the summary again, so the totals shown always come from the server. Submitting
 * creates the order with the same parameters; a bottom popup then picks the payment channel, the
 * presenter fetches that channel's payment data, and PayPresenter runs the payment. The activity
 * stays registered on the bus from initView until onDestroy.
 */
package com.tf.yunjiefresh.activity.settlement;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.coupon.CouponActivity;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.bean.AlpayBean;
import com.tf.yunjiefresh.bean.CouponBean;
import com.tf.yunjiefresh.bean.RegisterBean;
import com.tf.yunjiefresh.bean.SettlementBean;
import com.tf.yunjiefresh.bean.WxPayBean;
import com.tf.yunjiefresh.pay.PayCallback;
import com.tf.yunjiefresh.pay.PayPresenter;
import com.tf.yunjiefresh.utils.GlideUtils;
import com.tf.yunjiefresh.view.BottomPopup;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单: the chosen cart lines grouped by shop, a coupon per shop and one for the market, the
 * totals, then order creation and payment.
 */
public class SettlementActivity extends BaseActivity<SettlementConcacts.IView, SettlementPresenter> implements SettlementConcacts.IView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.irecyclerview)
    IRecyclerView irecyclerview;
    @BindView(R.id.tv_all_total)
    TextView tvAllTotal;
    @BindView(R.id.tv_sub_pay)
    TextView tvSubPay;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_delivery_money)
    TextView tv_delivery_money;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;

    /**
     * The cart line ids from the intent, sent unchanged in every parameter map.
     */
    private String cart_ids;
    /**
     * Backing list of the outer adapter. It is cleared and refilled in place on each summary, so
     * the adapter keeps holding the same list object.
     */
    private List<SettlementBean.SiteListBean> siteList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Lives in the list header and shows the market coupon money once a market coupon comes back.
     */
    private TextView tv_market_coupon;
    /**
     * Every chosen coupon, shop and market alike. CouponActivity gets it and hands it back updated.
     */
    private List<Integer> coupon_ids = new ArrayList<>();
    /**
     * Coupon money chosen per shop row, by the row's index.
     */
    private Map<Integer, String> shopCouponMoney = new HashMap<>();
    /**
     * Taken from the latest summary and shown in the payment popup; null until the first summary
     * arrives.
     */
    private String pay_money;
    /**
     * Set only when the order is created; every payment request sends it.
     */
    private String out_trade_no;
    private PayPresenter mPayPresenter;

    public static void getInto(Activity activity, String cartIds) {
        Intent intent = new Intent(activity, SettlementActivity.class);
        intent.putExtra("cart_ids", cartIds);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_settlement;
    }

    @Override
    protected void initView() {
        // Registered here, before any coupon screen can be opened, so the CHECK_COUPON and
        // MARKET_CHECK_COUPON results are received.
        BusUtils.register(this);
        tvTitle.setText("确认订单");
        cart_ids = getIntent().getStringExtra("cart_ids");
        // Created once per screen; the callback set below closes the screen after either payment
        // channel finishes.
        mPayPresenter = new PayPresenter(this);
        mPayPresenter.setWxAppID("123");
        mPayPresenter.setInfoId("1");
        // As on the order detail: success and failure both close the screen.
        mPayPresenter.setPayCallback(new PayCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showShort("支付成功");
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtils.showShort("取消了支付");
                finish();
            }
        });

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_settlement_view, null);
        tv_market_coupon = headerView.findViewById(R.id.tv_market_coupon);
        headerView.findViewById(R.id.ll_market_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market picker gets no shop id and index 0, along with the coupon ids chosen
                // so far.
                CouponActivity.getInto(SettlementActivity.this, "check_market", "", coupon_ids, 0);
            }
        });
        // Added before the adapter is set, so the header sits above the first shop row.
        irecyclerview.addHeaderView(headerView);
        irecyclerview.setLayoutManager(new LinearLayoutManager(this));
        commonAdapter = new CommonAdapter(this, R.layout.item_settlement_view, siteList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tv_shop_name = holder.getView(R.id.tv_shop_name);
                TextView tv_shop_coupon = holder.getView(R.id.tv_shop_coupon);
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                // 减去列表头部占用的位置
                final int p = position - 2;
                final SettlementBean.SiteListBean site = siteList.get(p);
                tv_shop_name.setText(site.site_name);
                // A row shows money only after a coupon for its index has come back; for example,
                // money "5" shows "—￥5". Otherwise the row invites a choice.
                if (shopCouponMoney.get(p) != null) {
                    tv_shop_coupon.setText("—￥" + shopCouponMoney.get(p));
                } else {
                    tv_shop_coupon.setText("选择优惠券");
                }
                tv_shop_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the shop's id, the current choices and the row index p; p comes
                        // back as bean.index and decides which row's money is stored.
                        CouponActivity.getInto(SettlementActivity.this, "check", "" + site.site_id, coupon_ids, p);
                    }
                });
                // Each bind sets a new layout manager and a new inner adapter over that shop's
                // goods.
                recyclerView.setLayoutManager(new LinearLayoutManager(SettlementActivity.this));
                recyclerView.setAdapter(new CommonAdapter(SettlementActivity.this, R.layout.item_settlement_list_view, site.goods_list) {
                    @Override
                    protected void convert(ViewHolder holder, Object o, int i) {
                        ImageView iv_order_img = holder.getView(R.id.iv_order_img);
                        TextView tv_good_name = holder.getView(R.id.tv_good_name);
                        TextView tv_good_num = holder.getView(R.id.tv_good_num);
                        TextView tv_good_money = holder.getView(R.id.tv_good_money);
                        SettlementBean.SiteListBean.GoodsListBean goods = site.goods_list.get(i);
                        tv_good_name.setText(goods.sku_name);
                        // A unit name, when present, follows the count: num 2 with type_name "斤"
                        // gives "x2斤".
                        if (goods.type_name != null && !"".equals(goods.type_name)) {
                            tv_good_num.setText("x" + goods.num + goods.type_name);
                        } else {
                            tv_good_num.setText("x" + goods.num);
                        }
                        tv_good_money.setText("￥" + goods.price);
                        // A null or empty image address falls back to the placeholder picture.
                        if (goods.sku_image != null && !"".equals(goods.sku_image)) {
                            GlideUtils.loadHeadCircularImage(SettlementActivity.this, goods.sku_image, iv_order_img);
                        } else {
                            GlideUtils.loadHeadGropImage(SettlementActivity.this, R.mipmap.icon_bitmap, iv_order_img);
                        }
                    }
                });
            }
        };
        irecyclerview.setIAdapter(commonAdapter);

        // The first load runs before any coupon is chosen, so coupon_id goes out as an empty
        // string.
        getPresenter().requestData(this, getOrderParams());
    }

    /**
     * The keys CartFragment sends for the same summary, plus the chosen coupons.
     */
    private HashMap<String, String> getOrderParams() {
        // Joins the chosen ids with commas: [3, 7] gives "3,7", and an empty list gives "".
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < coupon_ids.size(); i++) {
            if (i > 0) {
                ids.append(",");
            }
            ids.append(coupon_ids.get(i));
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("cart_ids", cart_ids);
        params.put("app_type", "app");
        params.put("app_type_name", "App");
        // Points are never used on this screen, so both point fields stay "0".
        params.put("use_points", "0");
        params.put("point_money", "0");
        // Read from SPUtils on every call, so the value stored at that moment is the one sent; a
        // missing key gives SPUtils' default.
        params.put("market_id", SPUtils.getInstance().getString("Fresh_match_id"));
        params.put("coupon_id", ids.toString());
        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public SettlementPresenter createPresenter() {
        return new SettlementPresenter();
    }

    /**
     * A shop coupon was chosen for row index.
     */
    @BusUtils.Bus(tag = "CHECK_COUPON")
    public void checkCoupon(CouponBean.ListBean bean) {
        // The picker hands back the whole list, so the old one is replaced rather than added to.
        coupon_ids = bean.coupon_ids;
        // Keyed by row index; the row picks up this money when the reload below calls
        // notifyDataSetChanged.
        shopCouponMoney.put(bean.index, bean.money);
        getPresenter().requestDataCalculation(this, getOrderParams());
    }

    @BusUtils.Bus(tag = "MARKET_CHECK_COUPON")
    public void checkMarketCoupon(CouponBean.ListBean bean) {
        coupon_ids = bean.coupon_ids;
        // The header text is set at once, while shop rows read their money from shopCouponMoney
        // when they are redrawn.
        tv_market_coupon.setText("—￥" + bean.money);
        getPresenter().requestDataCalculation(this, getOrderParams());
    }

    /**
     * The calculation answers only a message, so the figures are loaded again with the coupons.
     */
    @Override
    public void onReslutData(String data) {
        // The recalculation message itself is ignored; only the reload with the current coupons
        // updates the screen.
        getPresenter().requestData(this, getOrderParams());
    }

    @Override
    public void onReslutData(SettlementBean data) {
        // Kept so the payment popup can show the amount.
        pay_money = data.pay_money;
        tv_total_money.setText("￥" + data.pay_money);
        tv_delivery_money.setText("配送费￥" + data.send_money);
        // Cleared first so a reload replaces the rows instead of adding to them; a null site_list
        // leaves the list empty.
        siteList.clear();
        if (data.site_list != null) {
            siteList.addAll(data.site_list);
        }
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReslutCreateOrderData(RegisterBean bean) {
        // pay() sends this number, so payment can start only after an order has been created.
        out_trade_no = bean.out_trade_no;
        // The server has taken the ordered lines out of the cart.
        BusUtils.post("UPDADA_CART_COUNT", out_trade_no);
        new XPopup.Builder(this)
                .asCustom(new BottomPopup(this, pay_money) {
                    @Override
                    public void returnPay(String name) {
                        // Any answer other than "wx_pay" is treated as Alipay.
                        if ("wx_pay".equals(name)) {
                            pay("wechatpay");
                        } else {
                            pay("alipay");
                        }
                    }
                })
                .show();
    }

    /**
     * "alipay" uses requestDataPay and any other type uses requestDataWxPay; both send the same
     * four fields.
     */
    private void pay(String pay_type) {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("out_trade_no", out_trade_no);
        stringMap.put("pay_type", pay_type);
        stringMap.put("app_type", "app");
        stringMap.put("app_type_name", "app");
        if (pay_type.equals("alipay")) {
            getPresenter().requestDataPay(this, stringMap);
        } else {
            getPresenter().requestDataWxPay(this, stringMap);
        }
    }

    @Override
    public void onReslutDataAlpay(AlpayBean bean) {
        // Hands the returned data to PayPresenter; the callback set in initView closes the screen
        // whether payment succeeds or fails.
        mPayPresenter.ali_Pay(bean.data);
    }

    @Override
    public void onReslutDataWxpay(WxPayBean bean) {
        mPayPresenter.wx_pay(bean.data);
    }

    @Override
    public void onReslutFail(String error) {
        // The error is only shown as a toast; the screen stays open.
        ToastUtils.showShort(error);
    }

    @OnClick({R.id.iv_back, R.id.tv_sub_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sub_pay:
                // Creates the order with the current parameters, chosen coupons included; the
                // popup for paying opens in onReslutCreateOrderData.
                getPresenter().requestDataOrder(this, getOrderParams());
                break;
        }
    }
}
