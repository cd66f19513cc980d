/*
 * Connects AddFriendActivity's annotated view fields to the views in its layout, and later
 * disconnects them. The constructor looks up each ID in the source view, checks that it exists and
 * has the expected type, and assigns it to the matching field; unbind sets those fields back to
 * null. The title-bar fields are not handled here.
 */
package com.gallatix.smart.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the ID is absent or the view
    // has a different type, so the layout must contain all thirteen IDs.
    target.addfriend_search = Utils.findRequiredViewAsType(source, R.id.addfriend_search, "field 'addfriend_search'", TextView.class);
    target.addfriend_Re = Utils.findRequiredViewAsType(source, R.id.addfriend_Re, "field 'addfriend_Re'", RelativeLayout.class);
    target.addfriends_search = Utils.findRequiredViewAsType(source, R.id.addfriends_search, "field 'addfriends_search'", EditText.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.deleteImg, "field 'deleteImg'", ImageView.class);
    target.searchRe = Utils.findRequiredViewAsType(source, R.id.searchRe, "field 'searchRe'", RelativeLayout.class);
    target.friend_noRe = Utils.findRequiredViewAsType(source, R.id.friend_noRe, "field 'friend_noRe'", RelativeLayout.class);
    target.friend_startsearch = Utils.findRequiredViewAsType(source, R.id.friend_startsearch, "field 'friend_startsearch'", TextView.class);
    target.friend_no = Utils.findRequiredViewAsType(source, R.id.friend_no, "field 'friend_no'", TextView.class);
    target.addfriend_cancel = Utils.findRequiredViewAsType(source, R.id.addfriend_cancel, "field 'addfriend_cancel'", TextView.class);
    target.addfriends_my = Utils.findRequiredViewAsType(source, R.id.addfriends_my, "field 'addfriends_my'", TextView.class);
    target.addfriend_friend = Utils.findRequiredViewAsType(source, R.id.addfriend_friend, "field 'addfriend_friend'", RelativeLayout.class);
    target.addfriend_img = Utils.findRequiredViewAsType(source, R.id.addfriend_img, "field 'addfriend_img'", ImageView.class);
    target.addfriend_nikname = Utils.findRequiredViewAsType(source, R.id.addfriend_nikname, "field 'addfriend_nikname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any later use of them
    // throws NullPointerException.
    target.addfriend_search = null;
    target.addfriend_Re = null;
    target.addfriends_search = null;
    target.deleteImg = null;
    target.searchRe = null;
    target.friend_noRe = null;
    target.friend_startsearch = null;
    target.friend_no = null;
    target.addfriend_cancel = null;
    target.addfriends_my = null;
    target.addfriend_friend = null;
    target.addfriend_img = null;
    target.addfriend_nikname = null;
  }
}
