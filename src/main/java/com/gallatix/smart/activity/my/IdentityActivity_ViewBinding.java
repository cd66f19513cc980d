/*
 * Connects IdentityActivity's two option views to their fields by id, searching the decor view
 * unless a source view is passed, and nulls them on unbind; the header views are not handled here.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class IdentityActivity_ViewBinding implements Unbinder {
  private IdentityActivity target;

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target, View source) {
    this.target = target;

    target.ident_phone = Utils.findRequiredViewAsType(source, R.id.ident_phone, "field 'ident_phone'", TextView.class);
    target.ident_oldpassword = Utils.findRequiredViewAsType(source, R.id.ident_oldpassword, "field 'ident_oldpassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ident_phone = null;
    target.ident_oldpassword = null;
  }
}
