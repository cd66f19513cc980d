/*
 * Binds eight views of a MySmartActivity layout to its fields, among them the title text and the
 * two switch images, and unbind nulls them again.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class MySmartActivity_ViewBinding implements Unbinder {
  private MySmartActivity target;

  @UiThread
  public MySmartActivity_ViewBinding(MySmartActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySmartActivity_ViewBinding(MySmartActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // title is bound as a TextView here, so the view with id title in this layout must be a
    // TextView or the lookup throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mysmart_img = Utils.findRequiredViewAsType(source, R.id.mysmart_img, "field 'mysmart_img'", ImageView.class);
    target.mysmart_connect = Utils.findRequiredViewAsType(source, R.id.mysmart_connect, "field 'mysmart_connect'", TextView.class);
    target.mysmart_connectmsg = Utils.findRequiredViewAsType(source, R.id.mysmart_connectmsg, "field 'mysmart_connectmsg'", TextView.class);
    target.mysmart_device = Utils.findRequiredViewAsType(source, R.id.mysmart_device, "field 'mysmart_device'", TextView.class);
    target.smart_dis = Utils.findRequiredViewAsType(source, R.id.smart_dis, "field 'smart_dis'", ImageView.class);
    target.smart_open = Utils.findRequiredViewAsType(source, R.id.smart_open, "field 'smart_open'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySmartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields makes a repeat unbind throw at the check above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.mysmart_img = null;
    target.mysmart_connect = null;
    target.mysmart_connectmsg = null;
    target.mysmart_device = null;
    target.smart_dis = null;
    target.smart_open = null;
  }
}
