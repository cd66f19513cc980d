/*
 * Fills the dynamic page holder with its sub-tab radio group, four radio buttons and the
 * LinearLayout that hosts the active sub-page, each looked up by id under the source view. unbind
 * drops the target and nulls all six fields, and can run only once.
 */
package com.gallatix.smart.fragment.domainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class FindFragment$dynamicHolder_ViewBinding implements Unbinder {
  private FindFragment.dynamicHolder target;

  @UiThread
  public FindFragment$dynamicHolder_ViewBinding(FindFragment.dynamicHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the source
    // view or the view found is not of the given class.
    target.dynamic_tab_bar = Utils.findRequiredViewAsType(source, R.id.dynamic_tab_bar, "field 'dynamic_tab_bar'", RadioGroup.class);
    target.dynamic_hot = Utils.findRequiredViewAsType(source, R.id.dynamic_hot, "field 'dynamic_hot'", RadioButton.class);
    target.dynamic_friends = Utils.findRequiredViewAsType(source, R.id.dynamic_friends, "field 'dynamic_friends'", RadioButton.class);
    target.dynamic_near = Utils.findRequiredViewAsType(source, R.id.dynamic_near, "field 'dynamic_near'", RadioButton.class);
    target.dynamic_video = Utils.findRequiredViewAsType(source, R.id.dynamic_video, "field 'dynamic_video'", RadioButton.class);
    target.dynamic_Linear = Utils.findRequiredViewAsType(source, R.id.dynamic_Linear, "field 'dynamic_Linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment.dynamicHolder target = this.target;
    // Clearing this.target before the fields makes any repeat call throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamic_tab_bar = null;
    target.dynamic_hot = null;
    target.dynamic_friends = null;
    target.dynamic_near = null;
    target.dynamic_video = null;
    target.dynamic_Linear = null;
  }
}
