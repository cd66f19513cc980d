/*
 * Shows one connected member's profile and lets the user remove that connection. initData reads
 * the connect_id extra and, when it is present, fetches the profile with a signed GET whose reply
 * fills the bound text views. The send button posts a signed delete for the same id. Both requests
 * sign the same way: the request fields and api_token go to SignUtils, and its output is
 * MD5-hashed and upper-cased. After a successful delete the screen passes true to
 * Tem_ManagementCallManager, which is the manager My_FamilyConnectActivity registers its reload
 * callback with, and then closes.
 */
package com.gallatix.smart.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.Tem_ManagementCallManager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.my.My_ConnectMembersResponse;
import com.gallatix.smart.response.my.My_Data_ConnectMembersResponse;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class My_ConnectMembersActivity extends BaseActivity {

    /**
     * These fields are assigned by ButterKnife.bind in initView and stay null until it has run.
     */
    @BindView(R.id.tv_tem_phone)
    TextView tv_tem_phone;
    @BindView(R.id.temfamily_nameEd)
    TextView temfamily_nameEd;
    @BindView(R.id.tv_tem_gender)
    TextView tv_tem_gender;
    @BindView(R.id.bornData)
    TextView bornData;
    @BindView(R.id.weightTv)
    TextView weightTv;
    @BindView(R.id.heightTv)
    TextView heightTv;
    @BindView(R.id.laodongTv)
    TextView laodongTv;
    @BindView(R.id.my_addfmconsend)
    TextView my_addfmconsend;

    /**
     * The title bar views are looked up by hand in initData, not bound, so they stay null until
     * initData runs.
     */
    RelativeLayout Temfamily_title;
    ImageView food_back;
    TextView title;

    /**
     * Set only when the starting Intent carries a connect_id extra; otherwise it stays null, and
     * it is still what the delete button sends.
     */
    private String connect_id ;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_connectmembers);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        my_addfmconsend.setOnClickListener(this);
        food_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Temfamily_title = findViewById(R.id.Temfamily_title);
        food_back = Temfamily_title.findViewById(R.id.food_back);
        title = Temfamily_title.findViewById(R.id.title);
        title.setText("互联成员");
        // Without the extra no profile request is made and the views keep their layout text.
        if (getIntent().hasExtra("connect_id")){
            connect_id = getIntent().getStringExtra("connect_id");
            GETCONNECTIONINFO(connect_id);
        }

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.my_addfmconsend:
                DELCONNECTION(connect_id);
                break;
            case R.id.food_back:
                finish();
                break;
        }
    }


    private void GETCONNECTIONINFO(String connect_id) {
        // api_token only keys the signature and is never sent itself, while user_token travels in
        // the query string.
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        // The timestamp is in whole seconds, so 12,345 ms becomes "12".
        String timestamp = System.currentTimeMillis() / 1000 + "";

        // The map holds the fields the server checks. The same values are repeated in the query
        // string, so a field added to one must also be added to the other.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", user_token);
        params.put("timestamp", timestamp);
        params.put("id", connect_id);

        String sign = "";
        try {
            String sign_str = SignUtils.signTopRequestNew(params, api_token, "MD5");
            sign = MD5Utils.md5(sign_str).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // sign is added after signing, so it is not part of its own input. This map is not passed
        // to the GET, which sends only the URL.
        params.put("sign", sign);

        String url = "https://app.healthapp.example/api/connection/getConnectionInfo"
                + "?id=" + connect_id + "&user_token=" + user_token +
                "&timestamp=" + timestamp +
                "&sign=" + sign;

        HttpRequest.HttpGetNew(this, url, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                // The reply is parsed into My_ConnectMembersResponse. Code 0 fills the profile
                // views, code 1 shows msg as a toast, and any other code does nothing.
                Gson gson = new Gson();
                My_ConnectMembersResponse mMyCallRecordResponse = gson.fromJson(result, My_ConnectMembersResponse.class);
                Integer code = mMyCallRecordResponse.getCode();
                String msg = mMyCallRecordResponse.getMsg();
                switch (code) {
                    case 0:
                        My_Data_ConnectMembersResponse mData_ConnectMembersResponse = mMyCallRecordResponse.getData();
                        temfamily_nameEd.setText(mData_ConnectMembersResponse.getNickname());
                        tv_tem_phone.setText(mData_ConnectMembersResponse.getTel());
                        tv_tem_gender.setText(mData_ConnectMembersResponse.getGender());
                        bornData.setText(mData_ConnectMembersResponse.getBirthday());
                        // Weight and height get unit suffixes, so a weight of 60 shows as "60kg".
                        weightTv.setText(mData_ConnectMembersResponse.getWeight() + "kg");
                        heightTv.setText(mData_ConnectMembersResponse.getHeight() + "cm");
                        laodongTv.setText(mData_ConnectMembersResponse.getLabour());
                        break;
                    case 1:
                        ToastUtil.showToast(My_ConnectMembersActivity.this, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String error) {

            }
        });
    }


    /**
     * Deletes connection id with a signed POST. Unlike the GET, the signed params map itself is
     * the request body, and it holds id, timestamp and sign but no user_token.
     */
    private void DELCONNECTION(String id) {
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        String timestamp = System.currentTimeMillis() / 1000 + "";

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("timestamp", timestamp);

        String sign = "";
        try {
            String sign_str = SignUtils.signTopRequestNew(params, api_token, "MD5");
            sign = MD5Utils.md5(sign_str).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        params.put("sign", sign);

        String url = "https://app.healthapp.example/api/connection/delConnection";

        HttpRequest.HttpPostNew(this, url, params, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                // This reply is read with JSONObject rather than Gson. getInt and getString throw
                // JSONException when code or msg is missing, and that exception is only logged.
                try {
                    JSONObject mJSONObject = new JSONObject(result);
                    Integer code = mJSONObject.getInt("code");
                    String msg = mJSONObject.getString("msg");
                    switch (code) {
                        case 0:
                            // Passes true to the manager My_FamilyConnectActivity uses for
                            // reloading, then shows msg and closes this screen.
                            Tem_ManagementCallManager.CallManager(true);
                            ToastUtil.showToast(My_ConnectMembersActivity.this, msg);
                            finish();
                            break;
                        case 1:
                            ToastUtil.showToast(My_ConnectMembersActivity.this, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String error) {

            }
        });
    }
}
