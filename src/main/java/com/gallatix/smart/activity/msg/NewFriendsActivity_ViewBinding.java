/*
 * Binds NewFriendsActivity's pull-to-refresh layout and RecyclerView fields by view ID, and clears
 * them again on unbind.
 */
package com.gallatix.smart.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class NewFriendsActivity_ViewBinding implements Unbinder {
  private NewFriendsActivity target;

  @UiThread
  public NewFriendsActivity_ViewBinding(NewFriendsActivity target) {
    // Uses the window's decor view as the root for the ID lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendsActivity_ViewBinding(NewFriendsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has a
    // different type.
    target.SwipeRefres_conque = Utils.findRequiredViewAsType(source, R.id.SwipeRefres_conque, "field 'SwipeRefres_conque'", SwipeRefreshLayout.class);
    target.Recycler_conque = Utils.findRequiredViewAsType(source, R.id.Recycler_conque, "field 'Recycler_conque'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendsActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SwipeRefres_conque = null;
    target.Recycler_conque = null;
  }
}
