/*
 * Deserialises JSON into a given class through one Gson instance, created once in the static
 * initializer and shared by all calls.
 */
package com.gallatix.smart.util;

import com.google.gson.Gson;

/**
 * Gson使用
 */

public class GsonUtil {
    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        T t=null;
        if (gson != null) {
            t = gson.fromJson(json, cls);
        }
        return t;
    }

}
