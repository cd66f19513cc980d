/*
 * Adapts NoHttp's OnResponseListener to an HttpListener callback and can drive the static
 * WaitDialog. The Activity constructor sets up the dialog only when an Activity is given and
 * isLoading is true. onStart then shows it, onFinish dismisses it, and cancelling it cancels the
 * request. onSucceed logs codes above 400 only when an Activity was given, then forwards the
 * response. onFailed unpacks the response into the callback's failure arguments.
 */
package com.seltazo.basetool.nohttp;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;

import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.seltazo.basetool.dialog.WaitDialog;
import com.seltazo.basetool.utils.LogUtils;

/**
 * <pre>
 *     desc   : 网络请求回调监听
 * </pre>
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {

    /**
     * Activity.
     */
    private Activity mActivity;
    /**
     * Request.
     */
    private Request<?> mRequest;
    /**
     * 结果回调.
     */
    private HttpListener<T> callback;
    /**
     * 是否由本监听器显示进度条.
     */
    private boolean mShowDialog;

    /**
     * HttpResponseListener.
     * @param activity  用于显示进度条的Activity
     * @param request   网络请求
     * @param callback  结果回调
     * @param canCancel 进度条是否可取消
     * @param isLoading 是否显示进度条
     */
    public HttpResponseListener(Activity activity, Request<?> request, HttpListener<T> callback,
            boolean canCancel, boolean isLoading) {
        // A null Activity stays null here, which later suppresses logging in onSucceed.
        this.mActivity = activity;
        this.mRequest = request;
        //如果需要显示进度条且Activity不为空，才去初始化进度条
        if (activity != null && isLoading) {
            // 这里弹出dialog显示正在加载的网络请求。
            WaitDialog.WaitDialog(mActivity);
            WaitDialog.setCancelable(canCancel);
            mShowDialog = true;
            // The cancel handler reads mRequest when the dialog is cancelled, so it cancels the
            // request assigned above.
            WaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    //如果取消了进度条显示，则取消正在请求的HTTP请求
                    mRequest.cancel();
                }
            });
        }
        this.callback = callback;
    }

    /**
     * 不初始化进度条的构造方法
     * @param application 应用
     * @param request     网络请求
     * @param callback    结果回调
     */
    public HttpResponseListener(Application application, Request<?> request,
            HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        // mActivity stays null and mShowDialog false, so onStart never shows a dialog and
        // onSucceed never logs; canCancel and isLoading are not read.
        this.mRequest = request;
        this.callback = callback;
    }

    /**
     * 请求开始时，显示进度条
     */
    @Override
    public void onStart(int what) {
        // The isShowing check skips show when the dialog is already visible.
        if (mShowDialog && !WaitDialog.isShowing()) {
            WaitDialog.show();
        }
    }

    /**
     * 请求结束时，关闭显示
     */
    @Override
    public void onFinish(int what) {
        // Dismisses whether or not this listener showed the dialog.
        WaitDialog.dismiss();
    }

    //请求成功

    /**
     * what:当多个请求同时使用一个监听器的时候用来区分请求.
     * response:响应对象
     */
    @Override
    public void onSucceed(int what, Response<T> response) {
        //请求成功,得到请求成功的状态码
        int responseCode = response.getHeaders().getResponseCode();
        // A code of exactly 400 is not logged; for example 404 logs the response text and 405 logs
        // a fixed message.
        if (responseCode > 400) {
            if (mActivity != null) {
                if (responseCode == 405) {
                    LogUtils.i("服务器不支持这种请求方法");
                } else {
                    LogUtils.i(response.toString());
                }
            }
        }
        //请求的结果回调
        if (callback != null) {
            // The callback receives the response whatever its code, so a 404 still arrives through
            // onSucceed.
            callback.onSucceed(what, response);
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailed(int what, Response<T> response) {
        //失败回调
        if (callback != null) {
            // Passes the URL, tag, exception, response code and network time, all taken from the
            // failed response.
            callback.onFailed(what, response.request().url(), response.getTag(),
                    response.getException(), response.responseCode(), response.getNetworkMillis());
        }
    }

}
