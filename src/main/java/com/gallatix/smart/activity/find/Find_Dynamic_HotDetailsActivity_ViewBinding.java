/*
 * Binds the swipe-refresh container, the recycler view and the input field of
 * Find_Dynamic_HotDetailsActivity, and releases them on unbind. A lookup throws if an id is
 * missing or the view has the wrong type.
 */
package com.gallatix.smart.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class Find_Dynamic_HotDetailsActivity_ViewBinding implements Unbinder {
    private Find_Dynamic_HotDetailsActivity target;

    /**
     * Looks the views up under the activity's decor view, so setContentView must already have run.
     */
    @UiThread
    public Find_Dynamic_HotDetailsActivity_ViewBinding(Find_Dynamic_HotDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Find_Dynamic_HotDetailsActivity_ViewBinding(Find_Dynamic_HotDetailsActivity target, View source) {
        this.target = target;

        target.dynamic_hotdetails_SwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_hotdetails_SwipeRefreshLayout, "field 'dynamic_hotdetails_SwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.dynamic_hotdetails_RecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_hotdetails_RecyclerView, "field 'dynamic_hotdetails_RecyclerView'", RecyclerView.class);
        target.hotdetails_inputEd = Utils.findRequiredViewAsType(source, R.id.hotdetails_inputEd, "field 'hotdetails_inputEd'", EditText.class);
    }

    /**
     * Clears the stored activity first, so a repeated call throws. It then nulls the three fields
     * the constructor set.
     */
    @Override
    @CallSuper
    public void unbind() {
        Find_Dynamic_HotDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dynamic_hotdetails_SwipeRefreshLayout = null;
        target.dynamic_hotdetails_RecyclerView = null;
        target.hotdetails_inputEd = null;
    }
}
