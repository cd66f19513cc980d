/*
 * Connects the three annotated fields of CancellationActivity to their views and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given view. Utils.findRequiredViewAsType fails when an id is missing or has the
 * wrong type.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target, View source) {
    this.target = target;

    target.cancellation_yzmEd = Utils.findRequiredViewAsType(source, R.id.cancellation_yzmEd, "field 'cancellation_yzmEd'", EditText.class);
    target.cancellation_yzm = Utils.findRequiredViewAsType(source, R.id.cancellation_yzm, "field 'cancellation_yzm'", TextView.class);
    target.cancellation_phone = Utils.findRequiredViewAsType(source, R.id.cancellation_phone, "field 'cancellation_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancellation_yzmEd = null;
    target.cancellation_yzm = null;
    target.cancellation_phone = null;
  }
}
