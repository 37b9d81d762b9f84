/*
 * Shows the home screen: a header with a four-column category grid and an image banner, above an
 * outer list of two rows, one a vertical list of shops and the other a two-column grid of chubao
 * items. A location bus event starts the flow. getDataMarket sends coordinates to the presenter,
 * onReslutData(List<MarketBean>) settles the market id, and getData and getCoupon then load that
 * market's page and coupons. onReslutData(HomeBean) refills the shared lists and redraws the rows.
 * A market chosen on the SELECT_MARKET bus skips the lookup, and pull-to-refresh reloads with the
 * current market_id.
 */
package com.tf.yunjiefresh.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.ScanActivity;
import com.tf.yunjiefresh.activity.cooking.CookingDetailsActivity;
import com.tf.yunjiefresh.activity.coupon.CouponActivity;
import com.tf.yunjiefresh.activity.kitchentreasure.KitchenTreasureActivity;
import com.tf.yunjiefresh.activity.recommendshop.RecommendShopsActivity;
import com.tf.yunjiefresh.activity.search.SearchActivity;
import com.tf.yunjiefresh.activity.selectmarket.SelectMarketActivity;
import com.tf.yunjiefresh.activity.shopdetail.ShopDetailsActivity;
import com.tf.yunjiefresh.banner.Indicators.PagerIndicator;
import com.tf.yunjiefresh.banner.SliderLayout;
import com.tf.yunjiefresh.banner.SliderTypes.BaseSliderView;
import com.tf.yunjiefresh.banner.SliderTypes.DefaultSliderView;
import com.tf.yunjiefresh.banner.Transformers.MyDescriptionAnimation;
import com.tf.yunjiefresh.base.BaseFragment;
import com.tf.yunjiefresh.bean.CouponListBean;
import com.tf.yunjiefresh.bean.HomeBean;
import com.tf.yunjiefresh.bean.MarketBean;
import com.tf.yunjiefresh.event.LocationEvent;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;
import com.tf.yunjiefresh.utils.GlideUtils;
import com.tf.yunjiefresh.view.CenterCouponPop;
import com.tf.yunjiefresh.view.StarBarView;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;
import com.tf.yunjiefresh.view.recycle.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class HomeFragment extends BaseFragment<HomeConcacts.IView, HomePresenter>
        implements HomeConcacts.IView, CustomAdapt, OnRefreshListener {

    @BindView(R.id.iv_scan_it)
    ImageView ivScanIt;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_positioning)
    ImageView ivPositioning;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.irecyclerview)
    IRecyclerView irecyclerview;

    private LinearLayoutManager layoutManager;
    private CommonAdapter commonAdapter;
    private CommonAdapter gadapter;
    private View headerview;
    private RecyclerView gv_home_gridview;
    private SliderLayout sl_home_binner;
    private PagerIndicator custom_indicator;
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.tv_market_name)
    TextView tv_market_name;

    private String market_id = "";
    private List<HomeBean.ListBean.CategoryBean> gvlist = new ArrayList<HomeBean.ListBean.CategoryBean>();
    private List<HomeBean.ListBean.ShopBean> shopBeanList = new ArrayList<>();
    private List<HomeBean.ListBean.ChubaoListBean> chubaoListBeans = new ArrayList<>();
    private List<HomeBean.ListBean.BannerBean> bannerlist = new ArrayList<HomeBean.ListBean.BannerBean>();

    /**
     * Holds the most recent instance, whether getInstance or the constructor created it.
     */
    private static HomeFragment homeFragment;

    /**
     * Builds a fresh fragment when none exists or when isUpdate is true; otherwise it returns the
     * held one.
     */
    public static HomeFragment getInstance(boolean isUpdate) {
        if (homeFragment == null || isUpdate) {
            homeFragment = new HomeFragment();
        }
        return homeFragment;
    }

    /**
     * Recording this here keeps the static reference on the last constructed fragment, including
     * one created outside getInstance.
     */
    public HomeFragment() {
        homeFragment = this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * sl_home_binner is assigned in initView, so the banner cycles only while the fragment is
     * started, and never for a single banner.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Before any banner data arrives the list is empty, and 0 is not 1, so auto-cycle still
        // starts on the empty slider.
        if (bannerlist.size() != 1) {
            sl_home_binner.startAutoCycle();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops cycling without checking the banner count, so the banner never advances while the
        // fragment is stopped.
        sl_home_binner.stopAutoCycle();
    }

    //位置切换的时候通知
    @BusUtils.Bus(tag = "LOCATION")
    public void locationData(LocationEvent locationEvent) {
        // A null event skips the update but still requests markets, using whatever coordinates
        // were held or stored before.
        if (locationEvent != null) {
            LogUtils.e(locationEvent.getLat() + "定位");
            // Coordinates are kept as strings because they go straight into the request map and to
            // the market picker.
            lng = String.valueOf(locationEvent.getLng());
            lat = String.valueOf(locationEvent.getLat());
            LogUtils.e("city_code" + locationEvent.getCity_code());
        }
        getDataMarket();
    }

    @BusUtils.Bus(tag = "SELECT_MARKET")
    public void locationData(MarketBean marketBean) {
        // Saving the id under Fresh_match_id lets getCoupon and the market matching in
        // onReslutData read the same choice later.
        if (marketBean != null) {
            market_id = "" + marketBean.market_id;
            SPUtils.getInstance().put("Fresh_match_id", market_id);
            tv_market_name.setText(marketBean.market_name);
            getData();
            getCoupon();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call at the start of initView, so the bus stops delivering to a
        // destroyed view.
        BusUtils.unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BusUtils.register(this);
        // The two empty strings only give the outer adapter two rows. Each row draws its content
        // from shopBeanList or chubaoListBeans.
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        headerview = LayoutInflater.from(getContext()).inflate(R.layout.header_home_view, null);
        gv_home_gridview = headerview.findViewById(R.id.gv_home_gridview);
        sl_home_binner = headerview.findViewById(R.id.sl_home_binner);
        custom_indicator = headerview.findViewById(R.id.custom_indicator);
        // The header holds the category grid and the banner, and it is attached before the adapter
        // is set.
        irecyclerview.addHeaderView(headerview);
        layoutManager = new LinearLayoutManager(getContext());
        irecyclerview.setLayoutManager(layoutManager);
        commonAdapter = new CommonAdapter<String>(getContext(), R.layout.item_home_view, list) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
                ImageView iv_home_more = holder.itemView.findViewById(R.id.iv_home_more);
                TextView tv_recommend = holder.itemView.findViewById(R.id.tv_recommend);
                // The position is shifted by two before the check. Only p equal to 0 builds the
                // shop list, and any other value builds the chubao grid.
                int p = position - 2;
                if (p == 0) {
                    tv_recommend.setText("店铺推荐");
                    recyclerView.setLayoutManager(new LinearLayoutManager(HomeFragment.this.getContext()));
                    // A new inner adapter is created on every bind over the shared shopBeanList
                    // itself, so each outer refresh shows the current shops.
                    CommonAdapter commonAdapterR = new CommonAdapter<HomeBean.ListBean.ShopBean>(HomeFragment.this.getContext(), R.layout.item_home_list_view, shopBeanList) {
                        @Override
                        protected void convert(ViewHolder holder, HomeBean.ListBean.ShopBean o, int position) {
                            TextView tv_shop_activity = holder.itemView.findViewById(R.id.tv_shop_activity);
                            TextView tv_shop_type = holder.itemView.findViewById(R.id.tv_shop_type);
                            TextView tv_score = holder.itemView.findViewById(R.id.tv_score);
                            StarBarView starbarview = holder.itemView.findViewById(R.id.starbarview);
                            TextView tv_ev_nume = holder.itemView.findViewById(R.id.tv_ev_nume);
                            TextView tv_shop_name = holder.itemView.findViewById(R.id.tv_shop_name);
                            ImageView iv_order_img = holder.itemView.findViewById(R.id.iv_order_img);
                            tv_shop_type.setText(shopBeanList.get(position).category_name);
                            tv_score.setText(shopBeanList.get(position).scores + "评分");
                            tv_ev_nume.setText("好评率" + shopBeanList.get(position).cent);
                            tv_shop_name.setText(shopBeanList.get(position).site_name);
                            // scores must parse as a float. The same string is also shown with the
                            // rating suffix on the line above.
                            starbarview.setStarMark(Float.parseFloat(shopBeanList.get(position).scores));
                            // A null or empty logo falls back to the bundled placeholder image.
                            if (shopBeanList.get(position).logo != null && !shopBeanList.get(position).logo.equals("")) {
                                GlideUtils.loadHeadCircularImage(HomeFragment.this.getContext(), shopBeanList.get(position).logo, iv_order_img);
                            } else {
                                GlideUtils.loadHeadGropImage(HomeFragment.this.getContext(), R.mipmap.icon_bitmap, iv_order_img);
                            }
                            // Coupon names are joined with no separator, e.g. "A" and "B" give
                            // "AB". An empty list empties the text, as the row may be reused.
                            String coupon_name = "";
                            if (shopBeanList.get(position).coupon_list != null && shopBeanList.get(position).coupon_list.size() > 0) {
                                for (int i = 0; i < shopBeanList.get(position).coupon_list.size(); i++) {
                                    coupon_name = coupon_name + shopBeanList.get(position).coupon_list.get(i).coupon_name;

                                }
                            }
                            tv_shop_activity.setText(coupon_name);
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Uses the inner position, so the click opens the details of
                                    // the shop in this row.
                                    ShopDetailsActivity.getInto(getActivity(), shopBeanList.get(position).site_id);
                                }
                            });
                        }
                    };
                    recyclerView.setAdapter(commonAdapterR);
                } else {
                    tv_recommend.setText("下厨宝");
                    recyclerView.setLayoutManager(new GridLayoutManager(HomeFragment.this.getContext(), 2));
                    // The adapter is built over chubaoListBeans itself, and the grid layout puts
                    // two items on each line.
                    CommonAdapter commonAdapterT = new CommonAdapter<HomeBean.ListBean.ChubaoListBean>(HomeFragment.this.getContext(), R.layout.item_home_list_two_view, chubaoListBeans) {
                        @Override
                        protected void convert(ViewHolder holder, HomeBean.ListBean.ChubaoListBean o, int position) {
                            TextView tv_good_content = holder.itemView.findViewById(R.id.tv_good_content);
                            TextView tv_good_name = holder.itemView.findViewById(R.id.tv_good_name);
                            ImageView iv_good_pic = holder.itemView.findViewById(R.id.iv_good_pic);
                            tv_good_name.setText(chubaoListBeans.get(position).title);
                            tv_good_content.setText(chubaoListBeans.get(position).describe);
                            // A null or empty image path shows the placeholder instead.
                            if (chubaoListBeans.get(position).images != null && !chubaoListBeans.get(position).images.equals("")) {
                                GlideUtils.loadHeadCircularImage(HomeFragment.this.getContext(), chubaoListBeans.get(position).images, iv_good_pic);
                            } else {
                                GlideUtils.loadHeadGropImage(HomeFragment.this.getContext(), R.mipmap.icon_bitmap, iv_good_pic);
                            }
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the cooking details page for this item's chu_id.
                                    CookingDetailsActivity.getInto(getActivity(), chubaoListBeans.get(position).chu_id);
                                }
                            });
                        }
                    };
                    recyclerView.setAdapter(commonAdapterT);
                }

                iv_home_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // p is captured at bind time, so the "more" arrow of the shop row opens
                        // the recommend-shops list with an empty category id, and the other row
                        // opens the kitchen treasure list.
                        if (p == 0) {
                            RecommendShopsActivity.getInto(getActivity(), "", "推荐店铺");
                        } else {
                            KitchenTreasureActivity.getInto(getActivity());
                        }
                    }
                });
            }

        };
        // The first getData runs with market_id still empty, before any location or market event
        // has arrived.
        irecyclerview.setIAdapter(commonAdapter);
        irecyclerview.setOnRefreshListener(this);
        getData();
    }

    /**
     * Sends only market_id. It is the empty string until a market is picked or matched.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("market_id", market_id);
        getPresenter().requestData(getContext(), map);
    }

    private String lat;
    private String lng;


    /**
     * Stored coordinates are used when either field is empty, so a partial location is replaced as
     * a whole.
     */
    private void getDataMarket() {
        if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
            lng = SPUtils.getInstance().getString("Longitude");
            lat = SPUtils.getInstance().getString("Latitude");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("longitude", lng);
        map.put("latitude", lat);
        getPresenter().requestDataMarket(getContext(), map);

    }

    @Override
    public void onReslutData(List<MarketBean> marketBeans) {
        // A null or empty market list leaves the market, the page and the coupons unchanged.
        if (marketBeans != null && marketBeans.size() > 0) {
            for (int i = 0; i < marketBeans.size(); i++) {
                // Compares each market with the stored id. With a stored id of "7" and markets 3
                // and 7, the second one sets market_id, the name label and the saved id.
                if (SPUtils.getInstance().getString("Fresh_match_id").equals(marketBeans.get(i).market_id)) {
                    market_id = "" + marketBeans.get(i).market_id;
                    tv_market_name.setText(marketBeans.get(i).market_name);
                    SPUtils.getInstance().put("Fresh_match_id", market_id);
                }

            }
            // With no stored id, the first market in the list becomes the default and is saved. A
            // stored id that matches no market keeps the previous market_id and label.
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("Fresh_match_id"))) {
                market_id = "" + marketBeans.get(0).market_id;
                tv_market_name.setText(marketBeans.get(0).market_name);
                SPUtils.getInstance().put("Fresh_match_id", market_id);
            }
            // Both the page and the coupons are reloaded after every market lookup, even when
            // nothing matched.
            getData();
            getCoupon();
        }
    }

    private void getCoupon() {
        // Without a saved market no coupon request is made. The market id comes from preferences,
        // not from the market_id field.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("Fresh_match_id"))) {
            HashMap<String, String> map = new HashMap<>();
            // Asks only for the first page of ten coupons. The result is used only to decide
            // whether to show the dialog.
            map.put("page", "1");
            map.put("page_size", "10");
            map.put("market_id", SPUtils.getInstance().getString("Fresh_match_id"));
            RetrofitClient.request(getContext(), RetrofitClient.createApi().postAppCouponList(map)
                    , new IResponseListener<CouponListBean>() {
                        @Override
                        public void onSuccess(CouponListBean successBean) {
                            // Any non-empty coupon list opens the popup, so it appears again on
                            // each market lookup or selection that finds coupons.
                            if (successBean.data != null && successBean.data.size() > 0) {
                                showCouponPop();
                            } else {
                                LogUtils.e(successBean.getMessage());
                            }
                        }

                        @Override
                        public void onFail(OkHttpException e) {
                            LogUtils.e(e.getEmsg());
                        }
                    });
        }
    }

    private void showCouponPop() {
        new XPopup.Builder(getContext()).asCustom(new CenterCouponPop(getContext()) {
            @Override
            public void returnDataNext(String action) {
                CouponActivity.getInto(getActivity(), "receive", "");
            }

        }).show();
    }

    private void setGridView() {
        // Each call creates a new layout manager and adapter over the shared gvlist, so the latest
        // category data is rebound from scratch.
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gv_home_gridview.setLayoutManager(gridLayoutManager);
        gadapter = new CommonAdapter<HomeBean.ListBean.CategoryBean>(getContext(), R.layout.home_gridview_item, gvlist) {
            @Override
            protected void convert(ViewHolder holder, HomeBean.ListBean.CategoryBean o, int position) {
                ImageView iv_img = holder.itemView.findViewById(R.id.iv_img);
                ImageView iv_recommend = holder.itemView.findViewById(R.id.iv_recommend);
                TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
                TextView tv_item_name_shop = holder.itemView.findViewById(R.id.tv_item_name_shop);
                // The category named 推荐店铺 shows the recommend badge and the plain name view. All
                // other categories use the shop-style name view.
                if ("推荐店铺".equals(gvlist.get(position).category_name)) {
                    iv_recommend.setVisibility(View.VISIBLE);
                    tv_item_name_shop.setVisibility(View.GONE);
                    tv_item_name.setVisibility(View.VISIBLE);
                } else {
                    iv_recommend.setVisibility(View.GONE);
                    tv_item_name.setVisibility(View.GONE);
                    tv_item_name_shop.setVisibility(View.VISIBLE);
                }
                // A null or empty image path loads the placeholder into the circle image.
                if (gvlist.get(position).image != null && !gvlist.get(position).image.equals("")) {
                    GlideUtils.loadCircleImage(HomeFragment.this.getContext(), gvlist.get(position).image, iv_img);
                } else {
                    GlideUtils.loadCircleImage(HomeFragment.this.getContext(), R.mipmap.icon_bitmap, iv_img);
                }

                tv_item_name.setText(gvlist.get(position).category_name);
                tv_item_name_shop.setText(gvlist.get(position).category_name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the category id and name so the shop list opens filtered to this
                        // category.
                        RecommendShopsActivity.getInto(getActivity(), gvlist.get(position).category_id, gvlist.get(position).category_name);
                    }
                });
            }
        };
        gv_home_gridview.setAdapter(gadapter);
    }

    private void sethomeBanner() {
        // Clearing first keeps a reload from adding the new slides after the old ones.
        sl_home_binner.removeAllSliders();
        if (bannerlist != null && bannerlist.size() > 0) {
            for (int i = 0; i < bannerlist.size(); i++) {
                DefaultSliderView defaultSliderView = new DefaultSliderView(getContext());
                defaultSliderView.image(bannerlist.get(i).url);
                defaultSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                defaultSliderView.empty(R.mipmap.icon_bitmap);
                defaultSliderView.error(R.mipmap.icon_bitmap);

                // A slide tap only logs the goods id and opens no screen.
                defaultSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        LogUtils.i(slider.getGoods_id() + "商品id");
                    }
                });

                sl_home_binner.addSlider(defaultSliderView);
            }
            sl_home_binner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sl_home_binner.setCustomIndicator(headerview.findViewById(R.id.custom_indicator));
            sl_home_binner.setCustomAnimation(new MyDescriptionAnimation());
            sl_home_binner.startAutoCycle(5000, 2000, true);
            // Auto-cycle is started and then stopped at once when there is a single banner, so one
            // image stays still. This matches the check in onStart.
            if (bannerlist.size() == 1) {
                sl_home_binner.stopAutoCycle();
            }


        }
    }


    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }


    @Override
    public void onReslutData(HomeBean homeBean) {
        // The refresh spinner is cleared before the code check, so it stops even when the response
        // is rejected.
        irecyclerview.setRefreshing(false);
        if (homeBean.code == 1) {
            // Categories and banners are replaced only when the response has some, so an empty
            // list keeps the previous grid and banner.
            if (homeBean.list.category != null && homeBean.list.category.size() > 0) {
                gvlist.clear();
                gvlist.addAll(homeBean.list.category);
                setGridView();
            }
            if (homeBean.list.banner != null && homeBean.list.banner.size() > 0) {
                bannerlist.clear();
                bannerlist.addAll(homeBean.list.banner);
                sethomeBanner();
            }
            // Shops are always cleared, so a response with no shops empties that row. Chubao items
            // are replaced only when present.
            shopBeanList.clear();
            if (homeBean.list.shop != null && homeBean.list.shop.size() > 0) {
                shopBeanList.addAll(homeBean.list.shop);
            }
            if (homeBean.list.chubao_list != null && homeBean.list.chubao_list.size() > 0) {
                chubaoListBeans.clear();
                chubaoListBeans.addAll(homeBean.list.chubao_list);
            }
            // Rebinding the outer rows rebuilds both inner adapters over the refreshed lists.
            commonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReslutFailuer(String msg) {
        // Shows the failure message and stops the refresh spinner, which onRefresh turned on.
        ToastUtils.showShort(msg);
        irecyclerview.setRefreshing(false);
    }

    /**
     * With isBaseOnWidth false, AutoSize scales this screen by height against a 667 dp design
     * height.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @OnClick({R.id.ll_scan_it, R.id.ll_search, R.id.ll_positioning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_scan_it:
                startActivity(new Intent(getContext(), ScanActivity.class));
                break;
            case R.id.ll_search:
                SearchActivity.getInto(getActivity(), "");
                break;
            case R.id.ll_positioning:
                // lng and lat may still be null here if no location event has arrived yet.
                SelectMarketActivity.getInto(getActivity(), lng, lat);
                break;
        }
    }

    @Override
    public void onRefresh() {
        //开始刷新
        irecyclerview.setRefreshing(true);
        getData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class and adds no handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
