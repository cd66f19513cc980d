/*
 * Binds seven views of SearchBlutoothActivity to the fields declared there with @BindView, and
 * releases them on unbind. The one-argument constructor searches from the window's decor view, so
 * the layout must already be set. unbind works once and throws if called again.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;

public class SearchBlutoothActivity_ViewBinding implements Unbinder {
    private SearchBlutoothActivity target;

    @UiThread
    public SearchBlutoothActivity_ViewBinding(SearchBlutoothActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchBlutoothActivity_ViewBinding(SearchBlutoothActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or the view is not of the stated
        // class; the quoted text names the field in that error.
        target.searchblue = Utils.findRequiredViewAsType(source, R.id.searchblue, "field 'searchblue'", ImageView.class);
        target.search_badge_jump = Utils.findRequiredViewAsType(source, R.id.search_badge_jump, "field 'search_badge_jump'", TextView.class);
        target.search_start = Utils.findRequiredViewAsType(source, R.id.search_start, "field 'search_start'", TextView.class);
        target.duankai = Utils.findRequiredViewAsType(source, R.id.duankai, "field 'duankai'", TextView.class);
        target.search_lv = Utils.findRequiredViewAsType(source, R.id.search_lv, "field 'search_lv'", ListView.class);
        target.searchblue_name = Utils.findRequiredViewAsType(source, R.id.searchblue_name, "field 'searchblue_name'", TextView.class);
        target.searchblue_mac = Utils.findRequiredViewAsType(source, R.id.searchblue_mac, "field 'searchblue_mac'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchBlutoothActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a repeated call fails the check above.
        this.target = null;
        target.searchblue = null;
        target.search_badge_jump = null;
        target.search_start = null;
        target.duankai = null;
        target.search_lv = null;
        target.searchblue_name = null;
        target.searchblue_mac = null;
    }
}
