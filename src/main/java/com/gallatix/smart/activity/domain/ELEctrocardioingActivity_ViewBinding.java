/*
 * Binds eight fields of the electrocardiogram screen by id and nulls them on unbind. These are two
 * RelativeLayouts, a LinearLayout, two TextViews, a CardiogramView, a Chronometer and an
 * ImageView. Apart from mCardiogramView's type, the field names and ids match the monitoring
 * binding, which also has mHeartRateView. The one-argument constructor searches the window's decor
 * view.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;
import com.gallatix.smart.view.CardiogramView;

public class ELEctrocardioingActivity_ViewBinding implements Unbinder {
  private ELEctrocardioingActivity target;

  @UiThread
  public ELEctrocardioingActivity_ViewBinding(ELEctrocardioingActivity target) {
    // Delegates with the decor view, so the content view must already be set when this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ELEctrocardioingActivity_ViewBinding(ELEctrocardioingActivity target, View source) {
    this.target = target;

    target.ELEstart_Relative = Utils.findRequiredViewAsType(source, R.id.ELEstart_Relative, "field 'ELEstart_Relative'", RelativeLayout.class);
    target.ELELinear = Utils.findRequiredViewAsType(source, R.id.ELELinear, "field 'ELELinear'", LinearLayout.class);
    target.ELEstart_Num = Utils.findRequiredViewAsType(source, R.id.ELEstart_Num, "field 'ELEstart_Num'", TextView.class);
    target.ecg_check_val = Utils.findRequiredViewAsType(source, R.id.ecg_check_val, "field 'ecg_check_val'", TextView.class);
    // Unlike the monitoring binding, this id must hold a CardiogramView.
    target.mCardiogramView = Utils.findRequiredViewAsType(source, R.id.mCardiogramView, "field 'mCardiogramView'", CardiogramView.class);
    target.ELE_Start = Utils.findRequiredViewAsType(source, R.id.ELE_Start, "field 'ELE_Start'", RelativeLayout.class);
    // ecg_check_time must be a Chronometer, or binding throws with the field name quoted.
    target.ecg_check_time = Utils.findRequiredViewAsType(source, R.id.ecg_check_time, "field 'ecg_check_time'", Chronometer.class);
    target.ecg_check_stop = Utils.findRequiredViewAsType(source, R.id.ecg_check_stop, "field 'ecg_check_stop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ELEctrocardioingActivity target = this.target;
    // A repeated unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ELEstart_Relative = null;
    target.ELELinear = null;
    target.ELEstart_Num = null;
    target.ecg_check_val = null;
    target.mCardiogramView = null;
    target.ELE_Start = null;
    target.ecg_check_time = null;
    target.ecg_check_stop = null;
  }
}
