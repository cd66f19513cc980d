/*
 * Binds the six ButterKnife views of Msg_SetActivity by id under a root view. The title bar views
 * are not bound here, because the activity finds them in initData. unbind nulls the same six
 * fields and can run only once.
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

public class Msg_SetActivity_ViewBinding implements Unbinder {
  private Msg_SetActivity target;

  @UiThread
  public Msg_SetActivity_ViewBinding(Msg_SetActivity target) {
    // Uses the decor view as the root, so the bindings need the content view to be set first, as
    // initView does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Msg_SetActivity_ViewBinding(Msg_SetActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has another view class, so a
    // layout change that drops one of these ids fails at bind time.
    target.msgset_titleImg = Utils.findRequiredViewAsType(source, R.id.msgset_titleImg, "field 'msgset_titleImg'", ImageView.class);
    target.msgset_name = Utils.findRequiredViewAsType(source, R.id.msgset_name, "field 'msgset_name'", TextView.class);
    target.msgset_remark = Utils.findRequiredViewAsType(source, R.id.msgset_remark, "field 'msgset_remark'", TextView.class);
    target.msgset_delete = Utils.findRequiredViewAsType(source, R.id.msgset_delete, "field 'msgset_delete'", TextView.class);
    target.chat_inform = Utils.findRequiredViewAsType(source, R.id.chat_inform, "field 'chat_inform'", TextView.class);
    target.friend_permission = Utils.findRequiredViewAsType(source, R.id.friend_permission, "field 'friend_permission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Msg_SetActivity target = this.target;
    // Clearing target first makes any later unbind call throw, instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgset_titleImg = null;
    target.msgset_name = null;
    target.msgset_remark = null;
    target.msgset_delete = null;
    target.chat_inform = null;
    target.friend_permission = null;
  }
}
