/*
 * Fills the goods page holder's search field and clear icon from the source view by id, and nulls
 * both on unbind; a second unbind throws.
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

public class FindFragment$goodsHolder_ViewBinding implements Unbinder {
  private FindFragment.goodsHolder target;

  @UiThread
  public FindFragment$goodsHolder_ViewBinding(FindFragment.goodsHolder target, View source) {
    this.target = target;

    target.goods_search = Utils.findRequiredViewAsType(source, R.id.goods_search, "field 'goods_search'", EditText.class);
    // deleteImg is also the id that FindFragment.onClick switches on to clear the goods search
    // text.
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.deleteImg, "field 'deleteImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment.goodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_search = null;
    target.deleteImg = null;
  }
}
