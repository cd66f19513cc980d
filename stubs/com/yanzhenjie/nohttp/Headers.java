// Stand-in for NoHttp's response headers (com.yanzhenjie.nohttp.Headers), as HttpResponseListener reads them.
package com.yanzhenjie.nohttp;

public interface Headers {
    /** HTTP status code of the response. */
    int getResponseCode();
}
