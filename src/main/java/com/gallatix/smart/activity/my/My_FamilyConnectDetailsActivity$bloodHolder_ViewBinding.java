/*
 * Fills the five view fields of My_FamilyConnectDetailsActivity.bloodHolder from views found under
 * a given root view, and unbind releases them again. The constructor assigns every field by id and
 * unbind clears them, so each binding is used once, in that order.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

import lecho.lib.hellocharts.view.LineChartView;

public class My_FamilyConnectDetailsActivity$bloodHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which also marks the bindings as already
   * cleared.
   */
  private My_FamilyConnectDetailsActivity.bloodHolder target;

  @UiThread
  public My_FamilyConnectDetailsActivity$bloodHolder_ViewBinding(My_FamilyConnectDetailsActivity.bloodHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is of another class, and the
    // quoted text names the field in that error.
    target.fcd_blood_date = Utils.findRequiredViewAsType(source, R.id.fcd_blood_date, "field 'fcd_blood_date'", TextView.class);
    target.blood_today = Utils.findRequiredViewAsType(source, R.id.blood_today, "field 'blood_today'", LineChartView.class);
    target.blood_most_low = Utils.findRequiredViewAsType(source, R.id.blood_most_low, "field 'blood_most_low'", TextView.class);
    target.blood_most_height = Utils.findRequiredViewAsType(source, R.id.blood_most_height, "field 'blood_most_height'", TextView.class);
    target.blood_report = Utils.findRequiredViewAsType(source, R.id.blood_report, "field 'blood_report'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_FamilyConnectDetailsActivity.bloodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fcd_blood_date = null;
    target.blood_today = null;
    target.blood_most_low = null;
    target.blood_most_height = null;
    target.blood_report = null;
  }
}
