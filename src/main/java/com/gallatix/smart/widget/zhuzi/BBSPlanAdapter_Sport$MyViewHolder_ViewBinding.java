/*
 * Generated ButterKnife binding for a BBSPlanAdapter_Sport row, which has only a label and one
 * VerticalProgressBar. The constructor copies both from the row view into the holder, and unbind
 * sets them back to null after clearing target.
 */
package com.gallatix.smart.widget.zhuzi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class BBSPlanAdapter_Sport$MyViewHolder_ViewBinding implements Unbinder {
  private BBSPlanAdapter_Sport.MyViewHolder target;

  @UiThread
  public BBSPlanAdapter_Sport$MyViewHolder_ViewBinding(BBSPlanAdapter_Sport.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", VerticalProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSPlanAdapter_Sport.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.pb = null;
  }
}
