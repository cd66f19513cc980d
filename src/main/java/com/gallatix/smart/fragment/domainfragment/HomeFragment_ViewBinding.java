/*
 * Fills each view field of HomeFragment by id from the given root view, and clears them all on
 * unbind, after which every bound field is null. ButterKnife.bind in the fragment creates an
 * instance and returns it as the Unbinder.
 */
package com.gallatix.smart.fragment.domainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted field name appears in that error.
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", Banner.class);
    target.home_check = Utils.findRequiredViewAsType(source, R.id.home_check, "field 'home_check'", RecyclerView.class);
    target.home_Tv1 = Utils.findRequiredViewAsType(source, R.id.home_Tv1, "field 'home_Tv1'", TextView.class);
    target.home_TV2 = Utils.findRequiredViewAsType(source, R.id.home_TV2, "field 'home_TV2'", TextView.class);
    target.home_Tv3 = Utils.findRequiredViewAsType(source, R.id.home_Tv3, "field 'home_Tv3'", TextView.class);
    target.home_goods = Utils.findRequiredViewAsType(source, R.id.home_goods, "field 'home_goods'", LinearLayout.class);
    target.home_kepu = Utils.findRequiredViewAsType(source, R.id.home_kepu, "field 'home_kepu'", LinearLayout.class);
    target.home_iconLinear = Utils.findRequiredViewAsType(source, R.id.home_iconLinear, "field 'home_iconLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding works only once: target is cleared before the fields are nulled, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_banner = null;
    target.home_check = null;
    target.home_Tv1 = null;
    target.home_TV2 = null;
    target.home_Tv3 = null;
    target.home_goods = null;
    target.home_kepu = null;
    target.home_iconLinear = null;
  }
}
