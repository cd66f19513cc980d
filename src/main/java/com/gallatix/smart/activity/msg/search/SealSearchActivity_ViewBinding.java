/*
 * Fills the five @BindView fields of a SealSearchActivity from a view tree and sets them back to
 * null on unbind.
 */
package com.gallatix.smart.activity.msg.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class SealSearchActivity_ViewBinding implements Unbinder {
  private SealSearchActivity target;

  @UiThread
  public SealSearchActivity_ViewBinding(SealSearchActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // initView does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SealSearchActivity_ViewBinding(SealSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is missing from the tree or its view has
    // a different type.
    target.sealsearch_Recycler = Utils.findRequiredViewAsType(source, R.id.sealsearch_Recycler, "field 'sealsearch_Recycler'", RecyclerView.class);
    target.sealsearch_cancel = Utils.findRequiredViewAsType(source, R.id.sealsearch_cancel, "field 'sealsearch_cancel'", TextView.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.deleteImg, "field 'deleteImg'", ImageView.class);
    target.sealsearch_search = Utils.findRequiredViewAsType(source, R.id.sealsearch_search, "field 'sealsearch_search'", EditText.class);
    target.sealsearch_Tv = Utils.findRequiredViewAsType(source, R.id.sealsearch_Tv, "field 'sealsearch_Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SealSearchActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first. Clearing it
    // first means the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sealsearch_Recycler = null;
    target.sealsearch_cancel = null;
    target.deleteImg = null;
    target.sealsearch_search = null;
    target.sealsearch_Tv = null;
  }
}
