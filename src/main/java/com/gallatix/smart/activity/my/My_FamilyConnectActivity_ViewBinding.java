/*
 * Binds the RecyclerView and SwipeRefreshLayout fields of My_FamilyConnectActivity from a source
 * view, which defaults to the window's decor view, and sets them to null on unbind. Each lookup
 * fails with the quoted field name if the id is missing or has another type. A second unbind
 * throws, because target is cleared the first time.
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

public class My_FamilyConnectActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private My_FamilyConnectActivity target;

  @UiThread
  public My_FamilyConnectActivity_ViewBinding(My_FamilyConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_FamilyConnectActivity_ViewBinding(My_FamilyConnectActivity target, View source) {
    this.target = target;

    target.temManagementfamily_recy = Utils.findRequiredViewAsType(source, R.id.temManagementfamily_recy, "field 'temManagementfamily_recy'", RecyclerView.class);
    target.pop_temfamily_refresh = Utils.findRequiredViewAsType(source, R.id.pop_temfamily_refresh, "field 'pop_temfamily_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_FamilyConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temManagementfamily_recy = null;
    target.pop_temfamily_refresh = null;
  }
}
