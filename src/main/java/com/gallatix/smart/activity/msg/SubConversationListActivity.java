/*
 * Hosts the Rong IM sub-conversation list fragment with a custom adapter and sets the screen title
 * from the "type" query parameter of the launching intent's data URI. Types group, private,
 * discussion and system each get their own string, and any other value falls back to a default
 * one.
 */
package com.gallatix.smart.activity.msg;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;

import io.rong.imkit.fragment.SubConversationListFragment;

/**
 * 会话子列表
 */
public class SubConversationListActivity extends BaseActivity {

    TextView title;

    @Override
    protected void initView() {
        setContentView(R.layout.conversation_activity_subconversation_list);
        setImmersiveStatusBar(true);
        title = findViewById(R.id.title);
        SubConversationListFragment subConversationListFragment;
        subConversationListFragment = new SubConversationListFragment();
        // The adapter is set before the fragment is added, so the fragment uses
        // SubConversationListAdapterEx from its first display.
        subConversationListFragment.setAdapter(new SubConversationListAdapterEx(this));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.rong_content, subConversationListFragment);
        fragmentTransaction.commit();
        Intent intent = getIntent();
        // With no data URI or no "type" parameter the method returns early and the title keeps its
        // text from the layout.
        if (intent.getData() == null)
            return;
        String type = intent.getData().getQueryParameter("type");
        if (type == null)
            return;
        if (type.equals("group")) {
            title.setText(R.string.seal_conversation_sub_group);//群组
        } else if (type.equals("private")) {
            title.setText(R.string.seal_conversation_sub_private);//私聊
        } else if (type.equals("discussion")) {
            title.setText(R.string.seal_conversation_sub_discussion);//讨论组
        } else if (type.equals("system")) {
            title.setText(R.string.seal_conversation_sub_system);//系统通知
        } else {//默认聊天
            title.setText(R.string.seal_conversation_sub_defult);
        }
    }

    /**
     * No listeners or data loading here; all setup happens in initView.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
