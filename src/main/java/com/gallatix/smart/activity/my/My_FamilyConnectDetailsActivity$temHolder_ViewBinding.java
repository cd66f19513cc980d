/*
 * Binds the three view fields of My_FamilyConnectDetailsActivity.temHolder to views under a root
 * view: a TextView, a LineChartView and a RecyclerView. unbind clears them, and can be called
 * once.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

import lecho.lib.hellocharts.view.LineChartView;

public class My_FamilyConnectDetailsActivity$temHolder_ViewBinding implements Unbinder {
  private My_FamilyConnectDetailsActivity.temHolder target;

  @UiThread
  public My_FamilyConnectDetailsActivity$temHolder_ViewBinding(My_FamilyConnectDetailsActivity.temHolder target,
      View source) {
    this.target = target;

    target.fdc_temdate = Utils.findRequiredViewAsType(source, R.id.fdc_temdate, "field 'fdc_temdate'", TextView.class);
    target.tembody_changeLineChar = Utils.findRequiredViewAsType(source, R.id.tembody_changeLineChar, "field 'tembody_changeLineChar'", LineChartView.class);
    // Each of the three lookups throws if its id is missing under source or the view has another
    // class, so a partial layout fails at construction.
    target.tem_alar_RecyclerView = Utils.findRequiredViewAsType(source, R.id.tem_alar_RecyclerView, "field 'tem_alar_RecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_FamilyConnectDetailsActivity.temHolder target = this.target;
    // Rejects a second unbind; this.target is nulled before the fields so the check holds for any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fdc_temdate = null;
    target.tembody_changeLineChar = null;
    target.tem_alar_RecyclerView = null;
  }
}
