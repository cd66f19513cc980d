/*
 * Shows a paged list of incoming friend requests fetched from a signed POST endpoint.
 * Pull-to-refresh reloads page 1 and a scroll listener asks for the next page. The shared `page`
 * counter is raised before each load-more request and lowered again when the server answers code
 * 1, the request fails, or a later page comes back empty. A page 1 response replaces the list and
 * adapter, and later pages are appended. Both the title-bar back button and the hardware back key
 * call Tem_ManagementCallManager before finishing, and the title bar's right action opens
 * AddFriendActivity.
 */
package com.gallatix.smart.activity.msg;

import android.content.Intent;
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
import com.gallatix.smart.adapter.My_NewFriends_RecAdapter;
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

/**
 * 新的朋友
 */
public class NewFriendsActivity extends BaseActivity {
    @BindView(R.id.SwipeRefres_conque)
    SwipeRefreshLayout SwipeRefres_conque;
    @BindView(R.id.Recycler_conque)
    RecyclerView Recycler_conque;
    /**
     * One-based page number shared by refresh, load-more and the rollback in resetLoadState, so it
     * always names the last page requested.
     */
    int page = 1;
    private onLoadMoreListener mOnLoadMoreListener;
    RelativeLayout public_item_title;
    ImageView food_back;
    TextView title;
    TextView food_deal;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_newfriends);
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
        // The title-bar views come from the included header layout by hand; ButterKnife only binds
        // the two list fields.
        public_item_title = findViewById(R.id.public_item_title);
        food_back = public_item_title.findViewById(R.id.food_back);
        title = public_item_title.findViewById(R.id.title);
        food_deal = public_item_title.findViewById(R.id.food_deal);
        food_deal.setText("添加朋友");
        title.setText("新的朋友");
        LinearLayoutManager Manager = new LinearLayoutManager(this);
        Manager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler_conque.setLayoutManager(Manager);
        SwipeRefres_conque.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response handler build a new adapter instead of
                // appending to the old one.
                page = 1;
                GETADDFRIENDLIST();
            }
        });
        /**
         * 注册加载更多监听
         */
        mOnLoadMoreListener = new onLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Marks the adapter as loading; refreshStop(false) in the success path or in
                // resetLoadState clears it again.
                mMy_NewFriends_RecAdapter.refreshStop(true);
                // The page is raised before the request, so if page 3 fails or is empty the
                // counter drops back to 2 and the next scroll asks for 3 again.
                page = page + 1;
                GETADDFRIENDLIST();
            }
        };
        Recycler_conque.addOnScrollListener(mOnLoadMoreListener);
        GETADDFRIENDLIST();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.food_back:
                Tem_ManagementCallManager.CallManager(true);
                finish();
                break;
            case R.id.food_deal:
                startActivity(new Intent(NewFriendsActivity.this, AddFriendActivity.class));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of the back press finishes the activity, and the event is still
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Tem_ManagementCallManager.CallManager(true);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //获取新的朋友列表
    List<My_Data_RquestionResponse> mMy_Data_RquestionResponseList;
    My_NewFriends_RecAdapter mMy_NewFriends_RecAdapter;

    private void GETADDFRIENDLIST() {
        String api_token = SwitchSp.getInstance(NewFriendsActivity.this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(NewFriendsActivity.this).getString("user_token", "");
        // Unix time in whole seconds, sent as a string and included in the signature.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", page + "");
        paramsMap.put("user_token", user_token);
        paramsMap.put("timestamp", timestamp);
        String sign = "";
        try {
            // The signature covers page, user_token and timestamp together with api_token, and the
            // MD5 hex is uppercased; if signing throws, an empty sign is still sent.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(paramsMap, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // "sign" is added only after signing, so it is never part of its own input.
        paramsMap.put("sign", sign);
        HttpRequest.HttpPostNew(NewFriendsActivity.this, "https://app.example/api/chat/getAddFriendList", paramsMap, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String response) {
                My_RquestionResponse mResponse = new Gson().fromJson(response, My_RquestionResponse.class);
                Integer code = mResponse.getCode();
                String msg = mResponse.getMsg();
                // Code 1 shows the server message and undoes the load; code 0 is success; any
                // other code leaves the list and loading indicators unchanged.
                switch (code) {
                    case 1:
                        ToastUtil.showToast(NewFriendsActivity.this, msg);
                        resetLoadState();
                        break;
                    case 0:
                        // The first page replaces the whole list and attaches a new adapter to the
                        // RecyclerView.
                        if (page == 1) {
                            mMy_Data_RquestionResponseList = mResponse.getData();
                            mMy_NewFriends_RecAdapter = new My_NewFriends_RecAdapter(mMy_Data_RquestionResponseList, NewFriendsActivity.this, true);
                            Recycler_conque.setAdapter(mMy_NewFriends_RecAdapter);
                        } else {
                            if (mResponse.getData().size() > 0) {
                                mMy_NewFriends_RecAdapter.updateData(mResponse.getData());
                            } else {
                                // 这一页接口无数据
                                page = page - 1;
                                ToastUtil.showToast(NewFriendsActivity.this, "已经是最后一页了");
                            }

                        }
                        // Clears the load-more flag on every success; the "refresh done" toast
                        // appears only when a pull gesture started the request.
                        mMy_NewFriends_RecAdapter.refreshStop(false);
                        if (SwipeRefres_conque.isRefreshing()) {
                            SwipeRefres_conque.setRefreshing(false);
                            ToastUtil.showToast(NewFriendsActivity.this, "刷新完成");
                        }
                        break;
                }
            }

            @Override
            public void httpFail(String response) {
                resetLoadState();
            }
        });
    }

    private void resetLoadState() {
        // Page 1 is never lowered, so a failed first load stays on page 1, while a failed page 2
        // returns the counter to 1.
        if (page > 1) {
            page = page - 1;
        }
        // The adapter is still null if no first page has loaded successfully yet.
        if (mMy_NewFriends_RecAdapter != null) {
            mMy_NewFriends_RecAdapter.refreshStop(false);
        }
        SwipeRefres_conque.setRefreshing(false);
    }

}
