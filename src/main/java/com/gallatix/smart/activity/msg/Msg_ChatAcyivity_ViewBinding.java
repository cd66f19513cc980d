/*
 * Connects Msg_ChatAcyivity's four @BindView fields, the back button, title, chat_gz and
 * chat_more, to their views and releases them on unbind. The activity's title text and click
 * listeners use these fields, which are null until bound.
 */
package com.gallatix.smart.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class Msg_ChatAcyivity_ViewBinding implements Unbinder {
    private Msg_ChatAcyivity target;

    @UiThread
    public Msg_ChatAcyivity_ViewBinding(Msg_ChatAcyivity target) {
        // Binds against the decor view, so ids anywhere in the activity's window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Msg_ChatAcyivity_ViewBinding(Msg_ChatAcyivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.chat_gz = Utils.findRequiredViewAsType(source, R.id.chat_gz, "field 'chat_gz'", ImageView.class);
        target.chat_more = Utils.findRequiredViewAsType(source, R.id.chat_more, "field 'chat_more'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Msg_ChatAcyivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.back = null;
        target.title = null;
        target.chat_gz = null;
        target.chat_more = null;
    }
}
