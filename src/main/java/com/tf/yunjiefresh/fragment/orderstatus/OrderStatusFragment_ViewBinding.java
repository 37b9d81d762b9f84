/*
 * ButterKnife binding for OrderStatusFragment. The constructor assigns the required IRecyclerView
 * found by id, and throws if it is missing. unbind nulls that field, and a second call throws
 * because the target is already cleared.
 */
package com.tf.yunjiefresh.fragment.orderstatus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

public class OrderStatusFragment_ViewBinding implements Unbinder {
    private OrderStatusFragment target;

    public OrderStatusFragment_ViewBinding(OrderStatusFragment target, View source) {
        this.target = target;

        target.irecyclerview = Utils.findRequiredViewAsType(source, R.id.irecyclerview, "field 'irecyclerview'", IRecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderStatusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.irecyclerview = null;
    }
}
