/*
 * Checks the search through chat history. Messages are put straight into the chat client's local
 * store with deliverMessage. The search screen then shows one row per conversation with matches. A
 * single match shows as a snippet, which each adapter's static getOmitColored builds. The first
 * test follows taps from the search screen to the message list and on into a chat, checking the
 * URI each tap opens. The second test gives both adapters' helpers the same cases, so the two
 * helpers must agree.
 */
package com.gallatix.smart.activity.msg.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.activity.msg.ChatTestBase;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class SealSearchTest extends ChatTestBase {

    /**
     * Puts a private text message from sender into owner's store, in owner's conversation with
     * peer; the returned Message supplies the sent time that the chat URI must carry.
     */
    private Message text(String owner, String peer, String sender, String text) {
        return RongIMClient.deliverMessage(owner, Conversation.ConversationType.PRIVATE, peer, sender, new TextMessage(text));
    }

    /** "lunch" matches twice with Ann, once with Carl and once in a group; the rows open the message list and the chats. */
    @Test
    public void searchingChatHistory() throws Exception {
        String bob = register("13800000071", "Bob");
        befriend(register("13800000072", "Ann"), "13800000071", bob);
        befriend(register("13800000073", "Carl"), "13800000071", bob);
        String annId = friendId(bob, "Ann");
        String carlId = friendId(bob, "Carl");
        DomainActivity home = connectAs("13800000071", "Bob");
        String me = chatId();
        // A group message from Ann also matches, and it must get its own row apart from Ann's
        // private chat.
        RongIMClient.deliverMessage(me, Conversation.ConversationType.GROUP, "g1", annId, new TextMessage("lunch?"));
        Message first = text(me, annId, annId, "lunch at noon?");
        text(me, annId, me, "lunch is fine");
        Message atLunch = text(me, carlId, carlId, "see you at lunch");
        // "bye" does not contain lunch, so Carl's conversation still has one match.
        text(me, carlId, carlId, "bye");

        click(home, R.id.iwatchmsg);
        click(home, R.id.msg_search);
        SealSearchActivity search = next(SealSearchActivity.class);
        // Typing waits until the screen has set MSGlist.
        waitUntil("friend names", () -> search.MSGlist != null);
        type(search, R.id.sealsearch_search, "lunch");
        // Idling the main looper for 300 ms runs any work the typing posted with a delay of up to
        // that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView rv = search.findViewById(R.id.sealsearch_Recycler);
        waitUntil("results", () -> rows(rv, R.id.sealsearch_name).size() == 3);
        // a group conversation gets its own row, named by its id
        assertEquals(Arrays.asList("Carl", "Ann", "g1"), rows(rv, R.id.sealsearch_name));
        // A single match shows as a snippet ("see you at lunch" cut to its last 12 characters
        // behind "..."), two matches show as a count, and the group shows its only match.
        assertEquals(Arrays.asList("...you at lunch", "有2条相关消息", "lunch?"), rows(rv, R.id.sealsearch_message));

        // Carl's row, with one match, opens the chat at that message's sent time; Ann's row, with
        // two matches, opens the message list instead.
        rv.getChildAt(0).performClick();
        Uri carl = chatStarted().getData();
        assertEquals(carlId, carl.getQueryParameter("targetId"));
        assertEquals(String.valueOf(atLunch.getSentTime()), carl.getQueryParameter("sentTime"));
        rv.getChildAt(1).performClick();
        SealSearchMessageActivity messages = next(SealSearchMessageActivity.class);
        assertEquals("聊天记录", text(messages, R.id.title));
        RecyclerView found = messages.findViewById(R.id.sealsearchmessage_Recycler);
        waitUntil("messages", () -> rows(found, R.id.sealsearch_message).size() == 2);
        // Bob's later reply is listed first; each message is cut to its first 12 characters plus
        // "...".
        assertEquals(Arrays.asList("lunch is fin...", "lunch at noo..."), rows(found, R.id.sealsearch_message));
        // Row 1 is Ann's question, so the chat opens at the sent time of first.
        found.getChildAt(1).performClick();
        Uri ann = chatStarted().getData();
        assertEquals(annId, ann.getQueryParameter("targetId"));
        assertEquals(String.valueOf(first.getSentTime()), ann.getQueryParameter("sentTime"));
    }

    /** The snippet: at most 12 characters around the first match, cut ends marked, the match coloured. */
    @Test
    public void snippetAroundTheMatch() {
        // Cases: text short enough stays whole and matches with case ignored; a match at the start
        // cuts only the end; a match near the end cuts only the start; a match in the middle cuts
        // both ends; no match gives an empty result with no colour.
        assertSnippet("hello world", "World", "hello world", 6);
        assertSnippet("lunch at twelve o'clock", "lunch", "lunch at twe...", 0);
        // "et for lunch" is 12 characters; lunch sits at 7 in it, plus 3 for the leading "...",
        // giving 10.
        assertSnippet("we could meet for lunch", "lunch", "...et for lunch", 10);
        // The kept window is "have lunch a" (12 characters), with lunch at 5 in it, so 8 once
        // "..." is in front.
        assertSnippet("tomorrow we have lunch at the old place", "lunch", "...have lunch a...", 8);
        assertSnippet("abc", "x", "", -1);
    }

    /**
     * Each adapter's result must be a Spanned that has exactly one ForegroundColorSpan, starting
     * at colouredAt and covering the match with case ignored, or no span at all when colouredAt is
     * negative.
     */
    private static void assertSnippet(String text, String match, String shown, int colouredAt) {
        for (CharSequence s : Arrays.asList(SealSearchAdapter.getOmitColored(match, text, 0, null),
                SealSearchMessageAdapter.getOmitColored(match, text, 0, null))) {
            assertEquals(shown, s.toString());
            Object[] spans = ((Spanned) s).getSpans(0, s.length(), ForegroundColorSpan.class);
            assertEquals(colouredAt < 0 ? 0 : 1, spans.length);
            if (colouredAt >= 0) {
                assertEquals(colouredAt, ((Spanned) s).getSpanStart(spans[0]));
                assertEquals(match.toLowerCase(), s.subSequence(colouredAt, ((Spanned) s).getSpanEnd(spans[0])).toString().toLowerCase());
            }
        }
    }
}
