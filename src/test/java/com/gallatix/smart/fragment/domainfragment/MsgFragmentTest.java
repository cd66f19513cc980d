package com.gallatix.smart.fragment.domainfragment;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.activity.msg.ChatTestBase;

import org.junit.Test;

import java.util.Arrays;

public class MsgFragmentTest extends ChatTestBase {

    /** J14: the messages tab lists Ann's chat above the friend-request notice; a tap opens the chat. */
    @Test
    public void messagesTabListsConversations() throws Exception {
        DomainActivity home = annWroteToBob("13800000082", "13800000081");
        click(home, R.id.iwatchmsg);
        RecyclerView rv = home.findViewById(R.id.msg_Recycler);
        waitUntil("conversations", () -> rows(rv, R.id.msgconnect_msg).equals(Arrays.asList("hi Bob", "有新的好友申请")));
        rv.getChildAt(0).performClick();
        Uri chat = chatStarted().getData();
        assertEquals("private", chat.getLastPathSegment());
        assertEquals(annId, chat.getQueryParameter("targetId"));
    }
}
