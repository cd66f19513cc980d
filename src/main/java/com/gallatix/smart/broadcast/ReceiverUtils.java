/*
 * Builds one IntentFilter from any number of action strings, so a receiver can be registered for
 * several broadcasts at once.
 */
package com.gallatix.smart.broadcast;

import android.content.IntentFilter;

public class ReceiverUtils {

    /**
     * An IntentFilter matching every given action.
     */
    public static IntentFilter makeGattUpdateIntentFilter(String... actions) {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        return intentFilter;
    }
}
