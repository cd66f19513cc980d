/*
 * Connects the sport-session screen's fields to views in its layout and later releases them,
 * following ButterKnife's Unbinder contract. The two-argument constructor looks up each field's
 * view by resource id inside a source view and assigns it directly into the activity's fields.
 * unbind reverses this by nulling every one of those fields. Calls must go in the order construct,
 * then unbind once; a second unbind throws.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;
import com.gallatix.smart.view.CircleProgreessView;

public class SportStartActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and a second unbind call
   * detects that null and throws.
   */
  private SportStartActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must already be in the activity's
   * current content view. This means it only works after setContentView has run.
   */
  @UiThread
  public SportStartActivity_ViewBinding(SportStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportStartActivity_ViewBinding(SportStartActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from source or
    // its view is not of the given class. A layout change therefore breaks construction instead of
    // leaving a field null.
    target.oxy_set = Utils.findRequiredViewAsType(source, R.id.oxy_set, "field 'oxy_set'", ImageView.class);
    target.sport_oxy_now = Utils.findRequiredViewAsType(source, R.id.sport_oxy_now, "field 'sport_oxy_now'", TextView.class);
    target.sport_oxy_target = Utils.findRequiredViewAsType(source, R.id.sport_oxy_target, "field 'sport_oxy_target'", TextView.class);
    target.oxy_foot = Utils.findRequiredViewAsType(source, R.id.oxy_foot, "field 'oxy_foot'", TextView.class);
    target.oxy_foot_T = Utils.findRequiredViewAsType(source, R.id.oxy_foot_T, "field 'oxy_foot_T'", TextView.class);
    target.oxy_time = Utils.findRequiredViewAsType(source, R.id.oxy_time, "field 'oxy_time'", Chronometer.class);
    target.oxy_fire = Utils.findRequiredViewAsType(source, R.id.oxy_fire, "field 'oxy_fire'", TextView.class);
    target.oxy_low = Utils.findRequiredViewAsType(source, R.id.oxy_low, "field 'oxy_low'", TextView.class);
    target.oxy_height = Utils.findRequiredViewAsType(source, R.id.oxy_height, "field 'oxy_height'", TextView.class);
    target.spory_oxy_runNum = Utils.findRequiredViewAsType(source, R.id.spory_oxy_runNum, "field 'spory_oxy_runNum'", TextView.class);
    target.oxy_pause = Utils.findRequiredViewAsType(source, R.id.oxy_pause, "field 'oxy_pause'", ImageView.class);
    target.oxy_continue = Utils.findRequiredViewAsType(source, R.id.oxy_continue, "field 'oxy_continue'", ImageView.class);
    target.oxy_stop = Utils.findRequiredViewAsType(source, R.id.oxy_stop, "field 'oxy_stop'", ImageView.class);
    target.tv_oxy_stop = Utils.findRequiredViewAsType(source, R.id.tv_oxy_stop, "field 'tv_oxy_stop'", TextView.class);
    target.sportstart_Relative = Utils.findRequiredViewAsType(source, R.id.sportstart_Relative, "field 'sportstart_Relative'", RelativeLayout.class);
    target.sport_Relative = Utils.findRequiredViewAsType(source, R.id.sport_Relative, "field 'sport_Relative'", RelativeLayout.class);
    target.sportstart_Num = Utils.findRequiredViewAsType(source, R.id.sportstart_Num, "field 'sportstart_Num'", TextView.class);
    target.sport_Num_Rela = Utils.findRequiredViewAsType(source, R.id.sport_Num_Rela, "field 'sport_Num_Rela'", RelativeLayout.class);
    // The custom progress view is looked up the same way as the platform widgets, so its class
    // must be the one the layout actually inflates under this id.
    target.sportstart_CircleProgreessView = Utils.findRequiredViewAsType(source, R.id.sportstart_CircleProgreessView, "field 'sportstart_CircleProgreessView'", CircleProgreessView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing lets the null check and the field clearing use the same
    // reference. A repeated call then finds null and throws instead of silently succeeding.
    SportStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view reference means the activity no longer holds its views after unbinding.
    // Fields used after this point are null.
    target.oxy_set = null;
    target.sport_oxy_now = null;
    target.sport_oxy_target = null;
    target.oxy_foot = null;
    target.oxy_foot_T = null;
    target.oxy_time = null;
    target.oxy_fire = null;
    target.oxy_low = null;
    target.oxy_height = null;
    target.spory_oxy_runNum = null;
    target.oxy_pause = null;
    target.oxy_continue = null;
    target.oxy_stop = null;
    target.tv_oxy_stop = null;
    target.sportstart_Relative = null;
    target.sport_Relative = null;
    target.sportstart_Num = null;
    target.sport_Num_Rela = null;
    target.sportstart_CircleProgreessView = null;
  }
}
