/*
 * Connects OldPassWordActivity's three password EditText fields to views in its layout by resource
 * id, and clears them again on unbind.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class OldPassWordActivity_ViewBinding implements Unbinder {
  private OldPassWordActivity target;

  @UiThread
  public OldPassWordActivity_ViewBinding(OldPassWordActivity target) {
    // With only the activity given, views are searched in its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldPassWordActivity_ViewBinding(OldPassWordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the view, failing with the quoted field
    // name if the view is absent or of another type.
    target.oldpass = Utils.findRequiredViewAsType(source, R.id.oldpass, "field 'oldpass'", EditText.class);
    target.oldpass_new = Utils.findRequiredViewAsType(source, R.id.oldpass_new, "field 'oldpass_new'", EditText.class);
    target.oldpass_newagain = Utils.findRequiredViewAsType(source, R.id.oldpass_newagain, "field 'oldpass_newagain'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldPassWordActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldpass = null;
    target.oldpass_new = null;
    target.oldpass_newagain = null;
  }
}
