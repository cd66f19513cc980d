// Stand-in for OkGo 2.x (com.lzy.okgo): request parameters (form fields).
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {
    /** Field name to value, in the order put. */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
