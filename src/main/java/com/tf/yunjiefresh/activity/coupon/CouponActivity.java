/*
 * Shows one of two coupon lists, chosen by the launch type extra, and pages through it. Types
 * "me", "check" and "check_market" load the user's coupons through CouponPresenter into listBeans
 * and commonAdapter. "receive" loads a market's claimable coupons, and any other type loads a
 * store's; both fill couponListBeans and adapter. mpage is the one page counter for every request
 * path: onResume and onRefresh reset it to 1, onLoadMore raises it, and loadFailed lowers it
 * again. In the check types, tapping a coupon updates the selected ids, posts them on BusUtils and
 * closes the screen.
 */
package com.tf.yunjiefresh.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.bean.CouponBean;
import com.tf.yunjiefresh.bean.CouponListBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;
import com.tf.yunjiefresh.utils.TimeUtils;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;
import com.tf.yunjiefresh.view.recycle.LoadMoreFooterView;
import com.tf.yunjiefresh.view.recycle.LoadMoreFooterView.Status;
import com.tf.yunjiefresh.view.recycle.OnLoadMoreListener;
import com.tf.yunjiefresh.view.recycle.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own presenter view, receiving onReslutData and onReslutFail, and as the list's
 * refresh and load-more listener.
 */
public class CouponActivity extends BaseActivity<CouponConcacts.IView, CouponPresenter> implements CouponConcacts.IView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    /**
     * Page sent with the next request; every success handler clears its list when this is 1 and
     * appends otherwise.
     */
    private int mpage = 1;
    /**
     * Launch mode from the TYPE extra; it decides the attached adapter, the request getData makes
     * and what a row tap does.
     */
    private String type;
    private LinearLayoutManager layoutManager;
    private LoadMoreFooterView loadMoreFooterView;
    private CommonAdapter commonAdapter;
    /**
     * Caller's index, handed back unchanged in the posted selection; it defaults to 0 when the
     * extra is absent.
     */
    private int index = 0;
    /**
     * Replaced in initView by the coupon_id extra.
     */
    private List<Integer> coupon_ids = new ArrayList<>();//已选优惠券列表
    private CommonAdapter adapter;
    /**
     * Used only by the presenter requests; the market and store requests send a fixed "10".
     */
    private int page_size = 10;
    /**
     * Filled from market_name or site_name of the last claimable-list response and shown in every
     * claimable row.
     */
    private String couponName = "";
    /**
     * Sent as site_id by the "check" request and by the store list request.
     */
    private String site_id;

    @Override
    protected int setLayout() {
        return R.layout.activity_exchange_record;
    }

    /**
     * Starts the screen without a selection: index then defaults to 0, and coupon_ids is read from
     * an extra that was never set.
     */
    public static void getInto(Activity activity, String type,String site_id) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("site_id", site_id);


        activity.startActivity(intent);
    }

    /**
     * Starts a selection screen carrying the ids already chosen and the caller's index; both come
     * back in the posted ListBean.
     */
    public static void getInto(Activity activity, String type,String site_id, List<Integer> coupon_ids, int index) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("site_id",site_id);
        intent.putExtra("index", index);
        // Stored as a Serializable; initView reads it back with getIntegerArrayListExtra, which
        // expects an ArrayList.
        intent.putExtra("coupon_id", (Serializable) coupon_ids);
        activity.startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus drops this activity once it is
        // destroyed.
        BusUtils.unregister(this);
    }
    @Override
    protected void initView() {


        BusUtils.register(this);
        tvTitle.setText("优惠券");
        coupon_ids.clear();
        type = getIntent().getStringExtra("TYPE");
        index = getIntent().getIntExtra("index", 0);
        // Replaces the list cleared above with the ids the caller passed in.
        coupon_ids = getIntent().getIntegerArrayListExtra("coupon_id");
        site_id = getIntent().getStringExtra("site_id");
        layoutManager = new LinearLayoutManager(this);
        // Kept in a field so every response handler and loadFailed can set the footer status.
        loadMoreFooterView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        recyclerView.setLayoutManager(layoutManager);



        // Rows for listBeans; used by "me" and by the check types.
        commonAdapter = new CommonAdapter(this, R.layout.item_coupon_view, listBeans) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                ConstraintLayout cl_coupon = holder.itemView.findViewById(R.id.cl_coupon);
                TextView tv_coupon_money = holder.itemView.findViewById(R.id.tv_coupon_money);
                TextView tv_type_coupon = holder.itemView.findViewById(R.id.tv_type_coupon);
                TextView tv_coupon_time = holder.itemView.findViewById(R.id.tv_coupon_time);
                TextView tv_receive_coupon = holder.itemView.findViewById(R.id.tv_receive_coupon);
                TextView tv_coupon_condition = holder.itemView.findViewById(R.id.tv_coupon_condition);
                // The row position is 2 ahead of the list index, so position 2 reads
                // listBeans.get(0).
                int p = position - 2;
                ViewGroup.LayoutParams params = cl_coupon.getLayoutParams();

                tv_coupon_condition.setText("限" + listBeans.get(p).site_name + "使用");
                if ("receive".equals(type) || "receive_shop".equals(type)) {
                    tv_receive_coupon.setVisibility(View.VISIBLE);
                } else if ("me".equals(type)) {
                    tv_receive_coupon.setVisibility(View.GONE);
                        if (1 == listBeans.get(p).state) {
                            cl_coupon.setBackgroundResource(R.mipmap.icon_coupon_bg);
                        } else {
                            cl_coupon.setBackgroundResource(R.mipmap.icon_coupon_bg_gray);
                        }
                } else {
                    // Reached by the check types: coupons with state 1 are shown at full width,
                    // and the rest are collapsed to zero size, so only usable coupons can be seen
                    // and tapped.
                    tv_receive_coupon.setVisibility(View.GONE);
                    //选择优惠券页面
                    if (1 == listBeans.get(p).state) {
                        cl_coupon.setVisibility(View.VISIBLE);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        cl_coupon.setBackgroundResource(R.mipmap.icon_coupon_bg);
                    } else {
                        cl_coupon.setBackgroundResource(R.mipmap.icon_coupon_bg_gray);
                        cl_coupon.setVisibility(View.GONE);
                        params.height = 0;
                        params.width = 0;
                    }
                    // The params object was changed in place; setting it back makes the new size
                    // apply.
                    cl_coupon.setLayoutParams(params);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the check types respond to a row tap.
                        if ("check".equals(type) || "check_market".equals(type)) {

                            // Drops every selected id that matches any coupon in listBeans and
                            // keeps ids from other lists. Example: selected [5, 9], listBeans
                            // holds 5 and 7, and 7 is tapped; 5 is removed and 7 is added, giving
                            // [9, 7].
                            for (int i = 0; i < coupon_ids.size(); i++) {
                                boolean is_removed = false;
                                for (int j = 0; j < listBeans.size(); j++) {
                                    if (listBeans.get(j).coupon_id == coupon_ids.get(i)) {
                                        is_removed = true;
                                    }

                                }
                                if (is_removed) {
                                    // i steps back so the id moved into slot i is checked too.
                                    coupon_ids.remove(i--);
                                }
                            }
                            coupon_ids.add(listBeans.get(p).coupon_id);
                            if ("check".equals(type)) {
                                // "check" posts the new id list, the tapped coupon's id and money,
                                // and the caller's index; "check_market" posts the same without
                                // the coupon id.
                                BusUtils.post("CHECK_COUPON", new CouponBean.ListBean(coupon_ids, listBeans.get(p).coupon_id, listBeans.get(p).money, index));
                                finish();
                            } else if ("check_market".equals(type)) {
                                BusUtils.post("MARKET_CHECK_COUPON", new CouponBean.ListBean(coupon_ids, listBeans.get(p).money, index));
                                finish();
                            }
                        }
                    }
                });

                // Only the exact string "0.00" counts as no minimum spend; any other at_least text
                // shows the coupon name.
                if ("0.00".equals(listBeans.get(p).at_least)) {
                    tv_type_coupon.setText("无门槛");
                } else {
                    tv_type_coupon.setText(listBeans.get(p).coupon_name);
                }

                tv_coupon_money.setText("￥" + listBeans.get(p).money);
                    // end_time holds seconds; multiplying by the long 1000L gives milliseconds
                    // without int overflow.
                    tv_coupon_time.setText("有效期至" + TimeUtils.millis2String("yyyy.MM.dd", listBeans.get(p).end_time*1000L));

                tv_receive_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Claims with the coupon's own site_id.
                        ReceiveCoupon(listBeans.get(p).coupon_type_id, listBeans.get(p).site_id);

                    }
                });
            }
        };
        // Rows for couponListBeans, used by "receive" and by any type not named elsewhere; every
        // row shows the claim button and names couponName as the place of use.
        adapter = new CommonAdapter(this, R.layout.item_coupon_view, couponListBeans) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                ConstraintLayout cl_coupon = holder.itemView.findViewById(R.id.cl_coupon);
                TextView tv_coupon_money = holder.itemView.findViewById(R.id.tv_coupon_money);
                TextView tv_type_coupon = holder.itemView.findViewById(R.id.tv_type_coupon);
                TextView tv_coupon_time = holder.itemView.findViewById(R.id.tv_coupon_time);
                TextView tv_receive_coupon = holder.itemView.findViewById(R.id.tv_receive_coupon);
                TextView tv_coupon_condition = holder.itemView.findViewById(R.id.tv_coupon_condition);
                int p = position - 2;
                tv_coupon_condition.setText("限" + couponName + "使用");
                tv_receive_coupon.setVisibility(View.VISIBLE);

                if ("0.00".equals(couponListBeans.get(p).at_least)) {
                    tv_type_coupon.setText("无门槛");
                } else {
                    tv_type_coupon.setText(couponListBeans.get(p).coupon_name);
                }

                tv_coupon_money.setText("￥" + couponListBeans.get(p).money);
                tv_coupon_time.setText("有效期至" + TimeUtils.millis2String("yyyy.MM.dd", couponListBeans.get(p).end_time*1000L));


                tv_receive_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing 0 makes ReceiveCoupon leave site_id out of the request.
                        ReceiveCoupon(couponListBeans.get(p).coupon_type_id, 0);

                    }
                });
            }
        };
        // Must match the list getData fills, because each success handler notifies only its own
        // adapter.
        if ("me".equals(type)) {
            recyclerView.setIAdapter(commonAdapter);
        } else if ("receive".equals(type)) {
            recyclerView.setIAdapter(adapter);
        } else if ("check".equals(type) || "check_market".equals(type)) {
            recyclerView.setIAdapter(commonAdapter);
        }else {
            recyclerView.setIAdapter(adapter);
        }
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setOnRefreshListener(this);
    }

    /**
     * Claims one coupon type and only toasts the server message or error; neither list is reloaded
     * afterward.
     */
    private void ReceiveCoupon(int couponTypeId, int siteId) {
        Map<String, String> params = new HashMap<>();
        params.put("coupon_type_id", couponTypeId + "");
        // A siteId of 0 stands for no store, so the key is left out.
        if (siteId!=0){
            params.put("site_id",siteId+"");
        }
        params.put("get_type", "2");
        RetrofitClient.request(this, RetrofitClient.createApi().postReceiveCoupon(params), new IResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                ToastUtils.showShort(data.getMessage());
            }

            @Override
            public void onFail(OkHttpException e) {
                LogUtils.e(e.getEmsg());
                ToastUtils.showShort(e.getEmsg());

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches from page 1 on every resume, including the first display after initView.
        mpage = 1;
        getData();
    }

    private void getCouponMarket() {

        Map<String, String> params = new HashMap<>();
        params.put("page", mpage + "");
        params.put("page_size", "10");
        // The market id comes from the SharedPreferences key Fresh_match_id, the same source the
        // check_market request uses.
        params.put("market_id", SPUtils.getInstance().getString("Fresh_match_id"));
        RetrofitClient.request(this, RetrofitClient.createApi().postAppCouponList(params), new IResponseListener<CouponListBean>() {
            @Override
            public void onSuccess(CouponListBean data) {
                recyclerView.setRefreshing(false);
                couponName=data.market_name;
                if (mpage == 1) {
                    couponListBeans.clear();
                }
                if (data.data != null && data.data.size() > 0) {
                    loadMoreFooterView.setStatus(Status.GONE);
                    couponListBeans.addAll(data.data);
                } else {
                    // An empty or missing page marks the footer as the end; on page 1 the list
                    // was already cleared above.
                    loadMoreFooterView.setStatus(Status.THE_END);
                    LogUtils.e(data.getMessage());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(OkHttpException e) {
                loadFailed();
                LogUtils.e(e.getEmsg());

            }
        });
    }
    private void getCouponShop() {

        Map<String, String> params = new HashMap<>();
        params.put("page", mpage + "");
        params.put("page_size", "10");
        // The store is taken from the site_id launch extra.
        params.put("site_id", site_id);
        RetrofitClient.request(this, RetrofitClient.createApi().postShopCouponList(params), new IResponseListener<CouponListBean>() {
            @Override
            public void onSuccess(CouponListBean data) {
                couponName=data.site_name;
                recyclerView.setRefreshing(false);
                if (mpage == 1) {
                    couponListBeans.clear();
                }
                if (data.data != null && data.data.size() > 0) {
                    loadMoreFooterView.setStatus(Status.GONE);
                    couponListBeans.addAll(data.data);
                } else {
                    loadMoreFooterView.setStatus(Status.THE_END);
                    LogUtils.e(data.getMessage());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(OkHttpException e) {
                loadFailed();
                LogUtils.e(e.getEmsg());

            }
        });
    }

    /**
     * Sends the current mpage to the request that matches type; this routing mirrors the adapter
     * choice in initView.
     */
    private void getData() {
        if ("me".equals(type)) {

            Map<String, String> params = new HashMap<>();
            params.put("page", mpage + "");
            params.put("page_size", page_size + "");
            getPresenter().requestData(this, params);
        } else if ("receive".equals(type)) {
            getCouponMarket();
        } else if ("check".equals(type) || "check_market".equals(type)) {
            Map<String, String> params = new HashMap<>();
            params.put("page", mpage + "");
            params.put("page_size", page_size + "");
            if ("check".equals(type)) {
                params.put("site_id", site_id + "");
            } else {
                // check_market takes the market id from SharedPreferences instead of site_id.
                params.put("market_id", SPUtils.getInstance().getString("Fresh_match_id"));
            }
            getPresenter().requestData(this, params);
        } else {
            getCouponShop();
        }
    }

    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    //未使用是过期优惠券列表
    private List<CouponBean.ListBean> listBeans = new ArrayList<>();
    //可领取优惠券列表
    private List<CouponListBean.DataBean> couponListBeans = new ArrayList<>();

    /**
     * On a presenter failure, rolls back the page and then toasts the message.
     */
    @Override
    public void onReslutFail(String msg) {
        loadFailed();
        ToastUtils.showShort(msg);
    }

    /**
     * Stops the refresh. A failed load-more gives its page back, so the next load-more asks for it
     * again.
     */
    private void loadFailed() {
        recyclerView.setRefreshing(false);
        // Example: a failed request for page 3 leaves mpage at 2, and the next onLoadMore raises
        // it back to 3.
        if (mpage > 1) {
            mpage--;
            loadMoreFooterView.setStatus(Status.GONE);
        }
    }

    @Override
    public void onReslutData(CouponBean bean) {
        recyclerView.setRefreshing(false);
        if (mpage == 1) {
            listBeans.clear();
        }
        // A null or empty list sets the footer to THE_END; on page 1 the list was already cleared
        // above.
        if (bean.list != null && bean.list.size() > 0) {
            loadMoreFooterView.setStatus(Status.GONE);
            listBeans.addAll(bean.list);
        } else {
            loadMoreFooterView.setStatus(Status.THE_END);
        }

        commonAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The title is bound for clicks but does nothing.
            case R.id.tv_title:
                break;
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Counts both adapters, so this passes when either list has items, whichever adapter is
        // attached. mpage is raised before the request, and loadFailed lowers it if the request
        // fails.
        if (loadMoreFooterView.canLoadMore() && (commonAdapter.getItemCount() > 0 || adapter.getItemCount() > 0)) {
            loadMoreFooterView.setStatus(Status.LOADING);
            mpage++;
            getData();

        }
    }

    @Override
    public void onRefresh() {
        recyclerView.setRefreshing(true);
        // Clears an earlier THE_END status, so a list that had reached its end can page again
        // after a refresh.
        loadMoreFooterView.setStatus(Status.GONE);
        mpage = 1;
        getData();

    }
}
