/*
 * Searches shops by text and keeps a search history shown as tappable labels. Pressing enter in
 * the field or tapping a label calls getData. getData sends the term to SearchPresenter, adds it
 * to the history string saved in SPUtils and reloads the labels. Results come back in onReslutData
 * and replace shopBeanList, which the adapter shows. The in-memory history list is kept newest
 * first for display and is turned back to oldest first before a term is appended.
 */
package com.tf.yunjiefresh.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.shopdetail.ShopDetailsActivity;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.bean.SearchListBean;
import com.tf.yunjiefresh.utils.GlideUtils;
import com.tf.yunjiefresh.view.LabelsView;
import com.tf.yunjiefresh.view.StarBarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchConcacts.IView, SearchPresenter> implements SearchConcacts.IView {

    @BindView(R.id.ll_scan_it)
    ImageView llScanIt;
    @BindView(R.id.tv_search_history)
    TextView tvSearchHistory;
    @BindView(R.id.tv_cancel_history)
    TextView tv_cancel_history;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.edit_search)
    EditText editSearch;
    /**
     * Read from the launching intent but not used elsewhere in this class.
     */
    private String type;
    private LinearLayoutManager layoutManager;
    private CommonAdapter commonAdapter;
    private int page_size = 10;
    /**
     * Only set to 1 and never raised here, so every result replaces the list instead of extending
     * it.
     */
    private int page = 1;
    /**
     * Search history in display order, newest first. It is rebuilt from storage by
     * getSearchHistory and shared with getData and the clear-history click.
     */
    private List<String> list = new ArrayList<>();
    private List<SearchListBean.ListBean.ShopBean> shopBeanList = new ArrayList<>();

    public static void getInto(Activity activity, String type) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("TYPE", type);
        activity.startActivity(intent);
    }



    /**
     * Reloads the history on each return to the screen, so the labels match what is stored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSearchHistory();
    }

    /**
     * The history is stored as String.valueOf of a list, for example "[apple, pear]". The brackets
     * are cut off, all spaces are removed and the rest is split on commas, which gives
     * ["apple","pear"]; this is then reversed to ["pear","apple"] so the newest term comes first.
     * Because every space is removed, a term containing spaces comes back joined. When storage is
     * empty, list is left as it is and shown unchanged.
     */
    private void getSearchHistory() {
        LogUtils.e("1111111111111111333333");
        String json = SPUtils.getInstance().getString("SEARCH_HISTORY");
        LogUtils.e(json + "字符");
        if (json != null && !"".equals(json)) {
            if (json.startsWith("[")) {
                json = json.substring(1);
            }
            if (json.endsWith("]")) {
                json = json.substring(0, json.length() - 1);
            }
            LogUtils.e("11111111111111114444444");
            LogUtils.e(json + "字符");
            list = new ArrayList<String>(Arrays.asList(json.replaceAll(" ", "").split(",")));
            if (list != null && list.size() > 0) {
                Collections.reverse(list);
                setLabels();
            }
        } else {
            setLabels();
        }

    }

    /**
     * Each history string is used as its own label text.
     */
    private void setLabels() {
        labels.setLabels(list, false, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });


    }


    @Override
    protected void initView() {
        type = getIntent().getStringExtra("TYPE");
        // Single selection with a minimum of zero lets a label be tapped to search without forcing
        // one to stay selected.
        labels.clearAllSelect();
        labels.setSelectType(LabelsView.SelectType.SINGLE);
        labels.setMaxSelect(1);
        labels.setMinSelect(0);
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                LogUtils.e(position + " : " + data);
                List selectLabels = labels.getSelectLabels();
                // The label's text is searched again just as if it had been typed.
                getData(data.toString().trim());
                LogUtils.e("111111111", "" + selectLabels.toString());
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Unlike the recommended-shops list, this plain RecyclerView has no header rows, so the
        // adapter position i indexes shopBeanList directly.
        commonAdapter = new CommonAdapter<SearchListBean.ListBean.ShopBean>(this, R.layout.item_home_list_view, shopBeanList) {


            @Override
            protected void convert(ViewHolder holder, final SearchListBean.ListBean.ShopBean o, final int i) {
                TextView tv_shop_activity = holder.itemView.findViewById(R.id.tv_shop_activity);
                TextView tv_shop_type = holder.itemView.findViewById(R.id.tv_shop_type);
                TextView tv_score = holder.itemView.findViewById(R.id.tv_score);
                StarBarView starBarView = holder.itemView.findViewById(R.id.starbarview);
                TextView tv_ev_nume = holder.itemView.findViewById(R.id.tv_ev_nume);
                TextView tv_shop_name = holder.itemView.findViewById(R.id.tv_shop_name);
                ImageView iv_order_img = holder.itemView.findViewById(R.id.iv_order_img);
                tv_shop_type.setText(shopBeanList.get(i).category_name);
                tv_score.setText(shopBeanList.get(i).scores + "评分");
                tv_ev_nume.setText("好评率" + shopBeanList.get(i).cent);
                tv_shop_name.setText(shopBeanList.get(i).site_name);
                starBarView.setStarMark(Float.parseFloat(shopBeanList.get(i).scores));
                if (shopBeanList.get(i).logo != null && !shopBeanList.get(i).logo.equals("")) {
                    GlideUtils.loadHeadCircularImage(SearchActivity.this, shopBeanList.get(i).logo, iv_order_img);
                } else {
                    GlideUtils.loadHeadGropImage(SearchActivity.this, R.mipmap.icon_bitmap, iv_order_img);
                }
                String coupon_text = "";
                if (shopBeanList.get(i).coupon_list != null && shopBeanList.get(i).coupon_list.size() > 0) {
                    for (int j = 0; j < shopBeanList.get(i).coupon_list.size(); j++) {
                        coupon_text += shopBeanList.get(i).coupon_list.get(j).coupon_name;
                    }
                }
                // Set even when empty, as the row may be reused.
                tv_shop_activity.setText(coupon_text);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopDetailsActivity.getInto(SearchActivity.this,shopBeanList.get(i).site_id);
                    }
                });
            }


        };

        recyclerView.setAdapter(commonAdapter);
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs one search per enter press rather than one for
                // each key event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //执行搜索动作
                    String search_content = editSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(search_content)) {
                        ToastUtils.showShort("请输入搜索内容");
                        // Returning true consumes the key when the field is blank, so no request
                        // is sent. After a search the method returns false and the event continues
                        // to the field.
                        return true;
                    }
                    page = 1;
                    getData(search_content);
                    KeyboardUtils.hideSoftInput(v);
                }
                return false;
            }
        });

    }

    /**
     * The request goes out first, then the history is updated. For example, with list
     * ["pear","apple"] and the new term "fig": it is reversed to ["apple","pear"], "fig" is
     * appended, "[apple, pear, fig]" is saved, and the reload turns it into
     * ["fig","pear","apple"]. A term that is already in the list is not saved again.
     */
    private void getData(String search_content) {

        getPresenter().requestData(this, search_content);

        if (list != null && list.size() > 0) {
            if (!list.contains(search_content)) {
                Collections.reverse(list);
                list.add(search_content.trim());
                SPUtils.getInstance().put("SEARCH_HISTORY", String.valueOf(list));
            }
        } else {
            list = new ArrayList<>();
            list.add(search_content.trim());
            SPUtils.getInstance().put("SEARCH_HISTORY", String.valueOf(list));
        }
        LogUtils.e("1111111111111111222222222");
        getSearchHistory();
    }


    @Override
    public void onReslutFail(String error) {
        ToastUtils.showShort(error);
        LogUtils.e("1111111111111111655555555");

    }

    /**
     * Old rows are cleared before the code is checked, so a failed search also empties the list. A
     * success is taken to carry a non-null list object, whose shop entry may be null or empty.
     */
    @Override
    public void onReslutData(SearchListBean bean) {
        LogUtils.e("1111111111111111");
        if (page == 1) {
            shopBeanList.clear();
        }
        if (bean.code == 1) {
            if (bean.list.shop != null && bean.list.shop.size() > 0) {
                shopBeanList.addAll(bean.list.shop);
            } else {
                ToastUtils.showShort("未搜索到你输入内容");
            }
        } else {
            ToastUtils.showShort("未搜索到你输入内容");
        }
        commonAdapter.notifyDataSetChanged();

    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_scan_it, R.id.tv_cancel, R.id.tv_cancel_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This view is the screen's back action and closes the activity.
            case R.id.ll_scan_it:
                finish();
                break;
            case R.id.tv_cancel:
                editSearch.setText("");
                KeyboardUtils.hideSoftInput(view);
                break;
            // An empty string is written so that getSearchHistory takes its empty-storage branch
            // and shows the list just cleared here.
            case R.id.tv_cancel_history:
                list.clear();
                SPUtils.getInstance().put("SEARCH_HISTORY", "");
                getSearchHistory();
                break;
        }
    }

}
