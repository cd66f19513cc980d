/*
 * Connects the target-setting screen's fields to the views in its layout, and later clears them,
 * through ButterKnife's Unbinder contract. The constructor fills each field by looking up its
 * resource id under a source view, and unbind nulls each of them again. Construct first, then
 * unbind exactly once.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class SportTargetActivity_ViewBinding implements Unbinder {
  private SportTargetActivity target;

  @UiThread
  public SportTargetActivity_ViewBinding(SportTargetActivity target) {
    // Searching from the decor view requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportTargetActivity_ViewBinding(SportTargetActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an exception that names the quoted field,
    // so the fields are never left silently null.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.sport_time_Seek = Utils.findRequiredViewAsType(source, R.id.sport_time_Seek, "field 'sport_time_Seek'", SeekBar.class);
    target.sport_bootoxy_Seek = Utils.findRequiredViewAsType(source, R.id.sport_bootoxy_Seek, "field 'sport_bootoxy_Seek'", SeekBar.class);
    target.sport_boot_Seek = Utils.findRequiredViewAsType(source, R.id.sport_boot_Seek, "field 'sport_boot_Seek'", SeekBar.class);
    target.oxy_target_deal = Utils.findRequiredViewAsType(source, R.id.oxy_target_deal, "field 'oxy_target_deal'", TextView.class);
    target.tv_sport_time = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tv_sport_time'", TextView.class);
    target.tv_sport_boot = Utils.findRequiredViewAsType(source, R.id.tv_sport_boot, "field 'tv_sport_boot'", TextView.class);
    target.tv_sport_bootoxy = Utils.findRequiredViewAsType(source, R.id.tv_sport_bootoxy, "field 'tv_sport_bootoxy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and then clearing the field makes a second unbind throw instead of
    // running twice.
    SportTargetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.sport_time_Seek = null;
    target.sport_bootoxy_Seek = null;
    target.sport_boot_Seek = null;
    target.oxy_target_deal = null;
    target.tv_sport_time = null;
    target.tv_sport_boot = null;
    target.tv_sport_bootoxy = null;
  }
}
