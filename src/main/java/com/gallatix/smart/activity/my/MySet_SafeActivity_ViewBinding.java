/*
 * Binds the five text views and five row layouts of a MySet_SafeActivity layout to its fields, and
 * unbind nulls them again. title, back and item_title are not touched here; the activity finds
 * them itself.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class MySet_SafeActivity_ViewBinding implements Unbinder {
  private MySet_SafeActivity target;

  @UiThread
  public MySet_SafeActivity_ViewBinding(MySet_SafeActivity target) {
    // Uses the window's decor view as the root, so the content view must be set first, as initView
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySet_SafeActivity_ViewBinding(MySet_SafeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another class; the
    // quoted field name is used in that error message.
    target.safe_phonenoTv = Utils.findRequiredViewAsType(source, R.id.safe_phonenoTv, "field 'safe_phonenoTv'", TextView.class);
    target.safe_passwordTv = Utils.findRequiredViewAsType(source, R.id.safe_passwordTv, "field 'safe_passwordTv'", TextView.class);
    target.safe_wxTv = Utils.findRequiredViewAsType(source, R.id.safe_wxTv, "field 'safe_wxTv'", TextView.class);
    target.safe_qqTv = Utils.findRequiredViewAsType(source, R.id.safe_qqTv, "field 'safe_qqTv'", TextView.class);
    target.safe_cancellationTv = Utils.findRequiredViewAsType(source, R.id.safe_cancellationTv, "field 'safe_cancellationTv'", TextView.class);
    // The row layouts bound here are the click targets that initListener wires up, so they must
    // exist in the layout.
    target.safe_phonenoRe = Utils.findRequiredViewAsType(source, R.id.safe_phonenoRe, "field 'safe_phonenoRe'", RelativeLayout.class);
    target.safe_passwordRe = Utils.findRequiredViewAsType(source, R.id.safe_passwordRe, "field 'safe_passwordRe'", RelativeLayout.class);
    target.safe_wxRe = Utils.findRequiredViewAsType(source, R.id.safe_wxRe, "field 'safe_wxRe'", RelativeLayout.class);
    target.safe_qqRe = Utils.findRequiredViewAsType(source, R.id.safe_qqRe, "field 'safe_qqRe'", RelativeLayout.class);
    target.safe_cancellationRe = Utils.findRequiredViewAsType(source, R.id.safe_cancellationRe, "field 'safe_cancellationRe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySet_SafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later unbind call fails at the null check.
    this.target = null;

    target.safe_phonenoTv = null;
    target.safe_passwordTv = null;
    target.safe_wxTv = null;
    target.safe_qqTv = null;
    target.safe_cancellationTv = null;
    target.safe_phonenoRe = null;
    target.safe_passwordRe = null;
    target.safe_wxRe = null;
    target.safe_qqRe = null;
    target.safe_cancellationRe = null;
  }
}
