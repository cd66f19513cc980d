/*
 * Binds the four views that FrienslistSearchActivity marks with @BindView by looking each id up
 * under a root view and casting it, and sets them back to null on unbind.
 */
package com.gallatix.smart.activity.msg;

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

public class FrienslistSearchActivity_ViewBinding implements Unbinder {
  private FrienslistSearchActivity target;

  @UiThread
  public FrienslistSearchActivity_ViewBinding(FrienslistSearchActivity target) {
    // With no root given, the window's decor view is the search root, so ids are found anywhere in
    // the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrienslistSearchActivity_ViewBinding(FrienslistSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    target.friendslist_search = Utils.findRequiredViewAsType(source, R.id.friendslist_search, "field 'friendslist_search'", EditText.class);
    target.friendsearch_Recycler = Utils.findRequiredViewAsType(source, R.id.friendsearch_Recycler, "field 'friendsearch_Recycler'", RecyclerView.class);
    target.friendslist_delete = Utils.findRequiredViewAsType(source, R.id.friendslist_delete, "field 'friendslist_delete'", ImageView.class);
    target.friendslist_cancel = Utils.findRequiredViewAsType(source, R.id.friendslist_cancel, "field 'friendslist_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrienslistSearchActivity target = this.target;
    // target is nulled before the fields are, so any second call to unbind hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendslist_search = null;
    target.friendsearch_Recycler = null;
    target.friendslist_delete = null;
    target.friendslist_cancel = null;
  }
}
