/*
 * Binds the five views of Msg_Qrcode. The constructor looks up each view by id under a root view
 * and assigns it to the activity's package-private field. unbind nulls those fields again and can
 * run only once per binding.
 */
package com.gallatix.smart.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class Msg_Qrcode_ViewBinding implements Unbinder {
  private Msg_Qrcode target;

  @UiThread
  public Msg_Qrcode_ViewBinding(Msg_Qrcode target) {
    // Uses the window's decor view as the root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Msg_Qrcode_ViewBinding(Msg_Qrcode target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted name appears in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.qrcode_bodyimg = Utils.findRequiredViewAsType(source, R.id.qrcode_bodyimg, "field 'qrcode_bodyimg'", ImageView.class);
    target.qrcode_titleImg = Utils.findRequiredViewAsType(source, R.id.qrcode_titleImg, "field 'qrcode_titleImg'", ImageView.class);
    target.qrcode_titletv = Utils.findRequiredViewAsType(source, R.id.qrcode_titletv, "field 'qrcode_titletv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Msg_Qrcode target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.qrcode_bodyimg = null;
    target.qrcode_titleImg = null;
    target.qrcode_titletv = null;
  }
}
