/*
 * Binds twelve views of LocationActivity's layout to the activity's fields by id, then clears
 * those fields again when unbind is called.
 */
package com.tf.yunjiefresh.activity.location;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * Uses the window's decor view as the root to search, so the activity's layout must already be
   * set when this binding is built.
   */
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife throws if the id is absent or the view is not of the
   * given class, and the quoted string names the field in that error.
   */
  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLocationPosition = Utils.findRequiredViewAsType(source, R.id.tv_location_position, "field 'tvLocationPosition'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.ll_juli = Utils.findRequiredViewAsType(source, R.id.ll_juli, "field 'll_juli'", LinearLayout.class);
    target.etFindIndustry = Utils.findRequiredViewAsType(source, R.id.et_find_industry, "field 'etFindIndustry'", EditText.class);
    target.rlHouseSearch = Utils.findRequiredViewAsType(source, R.id.rl_house_search, "field 'rlHouseSearch'", RelativeLayout.class);
    target.tvLocationCancel = Utils.findRequiredViewAsType(source, R.id.tv_location_cancel, "field 'tvLocationCancel'", TextView.class);
    target.llLocationPosition = Utils.findRequiredViewAsType(source, R.id.ll_location_position, "field 'llLocationPosition'", LinearLayout.class);
    target.EvLocationSearch = Utils.findRequiredViewAsType(source, R.id.tv_location_search, "field 'EvLocationSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_Search, "field 'llSearch'", LinearLayout.class);
    target.rlHomeTop = Utils.findRequiredViewAsType(source, R.id.rl_home_top, "field 'rlHomeTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Unbinding works once: the target is cleared first, so a second call throws, and then every
    // field is nulled so the activity stops holding its views.
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLocationPosition = null;
    target.tvDistance = null;
    target.tvSubmit = null;
    target.ll_juli = null;
    target.etFindIndustry = null;
    target.rlHouseSearch = null;
    target.tvLocationCancel = null;
    target.llLocationPosition = null;
    target.EvLocationSearch = null;
    target.llSearch = null;
    target.rlHomeTop = null;
  }
}
