// Stand-in for NoHttp's response (com.yanzhenjie.nohttp.rest.Response), the members HttpResponseListener uses.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public interface Response<T> {
    Request<T> request();

    int responseCode();

    Headers getHeaders();

    /** The tag set on the request. */
    Object getTag();

    /** Why the request failed, or null. */
    Exception getException();

    /** Milliseconds the network exchange took. */
    long getNetworkMillis();
}
