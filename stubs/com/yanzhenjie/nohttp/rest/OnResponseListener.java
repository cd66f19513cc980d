// Stand-in for NoHttp's request listener (com.yanzhenjie.nohttp.rest.OnResponseListener).
package com.yanzhenjie.nohttp.rest;

/** what tells apart the requests that share one listener. */
public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
