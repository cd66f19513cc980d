/*
 * Looks up each bound view field of My_ConnectMembersActivity in a source view and assigns it,
 * then clears those fields again on unbind. The one-argument constructor uses the window's decor
 * view as the source. findRequiredViewAsType checks that each id is present with the expected
 * type, and it puts the quoted field name in its error. Only the eight @BindView fields are
 * handled here; the title bar views are found by hand in the activity.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class My_ConnectMembersActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private My_ConnectMembersActivity target;

  @UiThread
  public My_ConnectMembersActivity_ViewBinding(My_ConnectMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_ConnectMembersActivity_ViewBinding(My_ConnectMembersActivity target, View source) {
    this.target = target;

    target.tv_tem_phone = Utils.findRequiredViewAsType(source, R.id.tv_tem_phone, "field 'tv_tem_phone'", TextView.class);
    target.temfamily_nameEd = Utils.findRequiredViewAsType(source, R.id.temfamily_nameEd, "field 'temfamily_nameEd'", TextView.class);
    target.tv_tem_gender = Utils.findRequiredViewAsType(source, R.id.tv_tem_gender, "field 'tv_tem_gender'", TextView.class);
    target.bornData = Utils.findRequiredViewAsType(source, R.id.bornData, "field 'bornData'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'weightTv'", TextView.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.heightTv, "field 'heightTv'", TextView.class);
    target.laodongTv = Utils.findRequiredViewAsType(source, R.id.laodongTv, "field 'laodongTv'", TextView.class);
    target.my_addfmconsend = Utils.findRequiredViewAsType(source, R.id.my_addfmconsend, "field 'my_addfmconsend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_ConnectMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.tv_tem_phone = null;
    target.temfamily_nameEd = null;
    target.tv_tem_gender = null;
    target.bornData = null;
    target.weightTv = null;
    target.heightTv = null;
    target.laodongTv = null;
    target.my_addfmconsend = null;
  }
}
