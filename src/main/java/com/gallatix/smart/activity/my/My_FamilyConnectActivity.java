/*
 * Lists the user's family connections in a RecyclerView and keeps the list current. initData wires
 * the title bar and sets a vertical layout manager. It then registers a Tem_ManagementCallManager
 * callback that reloads when given true, makes pull-to-refresh reload, and loads once; onDestroy
 * unregisters the callback. Every load sends a signed GET and, on code 0, replaces the adapter
 * with a new one built from the reply. The isfresj flag records why a load started, so that only a
 * pull-to-refresh load stops the spinner.
 */
package com.gallatix.smart.activity.my;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.adapter.My_FamilyConnectRecyAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.Tem_ManagementCall;
import com.gallatix.smart.callback.Tem_ManagementCallManager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.my.My_ConnectionListResponse;
import com.gallatix.smart.response.my.My_Data_ConnectionListResponse;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class My_FamilyConnectActivity extends BaseActivity {
    @BindView(R.id.temManagementfamily_recy)
    RecyclerView temManagementfamily_recy;
    @BindView(R.id.pop_temfamily_refresh)
    SwipeRefreshLayout pop_temfamily_refresh;
    RelativeLayout Temfamily_title;
    ImageView food_back;
    TextView title;
    /**
     * The deal button in the title bar opens ConnectionReq.
     */
    ImageView deal;

    private My_FamilyConnectRecyAdapter mMy_FamilyConnectRecyAdapter;
    /**
     * Holds the latest list from the server; each successful load replaces it rather than merging
     * into it.
     */
    List<My_Data_ConnectionListResponse> mMy_Data_ConnectionListResponset;
    Boolean isdeal = false;
    /**
     * Records where a load started: 0 for the first load, 1 for pull-to-refresh and 2 for a
     * callback reload. Only the value 1 is checked, and it is reset to 0 when a reply or a failure
     * arrives.
     */
    int isfresj = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_familyconnect);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        food_back.setOnClickListener(this);
        deal.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Temfamily_title = findViewById(R.id.Temfamily_title);
        food_back = Temfamily_title.findViewById(R.id.food_back);
        title = Temfamily_title.findViewById(R.id.title);
        title.setText("家人互联");
        deal = Temfamily_title.findViewById(R.id.deal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        temManagementfamily_recy.setLayoutManager(linearLayoutManager);
        // This callback is cleared in onDestroy, so the manager no longer holds this activity
        // after it ends.
        Tem_ManagementCallManager.setTem_ManagementCallManager(new Tem_ManagementCall() {
            @Override
            public void ManagementCall(Boolean isApproval) {
                if (isApproval) {
                    // Set to 2 so the response handler leaves the refresh spinner alone.
                    isfresj = 2;
                    GETCONNECTIONLIST();
                }
            }
        });
        //下拉刷新时重新加载列表
        pop_temfamily_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isfresj = 1;
                GETCONNECTIONLIST();
            }
        });
        // This is the first load, and isfresj is still 0.
        GETCONNECTIONLIST();

    }

    @Override
    protected void onDestroy() {
        Tem_ManagementCallManager.setTem_ManagementCallManager(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.food_back:
                finish();
                break;
            case R.id.deal:
                startActivity(new Intent(this, ConnectionReq.class));
                break;
        }
    }


    private void GETCONNECTIONLIST() {
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        String timestamp = System.currentTimeMillis() / 1000 + "";

        Map<String, String> params = new HashMap<>();
        params.put("user_token", user_token);
        params.put("timestamp", timestamp);

        String sign = "";
        try {
            String sign_str = SignUtils.signTopRequestNew(params, api_token, "MD5");
            sign = MD5Utils.md5(sign_str).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        params.put("sign", sign);

        // The signature covers user_token and timestamp. The signed map itself is not sent, only
        // this query string.
        String url = "https://app.healthapp.example/api/connection/getConnectionList"
                + "?user_token=" + user_token +
                "&timestamp=" + timestamp +
                "&sign=" + sign;

        HttpRequest.HttpGetNew(this, url, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                Gson gson = new Gson();
                My_ConnectionListResponse mMyCallRecordResponse = gson.fromJson(result, My_ConnectionListResponse.class);
                Integer code = mMyCallRecordResponse.getCode();
                String msg = mMyCallRecordResponse.getMsg();
                switch (code) {
                    case 0:
                        mMy_Data_ConnectionListResponset = mMyCallRecordResponse.getData();
                        // A new adapter is built on every load instead of updating the old one in
                        // place.
                        mMy_FamilyConnectRecyAdapter = new My_FamilyConnectRecyAdapter(mMy_Data_ConnectionListResponset, My_FamilyConnectActivity.this, My_FamilyConnectActivity.this);
                        // setBottomCount(1) is applied to each new adapter, because the setting
                        // lives on the adapter and does not carry over from the previous one.
                        mMy_FamilyConnectRecyAdapter.setBottomCount(1);
                        temManagementfamily_recy.setAdapter(mMy_FamilyConnectRecyAdapter);
                        // Only a load started by pull-to-refresh clears the spinner here.
                        if (1 == isfresj) {
                            pop_temfamily_refresh.setRefreshing(false);
                            isfresj = 0;
                        }
                        break;
                    case 1:
                        ToastUtil.showToast(My_FamilyConnectActivity.this, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String error) {
                // A failure also stops the spinner for a pull-to-refresh load, so it does not keep
                // spinning after the request ends.
                if (1 == isfresj) {
                    pop_temfamily_refresh.setRefreshing(false);
                    isfresj = 0;
                }
            }
        });
    }
}
