// Stand-in for the RongCloud IMKit conversation screen (io.rong.imkit.fragment.ConversationFragment).
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One conversation, taken from the host activity's intent data URI (the last path segment is the
 * type, query "targetId" the target, optional "sentTime" the message to scroll to). Built in
 * code: the message list (sender name from the user info cache, then the text; own messages on
 * the right) above the extension bar, an input and a send button. Sending stores a TextMessage
 * from the connected user.
 * The extension bar reports to subclasses: its height when it changes, expanded (with its height)
 * when the input gets focus, collapsed when the input loses it.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private long scrollToSentTime;
    private final List<Message> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private ListView listView;
    private EditText input;
    private int extensionHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getActivity().getIntent().getData();
        if (data != null && data.getLastPathSegment() != null) {
            conversationType = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
            targetId = data.getQueryParameter("targetId");
            String sentTime = data.getQueryParameter("sentTime");
            scrollToSentTime = sentTime != null ? Long.parseLong(sentTime) : 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(context);
        listView.setDivider(null);
        adapter = new MessageAdapter(context);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // The real IMKit input bar also carries extra controls such as a plus button for more
        // actions and emoticons; this stub builds only a text input and a send button, so the only
        // way to add a message here is plain text.
        final LinearLayout extension = new LinearLayout(context);
        extension.setOrientation(LinearLayout.HORIZONTAL);
        extension.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        extension.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        extension.addView(send);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    onExtensionExpanded(extension.getHeight());
                } else {
                    onExtensionCollapsed();
                }
            }
        });
        extension.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != extensionHeight) {
                    extensionHeight = bottom - top;
                    onExtensionHeightChange(extensionHeight);
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (targetId == null) {
            return;
        }
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                messages.clear();
                messages.addAll(list);
                adapter.notifyDataSetChanged();
                int position = messages.size() - 1;
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getSentTime() == scrollToSentTime) {
                        position = i;
                    }
                }
                listView.setSelection(position);
                RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void sendText() {
        String text = input.getText().toString();
        if (targetId == null || text.trim().length() == 0) {
            return;
        }
        input.setText("");
        RongIMClient.getInstance().sendMessage(conversationType, targetId, new TextMessage(text), new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                messages.add(message);
                adapter.notifyDataSetChanged();
                listView.setSelection(messages.size() - 1);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    protected void onExtensionHeightChange(int height) {
    }

    protected void onExtensionExpanded(int height) {
    }

    protected void onExtensionCollapsed() {
    }

    private class MessageAdapter extends BaseAdapter {

        private final Context context;

        MessageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView name = new TextView(context);
                name.setTextColor(Color.GRAY);
                TextView content = new TextView(context);
                content.setTextColor(Color.BLACK);
                row.addView(name);
                row.addView(content);
            }
            Message message = getItem(position);
            boolean own = message.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId());
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            TextView name = (TextView) row.getChildAt(0);
            TextView content = (TextView) row.getChildAt(1);
            name.setText(info != null && info.getName() != null ? info.getName() : message.getSenderUserId());
            // The real IMKit ConversationFragment draws each message kind with its own item view,
            // for example images and voice messages. This stub shows every message as one line of
            // summary text: a text message's content, a registered template's line, or else the
            // object name.
            content.setText(RongIM.getInstance().getMessageSummary(context, message.getContent()));
            row.setGravity(own ? Gravity.END : Gravity.START);
            return row;
        }
    }
}
