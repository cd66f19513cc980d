/*
 * Forwards info-level messages to Android's Log, tagged either with the given string or with
 * "sdsd_" plus a class's simple name.
 */
package com.gallatix.smart.util;

import android.util.Log;

/**
 * 打印日志
 */
public class LogUtils {
    private static final boolean ENABLE = true;

    public static void i(String TAG, String text) {
        Log.i(TAG, text);
    }

    /**
     * 以类名作为标签打印日志
     */
    public static void i(Class<?> className, String text) {
        Log.i("sdsd_" + className.getSimpleName(), text);
    }
}
