/*
 * Binds four fields of the report screen: the back ImageView, the movable BreathWaveformViewMove
 * and HeartRateViewMove views, and a SeekBar. Each is found by id under the given source view, and
 * each is set to null again on unbind. The one-argument constructor searches the window's decor
 * view.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;
import com.gallatix.smart.view.BreathWaveformViewMove;
import com.gallatix.smart.view.HeartRateViewMove;

public class BreathReportActivity_ViewBinding implements Unbinder {
  private BreathReportActivity target;

  @UiThread
  public BreathReportActivity_ViewBinding(BreathReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BreathReportActivity_ViewBinding(BreathReportActivity target, View source) {
    this.target = target;

    // Here back is injected directly by id rather than looked up inside a title bar view.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.mBreathWaveformViewMove = Utils.findRequiredViewAsType(source, R.id.mBreathWaveformViewMove, "field 'mBreathWaveformViewMove'", BreathWaveformViewMove.class);
    target.mHeartRateViewMove = Utils.findRequiredViewAsType(source, R.id.mHeartRateViewMove, "field 'mHeartRateViewMove'", HeartRateViewMove.class);
    // A missing breath_Seek id, or a view there that is not a SeekBar, makes binding throw.
    target.breath_Seek = Utils.findRequiredViewAsType(source, R.id.breath_Seek, "field 'breath_Seek'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreathReportActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mBreathWaveformViewMove = null;
    target.mHeartRateViewMove = null;
    target.breath_Seek = null;
  }
}
