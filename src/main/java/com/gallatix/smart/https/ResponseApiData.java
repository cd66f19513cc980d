/*
 * Token data from a response: the api_token value and its expires_time, both read-only strings.
 */
package com.gallatix.smart.https;

public class ResponseApiData {
    private String api_token;
    private String expires_time;

    public String getApi_token() {
        return api_token;
    }

    public String getExpires_time() {
        return expires_time;
    }
}
