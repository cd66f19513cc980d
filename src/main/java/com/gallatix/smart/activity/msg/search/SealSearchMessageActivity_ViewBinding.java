/*
 * Binds sealsearchmessage_Recycler into a SealSearchMessageActivity and sets it back to null on
 * unbind. The title-bar views are not bound here.
 */
package com.gallatix.smart.activity.msg.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class SealSearchMessageActivity_ViewBinding implements Unbinder {
  private SealSearchMessageActivity target;

  @UiThread
  public SealSearchMessageActivity_ViewBinding(SealSearchMessageActivity target) {
    // Without an explicit root, the search uses the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SealSearchMessageActivity_ViewBinding(SealSearchMessageActivity target, View source) {
    this.target = target;

    target.sealsearchmessage_Recycler = Utils.findRequiredViewAsType(source, R.id.sealsearchmessage_Recycler, "field 'sealsearchmessage_Recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SealSearchMessageActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sealsearchmessage_Recycler = null;
  }
}
