/*
 * Binds eight view fields of My_FamilyConnectDetailsActivity.breathHolder to views under a root
 * view, and releases them on unbind. Among them are two custom waveform views, a SeekBar and a
 * RecyclerView. If a view is missing, the constructor throws partway through, and the fields
 * assigned before that point stay set on the holder.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;
import com.gallatix.smart.view.BreathWaveformViewMove;
import com.gallatix.smart.view.HeartRateViewMove;

public class My_FamilyConnectDetailsActivity$breathHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private My_FamilyConnectDetailsActivity.breathHolder target;

  @UiThread
  public My_FamilyConnectDetailsActivity$breathHolder_ViewBinding(My_FamilyConnectDetailsActivity.breathHolder target,
      View source) {
    this.target = target;

    target.breath_date = Utils.findRequiredViewAsType(source, R.id.breath_date, "field 'breath_date'", TextView.class);
    target.mBreathWaveformViewMove = Utils.findRequiredViewAsType(source, R.id.mBreathWaveformViewMove, "field 'mBreathWaveformViewMove'", BreathWaveformViewMove.class);
    target.mHeartRateViewMove = Utils.findRequiredViewAsType(source, R.id.mHeartRateViewMove, "field 'mHeartRateViewMove'", HeartRateViewMove.class);
    target.breath_Seek = Utils.findRequiredViewAsType(source, R.id.breath_Seek, "field 'breath_Seek'", SeekBar.class);
    // tv_ecg_start and tv_ecg_slongtime use the same ids as in ecgHolder's binding. Each binding
    // searches only its own source view, so the two holders get separate views only when their
    // roots differ.
    target.tv_ecg_start = Utils.findRequiredViewAsType(source, R.id.tv_ecg_start, "field 'tv_ecg_start'", TextView.class);
    target.tv_ecg_slongtime = Utils.findRequiredViewAsType(source, R.id.tv_ecg_slongtime, "field 'tv_ecg_slongtime'", TextView.class);
    target.fcd_breath_Recucler = Utils.findRequiredViewAsType(source, R.id.fcd_breath_Recucler, "field 'fcd_breath_Recucler'", RecyclerView.class);
    target.fcd_breathreport = Utils.findRequiredViewAsType(source, R.id.fcd_breathreport, "field 'fcd_breathreport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_FamilyConnectDetailsActivity.breathHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields means any repeat call hits the exception above instead of
    // nulling the fields twice.
    this.target = null;

    target.breath_date = null;
    target.mBreathWaveformViewMove = null;
    target.mHeartRateViewMove = null;
    target.breath_Seek = null;
    target.tv_ecg_start = null;
    target.tv_ecg_slongtime = null;
    target.fcd_breath_Recucler = null;
    target.fcd_breathreport = null;
  }
}
