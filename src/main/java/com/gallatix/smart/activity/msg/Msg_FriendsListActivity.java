/*
 * Shows the friends list the server returns for the stored user token, sorted and placed in a
 * RecyclerView with a letter sidebar that scrolls to the first friend under the touched letter.
 * GETFRIENDSLIST posts a signed request and, on code 0, replaces MSGlist, sorts it and hands it to
 * the adapter. A callback registered in Tem_ManagementCallManager reloads the list whenever it is
 * called with true, and onDestroy unregisters it. The search button passes the current MSGlist to
 * the search screen, and the new-friends button opens NewFriendsActivity.
 */
package com.gallatix.smart.activity.msg;

import android.content.Intent;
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
import com.gallatix.smart.adapter.MsgFriendsListAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.Tem_ManagementCall;
import com.gallatix.smart.callback.Tem_ManagementCallManager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.msg.MSG_FriendsList;
import com.gallatix.smart.response.msg.MSG_FriensListResponse;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;
import com.gallatix.smart.view.SideBar;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友列表
 */
public class Msg_FriendsListActivity extends BaseActivity {

    RelativeLayout public_item_title;
    ImageView food_back;
    TextView title;

    @BindView(R.id.friendslist_new)
    TextView friendslist_new;
    @BindView(R.id.friendslist_search)
    TextView friendslist_search;


    @BindView(R.id.friendslist_talk)
    TextView friendslist_talk;

    @BindView(R.id.friendslist_caption)
    TextView friendslist_caption;

    @BindView(R.id.friendslist_userList)
    RecyclerView friendslist_userList;

    @BindView(R.id.sb_sidebar)
    SideBar sb_sidebar;

    private MsgFriendsListAdapter adapter;
    private LinearLayoutManager manager;

    /**
     * Null until the first successful load, so opening search before then passes a null extra.
     */
    List<MSG_FriendsList> MSGlist;
    /**
     * Set to 2 when a reload comes through the management callback and put back to 0 when a reply
     * arrives; nothing else reads it.
     */
    int isfresj = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_friendslist);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        friendslist_new.setOnClickListener(this);
        food_back.setOnClickListener(this);
        friendslist_search.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        public_item_title = (RelativeLayout) findViewById(R.id.public_item_title);
        food_back = (ImageView) public_item_title.findViewById(R.id.food_back);
        title = (TextView) public_item_title.findViewById(R.id.title);

        title.setText("好友列表");

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        friendslist_userList.setLayoutManager(manager);
        adapter = new MsgFriendsListAdapter(this);

        // Registers this activity's callback, where a true value triggers a fresh load and false
        // is ignored.
        Tem_ManagementCallManager.setTem_ManagementCallManager(new Tem_ManagementCall() {
            @Override
            public void ManagementCall(Boolean callvalue) {
                if (callvalue) {
                    isfresj = 2;
                    GETFRIENDSLIST();
                }
            }
        });

        GETFRIENDSLIST();

        sb_sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                Log.i("sssssss===", s + "&&" + s.charAt(0));
                // Only the first character of the sidebar label is used, and -1 means no friend
                // starts with it, so the list stays where it is.
                int position = adapter.getFirstPositionByChar(s.charAt(0));
                if (position == -1) {
                    return;
                }
                // Offset 0 puts the matching row at the top of the list.
                manager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing the registration stops the manager from calling into this destroyed activity.
        Tem_ManagementCallManager.setTem_ManagementCallManager(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friendslist_new:
                Intent intent = new Intent(Msg_FriendsListActivity.this, NewFriendsActivity.class);
                startActivity(intent);
                break;
            case R.id.food_back:
                finish();
                break;
            case R.id.friendslist_search:
                Intent intent_search = new Intent(Msg_FriendsListActivity.this, FrienslistSearchActivity.class);
                // The list is cast to Serializable for the extra, which needs the concrete list
                // and its elements to be serializable.
                intent_search.putExtra("friendlist", (Serializable) MSGlist);
                startActivity(intent_search);
                break;
        }
    }


    private void GETFRIENDSLIST() {
        String apiToken = SwitchSp.getInstance(Msg_FriendsListActivity.this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(Msg_FriendsListActivity.this).getString("user_token", "");
        // Unix time in whole seconds, as in the other signed requests.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("user_token", user_token);
        apiParams.put("timestamp", timestamp);
        String sign = "";
        try {
            // Only user_token and timestamp are signed, and if signing throws IOException the
            // request goes out with an empty sign.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(apiParams, apiToken, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        apiParams.put("sign", sign);
        HttpRequest.HttpPostNew(Msg_FriendsListActivity.this, "https://app.backend.example/api/chat/getFriendsList", apiParams, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                if (isfresj == 2) {
                    isfresj = 0;
                }
                Gson gson = new Gson();
                MSG_FriensListResponse MSGFriensListResponse = gson.fromJson(result, MSG_FriensListResponse.class);
                Integer code = MSGFriensListResponse.getCode();
                String msg = MSGFriensListResponse.getMsg();
                // Only codes 0 and 1 are handled; other codes and httpFail change nothing on
                // screen.
                switch (code) {
                    case 0:

                        MSGlist = new ArrayList<>();
                        MSGlist = MSGFriensListResponse.getData();

                        // Sorts in place by the elements' natural order, so MSG_FriendsList must
                        // be Comparable, and the sidebar jump positions refer to this sorted
                        // order.
                        Collections.sort(MSGlist);
                        adapter.setData(MSGlist);
                        // The adapter is set again on every successful load, so each reload
                        // redraws the list from the new data.
                        friendslist_userList.setAdapter(adapter);
                        sb_sidebar.setTextView(friendslist_caption);
                        break;
                    case 1:
                        ToastUtil.showToast(Msg_FriendsListActivity.this, msg);
                        break;
                }

            }

            @Override
            public void httpFail(String result) {
            }
        });
    }
}
