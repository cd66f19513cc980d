package com.gallatix.smart.activity.msg;

import android.content.Context;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The app's own extension module, registered in place of the default one once connected.
 */
public class MyselfDefaultExtensionModule extends DefaultExtensionModule {

    private Context context;

    public MyselfDefaultExtensionModule(Context context) {
        this.context = context;
    }
}
