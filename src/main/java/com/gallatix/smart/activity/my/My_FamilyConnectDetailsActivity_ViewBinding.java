/*
 * Binds twelve view fields of My_FamilyConnectDetailsActivity itself, and unbind clears them. The
 * fields are two ImageViews, a ViewPager, a RadioGroup, six RadioButtons, a RelativeLayout and a
 * HorizontalScrollView. The one-argument constructor searches the activity window's decor view and
 * delegates to the two-argument one, which can also take any other root.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class My_FamilyConnectDetailsActivity_ViewBinding implements Unbinder {
  private My_FamilyConnectDetailsActivity target;

  @UiThread
  public My_FamilyConnectDetailsActivity_ViewBinding(My_FamilyConnectDetailsActivity target) {
    // Searches under the decor view, so the activity's content view must already be set; otherwise
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_FamilyConnectDetailsActivity_ViewBinding(My_FamilyConnectDetailsActivity target,
      View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.fcd_titleimg = Utils.findRequiredViewAsType(source, R.id.fcd_titleimg, "field 'fcd_titleimg'", ImageView.class);
    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
    // rg_tab_bar and the six rb_ fields are separate lookups; nothing here checks that the buttons
    // sit inside that group.
    target.rg_tab_bar = Utils.findRequiredViewAsType(source, R.id.rg_tab_bar, "field 'rg_tab_bar'", RadioGroup.class);
    target.rb_tem = Utils.findRequiredViewAsType(source, R.id.rb_tem, "field 'rb_tem'", RadioButton.class);
    target.rb_sleep = Utils.findRequiredViewAsType(source, R.id.rb_sleep, "field 'rb_sleep'", RadioButton.class);
    target.rb_sport = Utils.findRequiredViewAsType(source, R.id.rb_sport, "field 'rb_sport'", RadioButton.class);
    target.rb_blood = Utils.findRequiredViewAsType(source, R.id.rb_blood, "field 'rb_blood'", RadioButton.class);
    target.rb_ecg = Utils.findRequiredViewAsType(source, R.id.rb_ecg, "field 'rb_ecg'", RadioButton.class);
    target.rb_breath = Utils.findRequiredViewAsType(source, R.id.rb_breath, "field 'rb_breath'", RadioButton.class);
    target.bloodtitlebg_Re = Utils.findRequiredViewAsType(source, R.id.bloodtitlebg_Re, "field 'bloodtitlebg_Re'", RelativeLayout.class);
    target.horizontaltitle = Utils.findRequiredViewAsType(source, R.id.horizontaltitle, "field 'horizontaltitle'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_FamilyConnectDetailsActivity target = this.target;
    // A second call throws, since this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to these views while the activity itself
    // lives on; code reading them after this sees null.
    target.back = null;
    target.fcd_titleimg = null;
    target.vpager = null;
    target.rg_tab_bar = null;
    target.rb_tem = null;
    target.rb_sleep = null;
    target.rb_sport = null;
    target.rb_blood = null;
    target.rb_ecg = null;
    target.rb_breath = null;
    target.bloodtitlebg_Re = null;
    target.horizontaltitle = null;
  }
}
