/*
 * Wires the temperature-alarm screen's views into the activity's bound fields and releases them
 * again. The two-argument constructor resolves twelve ids under a root view and stores each on the
 * activity. unbind nulls the same twelve fields and the saved target, so each binding can be
 * undone only once.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;
import com.gallatix.smart.view.TemCLView;
import com.gallatix.smart.view.TemRotatleView;

public class TemAlarActivity_ViewBinding implements Unbinder {
    private TemAlarActivity target;

    @UiThread
    public TemAlarActivity_ViewBinding(TemAlarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TemAlarActivity_ViewBinding(TemAlarActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, with the quoted field
        // name in the message. The custom chart and dial views must therefore match the classes
        // declared in the layout.
        target.temalar_data = Utils.findRequiredViewAsType(source, R.id.temalar_data, "field 'temalar_data'", TextView.class);
        target.alar_stop = Utils.findRequiredViewAsType(source, R.id.alar_stop, "field 'alar_stop'", ImageView.class);
        target.tem_alar_lowbj = Utils.findRequiredViewAsType(source, R.id.tem_alar_lowbj, "field 'tem_alar_lowbj'", TextView.class);
        target.tem_alar_heightbj = Utils.findRequiredViewAsType(source, R.id.tem_alar_heightbj, "field 'tem_alar_heightbj'", TextView.class);
        target.mTemMoveView = Utils.findRequiredViewAsType(source, R.id.mTemMoveView, "field 'mTemMoveView'", TemCLView.class);
        target.mTemRotatleView = Utils.findRequiredViewAsType(source, R.id.mTemRotatleView, "field 'mTemRotatleView'", TemRotatleView.class);
        target.tem_alar_status = Utils.findRequiredViewAsType(source, R.id.tem_alar_status, "field 'tem_alar_status'", TextView.class);
        target.alart_start = Utils.findRequiredViewAsType(source, R.id.alart_start, "field 'alart_start'", RelativeLayout.class);
        target.alart_titleImg = Utils.findRequiredViewAsType(source, R.id.alart_titleImg, "field 'alart_titleImg'", LinearLayout.class);
        target.alart_current_tem = Utils.findRequiredViewAsType(source, R.id.alart_current_tem, "field 'alart_current_tem'", ImageView.class);
        // The field is typed as plain View, so only its presence is checked and no cast is needed.
        target.alert_Line = Utils.findRequiredView(source, R.id.alert_Line, "field 'alert_Line'");
        target.alar_PreparationRe = Utils.findRequiredViewAsType(source, R.id.alar_PreparationRe, "field 'alar_PreparationRe'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemAlarActivity target = this.target;
        // Clearing target before the fields makes any later unbind throw instead of repeating the
        // nulling.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.temalar_data = null;
        target.alar_stop = null;
        target.tem_alar_lowbj = null;
        target.tem_alar_heightbj = null;
        target.mTemMoveView = null;
        target.mTemRotatleView = null;
        target.tem_alar_status = null;
        target.alart_start = null;
        target.alart_titleImg = null;
        target.alart_current_tem = null;
        target.alert_Line = null;
        target.alar_PreparationRe = null;
    }
}
