/*
 * Lets a signed-in user change their password: the screen reads the current password and the new
 * one typed twice, and checks them before anything is sent. onClick rejects empty fields, a new
 * password outside 8 to 16 characters and a mismatched repeat, showing a toast for the first
 * failure. changePassWord then MD5-hashes both passwords, signs the request with the stored
 * api_token and posts it. On a success code it closes every open activity, records that automatic
 * login is off and opens the login screen.
 */
package com.gallatix.smart.activity.my;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.collector.ActivityCollector;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OldPassWordActivity extends BaseActivity {

    @BindView(R.id.oldpass)
    EditText oldpass;
    @BindView(R.id.oldpass_new)
    EditText oldpass_new;
    @BindView(R.id.oldpass_newagain)
    EditText oldpass_newagain;
    /**
     * The four title-bar views below are looked up by hand in initData; only the three EditText
     * fields above are bound by ButterKnife.
     */
    ImageView back;
    TextView deal;
    RelativeLayout title;
    TextView item_title;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_oldpassword);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
    }

    @Override
    protected void initListener() {
        // back and deal are only assigned in initData, so listeners can be attached here only
        // after initData has run.
        back.setOnClickListener(this);
        deal.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title = findViewById(R.id.title);
        back = title.findViewById(R.id.back);
        item_title = title.findViewById(R.id.item_title);
        item_title.setText("设置新密码");
        deal = title.findViewById(R.id.deal);
        deal.setText("完成");
        // The same input filter from DensityUtil is applied to all three password fields, so the
        // old password is entered under the same rules as the new one.
        oldpass.setFilters(new InputFilter[]{DensityUtil.Filters(this)});
        oldpass_new.setFilters(new InputFilter[]{DensityUtil.Filters(this)});
        oldpass_newagain.setFilters(new InputFilter[]{DensityUtil.Filters(this)});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.deal:
                String old_pass = oldpass.getText().toString();
                String new_pass = oldpass_new.getText().toString();
                String new_pass_agin = oldpass_newagain.getText().toString();
                // The checks run in field order and each one returns, so only the first problem
                // found is shown.
                if ("".equals(old_pass)) {
                    ToastUtil.showToast(this, "请输入原始密码");
                    return;
                } else if ("".equals(new_pass)) {
                    ToastUtil.showToast(this, "请输新密码");
                    return;
                } else if ("".equals(new_pass_agin)) {
                    ToastUtil.showToast(this, "请再次输入新密码");
                    return;
                } else {
                    // Length is counted in Java chars on the raw text: 7 characters fails here,
                    // while 8 and 16 pass both bounds.
                    if (new_pass.length() < 8) {
                        this.showToast("请设置8～16位密码");
                        return;
                    }
                    if (new_pass.length() > 16) {
                        this.showToast("请设置8～16位密码");
                        return;
                    }
                    // The comparison is case-sensitive and exact, so "Abcdefgh" and "abcdefgh" are
                    // rejected as different.
                    if (!new_pass.equals(new_pass_agin)) {
                        this.showToast("两次密码需要保持一致");
                        return;
                    }
                }
                // The phone number saved under "logintel" becomes the "tel" parameter; an empty
                // string is sent if nothing was saved.
                String token_s = SwitchSp.getInstance(this).getString("logintel", "");
                changePassWord(token_s, new_pass, old_pass);
                break;

        }
    }

    private void changePassWord(String token_s, String new_pass, String old_pass) {
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        // The timestamp is in whole seconds since the epoch, for example 1700000000123 ms becomes
        // "1700000000".
        String SmartTime = System.currentTimeMillis() / 1000 + "";
        Map<String, String> parms = new HashMap<>();
        parms.put("tel", token_s);
        parms.put("type", "1");
        // Only MD5 hashes of the passwords are sent, never the typed text.
        parms.put("password", MD5Utils.md5(new_pass));
        parms.put("password_old", MD5Utils.md5(old_pass));
        parms.put("yzm", "");
        parms.put("timestamp", SmartTime);
        // The signature is computed over every parameter except "sign" itself, which is added only
        // after signing.
        String sign = "";
        try {
            // The signature is built from the parameter map and api_token, then hashed with MD5
            // again and upper-cased. If signTopRequestNew throws, sign keeps its empty-string
            // value and is still sent.
            sign = SignUtils.signTopRequestNew(parms, api_token, "MD5");
            sign = MD5Utils.md5(sign);
            sign = sign.toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        parms.put("sign", sign);
        HttpRequest.HttpPostNew(this, "https://api.example/api/user/changePassword", parms, new HttpRequest.HttpCallback() {

            @Override
            public void httpFail(String msg) {

            }

            @Override
            public void httpSuccess(String json) {
                try {
                    JSONObject json_code = new JSONObject(json);
                    // The "msg" text from the server is shown as-is in both handled cases; codes
                    // other than 0 and 1 show nothing.
                    Integer code = json_code.getInt("code");
                    String str = json_code.getString("msg");
                    switch (code) {
                        case 0:
                            ToastUtil.showToast(OldPassWordActivity.this, str);
                            // finishAll closes the whole activity stack before the login screen
                            // starts, so Back cannot return to a logged-in screen. Setting
                            // "smartlogin" to "no" stops the saved session from being reused.
                            ActivityCollector.finishAll();
                            SwitchSp.getInstance(OldPassWordActivity.this).save("smartlogin", "no");
                            Intent intent = new Intent(OldPassWordActivity.this, NewLoginActivity.class);
                            startActivity(intent);
                            OldPassWordActivity.this.finish();
                            break;
                        case 1:
                            ToastUtil.showToast(OldPassWordActivity.this, str);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
