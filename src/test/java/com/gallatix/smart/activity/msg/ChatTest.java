package com.gallatix.smart.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;

import org.junit.Test;

import java.util.Collections;

/** Ann and Bob are friends; Ann has written "hi Bob". Bob works in the chat and its settings. */
public class ChatTest extends ChatTestBase {

    private DomainActivity home;
    private Msg_ChatAcyivity chat;

    /** The chat settings, from the chat with Ann opened on the friend list. */
    private Msg_SetActivity settings() {
        chat = chatWith(home, "Ann");
        click(chat, R.id.chat_more);
        return next(Msg_SetActivity.class);
    }

    /** The remark goes to the server and shows in the settings, the chat and the friend list. */
    @Test
    public void remarkShowsInSettingsChatAndList() throws Exception {
        home = annWroteToBob("13800000053", "13800000054");
        Msg_SetActivity set = settings();
        assertEquals("Ann", text(set, R.id.msgset_name));
        click(set, R.id.msgset_remark);
        Intent ask = started(MsgSet_RemarkActivity.class);
        MsgSet_RemarkActivity remark = open(MsgSet_RemarkActivity.class, ask);
        type(remark, R.id.remark_remark, "Ann Lee");
        assertEquals("8", text(remark, R.id.remark_num));
        click(remark, R.id.food_deal);
        waitUntil("remark saved", remark::isFinishing);
        shadowOf(set).receiveResult(ask, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("AnnLee", text(set, R.id.msgset_name));
        assertEquals(Collections.singletonList("AnnLee: hi Bob"), messages(chat));
        click(home, R.id.msg_friends);
        RecyclerView list = next(Msg_FriendsListActivity.class).findViewById(R.id.friendslist_userList);
        waitUntil("list with remark", () -> rows(list, R.id.friendslist_nikname).equals(Collections.singletonList("AnnLee")));
    }

    /** After the confirm popup the friendship is gone on both sides. */
    @Test
    public void deletingAFriend() throws Exception {
        home = annWroteToBob("13800000055", "13800000056");
        Msg_SetActivity set = settings();
        click(set, R.id.msgset_delete);
        assertEquals("确定将对方拉删除？", ((TextView) popup().getContentView().findViewById(R.id.text_title)).getText().toString());
        popup().getContentView().findViewById(R.id.pop_addtem_deal).performClick();
        waitUntil("deleted", () -> "已删除好友".equals(lastToast()));
        assertEquals(0, post("chat/getFriendsList", "user_token", ann).getAsJsonArray("data").size());
    }

    /** A reason from the popup opens the report screen; the counter shows the characters typed. */
    @Test
    public void reportingAUser() throws Exception {
        home = annWroteToBob("13800000057", "13800000058");
        Msg_SetActivity set = settings();
        click(set, R.id.chat_inform);
        popup().getContentView().findViewById(R.id.chatinfo_attack).performClick();
        InformActivity inform = next(InformActivity.class);
        assertEquals("举报用户", text(inform, R.id.title));
        assertEquals("攻击辱骂", text(inform, R.id.inform_reason));
        type(inform, R.id.inform_moremsg, "spam spam spam spam spam spam");
        assertEquals("29/200", text(inform, R.id.inform_des));
    }

    /** From the main screen: the messages tab, the friend list, a tap on the friend; the chat screen it opens. */
    private Msg_ChatAcyivity chatWith(DomainActivity home, String name) {
        click(home, R.id.iwatchmsg);
        click(home, R.id.msg_friends);
        Msg_FriendsListActivity list = next(Msg_FriendsListActivity.class);
        RecyclerView rv = list.findViewById(R.id.friendslist_userList);
        waitUntil("friend " + name, () -> rows(rv, R.id.friendslist_nikname).contains(name));
        rv.getChildAt(rows(rv, R.id.friendslist_nikname).indexOf(name)).performClick();
        return open(Msg_ChatAcyivity.class, chatStarted());
    }
}
