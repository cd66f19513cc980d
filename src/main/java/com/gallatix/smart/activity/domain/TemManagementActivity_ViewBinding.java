/*
 * Assigns the list and the pull-to-refresh layout of TemManagementActivity from the given view and
 * nulls both in unbind. Only these two fields are bound here; the activity looks up its title-bar
 * views itself. The one-argument constructor uses the activity's decor view, so the content view
 * must already be set.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class TemManagementActivity_ViewBinding implements Unbinder {
  private TemManagementActivity target;

  @UiThread
  public TemManagementActivity_ViewBinding(TemManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemManagementActivity_ViewBinding(TemManagementActivity target, View source) {
    this.target = target;

    target.temManagementfamily_recy = Utils.findRequiredViewAsType(source, R.id.temManagementfamily_recy, "field 'temManagementfamily_recy'", RecyclerView.class);
    target.pop_temfamily_refresh = Utils.findRequiredViewAsType(source, R.id.pop_temfamily_refresh, "field 'pop_temfamily_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemManagementActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temManagementfamily_recy = null;
    target.pop_temfamily_refresh = null;
  }
}
