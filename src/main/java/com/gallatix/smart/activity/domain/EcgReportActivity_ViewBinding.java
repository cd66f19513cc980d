/*
 * Binds the ECG report screen's views to fields of EcgReportActivity and clears them again,
 * following ButterKnife's Unbinder contract. The one-argument constructor takes the activity
 * window's decor view as the search root and passes it to the two-argument one. That constructor
 * looks up each required view by id and type. unbind() may run once; a second call throws, because
 * the stored target has already been cleared.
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
import com.gallatix.smart.view.CardiogramViewMove;

public class EcgReportActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields receive the views. It is held until unbind() sets it to
   * null, and that null is how a repeated unbind is detected.
   */
  private EcgReportActivity target;

  @UiThread
  public EcgReportActivity_ViewBinding(EcgReportActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found under it. The content view must therefore be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcgReportActivity_ViewBinding(EcgReportActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the given
    // class. So the layout must contain all nineteen views bound below.
    target.temreport_back = Utils.findRequiredViewAsType(source, R.id.temreport_back, "field 'temreport_back'", ImageView.class);
    target.mCardiogramViewMove = Utils.findRequiredViewAsType(source, R.id.mCardiogramViewMove, "field 'mCardiogramViewMove'", CardiogramViewMove.class);
    target.ECG_Seek = Utils.findRequiredViewAsType(source, R.id.ECG_Seek, "field 'ECG_Seek'", SeekBar.class);
    target.ecg_time = Utils.findRequiredViewAsType(source, R.id.ecg_time, "field 'ecg_time'", TextView.class);
    target.ecg_starttime = Utils.findRequiredViewAsType(source, R.id.ecg_starttime, "field 'ecg_starttime'", TextView.class);
    target.ecg_xb_all_num = Utils.findRequiredViewAsType(source, R.id.ecg_xb_all_num, "field 'ecg_xb_all_num'", TextView.class);
    target.ecg_xl_average = Utils.findRequiredViewAsType(source, R.id.ecg_xl_average, "field 'ecg_xl_average'", TextView.class);
    target.ecg_xl_high = Utils.findRequiredViewAsType(source, R.id.ecg_xl_high, "field 'ecg_xl_high'", TextView.class);
    target.ecg_xl_low = Utils.findRequiredViewAsType(source, R.id.ecg_xl_low, "field 'ecg_xl_low'", TextView.class);
    target.ecg_rr_num = Utils.findRequiredViewAsType(source, R.id.ecg_rr_num, "field 'ecg_rr_num'", TextView.class);
    target.ecg_ssxzb_num = Utils.findRequiredViewAsType(source, R.id.ecg_ssxzb_num, "field 'ecg_ssxzb_num'", TextView.class);
    target.ecg_fc = Utils.findRequiredViewAsType(source, R.id.ecg_fc, "field 'ecg_fc'", TextView.class);
    target.ecg_sss = Utils.findRequiredViewAsType(source, R.id.ecg_sss, "field 'ecg_sss'", TextView.class);
    target.ecg_sxzb_num = Utils.findRequiredViewAsType(source, R.id.ecg_sxzb_num, "field 'ecg_sxzb_num'", TextView.class);
    target.ecg_ss = Utils.findRequiredViewAsType(source, R.id.ecg_ss, "field 'ecg_ss'", TextView.class);
    target.ecg_ss_long_time = Utils.findRequiredViewAsType(source, R.id.ecg_ss_long_time, "field 'ecg_ss_long_time'", TextView.class);
    target.ecg_report = Utils.findRequiredViewAsType(source, R.id.ecg_report, "field 'ecg_report'", TextView.class);
    target.tv_ecg_slongtime = Utils.findRequiredViewAsType(source, R.id.tv_ecg_slongtime, "field 'tv_ecg_slongtime'", TextView.class);
    target.tv_ecg_start = Utils.findRequiredViewAsType(source, R.id.tv_ecg_start, "field 'tv_ecg_start'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcgReportActivity target = this.target;
    // Reading the field into a local first lets the null check and the clearing below act on one
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind() fail the check above.
    this.target = null;

    // Nulling every view field drops the activity's references to its view tree once unbinding is
    // done.
    target.temreport_back = null;
    target.mCardiogramViewMove = null;
    target.ECG_Seek = null;
    target.ecg_time = null;
    target.ecg_starttime = null;
    target.ecg_xb_all_num = null;
    target.ecg_xl_average = null;
    target.ecg_xl_high = null;
    target.ecg_xl_low = null;
    target.ecg_rr_num = null;
    target.ecg_ssxzb_num = null;
    target.ecg_fc = null;
    target.ecg_sss = null;
    target.ecg_sxzb_num = null;
    target.ecg_ss = null;
    target.ecg_ss_long_time = null;
    target.ecg_report = null;
    target.tv_ecg_slongtime = null;
    target.tv_ecg_start = null;
  }
}
