/*
 * Shows nearby markets in a list and returns the picked market to other screens over BusUtils.
 * initView builds the adapter over the shared list field, then getData sends coordinates to
 * SelectPresenter, whose callback refills that same list and refreshes the adapter. Tapping a row
 * posts a SELECT_MARKET event with the market's id and name and closes the screen. onDestroy drops
 * the bus registration made in initView.
 */
package com.tf.yunjiefresh.activity.selectmarket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.bean.MarketBean;
import com.tf.yunjiefresh.utils.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectMarketActivity extends BaseActivity<SelectConcacts.IView, SelectPresenter> implements SelectConcacts.IView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CommonAdapter commonAdapter;
    /**
     * Backing list shared with the adapter; it is updated in place so the adapter keeps seeing the
     * same instance.
     */
    private List<MarketBean> list=new ArrayList<>();
    /**
     * Coordinates travel as extras under LONGITUDE and LAGTUDE, the keys getData reads back.
     */
    public static void getInto(Activity activity,String LONGITUDE,String LAGTUDE){
        Intent intent=new Intent(activity, SelectMarketActivity.class);
        intent.putExtra("LONGITUDE",LONGITUDE);
        intent.putExtra("LAGTUDE",LAGTUDE);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_select_market;
    }

    @Override
    public void onReslutFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onReslutData(List<MarketBean> list) {
        // A null or empty result keeps the previous rows, and the adapter is refreshed either way.
        if(list!=null&&list.size()>0){
            this.list.clear();
            this.list.addAll(list);
        }
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }
    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        // Fills the @BindView fields and hooks the back and title clicks through
        // SelectMarketActivity_ViewBinding.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View v) {
        // Only the back icon has an action here.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initView() {
        BusUtils.register(this);
        tvTitle.setText("市场列表");
        layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created before getData is called, so the response callback finds it set
        // when it calls notifyDataSetChanged.
        commonAdapter=new CommonAdapter<MarketBean>(this, R.layout.item_select_market, list){
            @Override
            protected void convert(ViewHolder holder, MarketBean marketBean, int position) {
                TextView tvRecommend=holder.itemView.findViewById(R.id.tv_recommend);
                TextView tvDistance=holder.itemView.findViewById(R.id.tv_distance);
                TextView tvMarket=holder.itemView.findViewById(R.id.tv_market);
                TextView tv_market_name=holder.itemView.findViewById(R.id.tv_market_name);
                ImageView imageView=holder.itemView.findViewById(R.id.iv_market_pic);
                // Recycled rows keep their old visibility, so the recommend tag is set both ways;
                // only the first row shows it.
                if(position==0){
                    tvRecommend.setVisibility(View.VISIBLE);
                }else {
                    tvRecommend.setVisibility(View.GONE);
                }

                // Distance is the raw mile value with km appended; for example, 2.5 becomes 2.5km.
                tvDistance.setText(list.get(position).mile+"km");//距离
                tvMarket.setText(list.get(position).address);//地址
                tv_market_name.setText(list.get(position).market_name);
                // A null or empty image URL falls back to the bundled placeholder drawable.
                if(list.get(position).images!=null&&!list.get(position).images.equals("")){
                    GlideUtils.loadHeadCircularImage(SelectMarketActivity.this,list.get(position).images,imageView);
                }else {
                    GlideUtils.loadHeadGropImage(SelectMarketActivity.this,R.mipmap.icon_bitmap,imageView);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Subscribers receive a new MarketBean built from just this row's id and
                        // name.
                        BusUtils.post("SELECT_MARKET",new MarketBean(list.get(position).market_id,list.get(position).market_name));
                        finish();
                    }
                });
            }

        };

        recyclerView.setAdapter(commonAdapter);

        getData();
    }

   String longitude,latitude;
    /**
     * 获取初始化数据
     */
    private void getData() {
        longitude = getIntent().getStringExtra("LONGITUDE");
        latitude = getIntent().getStringExtra("LAGTUDE");
        // If either extra is missing or empty, both coordinates come from the stored Longitude and
        // Latitude preferences. For example, a longitude extra with no LAGTUDE extra still uses
        // both saved values.
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            longitude = SPUtils.getInstance().getString("Longitude");
            latitude = SPUtils.getInstance().getString("Latitude");
        }
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("longitude",longitude);
        hashMap.put("latitude",latitude);
        getPresenter().requestData(this,hashMap);
    }

    @Override
    public SelectPresenter createPresenter() {
        return new SelectPresenter();
    }
}
