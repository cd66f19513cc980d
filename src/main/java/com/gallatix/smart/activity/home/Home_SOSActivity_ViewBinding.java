/*
 * Binds the SOS button, eight shortcut text views and the close button of Home_SOSActivity to its
 * fields, and releases all ten on unbind. A lookup throws if an id is missing or the view is not
 * of the declared type, so the layout must contain every one of these ids.
 */
package com.gallatix.smart.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class Home_SOSActivity_ViewBinding implements Unbinder {
    private Home_SOSActivity target;

    /**
     * Uses the activity's window decor view as the search root. It must be called after
     * setContentView, or the lookups find nothing.
     */
    @UiThread
    public Home_SOSActivity_ViewBinding(Home_SOSActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * home_sos and homesos_close are cast to ImageView, and the eight shortcuts to TextView, to
     * match the field types in Home_SOSActivity.
     */
    @UiThread
    public Home_SOSActivity_ViewBinding(Home_SOSActivity target, View source) {
        this.target = target;

        target.home_sos = Utils.findRequiredViewAsType(source, R.id.home_sos, "field 'home_sos'", ImageView.class);
        target.homesos_blood = Utils.findRequiredViewAsType(source, R.id.homesos_blood, "field 'homesos_blood'", TextView.class);
        target.homesos_clock = Utils.findRequiredViewAsType(source, R.id.homesos_clock, "field 'homesos_clock'", TextView.class);
        target.homesos_food = Utils.findRequiredViewAsType(source, R.id.homesos_food, "field 'homesos_food'", TextView.class);
        target.homesos_breath = Utils.findRequiredViewAsType(source, R.id.homesos_breath, "field 'homesos_breath'", TextView.class);
        target.homesos_tem = Utils.findRequiredViewAsType(source, R.id.homesos_tem, "field 'homesos_tem'", TextView.class);
        target.homesos_sport = Utils.findRequiredViewAsType(source, R.id.homesos_sport, "field 'homesos_sport'", TextView.class);
        target.homesos_ecg = Utils.findRequiredViewAsType(source, R.id.homesos_ecg, "field 'homesos_ecg'", TextView.class);
        target.homesos_sleep = Utils.findRequiredViewAsType(source, R.id.homesos_sleep, "field 'homesos_sleep'", TextView.class);
        target.homesos_close = Utils.findRequiredViewAsType(source, R.id.homesos_close, "field 'homesos_close'", ImageView.class);
    }

    /**
     * Takes and clears the stored activity first, so a second call throws IllegalStateException.
     * It then nulls exactly the ten fields set in the constructor. Overrides must call this
     * method.
     */
    @Override
    @CallSuper
    public void unbind() {
        Home_SOSActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.home_sos = null;
        target.homesos_blood = null;
        target.homesos_clock = null;
        target.homesos_food = null;
        target.homesos_breath = null;
        target.homesos_tem = null;
        target.homesos_sport = null;
        target.homesos_ecg = null;
        target.homesos_sleep = null;
        target.homesos_close = null;
    }
}
