/*
 * Binds the reason label, counter label and details box of InformActivity from their ids under a
 * root view, and sets them back to null on unbind. The title bar views are not bound here.
 */
package com.gallatix.smart.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class InformActivity_ViewBinding implements Unbinder {
  private InformActivity target;

  @UiThread
  public InformActivity_ViewBinding(InformActivity target) {
    // The decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformActivity_ViewBinding(InformActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if its id is missing or the view has another type.
    target.inform_reason = Utils.findRequiredViewAsType(source, R.id.inform_reason, "field 'inform_reason'", TextView.class);
    target.inform_des = Utils.findRequiredViewAsType(source, R.id.inform_des, "field 'inform_des'", TextView.class);
    target.inform_moremsg = Utils.findRequiredViewAsType(source, R.id.inform_moremsg, "field 'inform_moremsg'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformActivity target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inform_reason = null;
    target.inform_des = null;
    target.inform_moremsg = null;
  }
}
