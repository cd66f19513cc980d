/*
 * Fills ForgotPassWActivity's nine annotated view fields from the layout and clears them on
 * unbind(), following ButterKnife's Unbinder contract. The one-argument constructor uses the
 * window's decor view as the root, so the activity's content view must be set before it runs. Each
 * lookup throws if the id is missing or the view has the wrong class.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class ForgotPassWActivity_ViewBinding implements Unbinder {
  private ForgotPassWActivity target;

  @UiThread
  public ForgotPassWActivity_ViewBinding(ForgotPassWActivity target) {
    // Passes the decor view so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassWActivity_ViewBinding(ForgotPassWActivity target, View source) {
    this.target = target;

    // The field name in each message string identifies which binding failed.
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", EditText.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.deleteImg, "field 'deleteImg'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.forgot_pass = Utils.findRequiredViewAsType(source, R.id.forgot_pass, "field 'forgot_pass'", EditText.class);
    target.forgot_passagain = Utils.findRequiredViewAsType(source, R.id.forgot_passagain, "field 'forgot_passagain'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", Button.class);
    target.forgotagain = Utils.findRequiredViewAsType(source, R.id.forgotagain, "field 'forgotagain'", TextView.class);
    target.forgot_linear = Utils.findRequiredViewAsType(source, R.id.forgot_linear, "field 'forgot_linear'", LinearLayout.class);
    target.new_loginyzm = Utils.findRequiredViewAsType(source, R.id.new_loginyzm, "field 'new_loginyzm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassWActivity target = this.target;
    // Second and later calls throw, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's hold on the released views while the activity
    // object itself lives on.
    target.phonenumber = null;
    target.deleteImg = null;
    target.back = null;
    target.forgot_pass = null;
    target.forgot_passagain = null;
    target.code = null;
    target.forgotagain = null;
    target.forgot_linear = null;
    target.new_loginyzm = null;
  }
}
