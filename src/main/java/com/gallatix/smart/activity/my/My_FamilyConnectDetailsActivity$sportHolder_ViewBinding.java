/*
 * Binds fourteen view fields of My_FamilyConnectDetailsActivity.sportHolder to views looked up
 * under a root view: nine TextViews, four RoundProgressBar_jb views and one LinearLayout. unbind
 * nulls the same fourteen fields. The constructor is marked @UiThread, so it runs on the main
 * thread. unbind is marked @CallSuper, so a subclass that overrides it must call this version to
 * get these fields cleared.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;
import com.gallatix.smart.view.RoundProgressBar_jb;

public class My_FamilyConnectDetailsActivity$sportHolder_ViewBinding implements Unbinder {
  /**
   * Holder the views go into; unbind sets this to null to mark the binding as spent.
   */
  private My_FamilyConnectDetailsActivity.sportHolder target;

  @UiThread
  public My_FamilyConnectDetailsActivity$sportHolder_ViewBinding(My_FamilyConnectDetailsActivity.sportHolder target,
      View source) {
    // Stored first so that unbind can later reach the same holder it filled.
    this.target = target;

    target.sport_hisdate = Utils.findRequiredViewAsType(source, R.id.sport_hisdate, "field 'sport_hisdate'", TextView.class);
    target.tv_foot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'tv_foot'", TextView.class);
    target.tv_target_val = Utils.findRequiredViewAsType(source, R.id.tv_target_val, "field 'tv_target_val'", TextView.class);
    target.tv_foot_oxy = Utils.findRequiredViewAsType(source, R.id.tv_foot_oxy, "field 'tv_foot_oxy'", TextView.class);
    target.tv_target_val_oxy = Utils.findRequiredViewAsType(source, R.id.tv_target_val_oxy, "field 'tv_target_val_oxy'", TextView.class);
    target.tv_fire = Utils.findRequiredViewAsType(source, R.id.tv_fire, "field 'tv_fire'", TextView.class);
    target.tv_target_val_fire = Utils.findRequiredViewAsType(source, R.id.tv_target_val_fire, "field 'tv_target_val_fire'", TextView.class);
    target.tv_sporttime = Utils.findRequiredViewAsType(source, R.id.tv_sporttime, "field 'tv_sporttime'", TextView.class);
    target.tv_target_val_sporttime = Utils.findRequiredViewAsType(source, R.id.tv_target_val_sporttime, "field 'tv_target_val_sporttime'", TextView.class);
    // The four progress views must be RoundProgressBar_jb instances in the layout.
    // findRequiredViewAsType throws if the view under that id is of a different class, and names
    // the field in the message.
    target.sport_progress_boot = Utils.findRequiredViewAsType(source, R.id.sport_progress_boot, "field 'sport_progress_boot'", RoundProgressBar_jb.class);
    target.sport_progress_fire = Utils.findRequiredViewAsType(source, R.id.sport_progress_fire, "field 'sport_progress_fire'", RoundProgressBar_jb.class);
    target.sport_progress_oxy = Utils.findRequiredViewAsType(source, R.id.sport_progress_oxy, "field 'sport_progress_oxy'", RoundProgressBar_jb.class);
    target.sport_progress_time = Utils.findRequiredViewAsType(source, R.id.sport_progress_time, "field 'sport_progress_time'", RoundProgressBar_jb.class);
    // sport_reportLinear is the only container bound here, typed as LinearLayout.
    target.sport_reportLinear = Utils.findRequiredViewAsType(source, R.id.sport_reportLinear, "field 'sport_reportLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_FamilyConnectDetailsActivity.sportHolder target = this.target;
    // Rejects a repeat call, because this.target was already nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views. Any code that reads these
    // fields after unbind sees null.
    target.sport_hisdate = null;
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
  }
}
