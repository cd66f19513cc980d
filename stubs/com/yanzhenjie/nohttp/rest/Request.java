// Stand-in for NoHttp's request (com.yanzhenjie.nohttp.rest.Request), the members HttpResponseListener uses.
package com.yanzhenjie.nohttp.rest;

public interface Request<T> {
    String url();

    /** Stops the request; its listener gets no result. */
    void cancel();
}
