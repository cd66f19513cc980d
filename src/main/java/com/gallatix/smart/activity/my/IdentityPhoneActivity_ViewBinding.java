/*
 * Connects IdentityPhoneActivity's annotated view fields to views found under a root view, and
 * clears them again on unbind. The one-argument constructor searches the activity's whole window
 * by using its decor view as that root.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.VerificationCodeView;
import com.gallatix.smart.R;

public class IdentityPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields; it is null once unbind has run.
   */
  private IdentityPhoneActivity target;

  @UiThread
  public IdentityPhoneActivity_ViewBinding(IdentityPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityPhoneActivity_ViewBinding(IdentityPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time. back, item_title and deal are not bound here; the activity finds them
    // itself in initData.
    target.yzm_code = Utils.findRequiredViewAsType(source, R.id.yzm_code, "field 'yzm_code'", VerificationCodeView.class);
    target.yzm_again = Utils.findRequiredViewAsType(source, R.id.yzm_again, "field 'yzm_again'", TextView.class);
    target.changeTv = Utils.findRequiredViewAsType(source, R.id.changeTv, "field 'changeTv'", TextView.class);
    target.yzmlinear = Utils.findRequiredViewAsType(source, R.id.yzmlinear, "field 'yzmlinear'", LinearLayout.class);
    target.indenty_yzpassLinear = Utils.findRequiredViewAsType(source, R.id.indenty_yzpassLinear, "field 'indenty_yzpassLinear'", LinearLayout.class);
    target.indenty_yzpassword = Utils.findRequiredViewAsType(source, R.id.indenty_yzpassword, "field 'indenty_yzpassword'", EditText.class);
    target.indenty_yzpasswordagain = Utils.findRequiredViewAsType(source, R.id.indenty_yzpasswordagain, "field 'indenty_yzpasswordagain'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityPhoneActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yzm_code = null;
    target.yzm_again = null;
    target.changeTv = null;
    target.yzmlinear = null;
    target.indenty_yzpassLinear = null;
    target.indenty_yzpassword = null;
    target.indenty_yzpasswordagain = null;
  }
}
