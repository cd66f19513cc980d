/*
 * Fills FindFragment's pager, three top tab buttons, indicator line and tab group from the
 * fragment layout by id, and nulls them in unbind, which FindFragment.onDestroy calls through the
 * stored Unbinder. These views must be bound before onCreateView runs initdata.
 */
package com.gallatix.smart.fragment.domainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // The pager gets its adapter and page listener later, in initdata.
    target.find_vpager = Utils.findRequiredViewAsType(source, R.id.find_vpager, "field 'find_vpager'", ViewPager.class);
    target.find_goods = Utils.findRequiredViewAsType(source, R.id.find_goods, "field 'find_goods'", RadioButton.class);
    target.find_classes = Utils.findRequiredViewAsType(source, R.id.find_classes, "field 'find_classes'", RadioButton.class);
    target.find_dynamic = Utils.findRequiredViewAsType(source, R.id.find_dynamic, "field 'find_dynamic'", RadioButton.class);
    // find_line is declared as a plain View, so it is looked up without a type argument.
    target.find_line = Utils.findRequiredView(source, R.id.find_line, "field 'find_line'");
    target.find_tab_bar = Utils.findRequiredViewAsType(source, R.id.find_tab_bar, "field 'find_tab_bar'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.find_vpager = null;
    target.find_goods = null;
    target.find_classes = null;
    target.find_dynamic = null;
    target.find_line = null;
    target.find_tab_bar = null;
  }
}
