/*
 * Binds TestRecycler's two annotated view fields by id and clears them again on unbind. The
 * one-argument constructor searches the activity's window decor view. The two-argument one looks
 * up each required view in source and assigns it with a type check.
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

public class TestRecycler_ViewBinding implements Unbinder {
  private TestRecycler target;

  @UiThread
  public TestRecycler_ViewBinding(TestRecycler target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestRecycler_ViewBinding(TestRecycler target, View source) {
    this.target = target;

    target.dynamic_hot_SwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_hot_SwipeRefreshLayout, "field 'dynamic_hot_SwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.dynamic_hot_RecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_hot_RecyclerView, "field 'dynamic_hot_RecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestRecycler target = this.target;
    // Unbinding twice throws, because the first call nulls target before it resets the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamic_hot_SwipeRefreshLayout = null;
    target.dynamic_hot_RecyclerView = null;
  }
}
