/*
 * A settings menu that routes each row to another screen and handles logout. Three rows open
 * WebViewActivity with a "uri" and a "title" extra; others start a settings activity directly. The
 * logout row calls LOGOUT, which signs a request with the stored tokens and sends it as a GET. On
 * a success code it clears the saved device name and address, ends all tracked activities and
 * opens the login screen.
 */
package com.gallatix.smart.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.collector.ActivityCollector;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MySetActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.my_logout)
    TextView my_logout;
    @BindView(R.id.myset_warning)
    TextView myset_warning;
    @BindView(R.id.myset_questions)
    TextView myset_questions;
    @BindView(R.id.myset_about)
    TextView myset_about;
    @BindView(R.id.myset_agreement)
    TextView myset_agreement;
    @BindView(R.id.myset_detection)
    TextView myset_detection;
    @BindView(R.id.myset_safe)
    TextView myset_safe;
    @BindView(R.id.myset_privacy)
    TextView myset_privacy;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_myset);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
    }
    @Override
    protected void initListener() {
        my_logout.setOnClickListener(this);
        myset_warning.setOnClickListener(this);
        back.setOnClickListener(this);
        myset_questions.setOnClickListener(this);
        myset_about.setOnClickListener(this);
        myset_agreement.setOnClickListener(this);
        myset_detection.setOnClickListener(this);
        myset_safe.setOnClickListener(this);
        myset_privacy.setOnClickListener(this);
    }
    @Override
    protected void initData() {}
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.myset_warning:
                break;
            case R.id.my_logout:
                LOGOUT();
                break;
            case R.id.myset_questions:
                // The web rows share one target activity and differ only in their "uri" and
                // "title" extras.
                Intent intent = new Intent(MySetActivity.this, WebViewActivity.class);
                intent.putExtra("uri", "https://app.smartcare.example/questions");
                intent.putExtra("title", "常见问题");
                startActivity(intent);
                break;
            case R.id.myset_about:
                Intent intent1 = new Intent(MySetActivity.this, WebViewActivity.class);
                intent1.putExtra("uri", "https://app.smartcare.example/aboutus");
                intent1.putExtra("title", "关于我们");
                startActivity(intent1);
                break;
            case R.id.myset_agreement:// 协议条款
                Intent intent2 = new Intent(MySetActivity.this, WebViewActivity.class);
                intent2.putExtra("uri", "https://app.smartcare.example/agreement");
                intent2.putExtra("title", "协议与条款");
                startActivity(intent2);
                break;
            case R.id.myset_detection://我的检测
                startActivity(new Intent(MySetActivity.this,MyDetectionActivity.class));
                break;
            case R.id.myset_safe://账号与安全
                startActivity(new Intent(MySetActivity.this,MySet_SafeActivity.class));
                break;
            case R.id.myset_privacy://隐私
                startActivity(new Intent(MySetActivity.this,PrivacyActivity.class));
                break;
        }
    }
    /**
     * 退出登录接口(有api_token)
     * 接口地址 /api/user/logOut
     */
    private void LOGOUT() {
        String sign = "";
        // Whole seconds; the same string goes into the signed map and into the query string, so
        // both must come from this one value.
        String timestamp = "" +System.currentTimeMillis()/1000; // 时间戳
        String api_token= SwitchSp.getInstance(this).getString("api_token","");
        String user_token=SwitchSp.getInstance(this).getString("user_token","");
        // Only timestamp and user_token are signed; api_token is the signing key, not an entry.
        Map<String, String> map = new HashMap <>();
        map.put("timestamp", timestamp);
        map.put("user_token", SwitchSp.getInstance(MySetActivity.this).getString("user_token", ""));
        try {
            // If signing throws IOException, sign stays empty and the request still goes out.
            sign = SignUtils.signTopRequestNew(map, api_token, "MD5");
            sign = MD5Utils.md5(sign).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);

        // The query string repeats the signed values by hand, so any entry added to the map must
        // also be added here.
        String SignUrl = "?user_token="+ user_token +"&timestamp="+ timestamp +"&sign="+ sign;
        String url = "https://app.smartcare.example/api/user/logOut"+ SignUrl;
        HttpRequest.HttpGetNew(this, url, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    Integer code = json.getInt("code");
                    String msg = json.getString("msg");
                    // Code 1 shows the server message. Code 0 clears the saved device name and
                    // address before finishAll, then opens login. Any other code, a malformed body
                    // or a network failure leaves the screen as it is.
                    switch (code) {
                        case 1:
                            ToastUtil.showToast(MySetActivity.this, msg);
                            break;
                        case 0:
                            SwitchSp.getInstance(MySetActivity.this).save("mDeviceName", "");
                            SwitchSp.getInstance(MySetActivity.this).save("mDeviceAddress", "");
                            ActivityCollector.finishAll();
                            Intent intent = new Intent(MySetActivity.this, NewLoginActivity.class);
                            startActivity(intent);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String msg) {

            }
        });
    }
}
