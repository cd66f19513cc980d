/*
 * Binds the eleven view fields of Find_Dynamic_HotDetailsRecyAdapter.HeadViewHolder to views found
 * by id under a root view, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor creates this class, which then fills the fields on the target holder.
 */
package com.gallatix.smart.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class Find_Dynamic_HotDetailsRecyAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private Find_Dynamic_HotDetailsRecyAdapter.HeadViewHolder target;

  @UiThread
  public Find_Dynamic_HotDetailsRecyAdapter$HeadViewHolder_ViewBinding(Find_Dynamic_HotDetailsRecyAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not the
    // requested class. The quoted field name is used in that error message.
    target.dyhot_img = Utils.findRequiredViewAsType(source, R.id.dyhot_img, "field 'dyhot_img'", ImageView.class);
    target.dyhot_name = Utils.findRequiredViewAsType(source, R.id.dyhot_name, "field 'dyhot_name'", TextView.class);
    target.dyhot_time = Utils.findRequiredViewAsType(source, R.id.dyhot_time, "field 'dyhot_time'", TextView.class);
    // dyhot_details must be an ImageView in the header layout, otherwise binding fails at this
    // line.
    target.dyhot_details = Utils.findRequiredViewAsType(source, R.id.dyhot_details, "field 'dyhot_details'", ImageView.class);
    target.dyhot_describ = Utils.findRequiredViewAsType(source, R.id.dyhot_describ, "field 'dyhot_describ'", TextView.class);
    target.dyhot_img1 = Utils.findRequiredViewAsType(source, R.id.dyhot_img1, "field 'dyhot_img1'", ImageView.class);
    target.dyhot_img2 = Utils.findRequiredViewAsType(source, R.id.dyhot_img2, "field 'dyhot_img2'", ImageView.class);
    target.dyhot_img3 = Utils.findRequiredViewAsType(source, R.id.dyhot_img3, "field 'dyhot_img3'", ImageView.class);
    target.dyhot_location = Utils.findRequiredViewAsType(source, R.id.dyhot_location, "field 'dyhot_location'", TextView.class);
    target.dyhot_reply = Utils.findRequiredViewAsType(source, R.id.dyhot_reply, "field 'dyhot_reply'", TextView.class);
    target.dyhot_praise = Utils.findRequiredViewAsType(source, R.id.dyhot_praise, "field 'dyhot_praise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Find_Dynamic_HotDetailsRecyAdapter.HeadViewHolder target = this.target;
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a later unbind fails even if it starts while these
    // assignments are still running.
    this.target = null;

    // Setting each field to null removes the holder's references to its views.
    target.dyhot_img = null;
    target.dyhot_name = null;
    target.dyhot_time = null;
    target.dyhot_details = null;
    target.dyhot_describ = null;
    target.dyhot_img1 = null;
    target.dyhot_img2 = null;
    target.dyhot_img3 = null;
    target.dyhot_location = null;
    target.dyhot_reply = null;
    target.dyhot_praise = null;
  }
}
