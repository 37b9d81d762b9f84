/*
 * Shows a two-column grid of kitchen items fetched through KtPresenter, with pull-to-refresh.
 * initView builds the grid and an adapter over the list field, then sends the first request; the
 * presenter answers through onReslutData or onReslutFail. Each successful response replaces the
 * whole contents of list before the adapter is told to redraw. Each row tap opens
 * CookingDetailsActivity for that row's chu_id, and onRefresh resets mpage to 1 and repeats the
 * same request.
 */
package com.tf.yunjiefresh.activity.kitchentreasure;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.cooking.CookingDetailsActivity;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.bean.ChubaoBean;
import com.tf.yunjiefresh.utils.GlideUtils;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;
import com.tf.yunjiefresh.view.recycle.LoadMoreFooterView;
import com.tf.yunjiefresh.view.recycle.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KitchenTreasureActivity extends BaseActivity<KtConcacts.IView, KtPresenter> implements KtConcacts.IView, OnRefreshListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.irecyclerview)
    IRecyclerView irecyclerview;

    /**
     * Taken from the recycler view in initView; onRefresh hides it before reloading.
     */
    private LoadMoreFooterView loadMoreFooterView;


    private GridLayoutManager gridLayoutManager;
    private CommonAdapter adapter;
    /**
     * Page number sent with every request, starting at 1 and reset to 1 by onRefresh.
     */
    private int mpage = 1;
    private int page_size = 10;
    /**
     * Backs the adapter directly, so changes here show on screen only after notifyDataSetChanged.
     */
    private List<ChubaoBean.ListBean> list = new ArrayList<>();


    public static void getInto(Activity activity) {
        Intent intent = new Intent(activity, KitchenTreasureActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        tvTitle.setText("下厨宝");
        loadMoreFooterView = (LoadMoreFooterView) irecyclerview.getLoadMoreFooterView();
        gridLayoutManager = new GridLayoutManager(this, 2);
        irecyclerview.setLayoutManager(gridLayoutManager);

        adapter = new CommonAdapter(this, R.layout.item_kt_list_view, list) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // the recycler view's header rows come before the data rows
                int index = position - 2;
                ImageView iv_good_pic = holder.itemView.findViewById(R.id.iv_good_pic);
                TextView tv_good_name = holder.itemView.findViewById(R.id.tv_good_name);
                TextView tv_good_content = holder.itemView.findViewById(R.id.tv_good_content);

                // index is position minus the two header rows, so adapter position 2 shows list
                // item 0.
                tv_good_name.setText(list.get(index).title);
                tv_good_content.setText(list.get(index).describe);

                // A non-empty image URL is loaded as a circular image; a null or empty one falls
                // back to the local icon_bitmap drawable through the other loader.
                if(list.get(index).images != null && !list.get(index).images.equals("")){
                    GlideUtils.loadHeadCircularImage(KitchenTreasureActivity.this,list.get(index).images,iv_good_pic);
                }else {
                    GlideUtils.loadHeadGropImage(KitchenTreasureActivity.this,R.mipmap.icon_bitmap,iv_good_pic);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // list.get(index) runs when the tap happens, so it reads whatever item
                        // sits at that index at tap time.
                        CookingDetailsActivity.getInto(KitchenTreasureActivity.this,list.get(index).chu_id);
                    }
                });
            }
        };
        irecyclerview.setIAdapter(adapter);
        irecyclerview.setOnRefreshListener(this);

        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        // Both values go as strings: the first request sends page "1" and page_size "10".
        map.put("page", mpage + "");
        map.put("page_size", page_size + "");
        getPresenter().requestData(this, map);

    }


    @Override
    public void onReslutFail(String msg) {
        // Stops the refresh indicator so a failed pull does not leave it spinning, then shows the
        // error message.
        irecyclerview.setRefreshing(false);
        ToastUtils.showShort(msg);
    }

    @Override
    public void onReslutData(ChubaoBean bean) {
        irecyclerview.setRefreshing(false);
        // Cleared before adding, so every response replaces the rows; a null or empty list leaves
        // the grid empty.
        list.clear();
        if(bean.list != null && bean.list.size() > 0){
            list.addAll(bean.list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public KtPresenter createPresenter() {
        return new KtPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_kitchen_treasure;
    }


    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // Only the back button has a case; a tap on the title matches nothing and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Hides the load-more footer and restarts from page 1, so the clear-and-fill in
        // onReslutData shows the first page again.
        irecyclerview.setRefreshing(true);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        mpage = 1;
        getData();
    }
}
