/*
 * Connects the SOS_Activity view fields to views in its layout and later releases them. The
 * constructor looks up five views by id under a root view and writes them into the activity's
 * fields. unbind clears the same fields and can run only once.
 */
package com.gallatix.smart.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class SOS_Activity_ViewBinding implements Unbinder {
  private SOS_Activity target;

  @UiThread
  public SOS_Activity_ViewBinding(SOS_Activity target) {
    // The search root defaults to the window's decor view, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SOS_Activity_ViewBinding(SOS_Activity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // a different type.
    target.sos_nocontant = Utils.findRequiredViewAsType(source, R.id.sos_nocontant, "field 'sos_nocontant'", ImageView.class);
    target.tv_sos_nocontant = Utils.findRequiredViewAsType(source, R.id.tv_sos_nocontant, "field 'tv_sos_nocontant'", TextView.class);
    target.sos_Recycler = Utils.findRequiredViewAsType(source, R.id.sos_Recycler, "field 'sos_Recycler'", RecyclerView.class);
    target.sos_content = Utils.findRequiredViewAsType(source, R.id.sos_content, "field 'sos_content'", ImageView.class);
    target.sos_help = Utils.findRequiredViewAsType(source, R.id.sos_help, "field 'sos_help'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SOS_Activity target = this.target;
    // Clearing target before nulling the fields means a second unbind throws here, so each binding
    // is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sos_nocontant = null;
    target.tv_sos_nocontant = null;
    target.sos_Recycler = null;
    target.sos_content = null;
    target.sos_help = null;
  }
}
