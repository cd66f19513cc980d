/*
 * ButterKnife binder that assigns EcgHistoryActivity's RecyclerView and SwipeRefreshLayout fields
 * from the activity's view tree and clears them again on unbind.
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

public class EcgHistoryActivity_ViewBinding implements Unbinder {
  private EcgHistoryActivity target;

  @UiThread
  public EcgHistoryActivity_ViewBinding(EcgHistoryActivity target) {
    // Looks the views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcgHistoryActivity_ViewBinding(EcgHistoryActivity target, View source) {
    this.target = target;

    target.Recycler_ecghistory = Utils.findRequiredViewAsType(source, R.id.Recycler_ecghistory, "field 'Recycler_ecghistory'", RecyclerView.class);
    target.SwipeRefres_ecghistory = Utils.findRequiredViewAsType(source, R.id.SwipeRefres_ecghistory, "field 'SwipeRefres_ecghistory'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcgHistoryActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Recycler_ecghistory = null;
    target.SwipeRefres_ecghistory = null;
  }
}
