/*
 * Connects MyDetectionActivity's back button and five toggles to views found under a root view,
 * and clears them on unbind. The one-argument constructor searches the activity's whole window
 * through its decor view.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class MyDetectionActivity_ViewBinding implements Unbinder {
  private MyDetectionActivity target;

  @UiThread
  public MyDetectionActivity_ViewBinding(MyDetectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDetectionActivity_ViewBinding(MyDetectionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or names a view of another type. A layout that drops
    // one of these ids therefore fails at bind time, not at first use.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.mydetection_blood = Utils.findRequiredViewAsType(source, R.id.mydetection_blood, "field 'mydetection_blood'", ToggleButton.class);
    target.mydetection_sleep = Utils.findRequiredViewAsType(source, R.id.mydetection_sleep, "field 'mydetection_sleep'", ToggleButton.class);
    target.mydetection_sport = Utils.findRequiredViewAsType(source, R.id.mydetection_sport, "field 'mydetection_sport'", ToggleButton.class);
    target.mydetection_tem = Utils.findRequiredViewAsType(source, R.id.mydetection_tem, "field 'mydetection_tem'", ToggleButton.class);
    target.detection_breath = Utils.findRequiredViewAsType(source, R.id.detection_breath, "field 'detection_breath'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDetectionActivity target = this.target;
    // Clearing twice throws; target is nulled before the fields, so a second call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mydetection_blood = null;
    target.mydetection_sleep = null;
    target.mydetection_sport = null;
    target.mydetection_tem = null;
    target.detection_breath = null;
  }
}
