/*
 * Static helpers send GET and POST requests through OkGo and report each reply to an HttpCallback.
 * Replies come in two JSON shapes. The HttpPost overloads read a head object whose string resCode
 * goes to parseCode, while HttpApiGet, HttpGet, HttpGetHeader and HttpGetNew read an integer code
 * and msg that go to parse. HttpPostNew and HttpPostFile skip both and hand the raw text on.
 * Transport errors reach httpFail with the exception message, but parse and parseCode may instead
 * show a toast, open the login screen or do nothing, and every method returns before its reply
 * arrives.
 */
package com.gallatix.smart.https;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.collector.ActivityCollector;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;
import com.seltazo.basetool.utils.LogUtils;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
    /**
     * Value that HttpApiGet returns; this class never assigns it after its initial false.
     */
    static Boolean apib = false;
    /**
     * Posts params as form fields and routes a head/resCode reply through parseCode, after logging
     * each key and value. A reply that is not a JSON object, or has no "head" key, goes to
     * httpFail with the parse message.
     */
    public static void HttpPost(final Context context, String url, final Map<String, String> params, final HttpRequest.HttpCallback httpCallback){
        for (String key:params.keySet()){
            String val = params.get(key);
            LogUtils.i(key+" "+val);
        }
        PostRequest post = OkGo.post(url);
        post.params(params);
        // The try covers only what execute throws while queuing the request; exceptions inside the
        // callbacks happen later and are not caught here.
        try {
            post.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LogUtils.i(s);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        String head = jsonObject.getString("head");
                        // Gson maps the head text to HeadBean, and its resCode string picks the
                        // parseCode branch: {"head":{"resCode":"100000"},"body":{"id":1}} yields
                        // "100000" and delivers the body text.
                        ResultModel.HeadBean headBean = new Gson().fromJson(head, ResultModel.HeadBean.class);
                        String resCode = headBean.resCode;
                        parseCode(resCode, jsonObject, httpCallback, context, s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        httpCallback.httpFail(e.getMessage());
                    }
                }

                // Transport errors go to the base handler and then to httpFail.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    httpCallback.httpFail(e == null ? null : e.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String TAG = "HttpRequest";
    /**
     * GETs url and feeds the code/msg reply to parse. It returns apib at once and the reply
     * arrives later through httpCallback, so the return value says nothing about this request.
     */
    public static Boolean HttpApiGet(final Context context, final String url, final HttpRequest.HttpCallback httpCallback){
        OkGo.get(url)
        .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(url+"==ApiGet接口返回参数=="+ s);

                Integer resCode = null;
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // code is read before msg, so {"code":0} still sets resCode to 0 while msg
                    // stays null, and parse then calls httpSuccess. A missing or non-integer code
                    // leaves resCode null, which parse sends to httpFail.
                    resCode = jsonObject.getInt("code");
                    msg = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                parse(resCode,s,httpCallback,context,msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                httpCallback.httpFail(e == null ? null : e.getMessage());
                LogUtils.i(url+"==Get接口返回失败==");
            }
        });
        return apib;
    }

    /**
     * Same flow as HttpApiGet, but the reply is mapped with Gson into ResponseApiToken instead of
     * being read key by key.
     */
    public static void HttpGet(final Context context, final String url, final HttpRequest.HttpCallback httpCallback){
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(url+"==Get接口返回参数=="+ s);

                        ResponseApiToken responseApiToken;
                        try {
                            // Gson returns null for an empty body and throws JsonParseException
                            // for malformed text; both cases end in httpFail with the raw body.
                            responseApiToken = new Gson().fromJson(s, ResponseApiToken.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            responseApiToken = null;
                        }
                        if (responseApiToken == null) {
                            httpCallback.httpFail(s);
                            return;
                        }
                        // code is an Integer, so a reply without it gives null and parse sends it
                        // to httpFail.
                        Integer resCode = responseApiToken.getCode();
                        String msg = responseApiToken.getMsg();

                        parse(resCode,s,httpCallback,context,msg);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        httpCallback.httpFail(e == null ? null : e.getMessage());
                        LogUtils.i(url+"==Get接口返回失败==");
                    }
                });
    }

    /**
     * Same parsing as HttpApiGet, with token sent as the api_token request header.
     */
    public static void HttpGetHeader(String token, final Context context, final String url, final HttpRequest.HttpCallback httpCallback){
        OkGo.get(url).headers("api_token", token).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(url+"==HttpGetHeader接口返回参数=="+ s);

                Integer resCode = null;
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    resCode = jsonObject.getInt("code");
                    msg = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                parse(resCode,s,httpCallback,context,msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                httpCallback.httpFail(e == null ? null : e.getMessage());
                LogUtils.i(url+"==Get接口返回失败==");
            }
        });
    }

    /**
     * Same parsing as HttpApiGet, but this variant returns nothing.
     */
    public static void HttpGetNew(final Context context, final String url, final HttpRequest.HttpCallback httpCallback){
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(url+"==Get接口返回参数=="+ s);

                        Integer resCode = null;
                        String msg = null;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            resCode = jsonObject.getInt("code");
                            msg = jsonObject.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        parse(resCode,s,httpCallback,context,msg);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        httpCallback.httpFail(e == null ? null : e.getMessage());
                        LogUtils.i(url+"==Get接口返回失败==");
                    }
                });
    }

    /**
     * Dispatches on the integer code. 0 hands the whole raw body to httpSuccess, 1 only shows msg
     * as a toast, 1002 finishes the collected activities and opens NewLoginActivity, and 1003 does
     * the same after clearing the stored token. Codes 1, 1002, 1003 and any other value call
     * neither callback.
     */
    public static void parse(Integer resCode,String res,final HttpRequest.HttpCallback httpCallback,Context context,String msg) {
        // A body without a readable integer "code" goes to httpFail.
        if (resCode == null) {
            httpCallback.httpFail(res);
            return;
        }
        switch (resCode) {
            case 0:
                httpCallback.httpSuccess(res);
                break;
            case 1:
                ToastUtil.showToast(context, msg);
                break;
            case 1002:
                ActivityCollector.finishAll();
                context.startActivity(new Intent(context, NewLoginActivity.class));
                break;
            case 1003:
                ActivityCollector.finishAll();
                // Overwrites the stored api_token with an empty string before the login screen
                // opens; 1002 leaves it in place.
                SwitchSp.getInstance(context).save("api_token","");
                context.startActivity(new Intent(context, NewLoginActivity.class));
                break;
        }
    }

    /**
     * Some failures reach httpFail; other errors show up as toasts or are only logged.
     */
    public interface HttpCallback{
        /**
         * Receives the raw body from parse, HttpPostNew and HttpPostFile, or the body or head text
         * from parseCode.
         */
        void httpSuccess(String res);
        /**
         * Receives an exception message, which may be null, or the raw body when parse finds no
         * code.
         */
        void httpFail(String msg);
    }
    /**
     * Posts map as form fields and passes any non-empty reply to httpSuccess without parsing it.
     * An empty reply calls neither callback.
     */
    public static void HttpPostNew(final Context context, String url, Map<String, String> map, final HttpRequest.HttpCallback httpCallback){
        final HttpParams params = new HttpParams();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            params.put(key,val);
            LogUtils.i(url+"请求的参数"+key + "&&" + val);
        }
        com.gallatix.smart.util.LogUtils.i("HttpPostNew", "url==" + url);
        PostRequest post = OkGo.post(url);
        post.params(params);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(url+"==接口返回参数New=="+ s);
                if ("".equals(s)) {
                    return;
                }
                httpCallback.httpSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                httpCallback.httpFail(e == null ? null : e.getMessage());
            }
        });
    }

    /**
     * Like HttpPostNew, but also attaches file under the field name file, so the request goes out
     * as multipart.
     */
    public static void HttpPostFile(final Context context, String url, Map<String, String> map, File file, final HttpRequest.HttpCallback httpCallback){
        final HttpParams params = new HttpParams();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            params.put(key,val);
            LogUtils.i(url+"请求的参数"+key + "&&" + val);
        }
        com.gallatix.smart.util.LogUtils.i("HttpPostFile", "url==" + url);
        PostRequest stringPostRequest = OkGo.post(url);
        PostRequest post = stringPostRequest.params(params);
        post.params("file",file);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(url+"==接口返回参数HttpPostFile=="+ s);
                if ("".equals(s)) {
                    return;
                }
                httpCallback.httpSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                httpCallback.httpFail(e == null ? null : e.getMessage());
            }
        });
    }

    /**
     * Sends json as one form field named json and routes the head/resCode reply through parseCode,
     * like the map overload. json must be non-null because equals is called on it; an empty string
     * is turned into null before it is added.
     */
    public static void HttpPost(final Context context, String url, String json, final HttpRequest.HttpCallback httpCallback){
        if (json.equals("")) {
            json = null;
        }
        HttpParams params = new HttpParams();
        params.put("json",json);
        com.gallatix.smart.util.LogUtils.i("HttpPost", "url==" + url);
        PostRequest post = OkGo.post(url);
        post.params(params);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(url+"==接口返回参数=="+ s);
                LogUtils.i(s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String head = jsonObject.getString("head");
                    ResultModel.HeadBean headBean = new Gson().fromJson(head, ResultModel.HeadBean.class);
                    String resCode = headBean.resCode;
                    parseCode(resCode, jsonObject, httpCallback, context, s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.i("==网络错误==");
                    httpCallback.httpFail(e.getMessage());

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                httpCallback.httpFail(e == null ? null : e.getMessage());
            }
        });
    }

    /**
     * Dispatches on the head's resCode string. Only "100000" can reach httpSuccess; each listed
     * error code shows a fixed toast and unlisted codes do nothing, so httpFail is never called
     * from here. A null resCode makes the String switch throw NullPointerException.
     */
    public static void parseCode(String resCode,JSONObject jsonObject,final HttpRequest.HttpCallback httpCallback,Context context,String res) {
        switch (resCode) {
            case "100000":
                try {
                    // This branch is taken only when the "body" key is present.
                    if (jsonObject.has("body")) {
                        LogUtils.i("body______________");
                        // getString turns a nested object into its JSON text, so httpSuccess
                        // receives e.g. {"id":1} as a string; a JSON null body comes out as the
                        // text null.
                        String body = jsonObject.getString("body");

                        String head = jsonObject.getString("head");
                        if (body != null) {
                            httpCallback.httpSuccess(body);
                        } else if (head != null) {
                            httpCallback.httpSuccess(head);
                        }

                    } else {
                        // Without a body key, the head's JSON text is delivered instead.
                        httpCallback.httpSuccess(jsonObject.getString("head"));
                    }
                } catch (Exception e) {
                    // Errors reading body or head are only logged, and no callback is called.
                    e.printStackTrace();
                }
                break;
            // Here 1002 and 1003 are strings that only show toasts; unlike in parse, they do not
            // send the user to the login screen.
            case "1002":
                ToastUtil.showToast(context,"请求参数不正确");
                break;
            case "1003":
                ToastUtil.showToast(context,"请输入手机号");
                break;
            case "1004":
                ToastUtil.showToast(context,"请输入密码");
                break;
            case "1005":
                ToastUtil.showToast(context,"用户名或密码错误");
                break;
            case "1006":
                ToastUtil.showToast(context,"请输入验证码");
                break;
            case "1007":
                ToastUtil.showToast(context,"注册时手机号已存在");
                break;
            case "1008":
                ToastUtil.showToast(context,"验证码不正确");
                break;
            case "1009":
                ToastUtil.showToast(context,"请输入6-16位密码");
                break;
            case "1010":
                ToastUtil.showToast(context,"Sign未通过验证");
                break;
            case "1011":
                ToastUtil.showToast(context,"请输入正确的手机号");
                break;
            case "-1301":
                ToastUtil.showToast(context,"电话号码格式不对");
                break;
            case "-1302":
                ToastUtil.showToast(context,"电话号码已存在");
                break;
            case "200009":
                // Shows the same message as 1005.
                ToastUtil.showToast(context,"用户名或密码错误");
                break;
            case "200010":
                ToastUtil.showToast(context,"你今日连续登录失败次数过多！");
                break;
            case "600011":
                ToastUtil.showToast(context,"未上传数据！");
                break;
            case "410021":
                ToastUtil.showToast(context,"用户已经注册！");
                break;
            default:
                break;
        }
    }

}
