/*
 * Lists the messages of one private conversation that contain the keyword chosen in
 * SealSearchAdapter. initData reads the nickname, avatar, keyword, target id and portrait URL from
 * the intent and starts searchIMClientMessage. It then builds SealSearchMessageAdapter from the
 * name, avatar and keyword, and the search callback hands the messages to that adapter and
 * attaches it. The title-bar views are looked up by hand in initData, so initListener, which uses
 * food_back, has to run after initData.
 */
package com.gallatix.smart.activity.msg.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class SealSearchMessageActivity extends BaseActivity {
    @BindView(R.id.sealsearchmessage_Recycler)
    RecyclerView sealsearchmessage_Recycler;
    RelativeLayout public_item_title;
    ImageView food_back;
    TextView title;
    String name = "";
    String headurl = "";
    String match = "";
    String targetid = "";
    String portraitUrl = "";
    SealSearchMessageAdapter mSealSearchMessageAdapter;
    List<Message> messageslist;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sealsearchmessage);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        food_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        public_item_title = (RelativeLayout) findViewById(R.id.public_item_title);
        food_back = (ImageView) public_item_title.findViewById(R.id.food_back);
        title = (TextView) public_item_title.findViewById(R.id.title);
        title.setText("聊天记录");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        sealsearchmessage_Recycler.setLayoutManager(linearLayoutManager);
        messageslist = new ArrayList<>();
        // Without a "nickname" extra no search runs, the fields keep their empty defaults and the
        // list stays empty.
        if (getIntent().hasExtra("nickname")) {
            name = getIntent().getStringExtra("nickname");
            headurl = getIntent().getStringExtra("imgurl");
            match = getIntent().getStringExtra("match");
            targetid = getIntent().getStringExtra("targetid");
            portraitUrl = getIntent().getStringExtra("portraitUrl");
            searchIMClientMessage(targetid, Conversation.ConversationType.PRIVATE, name, portraitUrl, match);
        }
        // The adapter receives the name, avatar and keyword here. The messages reach it only
        // through setData in the search callback.
        mSealSearchMessageAdapter = new SealSearchMessageAdapter(this, name, headurl, match);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.food_back:
                finish();
                break;
        }
    }

    private void searchIMClientMessage(String targetId, Conversation.ConversationType conversationType, String name, String portraitUrl, String match) {
        // Asks for at most 50 matching messages in this conversation. A null or empty result, or
        // an error, leaves the RecyclerView without an adapter.
        RongIMClient.getInstance().searchMessages(conversationType, targetId, match, 50, 0L, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                messageslist = messages;
                if (messageslist != null && messageslist.size() > 0) {
                    mSealSearchMessageAdapter.setData(messageslist);
                    sealsearchmessage_Recycler.setAdapter(mSealSearchMessageAdapter);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
