/*
 * Shows a shop's evaluations in a vertical list. A caller gets the fragment from getInstance and
 * passes a site id through isSiteId. initView then builds an adapter over a shared list and asks
 * EvPresenter for the shop details. The presenter answers with onReslutData, which refills that
 * list and refreshes the adapter, or with onReslutFail, which shows a toast.
 */
package com.tf.yunjiefresh.fragment.evaluation;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseFragment;
import com.tf.yunjiefresh.bean.ShopDetailsBean;
import com.tf.yunjiefresh.utils.GlideUtils;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class EvaluationFragment extends BaseFragment<EvConcacts.IView, EvPresenter> implements EvConcacts.IView, CustomAdapt {
    @BindView(R.id.irecyclerview)
    IRecyclerView irecyclerview;
    private List<ShopDetailsBean.EvaluateBean.ListBean> list=new ArrayList<>();
    private CommonAdapter commonAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the most recently built instance, because the constructor overwrites it each time a
     * fragment is created.
     */
    private static EvaluationFragment evfargment;
    private int site_id;
    public EvaluationFragment(){
        evfargment=this;
    }
    /**
     * Reuses the shared instance unless none exists yet or isOpen is true. For example, two calls
     * to getInstance(false) return the same object, while getInstance(true) always builds a new
     * one.
     */
    public static EvaluationFragment getInstance(boolean isOpen) {
        if (null==evfargment||isOpen){
            evfargment = new EvaluationFragment();
        }
        return evfargment;
    }
    /**
     * Returns this so it can be chained after getInstance. It must run before initView, which
     * reads site_id back from the arguments and sends it.
     */
    public EvaluationFragment isSiteId(int site_id){
          this.site_id=site_id;
          // Kept in the arguments too, which the system hands back when it re-creates the fragment.
          Bundle bundle = new Bundle();
          bundle.putInt("site_id", site_id);
          setArguments(bundle);
          return this;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read from the arguments, not the field, so the value is still there when the system
        // re-creates the fragment.
        site_id=getArguments().getInt("site_id");
        layoutManager = new LinearLayoutManager(getContext());
        irecyclerview.setLayoutManager(layoutManager);
        // The adapter wraps the same list object that onReslutData clears and refills, so calling
        // notifyDataSetChanged is enough to redraw the rows.
        commonAdapter = new CommonAdapter<ShopDetailsBean.EvaluateBean.ListBean>(getContext(), R.layout.item_evaluation_view, list) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean.EvaluateBean.ListBean item, int position) {
                ImageView iv_ev_pic=holder.itemView.findViewById(R.id.iv_ev_pic);
                TextView tv_ev_time=holder.itemView.findViewById(R.id.tv_ev_time);
                TextView tv_ev_content=holder.itemView.findViewById(R.id.tv_ev_content);
                TextView tv_ev_name=holder.itemView.findViewById(R.id.tv_ev_name);
                tv_ev_content.setText(list.get(position).content);
                tv_ev_time.setText(list.get(position).create_time);
                tv_ev_name.setText(list.get(position).member_name);
                // A null or empty avatar URL falls back to the bundled placeholder image.
                // Otherwise the URL is loaded as a circular head image.
                if (null==list.get(position).member_headimg||list.get(position).member_headimg.equals("")){
                    GlideUtils.loadHeadGropImage(getContext(), R.mipmap.icon_bitmap, iv_ev_pic);
                }else {
                    GlideUtils.loadHeadCircularImage(getContext(), list.get(position).member_headimg, iv_ev_pic);
                }
            }
        };
        irecyclerview.setAdapter(commonAdapter);
        getData();
    }

    private void getData() {
        HashMap<String,String> map=new HashMap<>();
        // The int id is sent as a string, so 12 becomes "12".
        map.put("site_id",""+site_id);
        getPresenter().requestData(getContext(),map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation;
    }

    @Override
    public EvPresenter createPresenter() {
        return new EvPresenter();
    }


    @Override
    public void onReslutData(ShopDetailsBean bean) {
        // A null or empty result leaves the items already shown in place. The adapter is notified
        // either way.
        if (null!=bean.evaluate.list&&bean.evaluate.list.size()>0) {
            list.clear();
            list.addAll(bean.evaluate.list);
        }
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReslutFail(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * With isBaseOnWidth returning false, AutoSize scales this screen against the screen height,
     * using the 667 dp design height from getSizeInDp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
