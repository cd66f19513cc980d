// Stand-in for OkGo 2.x (com.lzy.okgo): static entry point, built on okhttp3.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Entry point: OkGo.get(url) / OkGo.post(url) give a request whose execute(callback) sends it on
 * okhttp's threads and calls the callback on the main thread.
 * The system property "okgo.host" (e.g. http://127.0.0.1:8080), when set, sends every request to
 * that scheme, host and port, keeping the path and query of the URL the code gives.
 */
public class OkGo {
    public static final String HOST_PROPERTY = "okgo.host";

    private static OkHttpClient client;
    private static Handler mainHandler;

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static synchronized Handler getDelivery() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** The URL to send to: the given one, or its path and query on the okgo.host host when set. */
    public static HttpUrl resolveUrl(String url) {
        HttpUrl target = HttpUrl.get(url);
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.trim().isEmpty()) {
            return target;
        }
        HttpUrl base = HttpUrl.get(host.trim());
        return target.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
    }
}
