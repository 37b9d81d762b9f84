/*
 * Shows the shopping cart as one row per shop, each row holding a nested list of its goods, and
 * keeps a running price total for the goods the user has ticked. Tick state lives in the `check`
 * flags of the beans in `list`, so the shop rows, the item rows, the select-all button, delete and
 * checkout all read and write the same flags. After each tick change, the checked cart ids are
 * joined with commas and sent with a points pair through the presenter; the `SettlementBean`
 * callback fills the total and delivery fee. Reloads (pull to refresh, becoming visible, a bus
 * event, after a delete or a price edit) reset the shown total and replace `list` with the
 * presenter's result.
 */
package com.tf.yunjiefresh.fragment.cart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.settlement.SettlementActivity;
import com.tf.yunjiefresh.activity.shopdetail.ShopDetailsActivity;
import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BaseFragment;
import com.tf.yunjiefresh.bean.CartListBean;
import com.tf.yunjiefresh.bean.SettlementBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;
import com.tf.yunjiefresh.utils.GlideUtils;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;
import com.tf.yunjiefresh.view.recycle.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Implements the presenter's view callbacks, AutoSize's `CustomAdapt` for screen scaling, and the
 * list's pull-to-refresh listener.
 */
public class CartFragment extends BaseFragment<CartConcacts.IView, CartPresenter> implements CartConcacts.IView, CustomAdapt , OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_all_check)
    ImageView ivAllCheck;
    @BindView(R.id.tv_all_check)
    TextView tvAllCheck;
    @BindView(R.id.tv_cart_management)
    TextView tv_cart_management;
    @BindView(R.id.tv_cart_delete)
    TextView tv_cart_delete;
    @BindView(R.id.tv_all_total)
    TextView tvAllTotal;
    @BindView(R.id.tv_tatol_cart_money)
    TextView tvTatolCartMoney;
    @BindView(R.id.tv_delivery_money)
    TextView tv_delivery_money;
    @BindView(R.id.tv_sub_order)
    TextView tvSubOrder;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    @BindView(R.id.tv_cart_null)
    TextView tv_cart_null;
    @BindView(R.id.irecyclerview)
    IRecyclerView irecyclerview;
    private LinearLayoutManager layoutManager;
    private CommonAdapter commonAdapter;
    private List<CartListBean> list = new ArrayList<>();
    /**
     * Shared instance handed out by `getInstance`; the constructor also writes it, so the most
     * recently built fragment is the cached one.
     */
    private static CartFragment cartFragment;
    private String id;

    /**
     * `point_money` and `use_points` are sent with every total request and are not reassigned
     * anywhere in this class, so the request always carries the initial "0" values.
     */
    private String point_money = "0";  //积分抵扣金额
    private String use_points = "0";  //使用积分

    /**
     * Returns the cached fragment, creating one when none exists yet or when `isrefresh` is true;
     * with `isrefresh` true every call yields a fresh instance.
     */
    public static CartFragment getInstance(boolean isrefresh) {
        if (cartFragment == null || isrefresh) {
            cartFragment = new CartFragment();
        }
        return cartFragment;
    }

    /**
     * Assigning `this` here means even an instance the system recreates without `getInstance`
     * replaces the cached reference.
     */
    public CartFragment() {   //无参数构造方法
        cartFragment = this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in `initView`, so the bus subscription only lasts as long
        // as the view.
        BusUtils.unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration is needed for `updataCart` to receive the "UPDADA_CART_COUNT" tag.
        BusUtils.register(this);
        layoutManager = new LinearLayoutManager(getContext());
        irecyclerview.setLayoutManager(layoutManager);
        // The outer adapter binds one shop group per row and builds a new inner adapter for that
        // shop's goods every time the row is bound.
        commonAdapter = new CommonAdapter<CartListBean>(getContext(), R.layout.item_cart_view, list) {
            @Override
            protected void convert(ViewHolder holder, final CartListBean item, final int position) {
                RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
                LinearLayout llItem = holder.itemView.findViewById(R.id.ll_item);
                ImageView ivCheck = holder.itemView.findViewById(R.id.iv_check);
                TextView tvMearchName = holder.itemView.findViewById(R.id.tv_mearch_name);
                TextView tvClose = holder.itemView.findViewById(R.id.tv_close);
                TextView tvReservationTime = holder.itemView.findViewById(R.id.tv_reservation_time);

                // The row position handed to `convert` is taken to be two ahead of the index into
                // `list`, so the first shop, bound at position 2, reads `list.get(0)`.
                int p = position - 2;
                tvMearchName.setText(list.get(p).site_name);
                // A closed shop (`is_closed == 1`) can still be ticked when `subscribe_state ==
                // 1`; it then shows a reservation window and a normal background, and otherwise
                // its tick box is hidden and it gets the closed background.
                if (list.get(p).is_closed == 1) {
                    if (list.get(p).subscribe_state == 1) {
                        // Every item with both times non-empty overwrites the label, so the last
                        // such item's window is the one shown, for example "start—end" from the
                        // final goods entry.
                        for (int i = 0; i < list.get(p).list.size(); i++) {
                            if (list.get(p).list.get(i).start_time != null
                                    && list.get(p).list.get(i).end_time != null
                                    && !TextUtils.isEmpty(list.get(p).list.get(i).start_time)
                                    && !TextUtils.isEmpty(list.get(p).list.get(i).end_time)) {
                                tvReservationTime.setVisibility(View.VISIBLE);
                                tvReservationTime.setText("预约配送时间：" + list.get(p).list.get(i).start_time + "—" + list.get(p).list.get(i).end_time);
                                ivCheck.setVisibility(View.VISIBLE);
                                llItem.setBackgroundResource(R.drawable.bg_me);
                            }
                        }
                    } else {
                        tvReservationTime.setVisibility(View.GONE);
                        ivCheck.setVisibility(View.GONE);
                        llItem.setBackgroundResource(R.drawable.bg_me_close);
                    }
                    // The closed label is shown for every closed shop, whether or not it takes
                    // reservations.
                    tvClose.setVisibility(View.VISIBLE);
                } else {
                    // An open shop undoes what a reused closed-shop row left behind.
                    tvClose.setVisibility(View.GONE);
                    tvReservationTime.setVisibility(View.GONE);
                    ivCheck.setVisibility(View.VISIBLE);
                    llItem.setBackgroundResource(R.drawable.bg_me);
                }

                // The icon follows the bean flag rather than view state, because recycled rows
                // must be redrawn from the data.
                if (list.get(p).check) {
                    ivCheck.setImageResource(R.mipmap.icon_check);
                } else {
                    ivCheck.setImageResource(R.mipmap.icon_un_check);
                }


                // Ticking a shop copies its new state onto every item in that shop, then rebinds
                // all rows so the inner tick icons match, and finally recomputes the total.
                ivCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(p).check) {
                            list.get(p).check = false;
                            ivCheck.setImageResource(R.mipmap.icon_un_check);
                            for (int i = 0; i < list.get(p).list.size(); i++) {
                                list.get(p).list.get(i).check = false;
                            }
                        } else {
                            list.get(p).check = true;
                            ivCheck.setImageResource(R.mipmap.icon_check);
                            for (int i = 0; i < list.get(p).list.size(); i++) {
                                list.get(p).list.get(i).check = true;
                            }
                        }
                        commonAdapter.notifyDataSetChanged();
                        getcheckDatamongy();
                    }
                });
                tvMearchName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the shop's detail page using the group's `site_id`.
                        ShopDetailsActivity.getInto(getActivity(), list.get(p).site_id);
                    }
                });


                // The inner adapter holds this same list object, so item ticks change the beans in
                // `list` directly and are seen by the totals, delete and checkout code.
                final List<CartListBean.ListBean> orderlist = list.get(p).list;

                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                //创建适配器
                recyclerView.setAdapter(new CommonAdapter<CartListBean.ListBean>(getContext(), R.layout.item_cart_list_view, orderlist) {
                    @Override
                    protected void convert(ViewHolder holder, CartListBean.ListBean item, final int position) {
                        ImageView ivCheck = holder.itemView.findViewById(R.id.iv_check);
                        ImageView ivOrderImg = holder.itemView.findViewById(R.id.iv_order_img);
                        TextView tvGoodName = holder.itemView.findViewById(R.id.tv_good_name);
                        TextView tvGoodMoneyDescription = holder.itemView.findViewById(R.id.tv_good_money_Description);
                        TextView tvGoodNum = holder.itemView.findViewById(R.id.tv_good_num);
                        TextView tvGoodMoney = holder.itemView.findViewById(R.id.tv_good_money);
                        TextView tvEditGoodMoney = holder.itemView.findViewById(R.id.tv_edit_good_money);


                        // Items whose `sku_name` equals the literal in either spelling (with or
                        // without a trailing space) have no discounted price; they show only the
                        // unit price and quantity and get an edit-price button.
                        if ("语音订单 ".equals(orderlist.get(position).sku_name) || "语音订单".equals(orderlist.get(position).sku_name)) {
                            tvGoodMoney.setVisibility(View.GONE);
                            tvGoodMoneyDescription.setText("￥" + orderlist.get(position).price);
                            tvGoodNum.setText(orderlist.get(position).num);
                            tvEditGoodMoney.setVisibility(View.VISIBLE);
                        } else {
                            tvEditGoodMoney.setVisibility(View.GONE);
                            // With a unit in `type_name`, quantity and price carry it: `num` "2"
                            // and `type_name` "kg" show "2kg" and "￥5/kg" for price "5"; without a
                            // unit both are shown bare.
                            if (orderlist.get(position).type_name != null && !"".equals(orderlist.get(position).type_name)) {
                                tvGoodNum.setText(orderlist.get(position).num + orderlist.get(position).type_name);
                                tvGoodMoneyDescription.setText("￥" + orderlist.get(position).price + "/" + orderlist.get(position).type_name);
                            } else {
                                tvGoodMoneyDescription.setText("￥" + orderlist.get(position).price);
                                tvGoodNum.setText(orderlist.get(position).num);
                            }
                            tvGoodMoney.setVisibility(View.VISIBLE);
                            tvGoodMoney.setText("￥" + orderlist.get(position).discount_price);
                        }
                        tvGoodName.setText(orderlist.get(position).sku_name);

                        // Item tick boxes follow the same rule as the shop's: hidden only for a
                        // closed shop that takes no reservations.
                        if (list.get(p).is_closed == 1) {
                            if (list.get(p).subscribe_state == 1) {
                                ivCheck.setVisibility(View.VISIBLE);
                            } else {
                                ivCheck.setVisibility(View.GONE);
                            }
                        } else {
                            ivCheck.setVisibility(View.VISIBLE);
                        }
                        if (orderlist.get(position).check) {
                            ivCheck.setImageResource(R.mipmap.icon_check);
                        } else {
                            ivCheck.setImageResource(R.mipmap.icon_un_check);
                        }

                        tvEditGoodMoney.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the current price so the edit dialog opens prefilled with
                                // it.
                                editGoodMoney(orderlist.get(position).cart_id, orderlist.get(position).price);
                            }
                        });

                        ivCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles only this item; the shop's own flag is left as it was,
                                // so the shop icon can disagree with its items until a shop or
                                // select-all tap resets them.
                                if (orderlist.get(position).check) {
                                    orderlist.get(position).check = false;
                                } else {
                                    orderlist.get(position).check = true;
                                }
                                notifyDataSetChanged();
                                getcheckDatamongy();
                            }
                        });

                        // A missing or empty image URL falls back to the bundled placeholder.
                        if (orderlist.get(position).sku_image != null && !orderlist.get(position).sku_image.equals("")) {
                            GlideUtils.loadHeadCircularImage(getContext(), orderlist.get(position).sku_image, ivOrderImg);
                        } else {
                            GlideUtils.loadHeadGropImage(getContext(), R.mipmap.icon_bitmap, ivOrderImg);
                        }
                    }
                });
            }
        };

        // The list's pull-to-refresh gesture calls `onRefresh` on this fragment, and the first
        // load starts right after the adapter is attached.
        irecyclerview.setIAdapter(commonAdapter);
        irecyclerview.setOnRefreshListener(this);
        getData();
    }

    /**
     * Opens an input dialog prefilled with `price`; an empty entry shows a toast and sends
     * nothing, any other text goes to `putData` unvalidated.
     */
    private void editGoodMoney(final int cartId, final String price) {
        InputConfirmPopupView inputConfirmPopupView = new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .autoFocusEditText(false)
                .isRequestFocus(false)
                .asInputConfirm("修改语音商品价格", null, price, "请输入修改后商品价格", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.showShort("请输入修改后金额");
                            return;
                        }
                        putData(cartId, text);
                    }
                });
        inputConfirmPopupView.show();
    }

    /**
     * Posts the new price text with the cart id; on success the server message is shown and the
     * whole cart reloads, which also resets the displayed total, and on failure only the error
     * text is shown.
     */
    private void putData(int cartId, String text) {
        HashMap<String, String> params = new HashMap<>();
        params.put("price", text);
        params.put("cart_id", cartId + "");
        RetrofitClient.request(getContext(), RetrofitClient.createApi().postEditGoodmoney(params), new IResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                ToastUtils.showShort(response.getMessage());
                getData();
            }

            @Override
            public void onFail(OkHttpException reason) {
                ToastUtils.showShort(reason.getEmsg());
            }
        });
    }

    /**
     * Collects the cart id of every checked item, in shop then item order, regardless of whether
     * its shop is closed, and asks for a new total.
     */
    private void getcheckDatamongy() {
        StringBuffer buffer = new StringBuffer();
        // This local id hides the field of the same name. It stays null when nothing is checked,
        // which leads to the toast and a cleared total instead of a request.
        String id = null;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).list.size(); j++) {
                    if (list.get(i).list.get(j).check) {
                        buffer.append(list.get(i).list.get(j).cart_id + ",");
                        id = buffer.toString();
                    }
                }
            }
        }

        if (TextUtils.isEmpty(id)) {
            ToastUtils.showShort("还未选择购买商品哦~");
            tvTatolCartMoney.setText("￥00");
        } else {
            // Strips the trailing comma from the joined ids: checked ids 11 and 12 build "11,12,"
            // and are sent as "11,12".
            String ids = id.substring(0, id.length() - 1);
            getDataMoney(ids);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any non-hidden switch back to this tab triggers a reload, which also clears the total
        // display.
        if (cartFragment != null) {
            if (!hidden) {
                getData();
            }
        }
    }

    /**
     * Bus subscriber: any post with this tag reloads the cart; the message content is ignored.
     */
    @BusUtils.Bus(tag = "UPDADA_CART_COUNT")
    public void updataCart(String message) {
        getData();
    }

    /**
     * Clears the total first so a stale sum is not shown while the new list loads; tick state
     * comes back from the server data, so the total stays cleared until the user ticks something
     * again.
     */
    private void getData() {
        tvTatolCartMoney.setText("￥00");
        getPresenter().requestData(getContext());
    }

    @Override
    public CartPresenter createPresenter() {
        return new CartPresenter();
    }

    /**
     * Stops the refresh spinner and replaces the whole list, toggling the empty-cart message for a
     * null or empty result.
     */
    @Override
    public void onReslutData(List<CartListBean> data) {
        irecyclerview.setRefreshing(false);
        list.clear();
        if (data != null && data.size() > 0) {
            tv_cart_null.setVisibility(View.GONE);
            list.addAll(data);
        } else {
            tv_cart_null.setVisibility(View.VISIBLE);
        }
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReslutFail(String s) {
        irecyclerview.setRefreshing(false);
        ToastUtils.showShort(s);
    }

    /**
     * All five buttons share this handler; `id` stays null unless at least one cart id is
     * appended, which is how each branch detects an empty selection.
     */
    @OnClick({R.id.iv_all_check, R.id.tv_all_check, R.id.tv_cart_management, R.id.tv_cart_delete, R.id.tv_sub_order})
    public void onViewClicked(View view) {
        String carcIds = "";
        String id = null;
        switch (view.getId()) {
            case R.id.iv_all_check:
            case R.id.tv_all_check:
                StringBuffer buffer = new StringBuffer();
                // Select-all flips the `allcheck` field and writes the new state onto every shop
                // and every item, including shops whose tick boxes are hidden.
                if (allcheck) {
                    allcheck = false;
                    ivAllCheck.setImageResource(R.mipmap.icon_un_check);

                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).check = allcheck;
                        for (int j = 0; j < list.get(i).list.size(); j++) {
                            list.get(i).list.get(j).check = allcheck;
                        }
                    }
                } else {
                    allcheck = true;
                    ivAllCheck.setImageResource(R.mipmap.icon_check);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).check = allcheck;
                        for (int j = 0; j < list.get(i).list.size(); j++) {
                            list.get(i).list.get(j).check = allcheck;
                        }
                    }
                }

                // The ids sent for pricing ignore the tick flags and come from every item of every
                // open shop or reservation-taking closed shop, so closed non-reservation shops
                // never enter the total.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).list.size(); j++) {
                            if (list.get(i).is_closed == 1) {
                                if (list.get(i).subscribe_state == 1) {
                                    buffer.append(list.get(i).list.get(j).cart_id + ",");
                                    id = buffer.toString();
                                }
                            } else {
                                buffer.append(list.get(i).list.get(j).cart_id + ",");
                                id = buffer.toString();
                            }

                        }
                    }
                }

                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showShort("请选择购买商品");
                    return;
                }
                carcIds = id.substring(0, id.length() - 1);
                commonAdapter.notifyDataSetChanged();
                // Only a select-all that turns ticks on asks for a price; turning them off just
                // resets the total label.
                if (allcheck) {
                    getDataMoney(carcIds);
                } else {
                    tvTatolCartMoney.setText("￥00");
                }
                break;
            case R.id.tv_cart_management:
                // The button's own label is the mode flag: "管理" switches to delete mode, hiding
                // checkout and totals and showing delete, and any other label switches back.
                if ("管理".equals(tv_cart_management.getText().toString().trim())) {
                    tv_cart_management.setText("完成");
                    tv_cart_delete.setVisibility(View.VISIBLE);
                    tvSubOrder.setVisibility(View.GONE);
                    tvTatolCartMoney.setVisibility(View.GONE);
                    tvAllTotal.setVisibility(View.GONE);
                } else {
                    tv_cart_management.setText("管理");
                    tv_cart_delete.setVisibility(View.GONE);
                    tvSubOrder.setVisibility(View.VISIBLE);
                    tvTatolCartMoney.setVisibility(View.VISIBLE);
                    tvAllTotal.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cart_delete:
                // Deletion takes every checked item from any shop, including closed ones, and
                // sends the joined ids as one `cart_id` value.
                StringBuffer deleteBuffer = new StringBuffer();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).list.size(); j++) {
                            if (list.get(i).list.get(j).check) {
                                deleteBuffer.append(list.get(i).list.get(j).cart_id + ",");
                                id = deleteBuffer.toString();
                            }
                        }
                    }
                }
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showShort("未选择删除商品");
                    return;
                }
                String carId = id.substring(0, id.length() - 1);
                HashMap<String, String> params = new HashMap<>();
                params.put("cart_id", carId);
                getPresenter().requestCartDetelt(getContext(), params);
                break;
            case R.id.tv_sub_order:
                // Checkout keeps only checked items from open shops or reservation-taking closed
                // shops, so a checked item in a closed non-reservation shop is silently left out.
                StringBuffer strBuffer = new StringBuffer();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).list.size(); j++) {
                            if (list.get(i).is_closed == 1) {
                                if (list.get(i).subscribe_state == 1) {
                                    if (list.get(i).list.get(j).check) {
                                        strBuffer.append(list.get(i).list.get(j).cart_id + ",");
                                        id = strBuffer.toString();
                                    }
                                }
                            } else {
                                if (list.get(i).list.get(j).check) {
                                    strBuffer.append(list.get(i).list.get(j).cart_id + ",");
                                    id = strBuffer.toString();
                                }
                            }

                        }
                    }
                }
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showShort("请选择购买商品");
                    return;
                }
                String cartIds = id.substring(0, id.length() - 1);
                LogUtils.e(cartIds);
                // Hands the comma-joined ids to the settlement screen rather than the item beans.
                SettlementActivity.getInto(getActivity(), cartIds);
                break;
        }
    }

    /**
     * Builds the pricing request: the comma-joined `cart_ids`, fixed app type values, the two
     * points fields, and the market id read from shared preferences under "Fresh_match_id".
     */
    private void getDataMoney(String carcIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cart_ids", carcIds);
        params.put("app_type", "app");
        params.put("app_type_name", "App");
        params.put("use_points", use_points);
        params.put("point_money", point_money);
        params.put("market_id", SPUtils.getInstance().getString("Fresh_match_id"));
        getPresenter().requestData(getContext(), params);
    }

    /**
     * Shows the message string and reloads the cart.
     */
    @Override
    public void onReslutData(String s) {
        ToastUtils.showShort(s);
        getData();
    }

    /**
     * Fills the total and delivery fee straight from the bean's strings, with no local arithmetic.
     */
    @Override
    public void onReslutData(SettlementBean settlementBean) {
        tvTatolCartMoney.setText("￥" + settlementBean.cart_total_price);
        tv_delivery_money.setText("配送费￥" + settlementBean.send_money);
    }

    /**
     * With `isBaseOnWidth` false, AutoSize scales this screen against a design height of 667 dp.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    /**
     * Tracks the last select-all state; only the select-all buttons change it, so it can disagree
     * with ticks set one by one or restored by a reload.
     */
    private boolean allcheck = false;  //全选状态

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Shows the spinner before requesting; both the data and failure callbacks clear it.
        irecyclerview.setRefreshing(true);
        getData();
    }
}
