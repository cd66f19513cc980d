/*
 * Binds each of the eleven annotated view fields of MyFragment by id from the inflated layout, and
 * unbind sets all of them back to null. This instance is the Unbinder that MyFragment stores and
 * calls in onDestroyView.
 */
package com.gallatix.smart.fragment.domainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null on unbind, which marks the binding as cleared.
   */
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the expected class; the quoted
    // field name appears in that error.
    target.my_set = Utils.findRequiredViewAsType(source, R.id.my_set, "field 'my_set'", ImageView.class);
    target.my_titleImg = Utils.findRequiredViewAsType(source, R.id.my_titleImg, "field 'my_titleImg'", ImageView.class);
    target.my_nikename = Utils.findRequiredViewAsType(source, R.id.my_nikename, "field 'my_nikename'", TextView.class);
    target.my_phoneNO = Utils.findRequiredViewAsType(source, R.id.my_phoneNO, "field 'my_phoneNO'", TextView.class);
    target.my_age = Utils.findRequiredViewAsType(source, R.id.my_age, "field 'my_age'", TextView.class);
    target.my_adress = Utils.findRequiredViewAsType(source, R.id.my_adress, "field 'my_adress'", TextView.class);
    target.my_badge = Utils.findRequiredViewAsType(source, R.id.my_badge, "field 'my_badge'", TextView.class);
    target.my_warning = Utils.findRequiredViewAsType(source, R.id.my_warning, "field 'my_warning'", TextView.class);
    target.my_family = Utils.findRequiredViewAsType(source, R.id.my_family, "field 'my_family'", TextView.class);
    target.my_smart = Utils.findRequiredViewAsType(source, R.id.my_smart, "field 'my_smart'", TextView.class);
    target.my_familyconnect = Utils.findRequiredViewAsType(source, R.id.my_familyconnect, "field 'my_familyconnect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_set = null;
    target.my_titleImg = null;
    target.my_nikename = null;
    target.my_phoneNO = null;
    target.my_age = null;
    target.my_adress = null;
    target.my_badge = null;
    target.my_warning = null;
    target.my_family = null;
    target.my_smart = null;
    target.my_familyconnect = null;
  }
}
