/*
 * Feeds a grid of category tiles from a list of category beans, reusing each tile's views through
 * a holder stored in the view's tag. A tile whose category name equals one fixed label shows a
 * badge image and one name view; other tiles hide the badge and show a second name view. Both name
 * views always receive the same text. Images load as circles, falling back to a bundled
 * placeholder when the bean's image is null or empty.
 */
package com.tf.yunjiefresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.bean.HomeBean;
import com.tf.yunjiefresh.utils.GlideUtils;

import java.util.List;

public class HomeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public so it can be read or replaced directly; getCount treats null as an empty grid.
     */
    public List<HomeBean.ListBean.CategoryBean> mData;
    private int show;

    public HomeAdapter(List<HomeBean.ListBean.CategoryBean> data, Context context, int show) {
        mData = data;
        this.context = context;
        this.show = show;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view gets its children looked up once and cached in the tag; a recycled view
        // reuses that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_gridview_item, null);
            holder.imageView = convertView.findViewById(R.id.iv_img);
            holder.tvname = convertView.findViewById(R.id.tv_item_name);
            holder.tv_item_name_shop = convertView.findViewById(R.id.tv_item_name_shop);
            holder.iv_recommend = convertView.findViewById(R.id.iv_recommend);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three visibilities are set in both branches because a recycled tile keeps whatever
        // state its previous category left.
        if ("推荐店铺".equals(mData.get(position).category_name)){
            holder.iv_recommend.setVisibility(View.VISIBLE);
            holder.tv_item_name_shop.setVisibility(View.GONE);
            holder.tvname.setVisibility(View.VISIBLE);
        }else{
            holder.iv_recommend.setVisibility(View.GONE);
            holder.tvname.setVisibility(View.GONE);
            holder.tv_item_name_shop.setVisibility(View.VISIBLE);
        }

        // A null or empty image string loads the local placeholder resource instead of a URL.
        if (mData.get(position).image == null || mData.get(position).image.equals("")) {
            GlideUtils.loadCircleImage(context,R.mipmap.icon_bitmap,holder.imageView);
        } else {
            GlideUtils.loadCircleImage(context,mData.get(position).image,holder.imageView);
        }

        // Both text views are filled every time; visibility alone decides which one the user sees.
        holder.tvname.setText(mData.get(position).category_name);
        holder.tv_item_name_shop.setText(mData.get(position).category_name);

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView tvname;
        ImageView iv_recommend;
        TextView tv_item_name_shop;
    }
}
