/*
 * Lets the user set the aerobic heart-rate range. The form views are looked up in initData and
 * given listeners in initListener. The save tap strips spaces from both fields and runs the checks
 * in order, stopping at the first that fails, and only a passing pair is signed and posted. A
 * code-0 reply notifies the health centre through CenterViewPublicCallManager and closes the
 * screen.
 */
package com.gallatix.smart.activity.domain;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.CenterViewPublicCallManager;
import com.gallatix.smart.contract.Constant;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.Sport_SportDatasResponse;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 有氧心率设置, opened from the workout screen. The same form and checks as PopUtils.PopOxy, with
 * the range Constant.OXY_LOW..OXY_HEIGHT. Saving posts heartrate_o_low / heartrate_o_high to
 * step/saveSettings; code 0 tells the health centre (CENTER_OXY_CALL) and closes the screen.
 */
public class OxySetActivity extends BaseActivity {

    /**
     * Assigned in initData by findViewById; initListener uses back and oxyset_deal, so it needs
     * initData to have run first.
     */
    ImageView back;
    TextView title;
    EditText oxyset_low;
    EditText oxyset_height;
    TextView oxyset_deal;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_oxyset);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initData() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        oxyset_low = findViewById(R.id.oxyset_low);
        oxyset_height = findViewById(R.id.oxyset_height);
        oxyset_deal = findViewById(R.id.oxyset_deal);
        title.setText("有氧心率");
        // The hints show the allowed limits while the fields are empty.
        oxyset_low.setHint("" + Constant.OXY_LOW);
        oxyset_height.setHint("" + Constant.OXY_HEIGHT);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        oxyset_deal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.oxyset_deal:
                // All spaces are removed, so " 1 20" is read as 120, and an all-space entry
                // becomes empty and is caught by the first check.
                String oxy_low = oxyset_low.getText().toString().replace(" ", "");
                String oxy_height = oxyset_height.getText().toString().replace(" ", "");
                if ("".equals(oxy_low) || "".equals(oxy_height)) {
                    showToast("数值不能为空");
                } else if (!DensityUtil.isNumeric(oxy_low) || !DensityUtil.isNumeric(oxy_height)) {
                    showToast("需要输入整数");
                } else if (Constant.OXY_LOW > Integer.valueOf(oxy_low)) {
                    showToast("有氧心率下限不能低于" + Constant.OXY_LOW);
                } else if (Constant.OXY_HEIGHT < Integer.valueOf(oxy_height)) {
                    showToast("有氧心率上限不能高于" + Constant.OXY_HEIGHT);
                } else if (Integer.valueOf(oxy_low) > Integer.valueOf(oxy_height)) {
                    showToast("有氧心率下限不能高于上限");
                } else {
                    SAVESETTINGS(oxy_low, oxy_height);
                }
                break;
        }
    }

    /**
     * 保存有氧心率范围
     */
    private void SAVESETTINGS(String heartrate_o_low, String heartrate_o_high) {
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        Map<String, String> seMap = new HashMap<>();
        seMap.put("timestamp", System.currentTimeMillis() / 1000 + "");
        seMap.put("user_token", SwitchSp.getInstance(this).getString("user_token", ""));
        seMap.put("heartrate_o_low", heartrate_o_low);
        seMap.put("heartrate_o_high", heartrate_o_high);
        // The signature is computed over the map before sign is put in, so it covers only the
        // other fields, with api_token passed to the signer.
        String sign = "";
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(seMap, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        seMap.put("sign", sign);
        HttpRequest.HttpPostNew(this, "https://api.example/api/step/saveSettings", seMap, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                Sport_SportDatasResponse response = new Gson().fromJson(result, Sport_SportDatasResponse.class);
                // Code 0 tells the health centre before finishing; code 1 only shows the message.
                // Any other code, and a failed request, leave the form open with no message.
                switch (response.getCode()) {
                    case 0:
                        CenterViewPublicCallManager.Call(Constant.CENTER_OXY_CALL);
                        ToastUtil.showToast(OxySetActivity.this, response.getMsg());
                        finish();
                        break;
                    case 1:
                        ToastUtil.showToast(OxySetActivity.this, response.getMsg());
                        break;
                }
            }

            @Override
            public void httpFail(String result) {
            }
        });
    }
}
