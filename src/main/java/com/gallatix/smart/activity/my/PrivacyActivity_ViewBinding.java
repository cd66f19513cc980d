/*
 * Connects PrivacyActivity's two ToggleButton fields to views in its layout by resource id, and
 * clears them on unbind.
 */
package com.gallatix.smart.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or is not a ToggleButton.
    target.privacy_attention = Utils.findRequiredViewAsType(source, R.id.privacy_attention, "field 'privacy_attention'", ToggleButton.class);
    target.privacy_ecg = Utils.findRequiredViewAsType(source, R.id.privacy_ecg, "field 'privacy_ecg'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // target is nulled after the first call, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacy_attention = null;
    target.privacy_ecg = null;
  }
}
