/*
 * Connects the two @BindView fields of MsgSet_RemarkActivity to their views and clears them again,
 * while the title bar views are found by the activity itself. One constructor binds against the
 * window's decor view, the other against any given root view.
 */
package com.gallatix.smart.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class MsgSet_RemarkActivity_ViewBinding implements Unbinder {
    private MsgSet_RemarkActivity target;

    @UiThread
    public MsgSet_RemarkActivity_ViewBinding(MsgSet_RemarkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgSet_RemarkActivity_ViewBinding(MsgSet_RemarkActivity target, View source) {
        this.target = target;

        // Throws when the layout lacks the id or the view has another type, so a layout change
        // fails here at bind time.
        target.remark_remark = Utils.findRequiredViewAsType(source, R.id.remark_remark, "field 'remark_remark'", EditText.class);
        target.remark_num = Utils.findRequiredViewAsType(source, R.id.remark_num, "field 'remark_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgSet_RemarkActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.remark_remark = null;
        target.remark_num = null;
    }
}
