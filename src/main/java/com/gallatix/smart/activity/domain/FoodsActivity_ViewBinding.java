/*
 * Wires the six views of the food entry screen into FoodsActivity's fields by id and type,
 * following ButterKnife's Unbinder pattern, and nulls them again on unbind(). The one-argument
 * constructor searches from the window's decor view. A second unbind() throws, because target is
 * cleared on the first call.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class FoodsActivity_ViewBinding implements Unbinder {
  private FoodsActivity target;

  @UiThread
  public FoodsActivity_ViewBinding(FoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodsActivity_ViewBinding(FoodsActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.food_back = Utils.findRequiredViewAsType(source, R.id.food_back, "field 'food_back'", ImageView.class);
    target.food_deal = Utils.findRequiredViewAsType(source, R.id.food_deal, "field 'food_deal'", TextView.class);
    target.food_name = Utils.findRequiredViewAsType(source, R.id.food_name, "field 'food_name'", EditText.class);
    target.food_g = Utils.findRequiredViewAsType(source, R.id.food_g, "field 'food_g'", EditText.class);
    target.food_add = Utils.findRequiredViewAsType(source, R.id.food_add, "field 'food_add'", Button.class);
    target.food_recy = Utils.findRequiredViewAsType(source, R.id.food_recy, "field 'food_recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind() fail the null check.
    this.target = null;

    target.food_back = null;
    target.food_deal = null;
    target.food_name = null;
    target.food_g = null;
    target.food_add = null;
    target.food_recy = null;
  }
}
