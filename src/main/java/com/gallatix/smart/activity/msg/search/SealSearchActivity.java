/*
 * Runs a keyword search over private and group chat history. Each edit of the search box schedules
 * a search 300 ms later. searchConversation asks the RongIMClient for matching conversations, and
 * convertConversationAndSetValue turns each result into a SealSearchBean for SealSearchAdapter.
 * Private chats get their names and avatars from the friend list that GETFRIENDSLIST fetches in
 * initData and keeps in MSGlist, and searchChat looks them up by ry_userid. Empty search text
 * shows sealsearch_Tv and hides the list instead. initView has to run before the other init
 * methods, because it binds the views they use.
 */
package com.gallatix.smart.activity.msg.search;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.msg.MSG_FriendsList;
import com.gallatix.smart.response.msg.MSG_FriensListResponse;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.SearchConversationResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SealSearchActivity extends BaseActivity {
    @BindView(R.id.sealsearch_Recycler)
    RecyclerView sealsearch_Recycler;
    @BindView(R.id.sealsearch_cancel)
    TextView sealsearch_cancel;
    @BindView(R.id.deleteImg)
    ImageView deleteImg;
    @BindView(R.id.sealsearch_search)
    EditText sealsearch_search;
    @BindView(R.id.sealsearch_Tv)
    TextView sealsearch_Tv;
    SealSearchAdapter mSealSearchAdapter;
    protected String search;
    /**
     * Keyword of the latest searchConversation call. It is copied into every bean built from that
     * call's results, and the adapter later uses it for highlighting and for the per-conversation
     * message search.
     */
    private String conversationMatch;
    /**
     * Rows of the latest search. Each result replaces it with a new list, and empty search text
     * clears it.
     */
    List<SealSearchBean> output;
    /**
     * Friend list from the server. It stays null until GETFRIENDSLIST gets a code 0 response, and
     * while it is null searchChat finds nothing.
     */
    List<MSG_FriendsList> MSGlist;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_sealsearch);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        sealsearch_cancel.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Until the response sets MSGlist, private rows are built with an empty name, id and
        // avatar.
        GETFRIENDSLIST();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        sealsearch_Recycler.setLayoutManager(linearLayoutManager);
        // The adapter is created here but only attached to the RecyclerView in
        // convertConversationAndSetValue, once results exist.
        mSealSearchAdapter = new SealSearchAdapter(this);
        sealsearch_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (editable.toString().length() > 0) {
                    deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        search = editable.toString();
                        // Empty text hides the list and shows sealsearch_Tv. It empties the
                        // previous rows only if a search has already produced output.
                        if (TextUtils.isEmpty(search)) {
                            Log.i("没有聊天记录", "");
                            sealsearch_Tv.setVisibility(View.VISIBLE);
                            sealsearch_Recycler.setVisibility(View.GONE);
                            if (output != null) {
                                output.clear();
                                mSealSearchAdapter.setData(output);
                            }
                        } else {
                            sealsearch_Tv.setVisibility(View.GONE);
                            sealsearch_Recycler.setVisibility(View.VISIBLE);
                            // Rows are rebuilt only when the RongIMClient callback inside
                            // searchConversation succeeds.
                            searchConversation(search);
                        }
                    }
                }, 300);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sealsearch_cancel:
                finish();
                break;
            case R.id.deleteImg:
                // Clearing the text fires afterTextChanged, which after its delay hides the list
                // and empties the rows.
                sealsearch_search.setText("");
                deleteImg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 按关键字搜索会话消息
     */

    public void searchConversation(String match) {
        Log.i("searchConversation", "searchConversation match: " + match);
        // Saved in a field so the asynchronous callback can put the keyword into every row it
        // builds.
        conversationMatch = match;
        //此处搜索的会话类型是单聊和群组
        RongIMClient.getInstance().searchConversations(match, new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP}, new String[]{"RC:TxtMsg", "RC:ImgTextMsg", "RC:FileMsg", "RC:ReferenceMsg"}, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
            @Override
            public void onSuccess(List<SearchConversationResult> searchConversationResults) {
                convertConversationAndSetValue(searchConversationResults);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // Errors are only logged, so the list keeps showing the rows of the previous
                // search.
                Log.i("searchConversation", "searchConversations errorCode: " + e);
            }
        });
    }

    /**
     * Builds one SealSearchBean per result, in result order. For a private chat it takes the
     * nickname, ry_userid and avatar of the friend whose ry_userid equals the target id, or empty
     * strings when no friend matches. Other conversation types get the target id as name, with an
     * empty id and avatar. Setting the adapter again on each call makes the RecyclerView show the
     * new rows.
     */
    private void convertConversationAndSetValue(List<SearchConversationResult> resultList) {
        output = new ArrayList<>();
        SealSearchBean mSealSearchBean = null;
        for (int i = 0; i < resultList.size(); i++) {
            SearchConversationResult result = resultList.get(i);
            if (result.getConversation().getConversationType() == Conversation.ConversationType.PRIVATE) {
                String targetId = result.getConversation().getTargetId();
                String name = "";
                String headimgurl = "";
                String ry_userid = "";
                if (RongIM.getInstance().getCurrentUserId().equals(targetId)) {
                    MSG_FriendsList UserInfo = searchChat(targetId);
                    if (UserInfo != null) {
                        name = UserInfo.getNickname();
                        ry_userid = UserInfo.getRy_userid();
                        headimgurl = UserInfo.getHeadurlimg();
                    }
                } else {
                    MSG_FriendsList UserInfo = searchChat(targetId);
                    if (UserInfo != null) {
                        name = UserInfo.getNickname();
                        ry_userid = UserInfo.getRy_userid();
                        headimgurl = UserInfo.getHeadurlimg();
                    }
                }
                mSealSearchBean = new SealSearchBean(name, ry_userid, Conversation.ConversationType.PRIVATE, targetId, conversationMatch, result, headimgurl);
            } else {
                // Other conversations are named by their id, as the messages tab names them.
                mSealSearchBean = new SealSearchBean(result.getConversation().getTargetId(), "", result.getConversation().getConversationType(), result.getConversation().getTargetId(), conversationMatch, result, "");
            }
            output.add(mSealSearchBean);
        }
        mSealSearchAdapter.setData(output);
        sealsearch_Recycler.setAdapter(mSealSearchAdapter);
    }


    /**
     * Fetches the friend list. The signed parameters are user_token and a Unix timestamp in
     * seconds. SignUtils combines them with api_token, and the result is MD5 hashed and
     * upper-cased. Only then is it added as "sign", so sign is not itself part of what is signed.
     */
    private void GETFRIENDSLIST() {
        String apiToken = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        String timestamp = (System.currentTimeMillis() / 1000) + "";
        //接口参数用map装着
        Map<String, String> maps = new HashMap<>();
        maps.put("user_token", user_token);
        maps.put("timestamp", timestamp);
        // 获取签名
        String signMD5 = "";
        try {
            signMD5 = MD5Utils.md5(SignUtils.signTopRequestNew(maps, apiToken, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        maps.put("sign", signMD5);
        HttpRequest.HttpPostNew(SealSearchActivity.this, "https://app.example/api/chat/getFriendsList", maps, new HttpRequest.HttpCallback() {

            @Override
            public void httpSuccess(String response) {
                MSG_FriensListResponse mDepart_shopResponse = new Gson().fromJson(response, MSG_FriensListResponse.class);
                Integer code = mDepart_shopResponse.getCode();
                String msg = mDepart_shopResponse.getMsg();
                // Code 0 stores the list, code 1 shows the server's message as a toast, and any
                // other code or any HTTP failure changes nothing.
                switch (code) {
                    case 0:
                        MSGlist = new ArrayList<>();
                        MSGlist = mDepart_shopResponse.getData();
                        break;
                    case 1:
                        ToastUtil.showToast(SealSearchActivity.this, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String error) {

            }
        });
    }
    /**
     * Scans linearly and returns the first friend whose ry_userid equals uid. It returns null when
     * MSGlist is null, empty or has no match. uid must not be null, because equals is called on
     * it.
     */
    private MSG_FriendsList searchChat(String uid) {
        Log.i("wo lkaishil ", "wo lkaishil ");
        if (MSGlist != null && MSGlist.size() > 0) {
            for (int i = 0; i < MSGlist.size(); i++) {
                if (uid.equals(MSGlist.get(i).getRy_userid())) {
                    return MSGlist.get(i);
                }
            }
        }
        return null;
    }

}
