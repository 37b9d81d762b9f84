/*
 * Shows location search results as a bottom sheet list and hands the chosen place to the rest of
 * the app over the bus. The caller's list feeds both the pre-selection in onCreate and the row
 * binding in the adapter, so it needs at least one entry before the popup is created. Tapping a
 * row posts a LocationEvent under the "LOCATION_SEACHER" tag and closes the sheet.
 */
package com.tf.yunjiefresh.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.bean.LocationSearchBean;
import com.tf.yunjiefresh.event.LocationEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BottomLocationPopup extends BottomPopupView {

    private Activity activity;
    private List<LocationSearchBean.DataBean> bean;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CommonAdapter commonAdapter;

    public BottomLocationPopup(Activity activity, List<LocationSearchBean.DataBean> bean) {
        super(activity);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Marks the first result as selected before the adapter binds, so row 0 shows the check
        // icon. This writes into the caller's element, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        bean.get(0).check = true;
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // convert fills each row with the title, the address and the check flag of the list entry
        // at that row's position.
        commonAdapter = new CommonAdapter<LocationSearchBean.DataBean>(activity, R.layout.item_bottom_poplocation_view, bean) {
            @Override
            protected void convert(ViewHolder holder, LocationSearchBean.DataBean dataBean, final int position) {

                final TextView tv_title = holder.itemView.findViewById(R.id.tv_title);
                final TextView tv_address = holder.itemView.findViewById(R.id.tv_address);
                final ImageView iv_image_check = holder.itemView.findViewById(R.id.iv_image_check);

                tv_title.setText(bean.get(position).title);
                tv_address.setText(bean.get(position).address);
                // The icon follows the stored check flag, so only entries whose flag is true show
                // as checked when bound.
                if (bean.get(position).check) {
                    iv_image_check.setImageResource(R.mipmap.icon_check);
                } else {
                    iv_image_check.setImageResource(R.mipmap.icon_un_check);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the tapped row's icon changes; no check flag in the list is
                        // updated, and the sheet closes right after.
                        iv_image_check.setImageResource(R.mipmap.icon_check);
                        // The event carries longitude first, then latitude, the title and the
                        // literal text "city_code". Any subscriber to this tag receives it.
                        BusUtils.post("LOCATION_SEACHER",new LocationEvent(bean.get(position).location.lng,bean.get(position).location.lat,bean.get(position).title,"city_code"));
                        dismiss();
                    }
                });
            }
        };
        recyclerView.setAdapter(commonAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_location_view;
    }
}
