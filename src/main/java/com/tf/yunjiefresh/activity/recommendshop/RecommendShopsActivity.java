/*
 * Shows a paged list of shops for one category chosen by the caller. initView reads the category
 * extras, wires the adapter over shopBeanList and asks for page 1. getData packs the category,
 * market id, page and page size into a map for RSPresenter, whose callbacks land in onReslutData
 * or onReslutFail. Pull-to-refresh resets page to 1 and load-more raises it by one; page 1
 * replaces the list, while later pages append to it. The load-more footer's status, set by these
 * callbacks, is checked before another page is requested.
 */
package com.tf.yunjiefresh.activity.recommendshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.shopdetail.ShopDetailsActivity;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.bean.HomecategoryBean;
import com.tf.yunjiefresh.utils.GlideUtils;
import com.tf.yunjiefresh.view.StarBarView;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;
import com.tf.yunjiefresh.view.recycle.LoadMoreFooterView;
import com.tf.yunjiefresh.view.recycle.OnLoadMoreListener;
import com.tf.yunjiefresh.view.recycle.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendShopsActivity extends BaseActivity<RSConcacts.IView, RSPresenter>
        implements RSConcacts.IView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.irecyclerview)
    IRecyclerView irecyclerview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Both come from the launching intent; category is shown as the title and category_id is sent
     * with every page request.
     */
    private String category, category_id;
    private CommonAdapter commonAdapter;
    private LinearLayoutManager layoutManager;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * One-based page number sent with each request. onRefresh sets it to 1, onLoadMore adds one,
     * and a failed later page takes one back.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * The same list object is handed to the adapter, so it is cleared and filled in place and
     * never replaced; a new list would leave the adapter showing the old one.
     */
    private List<HomecategoryBean.ListBean> shopBeanList = new ArrayList<>();

    /**
     * The extras written here under "category" and "category_id" are the keys initView reads back.
     */
    public static void getInto(Activity activity, String category_id, String category) {
        Intent intent = new Intent(activity, RecommendShopsActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("category_id", category_id);
        activity.startActivity(intent);
    }

    /**
     * Runs the first load itself, so page 1 is requested as soon as the view is built, without
     * waiting for a pull to refresh.
     */
    @Override
    protected void initView() {
        category = getIntent().getStringExtra("category");
        category_id = getIntent().getStringExtra("category_id");
        tvTitle.setText(category);
        // The footer is kept so the callbacks can switch it between LOADING, GONE and THE_END.
        loadMoreFooterView = (LoadMoreFooterView) irecyclerview.getLoadMoreFooterView();
        layoutManager = new LinearLayoutManager(this);
        irecyclerview.setLayoutManager(layoutManager);
        commonAdapter = new CommonAdapter<HomecategoryBean.ListBean>(this, R.layout.item_recommend_shop_view, shopBeanList) {


            @Override
            protected void convert(ViewHolder holder, final HomecategoryBean.ListBean o, final int i) {
                TextView tv_shop_activity = holder.itemView.findViewById(R.id.tv_shop_activity);
                TextView tv_shop_type = holder.itemView.findViewById(R.id.tv_shop_type);
                TextView tv_score = holder.itemView.findViewById(R.id.tv_score);
                StarBarView starBarView = holder.itemView.findViewById(R.id.starbarview);
                TextView tv_ev_nume = holder.itemView.findViewById(R.id.tv_ev_nume);
                TextView tv_shop_name = holder.itemView.findViewById(R.id.tv_shop_name);
                ImageView iv_order_img = holder.itemView.findViewById(R.id.iv_order_img);
                // Adapter positions are offset by the IRecyclerView header views
                final int p = i - 2;
                if (shopBeanList.get(p).logo != null && !shopBeanList.get(p).logo.equals("")) {
                    GlideUtils.loadHeadCircularImage(RecommendShopsActivity.this, shopBeanList.get(p).logo, iv_order_img);
                } else {
                    GlideUtils.loadHeadGropImage(RecommendShopsActivity.this, R.mipmap.icon_bitmap, iv_order_img);
                }
                tv_shop_type.setText(shopBeanList.get(p).category_name);
                tv_score.setText(shopBeanList.get(p).scores + "评分");
                tv_ev_nume.setText("好评率" + shopBeanList.get(p).cent);
                tv_shop_name.setText(shopBeanList.get(p).site_name);
                // scores must be numeric text, because it is parsed both here for the stars and
                // shown as text above.
                starBarView.setStarMark(Float.parseFloat(shopBeanList.get(p).scores));
                // Coupon names are joined with no separator, so "A" and "B" give "AB". With no
                // coupons the text is emptied, as the row may be reused.
                String coupon_text = "";
                if (shopBeanList.get(p).coupon_list != null && shopBeanList.get(p).coupon_list.size() > 0) {
                    for (int j = 0; j < shopBeanList.get(p).coupon_list.size(); j++) {
                        coupon_text += shopBeanList.get(p).coupon_list.get(j).coupon_name;
                    }
                }
                tv_shop_activity.setText(coupon_text);

                // The listener captures p, so a tap opens the shop that was bound to this row at
                // the time the row was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopDetailsActivity.getInto(RecommendShopsActivity.this, shopBeanList.get(p).site_id);
                    }
                });
            }


        };

        irecyclerview.setIAdapter(commonAdapter);
        irecyclerview.setOnRefreshListener(this);
        irecyclerview.setOnLoadMoreListener(this);
        //首次加载数据
        getData();
    }

    /**
     * 请求网络数据
     */
    private void getData() {
        // Every value is sent as a string; the market id is whatever was last saved under
        // "Fresh_match_id".
        Map<String, String> map = new HashMap<>();
        map.put("category_id", "" + category_id);
        map.put("market_id", SPUtils.getInstance().getString("Fresh_match_id"));
        map.put("page", "" + page);
        map.put("page_size", "" + page_size);
        getPresenter().requestData(this, map);
    }



    @Override
    public void onReslutFail(String error) {
        irecyclerview.setRefreshing(false);
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (page > 1) {
            page--;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
        ToastUtils.showShort(error);
    }

    /**
     * A code of 1 means success. Page 1 clears the old rows before adding, so a refresh shows only
     * fresh data. An empty page marks the footer THE_END and keeps the rows already shown; for
     * example, if page 3 returns no shops, pages 1 and 2 stay on screen. Any other code only shows
     * the server message and leaves the list and page as they were.
     */
    @Override
    public void onReslutData(HomecategoryBean bean) {
        irecyclerview.setRefreshing(false);

        if (bean.code == 1) {
            if (page == 1) {
                shopBeanList.clear();
            }
            if (bean.list != null && bean.list.size() > 0) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                shopBeanList.addAll(bean.list);
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
            commonAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(bean.message);
        }
    }

    @Override
    public RSPresenter createPresenter() {
        return new RSPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_recommend_shops;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both views are bound to this handler, but only the back button has a case; a tap on the
     * title matches nothing and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Resetting the footer to GONE before the request lets load-more work again after an
        // earlier THE_END.
        irecyclerview.setRefreshing(true);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // No new page is asked for while the footer refuses, for example during LOADING or after
        // THE_END, or while the adapter has no items. The page is raised before getData, so the
        // request carries the next page number.
        if (loadMoreFooterView.canLoadMore() && commonAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            page++;
            getData();
        }
    }
}
