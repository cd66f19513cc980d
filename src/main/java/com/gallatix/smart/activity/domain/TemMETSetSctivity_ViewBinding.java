/*
 * Looks up the six views of TemMETSetSctivity by id, assigns them to its fields and clears them
 * again in unbind. The one-argument constructor searches the activity's decor view, so the content
 * view must be set before binding. findRequiredViewAsType fails when a view is missing or has a
 * different type.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class TemMETSetSctivity_ViewBinding implements Unbinder {
  private TemMETSetSctivity target;

  @UiThread
  public TemMETSetSctivity_ViewBinding(TemMETSetSctivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemMETSetSctivity_ViewBinding(TemMETSetSctivity target, View source) {
    this.target = target;

    target.alarset_back = Utils.findRequiredViewAsType(source, R.id.alarset_back, "field 'alarset_back'", ImageView.class);
    target.alar_set = Utils.findRequiredViewAsType(source, R.id.alar_set, "field 'alar_set'", ToggleButton.class);
    target.tv_metset_long = Utils.findRequiredViewAsType(source, R.id.tv_metset_long, "field 'tv_metset_long'", TextView.class);
    target.tv_metset_week = Utils.findRequiredViewAsType(source, R.id.tv_metset_week, "field 'tv_metset_week'", TextView.class);
    target.tv_metset_startday = Utils.findRequiredViewAsType(source, R.id.tv_metset_startday, "field 'tv_metset_startday'", TextView.class);
    target.tv_metset_save = Utils.findRequiredViewAsType(source, R.id.tv_metset_save, "field 'tv_metset_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemMETSetSctivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null, so the activity no longer holds these views after
    // unbinding.
    target.alarset_back = null;
    target.alar_set = null;
    target.tv_metset_long = null;
    target.tv_metset_week = null;
    target.tv_metset_startday = null;
    target.tv_metset_save = null;
  }
}
