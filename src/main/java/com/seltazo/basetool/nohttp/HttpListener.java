package com.seltazo.basetool.nohttp;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 网络请求结果回调
 */
public interface HttpListener<T> {

    /**
     * 请求成功（任何响应码都会到这里）
     */
    void onSucceed(int what, Response<T> response);

    /**
     * 请求失败
     */
    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);
}
