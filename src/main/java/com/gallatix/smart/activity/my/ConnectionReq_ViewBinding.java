/*
 * Connects ConnectionReq's SwipeRefreshLayout and RecyclerView fields to their views by id,
 * searching the decor view when no source is given, and nulls both on unbind.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class ConnectionReq_ViewBinding implements Unbinder {
  private ConnectionReq target;

  @UiThread
  public ConnectionReq_ViewBinding(ConnectionReq target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectionReq_ViewBinding(ConnectionReq target, View source) {
    this.target = target;

    target.SwipeRefres_conque = Utils.findRequiredViewAsType(source, R.id.SwipeRefres_conque, "field 'SwipeRefres_conque'", SwipeRefreshLayout.class);
    target.Recycler_conque = Utils.findRequiredViewAsType(source, R.id.Recycler_conque, "field 'Recycler_conque'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionReq target = this.target;
    // Releasing twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SwipeRefres_conque = null;
    target.Recycler_conque = null;
  }
}
