/*
 * Extends Rong IM's sub-conversation list adapter so that discussion-group conversations are bound
 * with the REMIND_ONLY unread type, and every other conversation is bound unchanged by the base
 * class.
 */
package com.gallatix.smart.activity.msg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imlib.model.Conversation;

/**
 * 会话子列表 adapter
 */
public class SubConversationListAdapterEx extends SubConversationListAdapter {

    public SubConversationListAdapterEx(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Delegates unchanged; only binding is customised.
        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        //会话类型
        //--PRIVATE  单聊
        //--SYSTEM 系统通知
        //--GROUP 群组
        //--CHATROOM 聊天室
        //--APP_PUBLIC_SERVICE 应用公众服务
        //--PUBLIC_SERVICE 公众服务
        //--DISCUSSION 讨论组
        if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {//判断是否为讨论组
            // This mutates the UIConversation itself before the base class draws it, so the base
            // adapter renders the REMIND_ONLY unread state for this item.
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        }
        super.bindView(v, position, data);
    }

}
