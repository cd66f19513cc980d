/*
 * Connects the six @BindView fields of Msg_FriendsListActivity to views under a given root and
 * clears them on unbind. These are the new-friends and search buttons, the talk and caption
 * labels, the RecyclerView and the letter sidebar. The title bar's back button and title are not
 * included, and the activity looks those up itself.
 */
package com.gallatix.smart.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;
import com.gallatix.smart.view.SideBar;

/**
 * 好友列表
 */
public class Msg_FriendsListActivity_ViewBinding implements Unbinder {
    private Msg_FriendsListActivity target;

    @UiThread
    public Msg_FriendsListActivity_ViewBinding(Msg_FriendsListActivity target) {
        // The single-argument form binds against the activity's decor view, covering the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Msg_FriendsListActivity_ViewBinding(Msg_FriendsListActivity target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id or a view of another type throws here rather
        // than leaving a null field.
        target.friendslist_new = Utils.findRequiredViewAsType(source, R.id.friendslist_new, "field 'friendslist_new'", TextView.class);
        target.friendslist_talk = Utils.findRequiredViewAsType(source, R.id.friendslist_talk, "field 'friendslist_talk'", TextView.class);
        target.friendslist_caption = Utils.findRequiredViewAsType(source, R.id.friendslist_caption, "field 'friendslist_caption'", TextView.class);
        target.friendslist_userList = Utils.findRequiredViewAsType(source, R.id.friendslist_userList, "field 'friendslist_userList'", RecyclerView.class);
        target.sb_sidebar = Utils.findRequiredViewAsType(source, R.id.sb_sidebar, "field 'sb_sidebar'", SideBar.class);
        target.friendslist_search = Utils.findRequiredViewAsType(source, R.id.friendslist_search, "field 'friendslist_search'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Msg_FriendsListActivity target = this.target;
        // A second call throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All six fields are reset to null so the activity no longer holds its views.
        target.friendslist_new = null;
        target.friendslist_talk = null;
        target.friendslist_caption = null;
        target.friendslist_userList = null;
        target.sb_sidebar = null;
        target.friendslist_search = null;
    }
}
