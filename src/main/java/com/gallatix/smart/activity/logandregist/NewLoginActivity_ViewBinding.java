/*
 * Connects the NewLoginActivity view fields to the views in its login layout and releases them
 * later. The two-argument constructor looks up nineteen ids under a root view, checks each type,
 * and writes the views into the activity's package-visible fields. unbind nulls those fields and
 * drops its own reference, so it can be called only once.
 */
package com.gallatix.smart.activity.logandregist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;
import com.gallatix.smart.view.CircleImageView;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // The search root defaults to the decor view, so setContentView must already have run;
    // NewLoginActivity does this just before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
    this.target = target;

    // A missing id or a view of a different class throws an exception that names the quoted field.
    // One absent view in the layout makes the whole binding fail.
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.titleImg, "field 'titleImg'", CircleImageView.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", Button.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", TextView.class);
    target.myself = Utils.findRequiredViewAsType(source, R.id.myself, "field 'myself'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    // This layout is passed as the anchor when the activity shows its protocol popup.
    target.dominantLinear = Utils.findRequiredViewAsType(source, R.id.dominantLinear, "field 'dominantLinear'", LinearLayout.class);
    target.new_loginyzm = Utils.findRequiredViewAsType(source, R.id.new_loginyzm, "field 'new_loginyzm'", EditText.class);
    target.welcomelinear = Utils.findRequiredViewAsType(source, R.id.welcomelinear, "field 'welcomelinear'", LinearLayout.class);
    target.yzm_again = Utils.findRequiredViewAsType(source, R.id.yzm_again, "field 'yzm_again'", TextView.class);
    target.passwordlinear = Utils.findRequiredViewAsType(source, R.id.passwordlinear, "field 'passwordlinear'", LinearLayout.class);
    target.passwordnumber = Utils.findRequiredViewAsType(source, R.id.passwordnumber, "field 'passwordnumber'", EditText.class);
    target.passwordEd = Utils.findRequiredViewAsType(source, R.id.passwordEd, "field 'passwordEd'", EditText.class);
    target.passwordbtn = Utils.findRequiredViewAsType(source, R.id.passwordbtn, "field 'passwordbtn'", Button.class);
    target.msgregistodlogin = Utils.findRequiredViewAsType(source, R.id.msgregistodlogin, "field 'msgregistodlogin'", TextView.class);
    target.forgotpass = Utils.findRequiredViewAsType(source, R.id.forgotpass, "field 'forgotpass'", TextView.class);
    target.passwordlogin = Utils.findRequiredViewAsType(source, R.id.passwordlogin, "field 'passwordlogin'", TextView.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.deleteImg, "field 'deleteImg'", ImageView.class);
    target.deleteImg_pass = Utils.findRequiredViewAsType(source, R.id.deleteImg_pass, "field 'deleteImg_pass'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    // The saved target doubles as a once-only guard: after the first unbind it is null, and a
    // repeat call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding view references after unbind. Touching
    // any of these views afterwards throws a NullPointerException.
    target.titleImg = null;
    target.phonenumber = null;
    target.code = null;
    target.agree = null;
    target.myself = null;
    target.user = null;
    target.dominantLinear = null;
    target.new_loginyzm = null;
    target.welcomelinear = null;
    target.yzm_again = null;
    target.passwordlinear = null;
    target.passwordnumber = null;
    target.passwordEd = null;
    target.passwordbtn = null;
    target.msgregistodlogin = null;
    target.forgotpass = null;
    target.passwordlogin = null;
    target.deleteImg = null;
    target.deleteImg_pass = null;
  }
}
