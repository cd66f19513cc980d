/*
 * Binds the sixteen view fields of SportHistoryActivity by resource id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, so the content
 * view must already be set, as initView does before ButterKnife.bind. No click listeners are
 * attached here; the activity registers those itself.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;
import com.gallatix.smart.view.RoundProgressBar_jb;

public class SportHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Lets unbind reach the activity; unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private SportHistoryActivity target;

  @UiThread
  public SportHistoryActivity_ViewBinding(SportHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportHistoryActivity_ViewBinding(SportHistoryActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in source with the given type; otherwise ButterKnife's
    // Utils throws, naming the field in its message.
    target.tv_foot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'tv_foot'", TextView.class);
    target.tv_target_val = Utils.findRequiredViewAsType(source, R.id.tv_target_val, "field 'tv_target_val'", TextView.class);
    target.tv_foot_oxy = Utils.findRequiredViewAsType(source, R.id.tv_foot_oxy, "field 'tv_foot_oxy'", TextView.class);
    target.tv_target_val_oxy = Utils.findRequiredViewAsType(source, R.id.tv_target_val_oxy, "field 'tv_target_val_oxy'", TextView.class);
    target.tv_fire = Utils.findRequiredViewAsType(source, R.id.tv_fire, "field 'tv_fire'", TextView.class);
    target.tv_target_val_fire = Utils.findRequiredViewAsType(source, R.id.tv_target_val_fire, "field 'tv_target_val_fire'", TextView.class);
    target.tv_sporttime = Utils.findRequiredViewAsType(source, R.id.tv_sporttime, "field 'tv_sporttime'", TextView.class);
    target.tv_target_val_sporttime = Utils.findRequiredViewAsType(source, R.id.tv_target_val_sporttime, "field 'tv_target_val_sporttime'", TextView.class);
    target.sport_progress_boot = Utils.findRequiredViewAsType(source, R.id.sport_progress_boot, "field 'sport_progress_boot'", RoundProgressBar_jb.class);
    target.sport_progress_fire = Utils.findRequiredViewAsType(source, R.id.sport_progress_fire, "field 'sport_progress_fire'", RoundProgressBar_jb.class);
    target.sport_progress_oxy = Utils.findRequiredViewAsType(source, R.id.sport_progress_oxy, "field 'sport_progress_oxy'", RoundProgressBar_jb.class);
    target.sport_progress_time = Utils.findRequiredViewAsType(source, R.id.sport_progress_time, "field 'sport_progress_time'", RoundProgressBar_jb.class);
    target.sport_reportLinear = Utils.findRequiredViewAsType(source, R.id.sport_reportLinear, "field 'sport_reportLinear'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.deal = Utils.findRequiredViewAsType(source, R.id.deal, "field 'deal'", ImageView.class);
    target.sport_hisdate = Utils.findRequiredViewAsType(source, R.id.sport_hisdate, "field 'sport_hisdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportHistoryActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled, so activity code that touches a view after unbind sees null.
    target.tv_foot = null;
    target.tv_target_val = null;
    target.tv_foot_oxy = null;
    target.tv_target_val_oxy = null;
    target.tv_fire = null;
    target.tv_target_val_fire = null;
    target.tv_sporttime = null;
    target.tv_target_val_sporttime = null;
    target.sport_progress_boot = null;
    target.sport_progress_fire = null;
    target.sport_progress_oxy = null;
    target.sport_progress_time = null;
    target.sport_reportLinear = null;
    target.back = null;
    target.deal = null;
    target.sport_hisdate = null;
  }
}
