/*
 * Binds TemReport's annotated view fields to views looked up by id and clears them again on
 * unbind. Each lookup checks that the view exists and has the expected type, and unbind nulls
 * every field and refuses a second call.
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
import com.gallatix.smart.view.TemCLViewMove;

public class TemReport_ViewBinding implements Unbinder {
  private TemReport target;

  /**
   * Uses the activity's decor view as the root, so lookups cover the whole window content.
   */
  @UiThread
  public TemReport_ViewBinding(TemReport target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemReport_ViewBinding(TemReport target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has a different type.
    target.temreport_back = Utils.findRequiredViewAsType(source, R.id.temreport_back, "field 'temreport_back'", ImageView.class);
    target.temreport_title = Utils.findRequiredViewAsType(source, R.id.temreport_title, "field 'temreport_title'", TextView.class);
    target.mTemMoveView1 = Utils.findRequiredViewAsType(source, R.id.mTemMoveView1, "field 'mTemMoveView1'", TemCLViewMove.class);
    target.Tem_Seek = Utils.findRequiredViewAsType(source, R.id.Tem_Seek, "field 'Tem_Seek'", SeekBar.class);
    target.temreport_longtime = Utils.findRequiredViewAsType(source, R.id.temreport_longtime, "field 'temreport_longtime'", TextView.class);
    target.temreport_start_time = Utils.findRequiredViewAsType(source, R.id.temreport_start_time, "field 'temreport_start_time'", TextView.class);
    target.temreport_val_high = Utils.findRequiredViewAsType(source, R.id.temreport_val_high, "field 'temreport_val_high'", TextView.class);
    target.val_low = Utils.findRequiredViewAsType(source, R.id.val_low, "field 'val_low'", TextView.class);
    target.temreport_report = Utils.findRequiredViewAsType(source, R.id.temreport_report, "field 'temreport_report'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemReport target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temreport_back = null;
    target.temreport_title = null;
    target.mTemMoveView1 = null;
    target.Tem_Seek = null;
    target.temreport_longtime = null;
    target.temreport_start_time = null;
    target.temreport_val_high = null;
    target.val_low = null;
    target.temreport_report = null;
  }
}
