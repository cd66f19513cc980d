/*
 * Exercises the main screen's messages tab, with chat traffic set up through the stub server and
 * the chat client. annWroteToBob returns the receiver's main screen after Ann's first message.
 * Further users are then registered and their requests or messages added, so the conversation
 * order can be checked. Rows are read by view id into lists and compared whole, and a row's click
 * is followed to the screen it starts.
 */
package com.gallatix.smart.fragment.domainfragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.view.ViewGroup;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.activity.msg.ChatTestBase;
import com.gallatix.smart.activity.msg.Msg_ChatAcyivity;
import com.gallatix.smart.activity.msg.Msg_SetActivity;
import com.gallatix.smart.activity.msg.SubConversationListActivity;
import com.gallatix.smart.util.SwitchSp;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class MsgFragmentTest extends ChatTestBase {

    /**
     * A fresh main screen's messages tab names the friends, latest first, with the
     * friend-request notices in one row; a row opens the chat, named by the friend on its title,
     * its messages and its settings, and by the user on the user's own.
     */
    @Test
    public void messagesTabNamesFriendsAndOpensTheirChat() throws Exception {
        DomainActivity home = annWroteToBob("13800000082", "13800000081");
        String cat = register("13800000083", "Cat");
        // The stored token belongs to the logged-in receiver, Bob, whose phone is the second
        // number given above.
        String bob = SwitchSp.getInstance(app).getString("user_token", "");
        befriend(cat, "13800000081", bob);
        String catId = friendId(bob, "Cat");
        // Cat's text arrives last, so Cat's row should head the list.
        RongIMClient.deliverMessage(chatId(), Conversation.ConversationType.PRIVATE, catId, catId, new TextMessage("hey"));
        click(home, R.id.iwatchmsg);
        RecyclerView rv = home.findViewById(R.id.msg_Recycler);
        // Latest first: Cat's message, then the friend-request notice made by befriend under the
        // system row's title, then Ann's earlier message.
        waitUntil("conversations", () -> rows(rv, R.id.msgconnect_name).equals(Arrays.asList("Cat", app.getString(R.string.seal_conversation_sub_system), "Ann")));
        assertEquals(Arrays.asList("hey", "有新的好友申请", "hi Bob"), rows(rv, R.id.msgconnect_msg));

        // Row 2 is Ann's conversation. Its click starts the chat, which is opened here from the
        // captured intent.
        rv.getChildAt(2).performClick();
        Msg_ChatAcyivity chat = open(Msg_ChatAcyivity.class, chatStarted());
        assertEquals("Ann", text(chat, R.id.title));
        // Each message shows as sender name, a colon, then the text.
        assertEquals(Collections.singletonList("Ann: hi Bob"), messages(chat));
        send(chat, "hello Ann");
        assertEquals(Arrays.asList("Ann: hi Bob", "Bob: hello Ann"), messages(chat));
        click(chat, R.id.chat_more);
        assertEquals("Ann", text(next(Msg_SetActivity.class), R.id.msgset_name));
    }

    /**
     * An interconnection request shows on the receiver's main screen; the system row
     * opens the notices' list under the system title, and a notice opens.
     */
    @Test
    public void systemRowOpensTheNoticeList() throws Exception {
        DomainActivity home = annWroteToBob("13800000084", "13800000085");
        // The newly registered Cat asks to interconnect with Bob's number, and the receiver's
        // screen announces it with a toast.
        post("connection/addConnection", "user_token", register("13800000086", "Cat"), "tel", "13800000085");
        waitUntil("notice", () -> "有新的互联申请".equals(lastToast()));
        click(home, R.id.iwatchmsg);
        RecyclerView rv = home.findViewById(R.id.msg_Recycler);
        // Here the system row is newest, so it comes ahead of Ann's message.
        waitUntil("conversations", () -> rows(rv, R.id.msgconnect_msg).equals(Arrays.asList("有新的互联申请", "hi Bob")));

        rv.getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The row's intent resolves to the sub-list screen, which is then opened with that same
        // intent.
        assertEquals(SubConversationListActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        SubConversationListActivity sub = open(SubConversationListActivity.class, intent);
        assertEquals(app.getString(R.string.seal_conversation_sub_system), text(sub, R.id.title));
        ListView list = (ListView) ((ViewGroup) sub.findViewById(R.id.rong_content)).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        // Clicking the first notice starts a chat whose URI ends in the system target.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("system", chatStarted().getData().getLastPathSegment());
    }
}
