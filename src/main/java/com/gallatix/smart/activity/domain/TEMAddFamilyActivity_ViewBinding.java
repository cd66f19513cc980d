/*
 * Binds the add-family screen's views to fields on the activity. The constructor looks up each
 * view by id inside a root view and assigns it. unbind later clears the same fields so the
 * activity no longer holds its views. Construction must come first, and unbind may run only once.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;
import com.gallatix.smart.view.FlowRadioGroup;
import com.gallatix.smart.view.WarpLinearLayout;

public class TEMAddFamilyActivity_ViewBinding implements Unbinder {
    private TEMAddFamilyActivity target;

    @UiThread
    public TEMAddFamilyActivity_ViewBinding(TEMAddFamilyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TEMAddFamilyActivity_ViewBinding(TEMAddFamilyActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the layout or
        // the view is not of the requested class, so the layout and these field types must change
        // together.
        target.tv_tem_phone = Utils.findRequiredViewAsType(source, R.id.tv_tem_phone, "field 'tv_tem_phone'", EditText.class);
        target.temfamily_nameEd = Utils.findRequiredViewAsType(source, R.id.temfamily_nameEd, "field 'temfamily_nameEd'", EditText.class);
        target.tv_tem_gender = Utils.findRequiredViewAsType(source, R.id.tv_tem_gender, "field 'tv_tem_gender'", TextView.class);
        target.bornData = Utils.findRequiredViewAsType(source, R.id.bornData, "field 'bornData'", TextView.class);
        target.weightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'weightTv'", TextView.class);
        target.heightTv = Utils.findRequiredViewAsType(source, R.id.heightTv, "field 'heightTv'", TextView.class);
        target.laodongTv = Utils.findRequiredViewAsType(source, R.id.laodongTv, "field 'laodongTv'", TextView.class);
        target.Togg_temfamily = Utils.findRequiredViewAsType(source, R.id.Togg_temfamily, "field 'Togg_temfamily'", ToggleButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", FlowRadioGroup.class);
        target.temfamily_Medical = Utils.findRequiredViewAsType(source, R.id.temfamily_Medical, "field 'temfamily_Medical'", WarpLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TEMAddFamilyActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tem_phone = null;
        target.temfamily_nameEd = null;
        target.tv_tem_gender = null;
        target.bornData = null;
        target.weightTv = null;
        target.heightTv = null;
        target.laodongTv = null;
        target.Togg_temfamily = null;
        target.mRadioGroup = null;
        target.temfamily_Medical = null;
    }
}
