// Stand-in for OkGo 2.x (com.lzy.okgo): shared part of GetRequest/PostRequest (url, headers, execute).
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    protected String url;
    protected Map<String, String> headers = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** Body to send, or null for a request without one. */
    protected abstract RequestBody generateRequestBody();

    protected abstract String method();

    /**
     * Sends the request asynchronously. The response is converted by the callback on okhttp's
     * thread; onSuccess / onError then run on the main thread.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        Request.Builder builder = new Request.Builder().url(OkGo.resolveUrl(url));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        builder.method(method(), generateRequestBody());
        OkGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(callback, call, response, new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                try {
                    T data = callback.convertSuccess(response);
                    deliverSuccess(callback, data, call, response);
                } catch (Exception e) {
                    deliverError(callback, call, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliverSuccess(final AbsCallback<T> callback, final T data, final Call call, final Response response) {
        OkGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data, call, response);
            }
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }
}
