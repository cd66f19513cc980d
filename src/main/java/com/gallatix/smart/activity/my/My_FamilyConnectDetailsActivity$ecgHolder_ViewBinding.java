/*
 * Binds the twenty view fields of My_FamilyConnectDetailsActivity.ecgHolder to views under a root
 * view: a CardiogramViewMove, a SeekBar, a RecyclerView and seventeen TextViews. unbind nulls the
 * same twenty fields in the same order. Adding a field therefore means adding a lookup in the
 * constructor and a matching null in unbind.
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
import com.gallatix.smart.view.CardiogramViewMove;

public class My_FamilyConnectDetailsActivity$ecgHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; a null here means the bindings were already cleared.
   */
  private My_FamilyConnectDetailsActivity.ecgHolder target;

  @UiThread
  public My_FamilyConnectDetailsActivity$ecgHolder_ViewBinding(My_FamilyConnectDetailsActivity.ecgHolder target,
      View source) {
    // The target is stored before any lookup. If a later lookup throws, the fields already
    // assigned stay on the holder, and this binding object is never returned to the caller.
    this.target = target;

    // Lookups run top to bottom. A missing id or a wrong view class throws at that line with the
    // quoted field name in the message, and no field after it is set.
    target.ecg_date = Utils.findRequiredViewAsType(source, R.id.ecg_date, "field 'ecg_date'", TextView.class);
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
    // These two ids also appear in breathHolder's binding. The search is limited to this holder's
    // source view, so which view is found depends on that root.
    target.tv_ecg_slongtime = Utils.findRequiredViewAsType(source, R.id.tv_ecg_slongtime, "field 'tv_ecg_slongtime'", TextView.class);
    target.tv_ecg_start = Utils.findRequiredViewAsType(source, R.id.tv_ecg_start, "field 'tv_ecg_start'", TextView.class);
    target.fcd_ecghisRecy = Utils.findRequiredViewAsType(source, R.id.fcd_ecghisRecy, "field 'fcd_ecghisRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_FamilyConnectDetailsActivity.ecgHolder target = this.target;
    // Checking before clearing lets unbind succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ecg_date = null;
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
    target.fcd_ecghisRecy = null;
  }
}
