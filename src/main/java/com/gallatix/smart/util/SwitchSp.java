/*
 * Keeps one lazily built, process-wide handle on the "switch_sp" preferences file and exposes
 * typed save and get calls on it. Each save uses its own editor and applies the change at once.
 */
package com.gallatix.smart.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper: every screen reads and writes the same prefs file through it.
 */
public class SwitchSp {

    private static final String SP_NAME = "switch_sp";
    private static SwitchSp instance;
    private final SharedPreferences sp;

    private SwitchSp(Context context) {
        // The application context is used so the shared instance does not hold on to the first
        // caller's activity.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SwitchSp getInstance(Context context) {
        // Built only on the first call, so later calls ignore their context argument.
        if (instance == null) {
            instance = new SwitchSp(context);
        }
        return instance;
    }

    public void save(String key, String value) {
        // apply() updates the in-memory values at once, so a following getString sees the new
        // value, and writes the file in the background.
        sp.edit().putString(key, value).apply();
    }

    public void save(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void save(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }
}
