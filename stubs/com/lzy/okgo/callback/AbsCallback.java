// Stand-in for OkGo 2.x (com.lzy.okgo): base of the request callbacks.
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

/**
 * convertSuccess runs on okhttp's thread and turns the response into T; onSuccess and onError
 * run on the main thread. onError gets a null response when no response arrived.
 */
public abstract class AbsCallback<T> {

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.e("OkGo", "request failed: " + (call != null ? call.request().url() : "") , e);
    }
}
