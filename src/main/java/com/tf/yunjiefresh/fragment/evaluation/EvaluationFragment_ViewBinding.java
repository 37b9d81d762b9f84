/*
 * Binds and releases the fragment's recycler view field. The constructor finds the required view
 * by id in the given layout and casts it to IRecyclerView. unbind clears the field, and a second
 * call to unbind throws IllegalStateException.
 */
package com.tf.yunjiefresh.fragment.evaluation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

public class EvaluationFragment_ViewBinding implements Unbinder {
  private EvaluationFragment target;

  public EvaluationFragment_ViewBinding(EvaluationFragment target, View source) {
    this.target = target;

    target.irecyclerview = Utils.findRequiredViewAsType(source, R.id.irecyclerview, "field 'irecyclerview'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irecyclerview = null;
  }
}
