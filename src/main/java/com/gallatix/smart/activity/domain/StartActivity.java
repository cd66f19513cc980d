/*
 * Shows a full-screen splash image, waits five seconds off the main thread, and then routes to the
 * next screen. If no API token is stored, it first requests one and saves it when the reply code
 * is 0. Whether that request succeeds or fails, it then checks a stored guide flag and shows the
 * guide screen unless the flag holds the literal "helperadapter". Otherwise, or when a token
 * already exists, isLogin picks the login screen or the main screen. Every route finishes this
 * activity, so Back does not return to the splash.
 */
package com.gallatix.smart.activity.domain;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.https.ResponseApiToken;
import com.gallatix.smart.util.SwitchSp;

/**
 * 开屏页
 */
public class StartActivity extends BaseActivity{

    @Override
    protected void initView() {
        setImmersiveStatusBar(false);
        // The splash is built in code as a single image view filling the window, with no layout
        // resource.
        ImageView imageView = new ImageView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(R.mipmap.yindao1);
        setContentView(imageView);

        // The delay runs on a background thread, and onPostExecute then runs on the main thread,
        // where starting activities is allowed.
        MyTask startTask = new MyTask();
        startTask.execute();
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    private class MyTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The delay is a fixed five seconds. An interrupt ends it early and routing goes
                // ahead anyway.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The token request only happens when the stored api_token is empty. Launches that
            // already have a token skip the guide check entirely.
            if ("".equals(SwitchSp.getInstance(StartActivity.this).getString("api_token", ""))) {
                HttpRequest.HttpApiGet(StartActivity.this,"https://api.sport.example/api/getApiToken?secret=YOUR_API_SECRET", new HttpRequest.HttpCallback() {
                    @Override
                    public void httpSuccess(String response) {
                        ResponseApiToken baseResponse = new Gson().fromJson(response, ResponseApiToken.class);
                        // A non-zero code leaves api_token unset, so the next launch asks for it
                        // again. Routing still continues.
                        if (baseResponse.getCode() == 0) {
                            SwitchSp.getInstance(StartActivity.this).save("api_token", baseResponse.getData().getApi_token());
                        }
                        //判断是否进入引导页
                        String helperadapter=SwitchSp.getInstance(StartActivity.this).getString("helperadapter","");
                        // The guide is shown until the exact value helperadapter is stored under
                        // that key. Any other value, including the empty default, counts as not
                        // yet seen.
                        if(!"helperadapter".equals(helperadapter)){
                            Intent intent = new Intent(StartActivity.this,HelperActivity.class);
                            startActivity(intent);
                            finish();
                        }else {
                            isLogin();
                        }
                    }
                    @Override
                    public void httpFail(String response) {
                        // A failure takes the same routing as success, so a missing token never
                        // keeps the user on the splash.
                        String helperadapter=SwitchSp.getInstance(StartActivity.this).getString("helperadapter","");
                        if(!"helperadapter".equals(helperadapter)){
                            startActivity(new Intent(StartActivity.this,HelperActivity.class));
                            finish();
                        }else {
                            isLogin();
                        }
                    }
                });
            } else {
                isLogin();
            }
        }
    }

    private void isLogin() {
        // 判断是否登录
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        String smartlogin = SwitchSp.getInstance(this).getString("smartlogin", "");
        String smartuser = SwitchSp.getInstance(this).getString("smartuser", "");
        // The user counts as logged in only when a user token exists and both smartlogin and
        // smartuser are exactly "yes". Failing any one of these sends the user to the login
        // screen.
        if ("".equals(user_token) || !"yes".equals(smartlogin) || !"yes".equals(smartuser)) {//未登录
            startActivity(new Intent(StartActivity.this, NewLoginActivity.class));
            finish();
        } else {
            startActivity(new Intent(StartActivity.this, DomainActivity.class));
            finish();
        }
    }

}
