/*
 * Connects nine fields of the monitoring screen to views found by id in a view tree, and sets
 * every one of them to null on unbind. The bound views include layouts, text views, a Chronometer,
 * an ImageView and the custom BreathWaveformView and HeartRateView. The one-argument constructor
 * uses the activity window's decor view as the tree, so it needs setContentView to have run. After
 * unbind the activity must not touch these fields, since they are null.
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
import com.gallatix.smart.view.BreathWaveformView;
import com.gallatix.smart.view.HeartRateView;

public class BreathMonitoringActivity_ViewBinding implements Unbinder {
  private BreathMonitoringActivity target;

  @UiThread
  public BreathMonitoringActivity_ViewBinding(BreathMonitoringActivity target) {
    // getDecorView covers the whole window, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BreathMonitoringActivity_ViewBinding(BreathMonitoringActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, so the layout
    // must contain all nine ids with matching types.
    target.ELEstart_Relative = Utils.findRequiredViewAsType(source, R.id.ELEstart_Relative, "field 'ELEstart_Relative'", RelativeLayout.class);
    target.ELELinear = Utils.findRequiredViewAsType(source, R.id.ELELinear, "field 'ELELinear'", LinearLayout.class);
    target.ELEstart_Num = Utils.findRequiredViewAsType(source, R.id.ELEstart_Num, "field 'ELEstart_Num'", TextView.class);
    target.ecg_check_val = Utils.findRequiredViewAsType(source, R.id.ecg_check_val, "field 'ecg_check_val'", TextView.class);
    // The field mCardiogramView receives a BreathWaveformView, so the field's declared type must
    // accept that class.
    target.mCardiogramView = Utils.findRequiredViewAsType(source, R.id.mCardiogramView, "field 'mCardiogramView'", BreathWaveformView.class);
    target.mHeartRateView = Utils.findRequiredViewAsType(source, R.id.mHeartRateView, "field 'mHeartRateView'", HeartRateView.class);
    target.ELE_Start = Utils.findRequiredViewAsType(source, R.id.ELE_Start, "field 'ELE_Start'", RelativeLayout.class);
    target.ecg_check_time = Utils.findRequiredViewAsType(source, R.id.ecg_check_time, "field 'ecg_check_time'", Chronometer.class);
    target.ecg_check_stop = Utils.findRequiredViewAsType(source, R.id.ecg_check_stop, "field 'ecg_check_stop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreathMonitoringActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the binding's references to the views of this screen.
    target.ELEstart_Relative = null;
    target.ELELinear = null;
    target.ELEstart_Num = null;
    target.ecg_check_val = null;
    target.mCardiogramView = null;
    target.mHeartRateView = null;
    target.ELE_Start = null;
    target.ecg_check_time = null;
    target.ecg_check_stop = null;
  }
}
