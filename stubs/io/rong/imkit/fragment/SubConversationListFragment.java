// Stand-in for the RongCloud IMKit sub-conversation list screen (io.rong.imkit.fragment.SubConversationListFragment).
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored conversations of the type named by the host intent's URI query "type" (e.g.
 * "private"; all types when absent or unknown), in a ListView built in code; a tap opens the
 * conversation.
 */
public class SubConversationListFragment extends Fragment {

    private SubConversationListAdapter adapter;

    public void setAdapter(SubConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new SubConversationListAdapter(getActivity());
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = adapter.getItem(position).getConversation();
                UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
                RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                        conversation.getTargetId(), info != null ? info.getName() : null);
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<UIConversation> rows = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    rows.add(new UIConversation(conversation));
                }
                adapter.setConversations(rows);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                adapter.setConversations(new ArrayList<UIConversation>());
            }
        }, typesOfHost());
    }

    private Conversation.ConversationType[] typesOfHost() {
        Uri data = getActivity().getIntent().getData();
        String type = data != null ? data.getQueryParameter("type") : null;
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.name().equalsIgnoreCase(type)) {
                return new Conversation.ConversationType[]{t};
            }
        }
        return new Conversation.ConversationType[0];
    }
}
