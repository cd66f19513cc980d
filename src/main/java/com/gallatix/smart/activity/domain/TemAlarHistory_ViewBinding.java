/*
 * Looks up the swipe layout and recycler view by id under a root view and assigns them into
 * TemAlarHistory's fields. unbind nulls those fields again.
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

public class TemAlarHistory_ViewBinding implements Unbinder {
  private TemAlarHistory target;

  @UiThread
  public TemAlarHistory_ViewBinding(TemAlarHistory target) {
    // Uses the window's decor view so the whole activity view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemAlarHistory_ViewBinding(TemAlarHistory target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.SwipeRefres_temhistory = Utils.findRequiredViewAsType(source, R.id.SwipeRefres_temhistory, "field 'SwipeRefres_temhistory'", SwipeRefreshLayout.class);
    target.tem_alar_RecyclerView = Utils.findRequiredViewAsType(source, R.id.tem_alar_RecyclerView, "field 'tem_alar_RecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemAlarHistory target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SwipeRefres_temhistory = null;
    target.tem_alar_RecyclerView = null;
  }
}
