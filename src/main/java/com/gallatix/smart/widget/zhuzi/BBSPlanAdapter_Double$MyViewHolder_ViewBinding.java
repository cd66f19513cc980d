/*
 * Generated ButterKnife binding for a BBSPlanAdapter_Double row. It fills the holder's label, the
 * VerticalProgressBar pb and the VerticalProgressBar1 pb2 from the row view, and unbind clears
 * them. Each lookup fails with an error naming the quoted field when the id is missing or the view
 * has the wrong type.
 */
package com.gallatix.smart.widget.zhuzi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class BBSPlanAdapter_Double$MyViewHolder_ViewBinding implements Unbinder {
  private BBSPlanAdapter_Double.MyViewHolder target;

  @UiThread
  public BBSPlanAdapter_Double$MyViewHolder_ViewBinding(BBSPlanAdapter_Double.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", VerticalProgressBar.class);
    target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb2, "field 'pb2'", VerticalProgressBar1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSPlanAdapter_Double.MyViewHolder target = this.target;
    // Only one unbind per binding is allowed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.pb = null;
    target.pb2 = null;
  }
}
