/*
 * Screen for adding a linked family member. It reads a target ID or phone number, a nickname of at
 * most four characters and a greeting message, signs them with the stored API token and posts
 * them. The annotated views are filled by ButterKnife.bind in initView, while the title bar views
 * are looked up by hand in initData. onClick checks the input and calls ADDCONNECTION. When the
 * server answers with code 0, its callback reports success through Tem_ManagementCallManager,
 * shows the server message and closes the screen.
 */
package com.gallatix.smart.activity.my;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.Tem_ManagementCallManager;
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

public class My_AddFMConnectActivity extends BaseActivity {
    /**
     * Title bar container; its back button and title text are found inside it in initData rather
     * than bound by ButterKnife.
     */
    RelativeLayout Temfamily_title;  //TEM-头
    ImageView food_back;
    TextView title;
    /**
     * Latest nickname text, overwritten on every edit by the watcher set up in initData.
     */
    String inputStr = "";

    @BindView(R.id.my_addfmconmsg)
    EditText my_addfmconmsg;
    @BindView(R.id.my_addfmconid)
    EditText my_addfmconid;
    @BindView(R.id.my_addfmconnick)
    EditText my_addfmconnick;
    @BindView(R.id.my_addfmconsend)
    TextView my_addfmconsend;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_addfmconnect);
        // Must run after setContentView so the annotated fields can be resolved from the inflated
        // layout.
        ButterKnife.bind(this);
        //设置状态栏
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        food_back.setOnClickListener(this);
        my_addfmconsend.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Temfamily_title = (RelativeLayout)findViewById(R.id.Temfamily_title);
        food_back = (ImageView) Temfamily_title.findViewById(R.id.food_back);
        title = (TextView) Temfamily_title.findViewById(R.id.title);

        title.setText("互联成员");

        // Prefills the message with 我是 followed by the stored user_nickname; with no stored
        // nickname only 我是 remains.
        my_addfmconmsg.setText("我是"+SwitchSp.getInstance(this).getString("user_nickname",""));
        // The DensityUtil filter runs on each edit before the text changes, ahead of the length
        // watcher below.
        my_addfmconnick.setFilters(new InputFilter[]{DensityUtil.Filters(this)});
        my_addfmconnick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入字符
                inputStr = s.toString();
                //判断是否超过4位字符
                if (inputStr.length()>4){
                    ToastUtil.showToast(My_AddFMConnectActivity.this,"姓名最多填写4个字");
                    //截取4位字符
                    my_addfmconnick.setText(inputStr.substring(0,4));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.food_back:
                finish();
                break;
            case R.id.my_addfmconsend:
                // Spaces are removed everywhere in the nickname and the ID, so input made only of
                // spaces counts as empty.
                String nickname = my_addfmconnick.getText().toString().replaceAll(" ", "");
                if ("".equals(nickname)) {
                    ToastUtil.showToast(this, "请备注家人昵称(最多4个字)");
                } else {
                    String Coninfo = my_addfmconid.getText().toString().replaceAll(" ", "");
                    if ("".equals(Coninfo)) {
                        ToastUtil.showToast(this, "请输入互联家人ID或手机号码");
                    } else {
                        // The message is sent as typed, spaces included.
                        ADDCONNECTION(Coninfo, my_addfmconmsg.getText().toString(), nickname);
                    }
                }
                break;
        }
    }
    /**
     * Builds the parameter map, signs it and posts it. The sign entry is added only after the
     * digest is computed, so it is not part of the signed data.
     */
    private void ADDCONNECTION(String Coninfo, String info, String nickname) {
        String sign = "";
        String app_token = SwitchSp.getInstance(this).getString("api_token", "");
        String login_token = SwitchSp.getInstance(this).getString("user_token", "");
        // Unix time in seconds, e.g. 12345678 ms gives 12345.
        String timestamp = ""+System.currentTimeMillis()/1000;
        Map<String, String> stringPutting = new HashMap<>();
        stringPutting.put("tel", Coninfo);
        stringPutting.put("user_token", login_token);
        stringPutting.put("remark", info);
        stringPutting.put("nickname", nickname);
        stringPutting.put("timestamp", timestamp);

        try {
            // SignUtils builds the string to sign from the map and the app token; its MD5 hash is
            // upper-cased before sending.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(stringPutting, app_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        stringPutting.put("sign", sign);

        HttpRequest.HttpPostNew(this, "https://app.example/api/connection/addConnection", stringPutting, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Integer scode = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Only codes 0 and 1 are handled; any other code, an unparsable reply or an
                    // httpFail call leaves the screen as it is.
                    switch (scode){
                        case 0:
                            Tem_ManagementCallManager.CallManager(true);
                            ToastUtil.showToast(My_AddFMConnectActivity.this, msg);
                            finish();
                            break;
                        case 1:
                            ToastUtil.showToast(My_AddFMConnectActivity.this, msg);
                            break;
                    }
                } catch (JSONException jsex) {
                    jsex.printStackTrace();
                }
            }
            @Override
            public void httpFail(String message) {
            }
        });
    }
}
