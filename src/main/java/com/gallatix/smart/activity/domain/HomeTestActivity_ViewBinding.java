/*
 * Wires the home_banner field of HomeTestActivity to the Banner view with id home_banner. The
 * lookup runs under the activity's decor view unless another root is passed, and unbind clears the
 * field again.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;
import com.youth.banner.Banner;

public class HomeTestActivity_ViewBinding implements Unbinder {
    private HomeTestActivity target;

    @UiThread
    public HomeTestActivity_ViewBinding(HomeTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeTestActivity_ViewBinding(HomeTestActivity target, View source) {
        this.target = target;
        target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTestActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because the first call nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.home_banner = null;
    }
}
