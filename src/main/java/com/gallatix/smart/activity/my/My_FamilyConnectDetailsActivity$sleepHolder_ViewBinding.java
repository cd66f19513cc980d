/*
 * Wires thirteen view fields of My_FamilyConnectDetailsActivity.sleepHolder, twelve TextViews and
 * one LinearLayout, to views found under a root view, and unbind releases them again. Construction
 * needs the root's layout to contain every listed id with the matching view class. unbind may be
 * called only once after construction, and it leaves the holder with null fields.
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

public class My_FamilyConnectDetailsActivity$sleepHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private My_FamilyConnectDetailsActivity.sleepHolder target;

  @UiThread
  public My_FamilyConnectDetailsActivity$sleepHolder_ViewBinding(My_FamilyConnectDetailsActivity.sleepHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks the id up under source and casts the view. It throws
    // IllegalStateException with the quoted field name when the view is missing or of another
    // class.
    target.sleephis_date = Utils.findRequiredViewAsType(source, R.id.sleephis_date, "field 'sleephis_date'", TextView.class);
    target.sleephis_score = Utils.findRequiredViewAsType(source, R.id.sleephis_score, "field 'sleephis_score'", TextView.class);
    target.fcd_deep = Utils.findRequiredViewAsType(source, R.id.fcd_deep, "field 'fcd_deep'", TextView.class);
    target.fcd_shallow = Utils.findRequiredViewAsType(source, R.id.fcd_shallow, "field 'fcd_shallow'", TextView.class);
    target.fcd_clear = Utils.findRequiredViewAsType(source, R.id.fcd_clear, "field 'fcd_clear'", TextView.class);
    target.fcd_deeptime = Utils.findRequiredViewAsType(source, R.id.fcd_deeptime, "field 'fcd_deeptime'", TextView.class);
    target.fcd_shallowtime = Utils.findRequiredViewAsType(source, R.id.fcd_shallowtime, "field 'fcd_shallowtime'", TextView.class);
    target.fcd_cleartime = Utils.findRequiredViewAsType(source, R.id.fcd_cleartime, "field 'fcd_cleartime'", TextView.class);
    target.sleep_report = Utils.findRequiredViewAsType(source, R.id.sleep_report, "field 'sleep_report'", TextView.class);
    target.fcd_sleepstop = Utils.findRequiredViewAsType(source, R.id.fcd_sleepstop, "field 'fcd_sleepstop'", TextView.class);
    target.fcd_sleepall = Utils.findRequiredViewAsType(source, R.id.fcd_sleepall, "field 'fcd_sleepall'", TextView.class);
    target.fcd_sleepstart = Utils.findRequiredViewAsType(source, R.id.fcd_sleepstart, "field 'fcd_sleepstart'", TextView.class);
    // sleep_length is bound as a LinearLayout, not a TextView, so a layout that uses another class
    // for this id fails here.
    target.sleep_length = Utils.findRequiredViewAsType(source, R.id.sleep_length, "field 'sleep_length'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_FamilyConnectDetailsActivity.sleepHolder target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleephis_date = null;
    target.sleephis_score = null;
    target.fcd_deep = null;
    target.fcd_shallow = null;
    target.fcd_clear = null;
    target.fcd_deeptime = null;
    target.fcd_shallowtime = null;
    target.fcd_cleartime = null;
    target.sleep_report = null;
    target.fcd_sleepstop = null;
    target.fcd_sleepall = null;
    target.fcd_sleepstart = null;
    target.sleep_length = null;
  }
}
