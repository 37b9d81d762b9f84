/*
 * Shows a shop's goods as two linked lists, categories on one side and the goods of the selected
 * category on the other, with add-to-cart actions on each item. initView reads site_id from the
 * arguments, registers for bus events, sets up both adapters over the shared categoryList and
 * goodlist, and requests shop details through the presenter. onReslutData then sets the purchase
 * mode iscart from the shop's closed and subscription flags and fills both lists, selecting the
 * first category. A DELIVERY_TIME bus event records the chosen delivery window, which reservation
 * purchases need. Adding to cart either posts one unit directly or opens a quantity popup,
 * depending on the goods type.
 */
package com.tf.yunjiefresh.fragment.dishes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BaseFragment;
import com.tf.yunjiefresh.bean.ShopDetailsBean;
import com.tf.yunjiefresh.event.UpadataNameEvent;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;
import com.tf.yunjiefresh.utils.GlideUtils;
import com.tf.yunjiefresh.view.CenterBugNumPop;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 菜品
 * */
public class DishesFragment extends BaseFragment<DishesConcacts.IView, DishesPresenter> implements DishesConcacts.IView, CustomAdapt {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.irecyclerview)
    IRecyclerView irecyclerview;
    /**
     * Backs the category adapter. The entry with check set is highlighted, and its goods are the
     * ones copied into goodlist.
     */
    private List<ShopDetailsBean.CategoryBean> categoryList = new ArrayList<>();
    private LinearLayoutManager manager;
    private LinearLayoutManager layoutManager;
    private CommonAdapter adapter;
    private CommonAdapter commonAdapter;
    /**
     * Backs the goods adapter. It holds a copy of one category's goods or a search result from
     * getSearch, and it is always cleared and refilled in place, so the adapter keeps the same
     * list object.
     */
    private List<ShopDetailsBean.CategoryBean.GoodsBean> goodlist = new ArrayList<>();
    /**
     * Holds the most recently constructed instance, because the constructor overwrites it each
     * time.
     */
    private static DishesFragment dishesFragment;
    private int site_id;
    private int isTime;//1 已选择配送时间
    /**
     * Set only in onReslutData. Until shop details arrive it stays 0, so any add tap shows the
     * closed-shop toast.
     */
    private int iscart; //0不可购买 1正常购买  2 可预约订购
    /**
     * Delivery window from the last DELIVERY_TIME event. It is sent with cart requests and passed
     * to the quantity popup, and it is empty until such an event arrives.
     */
    private String startTime = "";
    private String endTime = "";


    public DishesFragment() {
        dishesFragment = this;
    }

    /**
     * Reuses the cached instance unless there is none or isRefresh is true. For example, two
     * getInstance(false) calls return the same fragment, while getInstance(true) builds a new one
     * every time.
     */
    public static DishesFragment getInstance(boolean isRefresh) {
        if (dishesFragment == null || isRefresh) {
            dishesFragment = new DishesFragment();
        }
        return dishesFragment;
    }

    public DishesFragment isSiteId(int site_id) {
        this.site_id = site_id;
        // Kept in the arguments too, which the system hands back when it re-creates the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("site_id", site_id);
        setArguments(bundle);
        return this;
    }

    /**
     * Replaces the shown goods with search results; a null or empty list leaves the current goods
     * in place. It uses commonAdapter, so it must only be called after initView has run.
     */
    public void   getSearch(List<ShopDetailsBean.CategoryBean.GoodsBean> list) {
        if (list != null && list.size() > 0) {
            goodlist.clear();
            goodlist.addAll(list);
            commonAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dishes;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView, so DELIVERY_TIME events stop reaching a fragment
        // whose views are gone.
        BusUtils.unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needs arguments set through isSiteId. Without them getArguments() returns null and this
        // line throws.
        site_id = getArguments().getInt("site_id");
        BusUtils.register(this);
        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // Category adapter: the text color marks the selected category, and a tap on an item
        // selects it and swaps the goods shown.
        adapter = new CommonAdapter(getContext(), R.layout.item_dishes_list_view, categoryList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tvDishesName = holder.itemView.findViewById(R.id.tv_dishes_name);
                tvDishesName.setText(categoryList.get(position).category_name);
                if (categoryList.get(position).check) {
                    tvDishesName.setTextColor(ColorUtils.getColor(R.color.c_8BBB2C));
                } else {
                    tvDishesName.setTextColor(ColorUtils.getColor(R.color.c_999999));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the selected category only reloads its goods. Tapping another
                        // one sets check on the tapped entry, clears it on all others and copies
                        // that entry's goods. Example: with three categories and index 0 selected,
                        // tapping index 2 gives check values false, false, true, and goodlist
                        // becomes category 2's goods.
                        if (categoryList.get(position).check) {
                            goodlist.clear();
                            goodlist.addAll(categoryList.get(position).goods);
                        } else {
                            for (int i = 0; i < categoryList.size(); i++) {
                                if (position == i) {
                                    categoryList.get(i).check = true;
                                    goodlist.clear();
                                    goodlist.addAll(categoryList.get(i).goods);
                                } else {
                                    categoryList.get(i).check = false;
                                }
                            }
                        }
                        // Both adapters are refreshed because both the highlight and the goods
                        // list have changed.
                        adapter.notifyDataSetChanged();
                        commonAdapter.notifyDataSetChanged();
                    }
                });

            }

        };
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        irecyclerview.setLayoutManager(layoutManager);
        // Goods adapter: shows the name, the price with an optional unit, the image or a
        // placeholder, and an action label that depends on type.
        commonAdapter = new CommonAdapter(getContext(), R.layout.item_dishes_view, goodlist) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                //更新数据的方法
                ImageView iv_good_pic = holder.itemView.findViewById(R.id.iv_good_pic);
                TextView tv_good_number = holder.itemView.findViewById(R.id.tv_good_number);
                TextView tv_money_Description = holder.itemView.findViewById(R.id.tv_good_money_Description);
                TextView tv_good_name = holder.itemView.findViewById(R.id.tv_good_name);
                tv_good_name.setText(goodlist.get(position).goods_name);
                // The unit is appended only when type_name is non-empty. For example, price "12.5"
                // with type_name "kg" shows ￥12.5/kg, and without a type_name it shows ￥12.5.
                if (goodlist.get(position).type_name == null || "".equals(goodlist.get(position).type_name)) {
                    tv_money_Description.setText("￥" + goodlist.get(position).price);
                } else {
                    tv_money_Description.setText("￥" + goodlist.get(position).price + "/" + goodlist.get(position).type_name);
                }

                if (goodlist.get(position).goods_image != null && !goodlist.get(position).goods_image.equals("")) {
                    GlideUtils.loadHeadCircularImage(getContext(), goodlist.get(position).goods_image, iv_good_pic);
                } else {
                    GlideUtils.loadHeadGropImage(getContext(), R.mipmap.icon_bitmap, iv_good_pic);
                }
                if (goodlist.get(position).type == 4) {//不用填写的情况
                    tv_good_number.setText("添加");
                } else {
                    tv_good_number.setText("输入数量");
                }
                tv_good_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches check iscart the same way. A value of 1 allows a normal
                        // add. A value of 2 allows a reservation add only after a delivery time
                        // has been picked (isTime == 1). Any other value shows the closed-shop
                        // toast.
                        if (goodlist.get(position).type == 4) {
                            //表示直接添加的情况 走快捷加入购物车

                            if (iscart == 1) {
                                // Cart type 0 means normal purchase. The price is sent as
                                // "price".
                                postAddCart(0, goodlist.get(position).sku_id, goodlist.get(position).price);
                            } else if (iscart == 2) {
                                if (isTime == 1) {
                                    // Cart type 2 marks a reservation order, and postAddCart sends
                                    // the chosen delivery window with it.
                                    postAddCart(2, goodlist.get(position).sku_id, goodlist.get(position).price);
                                } else {
                                    ToastUtils.showShort("请选择配送时间");
                                }
                            } else {

                                ToastUtils.showShort("打烊中，不可选购！");
                            }
                        } else {
                            //表示需要输入商品的数量 然后再加入购物车

                            if (iscart == 1) {
                                // The popup gets the goods item, site_id, cart type 0 and the
                                // delivery window. The returnType override here only shows a
                                // confirmation toast.
                                new XPopup.Builder(getActivity()).asCustom(new CenterBugNumPop(getContext()
                                        , goodlist.get(position), site_id, 0, startTime, endTime
                                ) {
                                    @Override
                                    public void returnType(String num) {
                                        ToastUtils.showShort("添加至购物车");
                                    }
                                }).show();
                            } else if (iscart == 2) {
                                //2.可预约订购
                                if (isTime == 1) {
                                    // The same popup as above, with cart type 2 for a reservation
                                    // order.
                                    new XPopup.Builder(getActivity()).asCustom(new CenterBugNumPop(getContext()
                                            , goodlist.get(position), site_id, 2, startTime, endTime
                                    ) {
                                        @Override
                                        public void returnType(String num) {
                                            ToastUtils.showShort("添加至购物车");
                                        }
                                    }).show();
                                } else {
                                    ToastUtils.showShort("请选择配送时间");
                                }

                            } else {

                                ToastUtils.showShort("打烊中，不可选购！");
                            }
                        }

                    }
                });

            }
        };
        irecyclerview.setAdapter(commonAdapter);

        getData();
    }

    /**
     * 添加购物车
     */
    private void postAddCart(int cart_type, int sku, String price) {
        // Builds the add-to-cart form: always one unit, with the current site_id and the delivery
        // window, which holds empty strings until a DELIVERY_TIME event sets it.
        HashMap<String, String> map = new HashMap<>();
        map.put("site_id", "" + site_id);
        map.put("sku_id", "" + sku);
        map.put("num", "1");
        map.put("price", price);
        map.put("cart_type", cart_type + "");//0门店购买,2预约订购
        map.put("start_time", startTime + "");
        map.put("end_time", endTime + "");
        LogUtils.e(map.toString() + "参数");
        RetrofitClient.request(getContext(), RetrofitClient.createApi().postAddcart(map), new IResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                ToastUtils.showShort(baseBean.getMessage());
                // Success and failure both post UPDADA_CART_COUNT with the message, so subscribers
                // to that tag are notified however the request ends.
                BusUtils.post("UPDADA_CART_COUNT", baseBean.getMessage());
            }

            @Override
            public void onFail(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
                BusUtils.post("UPDADA_CART_COUNT", e.getEmsg());
            }
        });
    }

    /**
     * Requests shop details for the current site_id. The result comes back through onReslutData or
     * onReslutFail.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("site_id", "" + site_id);
        getPresenter().requestData(getContext(), map);
    }

    @Override
    public DishesPresenter createPresenter() {
        return new DishesPresenter();
    }

    @Override
    public void onReslutData(ShopDetailsBean bean) {
        // site_id is replaced with the id the server returns, so later cart requests and popups
        // use that value.
        site_id = bean.info.site_id;
        // An open shop gives 1. A closed shop gives 2 only when subscriptions are enabled and both
        // subscription times are non-empty, otherwise 0. Example: is_closed 1 and subscribe_state
        // 1, with a start time but an empty end time, gives 0.
        if (bean.info.is_closed == 1) {//1为打烊
            //打烊了
            if (bean.info.subscribe_state == 1
                    && bean.info.subscribe_start_time != null
                    && bean.info.subscribe_end_time != null
                    && !TextUtils.isEmpty(bean.info.subscribe_start_time)
                    && !TextUtils.isEmpty(bean.info.subscribe_end_time) //支持预约订购
            ) {
                iscart = 2;
            } else {
                iscart = 0;
            }

        } else {
            //正常
            iscart = 1;
        }
        // The lists are replaced only when categories arrive. A null or empty category list keeps
        // the previous contents, but both adapters are still refreshed.
        if (bean.category != null && bean.category.size() > 0) {
            categoryList.clear();
            goodlist.clear();
            categoryList.addAll(bean.category);
            categoryList.get(0).check = true;
            goodlist.addAll(categoryList.get(0).goods);
        }
        adapter.notifyDataSetChanged();
        commonAdapter.notifyDataSetChanged();

    }

    @Override
    public void onReslutFail(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Receives a delivery window chosen elsewhere. A null event is ignored and the earlier values
     * are kept.
     */
    @BusUtils.Bus(tag = "DELIVERY_TIME")
    public void getIsTime(UpadataNameEvent upadataNameEvent) {
        if (upadataNameEvent != null) {
            isTime = 1;
            startTime = upadataNameEvent.startTime;
            endTime = upadataNameEvent.endTime;
        }
    }

    /**
     * AutoSize adaptation: this screen scales against a 667dp height, since isBaseOnWidth returns
     * false.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
