/*
 * Lets the user keep a list of emergency contacts and send a help request to the ones marked as
 * chosen. initData sets up the list and the title bar, registers a SosCallBack so other components
 * can trigger a reload, and fetches the contacts with a signed GET. A successful response replaces
 * the shared SosList and the adapter. The help button turns the chosen contacts' numbers into a
 * JSON-style array string and posts it with a signed POST. Both requests sign user_token and
 * timestamp, plus tels for the POST, using api_token from SwitchSp.
 */
package com.gallatix.smart.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.adapter.SOS_Adapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.SosCallBack;
import com.gallatix.smart.callback.SosCallBackManager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.home.SosResponse;
import com.gallatix.smart.response.home.Sos_DataResponse;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 紧急求助
 */
public class SOS_Activity extends BaseActivity {
    @BindView(R.id.sos_nocontant)
    ImageView sos_nocontant;
    @BindView(R.id.tv_sos_nocontant)
    TextView tv_sos_nocontant;
    @BindView(R.id.sos_Recycler)
    RecyclerView sos_Recycler;
    @BindView(R.id.sos_content)
    ImageView sos_content;
    @BindView(R.id.sos_help)
    ImageView sos_help;
    RelativeLayout sos_title;
    ImageView food_back;
    TextView title;
    private PopUtils mPopUtils;
    private SOS_Adapter mSOS_Adapter;
    /**
     * Contact list from the latest successful fetch. It is null before any fetch and also when the
     * server sends no data; the help button treats these two cases differently from an empty list.
     */
    private List<Sos_DataResponse> SosList;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sos);
        // Binding must follow setContentView; the title-bar views are found later in initData, not
        // here.
        ButterKnife.bind(this);
        //状态栏设置
        setImmersiveStatusBar(true);
        //初始化弹窗工具
        mPopUtils = new PopUtils(this);
    }

    @Override
    protected void initListener() {
        sos_content.setOnClickListener(this);
        sos_help.setOnClickListener(this);
        food_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(mLinearLayoutManager.VERTICAL);
        sos_Recycler.setLayoutManager(mLinearLayoutManager);
        sos_title = (RelativeLayout) findViewById(R.id.sos_title);
        title= (TextView) sos_title.findViewById(R.id.title);
        title.setText("紧急求助");
        food_back= (ImageView) sos_title.findViewById(R.id.food_back);

        // Registers through SosCallBackManager; codes 400, 401 and 402 each trigger the same full
        // reload of the contact list, and other codes do nothing.
        SosCallBackManager.setSosCallBackManager(new SosCallBack() {
            @Override
            public void Call(int num) {
                switch (num) {
                    case 400:
                        HOME_GETSOS();
                        break;
                    case 401:
                        HOME_GETSOS();
                        break;
                    case 402:
                        HOME_GETSOS();
                        break;
                }
            }
        });

        // Initial fetch; until it succeeds, SosList stays null and the list has no adapter.
        HOME_GETSOS();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sos_content:
                // Opens the add-contact popup anchored at this button with code 400, one of the
                // codes the registered SosCallBack answers by reloading.
                mPopUtils.SOSContant(sos_content, this, monClicListener, "添加紧急联系人", 400, "", "", "");

                break;
            case R.id.sos_help:
                // A null list shows the no-contacts toast, an empty list asks the user to add
                // contacts, and only a non-empty list builds a request.
                if (SosList != null) {
                    if (SosList.size() > 0) {
                        // Example: contacts with tels 111 (chosen), 222 (not chosen) and 333
                        // (chosen) give ["111","333"]. If none are chosen, the result is [] and
                        // the request is still sent.
                        String tels = "[";
                        for (int i = 0; i < SosList.size(); i++) {
                            if (SosList.get(i).getChoice()) {
                                tels = tels + "\"" + SosList.get(i).getTel() + "\",";
                            }
                        }
                        // 去掉末尾多余的逗号
                        if (tels.endsWith(",")) {
                            // Removes the comma left after the last chosen number; with no chosen
                            // entries there is no comma and this step is skipped.
                            tels = tels.substring(0, tels.length() - 1);
                        }
                        tels = tels + "]";
                        Log.i("tels====", tels + "");
                        CONNECT_SENDSOS(tels);
                    } else {
                        ToastUtil.showToast(this, "请添加紧急联系人");
                    }
                } else {
                    ToastUtil.showToast(this, "暂无紧急联系人");
                }
                break;
            case R.id.food_back:
                finish();
                break;
        }
    }

    private View.OnClickListener monClicListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * 所有的紧急联系人数据
     */
    private void HOME_GETSOS() {
        // Unix time in whole seconds, as a string; the same value goes into both the signature and
        // the query.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("user_token", user_token);
        String signMd5 = "";
        try {
            // The sign is computed over the map holding timestamp and user_token with api_token as
            // the key, then MD5-hashed again and uppercased.
            signMd5 = SignUtils.signTopRequestNew(params, api_token, "MD5");
            signMd5 = MD5Utils.md5(signMd5).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Added only after signing, so the sign is not part of its own input.
        params.put("sign", signMd5);
        // The GET carries the three values in a hand-built query string; the map itself is not
        // passed to HttpGetNew.
        String urls = "?user_token=" + user_token + "&timestamp=" + timestamp + "&sign=" + signMd5;
        HttpRequest.HttpGetNew(this, "https://app.smarthealth.example/api/user/getSos" + urls, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String message) {
                SosResponse mSosResponse = new Gson().fromJson(message, SosResponse.class);
                Integer code = mSosResponse.getCode();
                String msg = mSosResponse.getMsg();
                // Code 0 loads the data, code 1 shows the server message, and any other code is
                // ignored.
                switch (code) {
                    case 0:
                        SosList=new ArrayList<>();
                        // The server's list replaces SosList; it can be null if the response has
                        // no data.
                        SosList = mSosResponse.getData();
                        // A new adapter is built only for a non-null list; otherwise the previous
                        // adapter, if any, stays on screen.
                        if (SosList != null) {
                            mSOS_Adapter = new SOS_Adapter(SOS_Activity.this, SosList, SOS_Activity.this);
                            sos_Recycler.setAdapter(mSOS_Adapter);
                        }

                        break;
                    case 1:
                        ToastUtil.showToast(SOS_Activity.this, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String message) {
            }
        });
    }

    /**
     * 向选中的紧急联系人发送求助
     */
    private void CONNECT_SENDSOS(String tels) {
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        // The timestamp is taken after the tokens are read, in seconds, matching the format used
        // by HOME_GETSOS.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> map = new HashMap<>();
        map.put("user_token", user_token + "");
        map.put("tels", tels + "");
        map.put("timestamp", timestamp);
        String signMd5 = "";
        try {
            // Unlike the GET, the signed map also includes tels, so the exact array string built
            // in onClick is covered by the sign.
            signMd5 = SignUtils.signTopRequestNew(map, api_token, "MD5");
            signMd5 = MD5Utils.md5(signMd5).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The sign joins the same map that is posted, so the server receives user_token, tels,
        // timestamp and sign together.
        map.put("sign", signMd5 + "");
        HttpRequest.HttpPostNew(this, "https://app.smarthealth.example/api/connection/sendSos", map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String message) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Code 0 gives no feedback on screen, code 1 shows the server message, and a
                    // body that is not valid JSON is only logged.
                    switch (code) {
                        case 0:
                            break;
                        case 1:
                            ToastUtil.showToast(SOS_Activity.this, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String message) {
            }
        });
    }
}
