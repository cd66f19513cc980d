/*
 * Finds the date label, record list, line chart and "more" label by id under a root view and
 * stores them in TemBodyActivity's fields. unbind sets all four back to null.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

import lecho.lib.hellocharts.view.LineChartView;

public class TemBodyActivity_ViewBinding implements Unbinder {
    private TemBodyActivity target;

    @UiThread
    public TemBodyActivity_ViewBinding(TemBodyActivity target) {
        // The decor view is the root of the activity window, so every view in the layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TemBodyActivity_ViewBinding(TemBodyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or has another view type, so all four views must
        // exist in activity_tembody.
        target.tembody_date = Utils.findRequiredViewAsType(source, R.id.tembody_date, "field 'tembody_date'", TextView.class);
        target.tem_alar_RecyclerView = Utils.findRequiredViewAsType(source, R.id.tem_alar_RecyclerView, "field 'tem_alar_RecyclerView'", RecyclerView.class);
        target.tembody_changeLineChar = Utils.findRequiredViewAsType(source, R.id.tembody_changeLineChar, "field 'tembody_changeLineChar'", LineChartView.class);
        target.tem_more = Utils.findRequiredViewAsType(source, R.id.tem_more, "field 'tem_more'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemBodyActivity target = this.target;
        // Guards against a second unbind; target is cleared first, so the nulling below happens
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tembody_date = null;
        target.tem_alar_RecyclerView = null;
        target.tembody_changeLineChar = null;
        target.tem_more = null;
    }
}
