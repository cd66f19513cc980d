package com.gallatix.smart.util;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public class SignUtils {

    /**
     * Builds the string to sign: the parameters sorted by key, each as key followed by value (empty
     * keys or values are left out), wrapped in the secret at both ends for "MD5". For example
     * {b=2, a=1} with secret s gives "sa1b2s". Callers MD5 the result.
     */
    public static String signTopRequestNew(Map<String, String> params, String secret, String signMethod) throws IOException {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);

        StringBuilder query = new StringBuilder();
        if ("MD5".equals(signMethod)) {
            query.append(secret);
        }
        for (String key : keys) {
            String value = params.get(key);
            if (key != null && key.length() > 0 && value != null && value.length() > 0) {
                query.append(key).append(value);
            }
        }
        if ("MD5".equals(signMethod)) {
            query.append(secret);
        }
        return query.toString();
    }
}
