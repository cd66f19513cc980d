/*
 * Shows the user's family members in a list loaded from the server and lets the whole list switch
 * in and out of edit mode. GETMYFAMILY sends a signed GET, and each code 0 reply replaces the list
 * and builds a new adapter. When edit mode is on, every new item is marked editable, so the mode
 * survives a reload. Loads start on entry, on pull-to-refresh and when the registered
 * Tem_ManagementCall reports an edit, and isfresj records which kind is pending so only a
 * pull-to-refresh stops the spinner. The callback is replaced with null in onDestroy.
 */
package com.gallatix.smart.activity.domain;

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
import com.gallatix.smart.adapter.TemManagementfamily_RecyAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.Tem_ManagementCall;
import com.gallatix.smart.callback.Tem_ManagementCallManager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.Tem_Data_FamilyManagementResponse;
import com.gallatix.smart.response.Tem_FamilyManagementResponse;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家庭成员管理页面
 */
public class TemManagementActivity extends BaseActivity{
    /**
     * These four title-bar views are not bound by ButterKnife; initData looks them up inside the
     * title container.
     */
    RelativeLayout Temfamily_title;//家庭成员
    ImageView food_back;
    TextView title;
    TextView food_deal;
    @BindView(R.id.temManagementfamily_recy)
    RecyclerView temManagementfamily_recy;
    private TemManagementfamily_RecyAdapter mTemManagementfamily_RecyAdapter;
    /**
     * True while in edit mode; flipped by the edit button and read on every reload.
     */
    Boolean isdeal=false;
    /**
     * Replaced by each successful load and null until the first one.
     */
    List<Tem_Data_FamilyManagementResponse> mTem_Data_FamilyManagementResponseList;
    @BindView(R.id.pop_temfamily_refresh)
    SwipeRefreshLayout pop_temfamily_refresh;
    /**
     * 0 means idle, 1 a pending pull-to-refresh and 2 a reload after an edit. Only 1 is reset, and
     * only by a successful load or a failed request.
     */
    int isfresj=0;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_temmannagement);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        food_back.setOnClickListener(this);
        food_deal.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The title-bar views are looked up inside this container rather than in the whole page.
        Temfamily_title = (RelativeLayout)findViewById(R.id.Temfamily_title);
        food_back =(ImageView) Temfamily_title.findViewById(R.id.food_back);
        title = (TextView) Temfamily_title.findViewById(R.id.title);
        title.setText("家庭成员");
        food_deal = (TextView) Temfamily_title.findViewById(R.id.food_deal);
        food_deal.setText("编辑");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        temManagementfamily_recy.setLayoutManager(layoutManager);
        // A false argument is ignored; a true one reloads with isfresj set to 2, so the reply
        // leaves the spinner alone.
        Tem_ManagementCallManager.setTem_ManagementCallManager(new Tem_ManagementCall() {
            @Override
            public void ManagementCall(Boolean isedid) {
                if(isedid){
                    isfresj=2;
                    GETMYFAMILY();
                }
            }
        });
        pop_temfamily_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isfresj=1;
                GETMYFAMILY();
            }
        });
        // First load on entry, with isfresj still 0.
        GETMYFAMILY();
    }

    @Override
    protected void onDestroy() {
        // Replaces the callback set in initData with null once the page is destroyed.
        Tem_ManagementCallManager.setTem_ManagementCallManager(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.food_back:
                finish();
                break;
            case R.id.food_deal:  //编辑  完成
                // In edit mode the button reads "完成" and every item is marked editable; clicking
                // again reverses both, and with no items only the label and isdeal change.
                if(isdeal){
                    food_deal.setText("编辑");
                    if(null!=mTem_Data_FamilyManagementResponseList&&mTem_Data_FamilyManagementResponseList.size()>0){
                        for (int i=0;i<mTem_Data_FamilyManagementResponseList.size();i++){
                            mTem_Data_FamilyManagementResponseList.get(i).setIsediter(false);
                        }
                        mTemManagementfamily_RecyAdapter.notifyDataSetChanged();
                    }
                }else{
                    food_deal.setText("完成");
                    if(null!=mTem_Data_FamilyManagementResponseList&&mTem_Data_FamilyManagementResponseList.size()>0){
                        for (int i=0;i<mTem_Data_FamilyManagementResponseList.size();i++){
                            mTem_Data_FamilyManagementResponseList.get(i).setIsediter(true);
                        }
                        mTemManagementfamily_RecyAdapter.notifyDataSetChanged();
                    }
                }
                // Flipped after the branch, so the test above sees the state from before the
                // click.
                isdeal=!isdeal;
                break;
        }
    }

    /**
     * 获取我的家庭
     */
    private void GETMYFAMILY() {
        String api_token = SwitchSp.getInstance(this).getString("api_token","");
        String user_token = SwitchSp.getInstance(this).getString("user_token","");
        String timestamp = ""+ System.currentTimeMillis()/1000;
        String sign = "";
        String url = "https://health.example/api/user/getMyFamily";
        Map<String, String> map1=new HashMap<String, String>();
        map1.put("user_token",user_token);
        map1.put("timestamp",timestamp);
        try {
            // The signature covers only user_token and timestamp; if signing throws IOException,
            // sign stays empty and the request is still made.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map1,api_token,"MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map1.put("sign",sign);
        // The server receives the values in this query string; map1 serves only to compute the
        // signature.
        String mPartUrl= "?user_token="+user_token+"&timestamp="+timestamp+"&sign="+sign;
        HttpRequest.HttpGetNew(this,url+mPartUrl, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String string) {  //成功返回的数据
                Gson gson=new Gson();
                Tem_FamilyManagementResponse mTem_FamilyManagementResponse =
                        gson.fromJson(string, Tem_FamilyManagementResponse.class);

                            // Code 0 replaces the list, code 1 shows the server message and any
                            // other code changes nothing.
                            Integer code = mTem_FamilyManagementResponse.getCode();
                            String msg = mTem_FamilyManagementResponse.getMsg();
                            switch (code) {
                                case 0:
                                    mTem_Data_FamilyManagementResponseList=
                                            mTem_FamilyManagementResponse.getData();
                                    // Reapplies edit mode to the new items, so a reload during
                                    // editing keeps every item editable.
                                    if(isdeal&&null!=mTem_Data_FamilyManagementResponseList){
                                        for (int i=0;i<mTem_Data_FamilyManagementResponseList.size();i++){
                                            mTem_Data_FamilyManagementResponseList.get(i).setIsediter(true);
                                        }
                                    }
                                    // A new adapter is built on each load, so the field always
                                    // holds the adapter for the latest list, which onClick
                                    // notifies.
                                    mTemManagementfamily_RecyAdapter=
                                            new TemManagementfamily_RecyAdapter(mTem_Data_FamilyManagementResponseList,
                                                    TemManagementActivity.this,TemManagementActivity.this);
                                    mTemManagementfamily_RecyAdapter.setBottomCount(1);
                                    temManagementfamily_recy.setAdapter(mTemManagementfamily_RecyAdapter);
                                    // The spinner is cleared once a pull-to-refresh returns
                                    // code 0 or fails.
                                    if(1==isfresj){
                                        pop_temfamily_refresh.setRefreshing(false);
                                        isfresj=0;
                                    }
                                    break;
                                case 1:
                                   ToastUtil.showToast(TemManagementActivity.this,msg);
                                    break;
                            }

            }

            @Override
            public void httpFail(String string) {   //请求失败的信息
                // The failure text is shown as received.
                ToastUtil.showToast(TemManagementActivity.this,string);
                if(1==isfresj){
                    pop_temfamily_refresh.setRefreshing(false);
                    isfresj=0;
                }
            }
        });
    }
}
