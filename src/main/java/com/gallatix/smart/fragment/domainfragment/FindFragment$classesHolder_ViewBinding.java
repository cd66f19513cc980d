/*
 * Fills the classes page holder's search field and clear icon by looking up each id under the
 * given source view, and nulls both fields again on unbind. ButterKnife reaches this class from
 * the holder's bind call through the holder's class name.
 */
package com.gallatix.smart.fragment.domainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class FindFragment$classesHolder_ViewBinding implements Unbinder {
  private FindFragment.classesHolder target;

  @UiThread
  public FindFragment$classesHolder_ViewBinding(FindFragment.classesHolder target, View source) {
    this.target = target;

    target.classes_search = Utils.findRequiredViewAsType(source, R.id.classes_search, "field 'classes_search'", EditText.class);
    target.classes_deleteImg = Utils.findRequiredViewAsType(source, R.id.classes_deleteImg, "field 'classes_deleteImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment.classesHolder target = this.target;
    // A second unbind finds the target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classes_search = null;
    target.classes_deleteImg = null;
  }
}
