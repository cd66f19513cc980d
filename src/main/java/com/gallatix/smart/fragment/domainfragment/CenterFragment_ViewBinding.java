/*
 * Fills CenterFragment's view fields from a root view and clears them again. The constructor looks
 * up each view by resource id through Butter Knife's Utils.findRequiredViewAsType, which fails if
 * a view is missing or has another type, naming the field in its message, and writes the result
 * straight into the fragment's field. unbind reverses this and may run once per binding.
 */
package com.gallatix.smart.fragment.domainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  @UiThread
  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    this.target = target;

    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
    target.center_date = Utils.findRequiredViewAsType(source, R.id.center_date, "field 'center_date'", ImageView.class);
    target.center_share = Utils.findRequiredViewAsType(source, R.id.center_share, "field 'center_share'", ImageView.class);
    target.rg_tab_bar = Utils.findRequiredViewAsType(source, R.id.rg_tab_bar, "field 'rg_tab_bar'", RadioGroup.class);
    target.rb_tem = Utils.findRequiredViewAsType(source, R.id.rb_tem, "field 'rb_tem'", RadioButton.class);
    target.rb_sleep = Utils.findRequiredViewAsType(source, R.id.rb_sleep, "field 'rb_sleep'", RadioButton.class);
    target.rb_sport = Utils.findRequiredViewAsType(source, R.id.rb_sport, "field 'rb_sport'", RadioButton.class);
    target.rb_blood = Utils.findRequiredViewAsType(source, R.id.rb_blood, "field 'rb_blood'", RadioButton.class);
    target.rb_ecg = Utils.findRequiredViewAsType(source, R.id.rb_ecg, "field 'rb_ecg'", RadioButton.class);
    target.rb_breath = Utils.findRequiredViewAsType(source, R.id.rb_breath, "field 'rb_breath'", RadioButton.class);
    target.bloodtitlebg_Re = Utils.findRequiredViewAsType(source, R.id.bloodtitlebg_Re, "field 'bloodtitlebg_Re'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterFragment target = this.target;
    // A second unbind finds target already null and throws, so double unbinding shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields so this binding keeps no reference to the fragment afterwards.
    this.target = null;

    // Nulling every bound field lets the fragment's old view hierarchy be garbage-collected while
    // the fragment itself lives on.
    target.vpager = null;
    target.center_date = null;
    target.center_share = null;
    target.rg_tab_bar = null;
    target.rb_tem = null;
    target.rb_sleep = null;
    target.rb_sport = null;
    target.rb_blood = null;
    target.rb_ecg = null;
    target.rb_breath = null;
    target.bloodtitlebg_Re = null;
  }
}
