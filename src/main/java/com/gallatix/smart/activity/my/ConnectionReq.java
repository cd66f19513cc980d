/*
 * Lists incoming connection requests in a paged RecyclerView with pull-to-refresh and
 * scroll-triggered loading. The page field is the shared state: a refresh resets it to 1, a
 * load-more increments it, and GETADDCONNECTINONLIST sends it in a signed request. The answer
 * either creates the adapter (page 1) or appends to it. Empty later pages and failures step page
 * back, so the next scroll asks for the same page again. Leaving by the header back button or the
 * back key first calls Tem_ManagementCallManager.CallManager(true).
 */
package com.gallatix.smart.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.adapter.My_ConQuestion_RecAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.Tem_ManagementCallManager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.myutils.onLoadMoreListener;
import com.gallatix.smart.response.my.My_Data_RquestionResponse;
import com.gallatix.smart.response.my.My_RquestionResponse;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectionReq extends BaseActivity {


    @BindView(R.id.Recycler_conque)
    RecyclerView Recycler_conque;
    @BindView(R.id.SwipeRefres_conque)
    SwipeRefreshLayout SwipeRefres_conque;

    /**
     * Header views are found in initData rather than bound, so initListener relies on food_back
     * being set first.
     */
    RelativeLayout Temfamily_title;
    ImageView food_back;
    TextView title;
    /**
     * Page number last requested; starts at 1.
     */
    int page = 1;
    /**
     * Created anew for every page-1 answer, so a refresh replaces the whole list instead of
     * appending to it.
     */
    My_ConQuestion_RecAdapter mMy_ConQuestion_RecAdapter;
    List<My_Data_RquestionResponse> mMy_Data_RquestionResponseList;
    private onLoadMoreListener mOnLoadMoreListener;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_connectionreq);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {

        food_back.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        Temfamily_title = findViewById(R.id.Temfamily_title);
        food_back = Temfamily_title.findViewById(R.id.food_back);
        title = Temfamily_title.findViewById(R.id.title);


        title.setText("互联请求");

//请求数据
        GETADDCONNECTINONLIST();
//初始化Recycler
        LinearLayoutManager layoutManager =new LinearLayoutManager(this);
        layoutManager.setOrientation(layoutManager.VERTICAL);
        Recycler_conque.setLayoutManager(layoutManager);

        // Pull-to-refresh restarts at page 1, which makes the answer build a fresh adapter.
        SwipeRefres_conque.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                GETADDCONNECTINONLIST();
            }
        });
        mOnLoadMoreListener = new onLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Marks the adapter as loading. refreshStop(false) clears the mark when the
                // request answers or fails.
                mMy_ConQuestion_RecAdapter.refreshStop(true);
                // E.g. with page 2 shown, scrolling to the end requests page 3.
                page += 1;
                GETADDCONNECTINONLIST();
            }
        };
        Recycler_conque.addOnScrollListener(mOnLoadMoreListener);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.food_back:
                // Both exits call CallManager(true) before finishing; onKeyDown repeats this for
                // the hardware back key.
                Tem_ManagementCallManager.CallManager(true);
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of back triggers the exit; the event is still passed to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Tem_ManagementCallManager.CallManager(true);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
    private void GETADDCONNECTINONLIST() { //获取好友添加请求列表

        // Tokens are re-read on every request: api_token signs the request and user_token is sent
        // as a parameter.
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");

        String timestamp = System.currentTimeMillis() / 1000 + "";


        Map<String, String> parmas = new HashMap<>();
        parmas.put("page",page+"");
        parmas.put("user_token", user_token);
        parmas.put("timestamp", timestamp);

        // sign is computed over page, user_token and timestamp and added afterwards, so it is not
        // signed itself; an IOException leaves it empty and the request still goes out.
        String sign="";
        try {
            String result=  SignUtils.signTopRequestNew(parmas,api_token,"MD5");
            sign=  MD5Utils.md5(result).toUpperCase();  //全部转大写
        } catch (IOException e) {
            e.printStackTrace();
        }



        parmas.put("sign",sign);


        HttpRequest.HttpPostNew(this, "https://app.vendor.example/api/connection/getaddConnectionList", parmas, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                Gson gson = new Gson();
                My_RquestionResponse mMy_RquestionResponse=gson.fromJson(result,My_RquestionResponse.class);


                Integer code=  mMy_RquestionResponse.getCode();
                String msg = mMy_RquestionResponse.getMsg();
                switch (code){
                    case 0:
                        // Page 1 replaces the list and adapter; later pages append through
                        // updateData.
                        if (page==1){
                            mMy_Data_RquestionResponseList=mMy_RquestionResponse.getData();
                            mMy_ConQuestion_RecAdapter=new My_ConQuestion_RecAdapter(mMy_Data_RquestionResponseList,ConnectionReq.this,true);
                            Recycler_conque.setAdapter(mMy_ConQuestion_RecAdapter);

                        }else{
                            if (mMy_RquestionResponse.getData().size()>0){
                                mMy_ConQuestion_RecAdapter.updateData(mMy_RquestionResponse.getData());
                            }else{
                                // An empty later page undoes the increment, e.g. an empty page 3
                                // sets page back to 2, so the next scroll asks for page 3 again.
                                page-=1;
                                ToastUtil.showToast(ConnectionReq.this,"已经是最后一页了");
                            }
                        }

                        // Runs for every code-0 answer and clears the loading mark set in
                        // onLoadMore; the toast shows only when the answer ends a pull-to-refresh.
                        mMy_ConQuestion_RecAdapter.refreshStop(false);
                        if (SwipeRefres_conque.isRefreshing()) {
                            SwipeRefres_conque.setRefreshing(false);
                            ToastUtil.showToast(ConnectionReq.this,"刷新完成");
                        }
                        break;
                    // A code of 1 shows the server message and rolls the page back the same way a
                    // failed request does.
                    case 1:
                        ToastUtil.showToast(ConnectionReq.this,msg);
                        resetLoadState();
                        break;
                }

            }

            @Override
            public void httpFail(String str) {
                resetLoadState();
            }
        });
    }

    /**
     * Undoes a failed load. page is decremented only above 1, so a failed page 2 returns to 1
     * while page 1 stays 1. The adapter is still null if the first request failed, hence the
     * check. The spinner is stopped either way.
     */
    private void resetLoadState() {
        if (page > 1) {
            page = page - 1;
        }
        if (mMy_ConQuestion_RecAdapter != null) {
            mMy_ConQuestion_RecAdapter.refreshStop(false);
        }
        SwipeRefres_conque.setRefreshing(false);
    }
}
