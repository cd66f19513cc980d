package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.VerificationCodeView;
import com.gallatix.smart.R;

/**
 * Looks up the seven annotated views of My_ChangePhoneActivity by id, casts each to its declared
 * type and stores it in the activity's fields; unbind reverses this. The one-argument constructor
 * uses the window's decor view as the search root, so any view in the content layout can be found.
 */
public class My_ChangePhoneActivity_ViewBinding implements Unbinder {
  private My_ChangePhoneActivity target;

  @UiThread
  public My_ChangePhoneActivity_ViewBinding(My_ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_ChangePhoneActivity_ViewBinding(My_ChangePhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type, so a mismatched layout fails at bind time rather than on first use.
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", EditText.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.deleteImg, "field 'deleteImg'", ImageView.class);
    target.yzm_code = Utils.findRequiredViewAsType(source, R.id.yzm_code, "field 'yzm_code'", VerificationCodeView.class);
    target.yzm_again = Utils.findRequiredViewAsType(source, R.id.yzm_again, "field 'yzm_again'", TextView.class);
    target.changeTv = Utils.findRequiredViewAsType(source, R.id.changeTv, "field 'changeTv'", TextView.class);
    target.yzmlinear = Utils.findRequiredViewAsType(source, R.id.yzmlinear, "field 'yzmlinear'", LinearLayout.class);
    target.change_phoneRe = Utils.findRequiredViewAsType(source, R.id.change_phoneRe, "field 'change_phoneRe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_ChangePhoneActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of silently
    // repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenumber = null;
    target.deleteImg = null;
    target.yzm_code = null;
    target.yzm_again = null;
    target.changeTv = null;
    target.yzmlinear = null;
    target.change_phoneRe = null;
  }
}
