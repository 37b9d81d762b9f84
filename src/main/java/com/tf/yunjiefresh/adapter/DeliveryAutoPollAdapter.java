/*
 * Binds a coupon list to a RecyclerView that appears endless: the item count is the largest int,
 * and each position is wrapped onto the list by remainder. Each row shows a fixed label when the
 * coupon's minimum spend is "0.00", otherwise the coupon name. Tapping any row opens a centered
 * popup whose callback opens the coupon screen for the stored site id.
 */
package com.tf.yunjiefresh.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.coupon.CouponActivity;
import com.tf.yunjiefresh.bean.CouponListBean;
import com.tf.yunjiefresh.view.CenterCouponPop;

import java.util.List;

public class DeliveryAutoPollAdapter extends RecyclerView.Adapter<DeliveryAutoPollAdapter.BaseViewHolder> {

    private final Activity mContext;
    private final List<CouponListBean.DataBean> mData;
    /**
     * Used only when the popup callback fires, where it is turned into a string by concatenating
     * with "".
     */
    private int site_id;

    public DeliveryAutoPollAdapter(Activity context, List<CouponListBean.DataBean> data, int site_id) {
        this.mContext = context;
        mData = data;
        this.site_id=site_id;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_delivery_auto, viewGroup,false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
        // Wraps the huge position onto the real list, e.g. with 3 coupons, position 7 gives 7 % 3
        // = 1, the second coupon.
        CouponListBean.DataBean dataBean = mData.get(position%mData.size());
        // Exact string match, so a value like "0" or "0.0" still shows the coupon name.
        if("0.00".equals(dataBean.at_least)){
            baseViewHolder.tv_merchant_name_moble.setText("无门槛");
        }else{
            baseViewHolder.tv_merchant_name_moble.setText(dataBean.coupon_name);
        }

        // The listener does not use the position, so every row opens the same popup for the same
        // site.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponPop();
            }
        });
    }

    class BaseViewHolder extends RecyclerView.ViewHolder{
        TextView tv_merchant_name_moble;
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_merchant_name_moble = itemView.findViewById(R.id.tv_merchant_name_moble);
        }
    }


    /**
     * 领取优惠券popup
     */
    private void showCouponPop() {
        new XPopup.Builder(mContext)
                .asCustom(new CenterCouponPop(mContext) {
                    @Override
                    public void returnDataNext(String str) {
                        // The string passed to the callback is ignored; only the adapter's site id
                        // is sent along with the "receive_shop" key.
                        CouponActivity.getInto(mContext, "receive_shop",""+site_id);
                    }
                }).show();
    }

    @Override
    public int getItemCount() {
        // Paired with the modulo in onBindViewHolder so scrolling never reaches an end.
        return Integer.MAX_VALUE;
    }
}
