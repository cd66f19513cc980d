/*
 * Binds ten views of the domain screen by id and releases them on unbind. There are five TextViews
 * from iwatchmall to iwatchmy, the LinearLayouts dominantLinear and msgtitle, two ImageViews
 * msg_add and msg_friends, and the TextView msg_search. Every lookup is required, so the layout
 * the activity inflates must hold all ten ids with these types. The one-argument constructor
 * searches the activity's decor view.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class DomainActivity_ViewBinding implements Unbinder {
  private DomainActivity target;

  @UiThread
  public DomainActivity_ViewBinding(DomainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DomainActivity_ViewBinding(DomainActivity target, View source) {
    this.target = target;

    // These five are bound as TextView, so the layout must declare them as TextView or a subclass
    // of it.
    target.iwatchmall = Utils.findRequiredViewAsType(source, R.id.iwatchmall, "field 'iwatchmall'", TextView.class);
    target.iwatfind = Utils.findRequiredViewAsType(source, R.id.iwatfind, "field 'iwatfind'", TextView.class);
    target.iwatchcenter = Utils.findRequiredViewAsType(source, R.id.iwatchcenter, "field 'iwatchcenter'", TextView.class);
    target.iwatchmsg = Utils.findRequiredViewAsType(source, R.id.iwatchmsg, "field 'iwatchmsg'", TextView.class);
    target.iwatchmy = Utils.findRequiredViewAsType(source, R.id.iwatchmy, "field 'iwatchmy'", TextView.class);
    target.dominantLinear = Utils.findRequiredViewAsType(source, R.id.dominantLinear, "field 'dominantLinear'", LinearLayout.class);
    // msgtitle is a LinearLayout, while msg_add and msg_friends below are ImageViews and
    // msg_search is a TextView.
    target.msgtitle = Utils.findRequiredViewAsType(source, R.id.msgtitle, "field 'msgtitle'", LinearLayout.class);
    target.msg_add = Utils.findRequiredViewAsType(source, R.id.msg_add, "field 'msg_add'", ImageView.class);
    target.msg_friends = Utils.findRequiredViewAsType(source, R.id.msg_friends, "field 'msg_friends'", ImageView.class);
    target.msg_search = Utils.findRequiredViewAsType(source, R.id.msg_search, "field 'msg_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DomainActivity target = this.target;
    // Throwing on a cleared target means unbind may be called only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are nulled, so code that runs after unbind sees null views.
    target.iwatchmall = null;
    target.iwatfind = null;
    target.iwatchcenter = null;
    target.iwatchmsg = null;
    target.iwatchmy = null;
    target.dominantLinear = null;
    target.msgtitle = null;
    target.msg_add = null;
    target.msg_friends = null;
    target.msg_search = null;
  }
}
