/*
 * Fills the history screen's two @BindView fields from a view tree and sets them to null again on
 * unbind. The one-argument constructor uses the window's decor view as that tree.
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

public class BreathHistoryActivity_ViewBinding implements Unbinder {
  private BreathHistoryActivity target;

  @UiThread
  public BreathHistoryActivity_ViewBinding(BreathHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BreathHistoryActivity_ViewBinding(BreathHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type.
    target.SwipeRefres_temhistory = Utils.findRequiredViewAsType(source, R.id.SwipeRefres_temhistory, "field 'SwipeRefres_temhistory'", SwipeRefreshLayout.class);
    target.tem_alar_RecyclerView = Utils.findRequiredViewAsType(source, R.id.tem_alar_RecyclerView, "field 'tem_alar_RecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreathHistoryActivity target = this.target;
    // The first unbind nulls target, so a second call throws and each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SwipeRefres_temhistory = null;
    target.tem_alar_RecyclerView = null;
  }
}
