/*
 * Generated ButterKnife binding for a BBSPlanAdapter row. The constructor finds the text label and
 * both vertical bars in the row view and stores them in the holder's fields, and unbind sets those
 * fields back to null. ButterKnife.bind in the holder's constructor creates it.
 */
package com.gallatix.smart.widget.zhuzi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class BBSPlanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BBSPlanAdapter.MyViewHolder target;

  @UiThread
  public BBSPlanAdapter$MyViewHolder_ViewBinding(BBSPlanAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", VerticalProgressBar.class);
    target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb1, "field 'pb1'", VerticalProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSPlanAdapter.MyViewHolder target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.pb = null;
    target.pb1 = null;
  }
}
