/*
 * Lets the user choose how to prove identity: by a code sent to the stored phone number or by
 * entering the old password. initView binds the two option views, initData looks up the header
 * views, and initListener registers clicks. onClick closes the screen, opens OldPassWordActivity,
 * or calls senmessage. senmessage posts a signed code request and opens IdentityPhoneActivity once
 * the server answers with code 0.
 */
package com.gallatix.smart.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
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

public class IdentityActivity extends BaseActivity {
    @BindView(R.id.ident_phone)
    TextView ident_phone;
    @BindView(R.id.ident_oldpassword)
    TextView ident_oldpassword;
    /**
     * Header views are looked up in initData; initListener relies on back being assigned by then.
     */
    RelativeLayout title;
    ImageView back;
    TextView item_title,deal;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_identity);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);

    }

    @Override
    protected void initListener() {
        ident_phone.setOnClickListener(this);
        ident_oldpassword.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title=findViewById(R.id.title);
        back=title.findViewById(R.id.back);
        item_title=title.findViewById(R.id.item_title);
        deal=title.findViewById(R.id.deal);
        item_title.setText("身份验证");



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ident_phone://通过电话验证身份
                senmessage();
                break;
            case R.id.ident_oldpassword://通过原密码验证身份
                Intent intent =new Intent(IdentityActivity.this,OldPassWordActivity.class);
                startActivity(intent);
                break;
        }
    }
    private void senmessage() {

        // Token and phone come from SwitchSp with empty defaults, and an empty phone is sent as it
        // is.
        String api_token = SwitchSp.getInstance(IdentityActivity.this).getString("api_token", "");
        String tel = SwitchSp.getInstance(IdentityActivity.this).getString("logintel", "");
        String timestamp = System.currentTimeMillis() / 1000 + "";

        Map<String, String> parmas = new HashMap<>();
        parmas.put("tel", tel);
        // Sends type "password", where CancellationActivity sends "login" to the same endpoint.
        parmas.put("type", "password");
        parmas.put("timestamp", timestamp);

        // The signature covers tel, type and timestamp; sign is appended afterwards and stays
        // empty if signing throws IOException.
        String sign="";
        try {
            String result=  SignUtils.signTopRequestNew(parmas,api_token,"MD5");
            sign=  MD5Utils.md5(result).toUpperCase();  //全部转大写
        } catch (IOException e) {
            e.printStackTrace();
        }

        parmas.put("sign",sign);

        HttpRequest.HttpPostNew(this,"https://app.vendor.example/api/sendYzm", parmas, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Only codes 0 and 1 are acted on; parse errors are printed and transport
                    // failures are ignored.
                    switch (code) {
                        case 0:

                            // Moves on to IdentityPhoneActivity only after the server confirms the
                            // send; its message is still shown as a toast.
                            Intent intent =new Intent(IdentityActivity.this,IdentityPhoneActivity.class);
                            startActivity(intent);
                            ToastUtil.showToast(IdentityActivity.this,msg);
                            break;
                        case 1:
                            ToastUtil.showToast(IdentityActivity.this,msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String str) {

            }
        });
    }
}
