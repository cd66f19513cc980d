/*
 * Binds the back button and five alarm toggles of a MySetWarningActivity layout to its fields, and
 * unbind nulls them again.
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

public class MySetWarningActivity_ViewBinding implements Unbinder {
  private MySetWarningActivity target;

  @UiThread
  public MySetWarningActivity_ViewBinding(MySetWarningActivity target) {
    // Uses the window's decor view, so the layout must already be set; MySetWarningActivity sets
    // it in initView just before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySetWarningActivity_ViewBinding(MySetWarningActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The toggle fields must be bound before initListener attaches listeners to them, or that call
    // fails on null.
    target.warning_blood = Utils.findRequiredViewAsType(source, R.id.warning_blood, "field 'warning_blood'", ToggleButton.class);
    target.warning_ecg = Utils.findRequiredViewAsType(source, R.id.warning_ecg, "field 'warning_ecg'", ToggleButton.class);
    target.warning_tem = Utils.findRequiredViewAsType(source, R.id.warning_tem, "field 'warning_tem'", ToggleButton.class);
    target.warning_breath = Utils.findRequiredViewAsType(source, R.id.warning_breath, "field 'warning_breath'", ToggleButton.class);
    target.warning_battery = Utils.findRequiredViewAsType(source, R.id.warning_battery, "field 'warning_battery'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySetWarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeat call throws at the check above because target is already null.
    this.target = null;

    target.back = null;
    target.warning_blood = null;
    target.warning_ecg = null;
    target.warning_tem = null;
    target.warning_breath = null;
    target.warning_battery = null;
  }
}
