package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

/**
 * Binds the four annotated views of My_AddFMConnectActivity by id and clears them again on unbind.
 * findRequiredViewAsType throws, naming the quoted field, if a view is missing or has the wrong
 * type.
 */
public class My_AddFMConnectActivity_ViewBinding implements Unbinder {
  private My_AddFMConnectActivity target;

  @UiThread
  public My_AddFMConnectActivity_ViewBinding(My_AddFMConnectActivity target) {
    // The decor view is the window's root, so every view in the content layout can be reached from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_AddFMConnectActivity_ViewBinding(My_AddFMConnectActivity target, View source) {
    this.target = target;

    target.my_addfmconmsg = Utils.findRequiredViewAsType(source, R.id.my_addfmconmsg, "field 'my_addfmconmsg'", EditText.class);
    target.my_addfmconid = Utils.findRequiredViewAsType(source, R.id.my_addfmconid, "field 'my_addfmconid'", EditText.class);
    target.my_addfmconnick = Utils.findRequiredViewAsType(source, R.id.my_addfmconnick, "field 'my_addfmconnick'", EditText.class);
    target.my_addfmconsend = Utils.findRequiredViewAsType(source, R.id.my_addfmconsend, "field 'my_addfmconsend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_AddFMConnectActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_addfmconmsg = null;
    target.my_addfmconid = null;
    target.my_addfmconnick = null;
    target.my_addfmconsend = null;
  }
}
