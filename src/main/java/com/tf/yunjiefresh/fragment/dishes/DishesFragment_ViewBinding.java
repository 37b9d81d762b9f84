/*
 * Binds the dishes screen's two list views into a DishesFragment's fields from the inflated layout
 * and clears them on unbind. Both ids are required, so a layout missing either one makes the
 * constructor throw. unbind nulls target first, so calling it twice throws IllegalStateException.
 */
package com.tf.yunjiefresh.fragment.dishes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

public class DishesFragment_ViewBinding implements Unbinder {
  private DishesFragment target;

  public DishesFragment_ViewBinding(DishesFragment target, View source) {
    this.target = target;

    target.irecyclerview = Utils.findRequiredViewAsType(source, R.id.irecyclerview, "field 'irecyclerview'", IRecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DishesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irecyclerview = null;
    target.recyclerView = null;
  }
}
