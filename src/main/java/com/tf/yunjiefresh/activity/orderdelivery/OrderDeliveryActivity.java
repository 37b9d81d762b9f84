/*
 * Shows the detail screen for one order and lets the user pay for it or act on its goods. getdata
 * asks the presenter for the order by id, and onReslutData(OrderDetailBean) passes the result to
 * setData and then refreshes the list. setData fills the header and footer and sets the
 * order_status and refund_status flags. The row adapter reads those flags, so each row's evaluate
 * and refund buttons depend on setData running before notifyDataSetChanged. For an unpaid order
 * still inside its five-minute window, a countdown runs. Payment then goes through a bottom popup,
 * a presenter request for pay parameters, and PayPresenter, whose callback closes the screen.
 */
package com.tf.yunjiefresh.activity.orderdelivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.orderevaluation.OrderEvaluationActivity;
import com.tf.yunjiefresh.activity.shopdetail.ShopDetailsActivity;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.bean.AlpayBean;
import com.tf.yunjiefresh.bean.OrderDetailBean;
import com.tf.yunjiefresh.bean.WxPayBean;
import com.tf.yunjiefresh.pay.PayCallback;
import com.tf.yunjiefresh.pay.PayPresenter;
import com.tf.yunjiefresh.utils.DeviceUtils;
import com.tf.yunjiefresh.utils.GlideUtils;
import com.tf.yunjiefresh.utils.TimeOrderButton;
import com.tf.yunjiefresh.view.BottomPopup;
import com.tf.yunjiefresh.view.CenterPop;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDeliveryActivity extends BaseActivity<OrderdeliveryConcacts.IView, OrderdeliveryPresenter> implements OrderdeliveryConcacts.IView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.irecyclerview)
    IRecyclerView irecyclerview;
    /**
     * Read from the launching intent in initView, with 0 when the extra is absent, and sent as the
     * only request parameter in getdata.
     */
    private int order_id;
    private CommonAdapter commonAdapter;
    private LinearLayoutManager layoutManager;

    private TextView tv_order_addres;
    private TextView tv_name_phone;
    private TextView tv_delivery_type;
    private TextView tv_qishou_phome;
    private TextView tv_order_num;
    private TextView tv_good_money;
    private LinearLayout ll_qishou;
    private ConstraintLayout cl_view;
    /**
     * Kept as text so the rider popup can pass it to DeviceUtils.call after the user confirms.
     */
    private String rider_mobile;
    private TextView tv_time;
    private TextView tv_coupon_money;
    private TextView tv_integral_money;
    private TextView tv_refund;
    /**
     * The order's pay_money, shown as the amount in the payment popup.
     */
    private String goods_money;
    /**
     * Stays null unless setData started a countdown for an unpaid order.
     */
    private TimeOrderButton timeButton;

    private int order_status = 0;   //  1 时商品显示评价按钮
    private int refund_status = 0;   //  1 时商品显示退款按钮
    private List<OrderDetailBean.OrderGoodsBean> goodsBeans = new ArrayList<>();
    /**
     * Holds the latest detail from onReslutData, and pay reads out_trade_no from it; before the
     * first response it is a freshly constructed OrderDetailBean.
     */
    private OrderDetailBean bean = new OrderDetailBean();
    private PayPresenter mPayPresenter;
    private TextView tv_shop_name;

    /**
     * Starts this screen with the order id in the "order_id" extra that initView reads back.
     */
    public static void getInto(Activity activity, int order_id) {
        Intent intent = new Intent(activity, OrderDeliveryActivity.class);
        intent.putExtra("order_id", order_id);
        activity.startActivity(intent);
    }

    /**
     * Fills the header and footer views from one order detail and sets the order_status and
     * refund_status flags that the goods rows read when they are bound.
     */
    private void setData(OrderDetailBean bean) {
        if (bean.order_status == 0) {
            long create_time = bean.create_time;
            if (create_time != 0) {
                // create_time is in seconds and is scaled to milliseconds before it is subtracted,
                // so miao is the elapsed time in milliseconds; for an order created 120 s ago,
                // miao is 120000, which is under 300000, and the countdown gets the remaining
                // 180000 ms with 1000 as its second argument.
                long miao = System.currentTimeMillis() - create_time * 1000;
                LogUtils.e(System.currentTimeMillis() + "系统时间" + miao);
                if (miao < 5 * 60 * 1000) {
                    timeButton = new TimeOrderButton(tv_time, (5 * 60 * 1000) - miao, 1000);
                    timeButton.start();
                } else {
                    // The pay button handler compares tv_time against this exact text to refuse
                    // payment, so the two strings must stay identical.
                    tv_time.setText("超出订单支付时间");
                }


            }
        }
        tv_order_addres.setText(bean.address);
        tv_name_phone.setText(bean.name + " " + bean.mobile);
        tv_delivery_type.setText(bean.order_status_name);
        rider_mobile = bean.rider_mobile + "";
        tv_qishou_phome.setText(bean.rider_mobile + "");
        tv_order_num.setText("订单号" + bean.order_no);
        tv_good_money.setText("￥" + bean.pay_money);
        tv_shop_name.setText(bean.site_name);
        goods_money = bean.pay_money;
        tv_integral_money.setText("—￥" + bean.points_money);
        tv_coupon_money.setText("—￥" + bean.coupon_money);

        // 判断是否 退款  不是退款显示  配送状态信息
        if (bean.refund_status == 0) {
            // Status -1 keeps the server's own status name and only recolours it; status 2 and any
            // unlisted code leave the order_status_name already set above.
            switch (bean.order_status) {
                case -1:
                    tv_delivery_type.setText(bean.order_status_name);
                    tv_delivery_type.setTextColor(ColorUtils.getColor(R.color.c_FFB92B));
                    break;
                case 0: //待付款
                    tv_delivery_type.setText("待支付");
                    tv_delivery_type.setTextColor(ColorUtils.getColor(R.color.c_FF0000));
                    tv_refund.setText("立即支付");
                    tv_refund.setVisibility(View.VISIBLE);
                    tv_refund.setTextColor(ColorUtils.getColor(R.color.c_FF0000));
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setTextColor(ColorUtils.getColor(R.color.c_8BBB2C));
                    break;
                case 1: //待配送
                    tv_delivery_type.setText("待配送");
                    tv_delivery_type.setTextColor(ColorUtils.getColor(R.color.c_FF0000));
                    // Only refund_status is raised here, so each goods row shows its own refund
                    // button while the footer button stays hidden.
                    refund_status = 1;
                    tv_refund.setText("申请退款");
                    tv_refund.setVisibility(View.GONE);
                    break;
                case 2:
                    break;
                case 3: //配送中

                    tv_delivery_type.setText("配送中预计" + bean.delivery_time + "送达");
                    tv_delivery_type.setTextColor(ColorUtils.getColor(R.color.c_FFB92B));
                    tv_refund.setText("申请退款");
                    tv_refund.setVisibility(View.GONE);
                    ll_qishou.setVisibility(View.VISIBLE);
                    break;

                case 4: //已完成

                    tv_delivery_type.setText("已完成");
                    tv_delivery_type.setTextColor(ColorUtils.getColor(R.color.c_8BBB2C));
                    // Statuses 4 and 10 both raise the two flags, so every row shows both the
                    // evaluate and the refund buttons; neither flag is set back to 0 anywhere.
                    order_status = 1;
                    refund_status = 1;
                    ll_qishou.setVisibility(View.VISIBLE);
                    break;
                case 10: //已完成
                    order_status = 1;
                    refund_status = 1;
                    tv_delivery_type.setText("已完成");
                    tv_delivery_type.setTextColor(ColorUtils.getColor(R.color.c_8BBB2C));
                    ll_qishou.setVisibility(View.VISIBLE);
                    break;
            }
        } else {//退款
            // The refund branch leaves both row flags untouched, so rows keep whatever buttons an
            // earlier status set.
            tv_delivery_type.setText("退款");
            tv_delivery_type.setTextColor(ColorUtils.getColor(R.color.c_FFB92B));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pay countdown stops with the screen.
        if (timeButton != null) {
            // Stops the countdown so it does not keep ticking into tv_time after the screen is
            // gone.
            timeButton.cancel();
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单详情");
        // Both the success and the failure callbacks show a toast and close the screen, so any
        // payment attempt ends this activity.
        mPayPresenter = new PayPresenter(this);
        mPayPresenter.setWxAppID("123");
        mPayPresenter.setInfoId("1");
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
        order_id = getIntent().getIntExtra("order_id", 0);
        // The header and footer are inflated without a parent and handed to IRecyclerView, which
        // places them around the goods rows.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_oader_view, null);
        tv_order_addres = headerView.findViewById(R.id.tv_order_addres);
        tv_name_phone = headerView.findViewById(R.id.tv_name_phone);
        tv_delivery_type = headerView.findViewById(R.id.tv_delivery_type);
        tv_qishou_phome = headerView.findViewById(R.id.tv_qishou_phome);
        tv_order_num = headerView.findViewById(R.id.tv_order_num);
        tv_good_money = headerView.findViewById(R.id.tv_good_money);
        tv_shop_name = headerView.findViewById(R.id.tv_shop_name);
        ll_qishou = headerView.findViewById(R.id.ll_qishou);
        cl_view = headerView.findViewById(R.id.cl_view);
        tv_time = headerView.findViewById(R.id.tv_time);

        View footerView = LayoutInflater.from(this).inflate(R.layout.footed_oader_view, null);
        tv_refund = footerView.findViewById(R.id.tv_refund);
        tv_integral_money = footerView.findViewById(R.id.tv_integral_money);
        tv_coupon_money = footerView.findViewById(R.id.tv_coupon_money);
        irecyclerview.addHeaderView(headerView);
        irecyclerview.addFooterView(footerView);
        layoutManager = new LinearLayoutManager(this);
        irecyclerview.setLayoutManager(layoutManager);
        // The adapter keeps a reference to goodsBeans, so onReslutData can refill that same list
        // in place and a notifyDataSetChanged then shows the new rows.
        commonAdapter = new CommonAdapter(this, R.layout.item_order_status_view, goodsBeans) {
            @Override
            protected void convert(ViewHolder holder, Object o, int i) {
                ImageView iv_order_img = holder.getView(R.id.iv_order_img);
                TextView tv_good_name = holder.getView(R.id.tv_good_name);
                TextView tv_money_description = holder.getView(R.id.tv_money_description);
                TextView tv_good_num = holder.getView(R.id.tv_good_num);
                TextView tv_good_money = holder.getView(R.id.tv_good_money);
                TextView tv_good_evaluation = holder.getView(R.id.tv_good_evaluation);
                TextView tv_good_refund = holder.getView(R.id.tv_good_refund);
                // 减去列表头部占用的位置
                int position = i - 2;
                if (order_status == 1) {
                    tv_good_evaluation.setVisibility(View.VISIBLE);
                } else {
                    tv_good_evaluation.setVisibility(View.GONE);
                }
                if (refund_status == 1) {
                    tv_good_refund.setVisibility(View.VISIBLE);
                } else {
                    tv_good_refund.setVisibility(View.GONE);
                }
                tv_good_name.setText(goodsBeans.get(position).sku_name);
                // Voice orders, with or without a trailing space in the name, show the price and
                // quantity with no unit.
                if ("语音订单 ".equals(goodsBeans.get(position).sku_name) || "语音订单".equals(goodsBeans.get(position).sku_name)) {
                    tv_money_description.setText("￥" + goodsBeans.get(position).price);
                    tv_good_num.setText(goodsBeans.get(position).num);
                } else {
                    // With a unit name, for example price 5, num 2 and type_name "box", the row
                    // shows "￥5/box" and "2box".
                    if (goodsBeans.get(position).type_name != null && !"".equals(goodsBeans.get(position).type_name)) {
                        tv_money_description.setText("￥" + goodsBeans.get(position).price + "/" + goodsBeans.get(position).type_name);
                        tv_good_num.setText(goodsBeans.get(position).num + goodsBeans.get(position).type_name);
                    } else {
                        tv_money_description.setText("￥" + goodsBeans.get(position).price);
                        tv_good_num.setText(goodsBeans.get(position).num);
                    }
                }
                tv_good_money.setText("￥" + goodsBeans.get(position).price);
                // A null or empty image path falls back to the bundled placeholder image.
                if (goodsBeans.get(position).sku_image != null && !"".equals(goodsBeans.get(position).sku_image)) {
                    GlideUtils.loadHeadCircularImage(OrderDeliveryActivity.this, goodsBeans.get(position).sku_image, iv_order_img);
                } else {
                    GlideUtils.loadHeadGropImage(OrderDeliveryActivity.this, R.mipmap.icon_bitmap, iv_order_img);
                }


                // Listeners are set again on every bind and capture the row's position, so a
                // recycled row acts on the goods it currently shows.
                tv_good_evaluation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderEvaluationActivity.getInto(OrderDeliveryActivity.this, goodsBeans.get(position).order_no, goodsBeans.get(position).order_id, goodsBeans.get(position).site_id);
                    }
                });


                tv_good_refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A single-item refund opens RefundGoodActivity only after the user
                        // confirms the dialog.
                        new XPopup.Builder(OrderDeliveryActivity.this)
                                .asCustom(new CenterPop(OrderDeliveryActivity.this, "系统提示", "是否申请退款", "取消", "确认") {
                                    @Override
                                    public void returnData(String s) {
// 单商品 退款
                                        RefundGoodActivity.getInto(OrderDeliveryActivity.this, goodsBeans.get(position).order_goods_id, goodsBeans.get(position).sku_image, goodsBeans.get(position).sku_name);
                                    }
                                })
                                .show();

                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // site_id must be a numeric string, because Integer.parseInt throws
                        // NumberFormatException otherwise.
                        ShopDetailsActivity.getInto(OrderDeliveryActivity.this, Integer.parseInt(goodsBeans.get(position).site_id));
                    }
                });
            }
        };

        irecyclerview.setIAdapter(commonAdapter);

        // The footer button chooses its action from its current text, which setData sets for each
        // status.
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tv_refund.getText().toString().trim().equals("立即支付")) {

                    if("超出订单支付时间".equals(tv_time.getText().toString().trim())){
                        ToastUtils.showShort("超出订单支付时间");
                    }else {
                        showpayPop();
                    }


                } else if ("申请退款".equals(tv_refund.getText().toString().trim())) {
                }
            }


        });

        // The rider row becomes visible for statuses 3, 4 and 10 and offers to call the stored
        // rider number after the user confirms.
        ll_qishou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new XPopup.Builder(OrderDeliveryActivity.this)
                        .asCustom(new CenterPop(OrderDeliveryActivity.this, "系统提示", "立即联系配送员", "取消", "确认") {
                            @Override
                            public void returnData(String s) {
// 拨打配送员电话
                                DeviceUtils.call(OrderDeliveryActivity.this, rider_mobile);
                            }
                        })
                        .show();

            }
        });

        // Loads the order only after every view and the adapter exist, because the response fills
        // those views straight away.
        getdata();
    }

    /**
     * Joins the given goods ids with commas and drops the trailing comma, so ids 11 and 12 give
     * "11,12," and then "11,12". A null or empty list shows a toast and returns, and the refund
     * request is sent only after the dialog is confirmed.
     */
    private void refundPop(List<OrderDetailBean.OrderGoodsBean> goodsBeans) {
        StringBuffer order_goods_id = new StringBuffer();

        String order_goods_ids = null;

        if (goodsBeans != null && goodsBeans.size() > 0) {
            for (int i = 0; i < goodsBeans.size(); i++) {
                order_goods_id.append(goodsBeans.get(i).order_goods_id + ",");
                order_goods_ids = order_goods_id.toString();

            }
        }
        if (TextUtils.isEmpty(order_goods_ids)) {
            ToastUtils.showShort("请选择购买商品");

            return;
        }
        final String goods_ids = order_goods_ids.substring(0, order_goods_ids.length() - 1);

        LogUtils.e(goods_ids);
        new XPopup.Builder(this)
                .asCustom(new CenterPop(this, "系统提示", "是否申请退款", "取消", "确认") {
                    @Override
                    public void returnData(String s) {
// 整单 退款
                        orderRefund(goods_ids);
                    }
                })
                .show();
    }

    /**
     * Requests a refund for the comma-joined goods ids with a fixed refund type, reason and
     * remark; the presenter's success message comes back through onReslutData(String).
     */
    private void orderRefund(String order_goods_id) {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("order_goods_id", order_goods_id);
        stringMap.put("refund_type", "1");
        stringMap.put("refund_reason", "不想要了");
        stringMap.put("refund_remark", "我要退款");
        getPresenter().requestRefund(this, stringMap);
    }

    /**
     * Offers the order amount in a bottom popup; "wx_pay" maps to the "wechatpay" type and any
     * other choice maps to "alipay".
     */
    private void showpayPop() {
        new XPopup.Builder(this)
                .asCustom(new BottomPopup(this, goods_money) {
                    @Override
                    public void returnPay(String name) {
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
     * Both pay types send the same parameters keyed by the order's out_trade_no; only the
     * presenter request differs, and each has its own result callback.
     */
    private void pay(String pay_type) {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("out_trade_no", bean.out_trade_no);
        stringMap.put("pay_type", pay_type);
        stringMap.put("app_type", "app");
        stringMap.put("app_type_name", "app");

        if (pay_type.equals("alipay")) {
            getPresenter().requestDataPay(this, stringMap);
        } else {
            getPresenter().requestDataWxPay(this, stringMap);
        }

    }

    /**
     * Hands the Alipay parameters from the server to PayPresenter; the outcome arrives through the
     * PayCallback set in initView.
     */
    @Override
    public void onReslutDataAlpay(AlpayBean bean) {
        mPayPresenter.ali_Pay(bean.data);
    }

    /**
     * Hands the WeChat Pay parameters to PayPresenter, whose outcome goes through the same
     * PayCallback.
     */
    @Override
    public void onReslutDataWxpay(WxPayBean bean) {
        mPayPresenter.wx_pay(bean.data);
    }

    /**
     * The order id is sent as a string, so a missing extra sends "0".
     */
    private void getdata() {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("order_id", order_id + "");
        getPresenter().requestData(this, stringMap);
    }

    @Override
    public void onReslutFail(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Shows the presenter's message and reloads the order so the status and buttons reflect the
     * change.
     */
    @Override
    public void onReslutData(String msg) {
        ToastUtils.showShort(msg);
        getdata();
    }

    /**
     * Replaces the rows only when the response has goods; a null or empty list leaves the previous
     * rows in place. setData runs first so the row flags are set before the rows rebind.
     */
    @Override
    public void onReslutData(OrderDetailBean bean) {
        this.bean = bean;
        setData(bean);
        if (bean.order_goods != null && bean.order_goods.size() > 0) {
            goodsBeans.clear();
            goodsBeans.addAll(bean.order_goods);
        }
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_order_delivery;
    }

    @Override
    public OrderdeliveryPresenter createPresenter() {
        return new OrderdeliveryPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                break;
        }
    }
}
