/*
 * Fills the hot sub-page holder with its SwipeRefreshLayout and RecyclerView, found by id under
 * the source view, and nulls them on unbind. The fragment reads both fields right after binding to
 * attach its refresh and scroll listeners, so both ids must exist in the inflated layout.
 */
package com.gallatix.smart.fragment.domainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class FindFragment$dynamic_hotHolder_ViewBinding implements Unbinder {
  private FindFragment.dynamic_hotHolder target;

  @UiThread
  public FindFragment$dynamic_hotHolder_ViewBinding(FindFragment.dynamic_hotHolder target,
      View source) {
    this.target = target;

    // Uses the support-library widget classes, matching the types declared on the holder fields.
    target.dynamic_hot_SwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_hot_SwipeRefreshLayout, "field 'dynamic_hot_SwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.dynamic_hot_RecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_hot_RecyclerView, "field 'dynamic_hot_RecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment.dynamic_hotHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamic_hot_SwipeRefreshLayout = null;
    target.dynamic_hot_RecyclerView = null;
  }
}
