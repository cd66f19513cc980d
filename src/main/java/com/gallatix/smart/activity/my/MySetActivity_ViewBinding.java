/*
 * Binds the views of a MySetActivity layout to its fields and clears them again. A constructor
 * looks up nine view ids under a root view and assigns each to the matching field of the target.
 * unbind nulls those same fields and drops the target, so each binding can be unbound once.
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

public class MySetActivity_ViewBinding implements Unbinder {
  private MySetActivity target;

  @UiThread
  public MySetActivity_ViewBinding(MySetActivity target) {
    // Takes the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySetActivity_ViewBinding(MySetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the quoted name appears in that error.
    target.my_logout = Utils.findRequiredViewAsType(source, R.id.my_logout, "field 'my_logout'", TextView.class);
    target.myset_warning = Utils.findRequiredViewAsType(source, R.id.myset_warning, "field 'myset_warning'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.myset_questions = Utils.findRequiredViewAsType(source, R.id.myset_questions, "field 'myset_questions'", TextView.class);
    target.myset_about = Utils.findRequiredViewAsType(source, R.id.myset_about, "field 'myset_about'", TextView.class);
    target.myset_agreement = Utils.findRequiredViewAsType(source, R.id.myset_agreement, "field 'myset_agreement'", TextView.class);
    target.myset_detection = Utils.findRequiredViewAsType(source, R.id.myset_detection, "field 'myset_detection'", TextView.class);
    target.myset_safe = Utils.findRequiredViewAsType(source, R.id.myset_safe, "field 'myset_safe'", TextView.class);
    target.myset_privacy = Utils.findRequiredViewAsType(source, R.id.myset_privacy, "field 'myset_privacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail at the check above.
    this.target = null;

    target.my_logout = null;
    target.myset_warning = null;
    target.back = null;
    target.myset_questions = null;
    target.myset_about = null;
    target.myset_agreement = null;
    target.myset_detection = null;
    target.myset_safe = null;
    target.myset_privacy = null;
  }
}
