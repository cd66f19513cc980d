package com.gallatix.smart.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.util.SwitchSp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * Friends and chat as two users of one phone would meet them: each logs in, the main screen loads
 * the profile and connects to chat with the token the server gives. A tall screen shows every row.
 */
@Config(qualifiers = "w360dp-h1200dp")
public abstract class ChatTestBase extends JobTestBase {

    /** Ann's user token and chat id, after annWroteToBob */
    protected String ann;
    protected String annId;

    /** Logs in as the user (registered if new), opens the main screen and waits for its chat connection. */
    protected DomainActivity connectAs(String tel, String nickname) throws IOException {
        loginAs(tel, nickname);
        SwitchSp.getInstance(app).save("ry_userid", "");
        DomainActivity a = open(DomainActivity.class);
        skipDeviceSearch();
        waitUntil("chat connection", () -> {
            String id = SwitchSp.getInstance(app).getString("ry_userid", "");
            return !id.isEmpty() && id.equals(RongIMClient.getInstance().getCurrentUserId());
        });
        return a;
    }

    protected String chatId() {
        return SwitchSp.getInstance(app).getString("ry_userid", "");
    }

    /** Ann and Bob (new) are friends, Bob is logged in and Ann has written "hi Bob"; Bob's main screen. */
    protected DomainActivity annWroteToBob(String annTel, String bobTel) throws IOException {
        ann = register(annTel, "Ann");
        String bob = register(bobTel, "Bob");
        befriend(ann, bobTel, bob);
        annId = friendId(bob, "Ann");
        DomainActivity home = connectAs(bobTel, "Bob");
        RongIMClient.deliverMessage(chatId(), Conversation.ConversationType.PRIVATE, annId, annId, new TextMessage("hi Bob"));
        return home;
    }

    /** The server side of a user: asks the user of that phone to be friends. */
    protected void ask(String fromToken, String toTel) throws IOException {
        String handle = post("chat/searchUsers", "user_token", fromToken, "keyword", toTel)
                .getAsJsonObject("data").get("user_token").getAsString();
        post("chat/addFriend", "from_user_token", fromToken, "to_user_token", handle, "remark", "");
    }

    /** from asks, to accepts (server side; both registered). */
    protected void befriend(String fromToken, String toTel, String toToken) throws IOException {
        ask(fromToken, toTel);
        JsonObject q = post("chat/getAddFriendList", "user_token", toToken, "page", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        post("chat/doAddFriend", "id", q.get("id").getAsString(), "type", "1");
    }

    /** The chat id of the friend of that name, as the server lists the user's friends. */
    protected String friendId(String token, String name) throws IOException {
        for (JsonElement f : post("chat/getFriendsList", "user_token", token).getAsJsonArray("data")) {
            if (name.equals(f.getAsJsonObject().get("nickname").getAsString())) {
                return f.getAsJsonObject().get("ry_userid").getAsString();
            }
        }
        return null;
    }

    /** The text of view id in each shown row of the list, laid out at its present size. */
    protected List<String> rows(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    /** The conversation the app opened (by its rong:// URI), checked to resolve to the chat screen. */
    protected Intent chatStarted() {
        waitUntil("a conversation", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(Msg_ChatAcyivity.class.getName(), info.activityInfo.name);
        return intent;
    }

    /** The messages of the chat screen as its list draws them now, "name: text" each. */
    protected List<String> messages(Msg_ChatAcyivity chat) {
        ListView list = (ListView) conversation(chat).getChildAt(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.getChildAt(0)).getText() + ": " + ((TextView) row.getChildAt(1)).getText());
        }
        return out;
    }

    /** Types the text into the chat's input and taps send. */
    protected void send(Msg_ChatAcyivity chat, String text) {
        ViewGroup bar = (ViewGroup) conversation(chat).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText(text);
        bar.getChildAt(1).performClick();
        idle();
    }

    protected ViewGroup conversation(Msg_ChatAcyivity chat) {
        return (ViewGroup) ((ViewGroup) chat.findViewById(R.id.rong_content)).getChildAt(0);
    }
}
