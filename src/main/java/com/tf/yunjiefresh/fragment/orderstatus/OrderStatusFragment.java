/*
 * Shows one paged list of orders filtered by a status key, with pull-to-refresh and load-more.
 * Each page stores its key with intoStatus before use. getData sends the page number, page size
 * and key to the presenter, which answers through onReslutData or onReslutFail. Those callbacks
 * fill the shared list that backs the adapter, which renders each order as a card with a nested
 * list of its goods. mpage is the one piece of paging state: refresh and the first lazy load reset
 * it to 1, load-more advances it, and a failed load-more rolls it back.
 */
package com.tf.yunjiefresh.fragment.orderstatus;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.orderdelivery.OrderDeliveryActivity;
import com.tf.yunjiefresh.base.LazyBaseFragment;
import com.tf.yunjiefresh.bean.OrderListBean;
import com.tf.yunjiefresh.utils.GlideUtils;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;
import com.tf.yunjiefresh.view.recycle.LoadMoreFooterView;
import com.tf.yunjiefresh.view.recycle.OnLoadMoreListener;
import com.tf.yunjiefresh.view.recycle.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class OrderStatusFragment extends LazyBaseFragment<OrderStatusConcacts.IView, OrderStatusPresenter> implements OrderStatusConcacts.IView,CustomAdapt, OnRefreshListener, OnLoadMoreListener {
    /**
     * Last page built by getInstance; when OrderFragment builds its six tabs, this ends up holding
     * the last of them.
     */
    private static OrderStatusFragment orderStatusFragment;
    @BindView(R.id.irecyclerview)
    IRecyclerView irecyclerview;
    private LinearLayoutManager layoutManager;
    private LoadMoreFooterView loadMoreFooterView;
    private CommonAdapter commonAdapter;
    /**
     * One-based number of the page most recently requested; a value of 1 tells onReslutData to
     * replace the list instead of appending.
     */
    private int mpage = 1;
    private int page_size = 10;
    /**
     * Backing list shared by the adapter and onReslutData; the adapter reads it by index on every
     * bind and click.
     */
    private List<OrderListBean.ListBean> list = new ArrayList<>();
    /**
     * Status key sent with every request, such as "all" or "waitpay"; it also selects how the
     * status label is drawn.
     */
    private String order_status;

    /**
     * Returns a new page whenever isUpdata is true, and otherwise the last one built.
     */
    public static OrderStatusFragment getInstance(boolean isUpdata) {
        if (orderStatusFragment == null || isUpdata) {
            orderStatusFragment = new OrderStatusFragment();
        }
        return orderStatusFragment;
    }
    /**
     * 设置此页面展示的订单状态
     */
    public OrderStatusFragment intoStatus(String order_status) {
        this.order_status=order_status;
        // Kept in the arguments too, which the system hands back when it re-creates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("order_status", order_status);
        setArguments(bundle);
        return this;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        // Reads the key back from the arguments so it survives re-creation; this requires
        // intoStatus to have been called, because getArguments() is null otherwise.
        order_status = getArguments().getString("order_status");
        layoutManager = new LinearLayoutManager(getContext());
        // The cast assumes the IRecyclerView's footer is a LoadMoreFooterView; the paging
        // callbacks below drive its status.
        loadMoreFooterView = (LoadMoreFooterView) irecyclerview.getLoadMoreFooterView();
        irecyclerview.setLayoutManager(layoutManager);
        commonAdapter = new CommonAdapter<OrderListBean.ListBean>(getContext(), R.layout.item_order_view, list) {


            @Override
            protected void convert(ViewHolder holder, OrderListBean.ListBean o, int position) {

                RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
                TextView tv_order_status = holder.itemView.findViewById(R.id.tv_order_status);
                TextView tv_order_number = holder.itemView.findViewById(R.id.tv_order_number);
                TextView tv_good_name = holder.itemView.findViewById(R.id.tv_good_name);

                // the IRecyclerView's two leading header items are counted in position
                final int index=position-2;

                tv_order_number.setText("订单号"+list.get(index).order_no);

                tv_good_name.setText(list.get(index).site_name);

                // On the "all" tab, the label comes from each order's own fields: any nonzero
                // refund_status shows the refund label. Otherwise order_status chooses the label,
                // and 4 and 10 both show the completed label. For example, refund_status 0 with
                // order_status 3 gets the same text and colour as the waitconfirm tab. A value not
                // listed, such as 2, sets nothing, so the recycled view keeps its previous label.
                if ("all".equals(order_status)) {
                    if (list.get(index).refund_status == 0) {
                        switch (list.get(index).order_status) {
                            case 0:
                                tv_order_status.setText("待支付");
                                tv_order_status.setTextColor(ColorUtils.getColor(R.color.c_FF0000));
                                break;
                            case 1:
                                tv_order_status.setText("待配送");
                                tv_order_status.setTextColor(ColorUtils.getColor(R.color.c_FF0000));
                                break;
                            case 3:
                                tv_order_status.setText("配送中");
                                tv_order_status.setTextColor(ColorUtils.getColor(R.color.c_FFB92B));
                                break;
                            case 10:
                                tv_order_status.setText("已完成");
                                tv_order_status.setTextColor(ColorUtils.getColor(R.color.c_8BBB2C));
                                break;
                            case 4:
                                tv_order_status.setText("已完成");
                                tv_order_status.setTextColor(ColorUtils.getColor(R.color.c_8BBB2C));
                                break;
                            case -1:
                                // For -1, the server-supplied order_status_name is shown;
                                // onReslutData drops such orders from the list before binding.
                                tv_order_status.setText(list.get(index).order_status_name);
                                tv_order_status.setTextColor(ColorUtils.getColor(R.color.c_8BBB2C));
                                break;
                        }
                    } else {
                        tv_order_status.setText("退款");
                        tv_order_status.setTextColor(ColorUtils.getColor(R.color.c_FFB92B));
                    }
                } else {
                    // On a filtered tab, every row gets the tab's fixed label, whatever the
                    // order's own fields hold; an unknown key sets nothing.
                    switch (order_status) {
                        case "waitpay":
                            tv_order_status.setText("待支付");
                            tv_order_status.setTextColor(ColorUtils.getColor(R.color.c_FF0000));
                            break;
                        case "waitsend":
                            tv_order_status.setText("待配送");
                            tv_order_status.setTextColor(ColorUtils.getColor(R.color.c_FF0000));
                            break;
                        case "waitconfirm":
                            tv_order_status.setText("配送中");
                            tv_order_status.setTextColor(ColorUtils.getColor(R.color.c_FFB92B));
                            break;
                        case "waitrate":
                            tv_order_status.setText("已完成");
                            tv_order_status.setTextColor(ColorUtils.getColor(R.color.c_8BBB2C));
                            break;
                        case "refund":
                            tv_order_status.setText("退款");
                            tv_order_status.setTextColor(ColorUtils.getColor(R.color.c_FFB92B));
                            break;

                    }
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per bind, so the click opens the order this card was
                        // last bound to.
                        OrderDeliveryActivity.getInto(getActivity(), list.get(index).order_id);
                    }
                });
                // Each bind builds a fresh nested adapter over this order's goods.
                List<OrderListBean.ListBean.OrderGoodsBean> orderlist = list.get(index).order_goods;
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(new CommonAdapter<OrderListBean.ListBean.OrderGoodsBean>(getContext(), R.layout.item_order_list_view, orderlist) {
                    @Override
                    protected void convert(ViewHolder holder, final OrderListBean.ListBean.OrderGoodsBean orderGoodsBean, int position) {

                        ImageView iv_order_img = holder.itemView.findViewById(R.id.iv_order_img);
                        TextView tv_good_money = holder.itemView.findViewById(R.id.tv_good_money);
                        TextView tv_good_num = holder.itemView.findViewById(R.id.tv_good_num);
                        TextView tv_good_money_Description = holder.itemView.findViewById(R.id.tv_good_money_Description);
                        TextView tv_good_name = holder.itemView.findViewById(R.id.tv_good_name);

                        // The nested list is indexed directly by its own position, without the
                        // outer list's header offset.
                        tv_good_money.setText("￥"+orderlist.get(position).goods_money);
                        // The sku_name is compared in two spellings, with and without a trailing
                        // space. Both hide the total, show the unit price, and show a bare count.
                        if("语音订单 ".equals(orderlist.get(position).sku_name)||"语音订单".equals(orderlist.get(position).sku_name)){
                            tv_good_money.setVisibility(View.GONE);
                            tv_good_money_Description.setText("￥"+orderlist.get(position).price);
                            tv_good_num.setText(orderlist.get(position).num+"");
                        }else {
                           // With no unit name, the count and price are shown bare. With a unit
                           // name, it is appended to both: num 2 with type_name "kg" shows "2kg"
                           // and the price followed by "/kg".
                           if (orderlist.get(position).type_name==null||"".equals(orderlist.get(position).type_name)){
                               tv_good_money_Description.setText("￥"+orderlist.get(position).price);
                               tv_good_num.setText(orderlist.get(position).num+"");
                           }else {
                               tv_good_num.setText(orderlist.get(position).num+orderlist.get(position).type_name);
                               tv_good_money_Description.setText("￥"+orderlist.get(position).price+"/"+orderlist.get(position).type_name);
                           }
                        }

                        tv_good_name.setText(orderlist.get(position).sku_name);

                        // A null or empty image falls back to the bundled placeholder drawable.
                        if (orderlist.get(position).sku_image==null||"".equals(orderlist.get(position).sku_image)){
                            GlideUtils.loadHeadGropImage(getContext(), R.mipmap.icon_bitmap, iv_order_img);
                        }else {
                            GlideUtils.loadHeadCircularImage(getContext(), orderlist.get(position).sku_image, iv_order_img);
                        }

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A tap on a goods row opens the enclosing order, using the outer
                                // card's index.
                                OrderDeliveryActivity.getInto(getActivity(), list.get(index).order_id);
                            }
                        });
                    }

                });
            }
        };
        // The listeners are registered only after the adapter is set, so no refresh or load-more
        // can run before the adapter exists.
        irecyclerview.setIAdapter(commonAdapter);
        irecyclerview.setOnLoadMoreListener(this);
        irecyclerview.setOnRefreshListener(this);
        // First request for page 1; lazyLoad may also request page 1 on its first run.
        getData(mpage, page_size, order_status);

    }

    /**
     * All values are sent as strings, so the page and size go out as decimal text, for example "1"
     * and "10".
     */
    private void getData(int page, int page_size, String order_status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("page_size", page_size + "");
        map.put("order_status", order_status);
        getPresenter().requestData(getContext(), map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_status;
    }

    @Override
    public OrderStatusPresenter createPresenter() {
        return new OrderStatusPresenter();
    }

    @Override
    protected void lazyLoad(boolean lazyFirst) {
        // On the first lazy load, the page is reset to 1 and reloaded, so the list starts from the
        // top.
        if (lazyFirst) {
            mpage = 1;
            getData(mpage, page_size, order_status);
        }
        loaded(false);

    }

    @Override
    public void onReslutData(OrderListBean orderListBean) {
        // Ends any refresh spinner, whether this answer came from a refresh or a load-more.
        irecyclerview.setRefreshing(false);

        // A page-1 answer replaces everything, so a refresh never keeps stale rows.
        if (mpage == 1) {
            list.clear();
        }

        // A non-empty page hides the footer and appends. A null or empty list marks the footer as
        // the end instead, so a refreshed page 1 that comes back empty leaves an empty list.
        if (orderListBean.list != null && orderListBean.list.size() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            list.addAll(orderListBean.list);
            // The scan covers the whole list, not just the new rows, and drops every order whose
            // order_status is -1. The i-- re-checks the element that shifted into the removed
            // slot: for [A(-1), B(-1)], removing A at i=0 moves B to 0, and i returns to 0 to test
            // it.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).order_status == -1) {
                    list.remove(i);
                    i--;
                }
            }

        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
        // The adapter is refreshed in full, even after an append.
        commonAdapter.notifyDataSetChanged();

    }

    @Override
    public void onReslutFail(String msg) {
        ToastUtils.showShort(msg);
        irecyclerview.setRefreshing(false);
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (mpage > 1) {
            mpage--;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }


    @Override
    public void onLoadMore(View loadMoreView) {
        // A request is sent only when the footer allows it and the adapter has items. The page
        // number is advanced before the request: after page 1, this asks for page 2.
        if (loadMoreFooterView.canLoadMore() && commonAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            getData(++mpage, page_size, order_status);
        }
    }

    @Override
    public void onRefresh() {
        // Shows the spinner and hides the footer, then reloads from page 1; onReslutData then
        // replaces the list.
        irecyclerview.setRefreshing(true);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        mpage = 1;
        getData(mpage, page_size, order_status);
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
