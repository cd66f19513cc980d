/*
 * Lists the user's chat conversations in a RecyclerView whenever the tab becomes visible. initData
 * signs a friend-list request with the stored tokens and a timestamp. It loads each friend's name
 * and picture into the chat SDK's user info cache, and only then asks the SDK for the
 * conversations, so rows can find their names. A failed request still goes on to the listing.
 * getConversationList swaps in a new list with only the first system conversation kept, and show
 * refreshes the adapter, which reads the shared list field on every bind and count. mActivity, set
 * in onAttach, is the context for all of it.
 */
package com.gallatix.smart.fragment.domainfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gallatix.smart.R;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.response.msg.MSG_FriendsList;
import com.gallatix.smart.response.msg.MSG_FriensListResponse;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 消息: the chat conversations, latest first, each with the other side's name and avatar from the
 * chat user info cache, which the friend list fills first, and the last message. The system
 * notices share one row that opens their sub-conversation list. A tap opens the conversation.
 * Reloaded whenever the tab is shown again.
 */
public class MsgFragment extends Fragment {

    private Activity mActivity;
    private View view;
    RecyclerView msg_Recycler;
    TextView msg_empty;

    private List<Conversation> list = new ArrayList<>();
    private ConversationAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_msg, null);
        msg_Recycler = (RecyclerView) view.findViewById(R.id.msg_Recycler);
        msg_empty = (TextView) view.findViewById(R.id.msg_empty);
        msg_Recycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new ConversationAdapter();
        msg_Recycler.setAdapter(adapter);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateView and the callbacks. The cast requires the host context to be an
        // Activity, and onAttach runs before onCreateView, so the layout manager already gets it.
        mActivity = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    // DomainActivity hides and shows the tabs, which does not resume them.
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    /**
     * The friends' names (the remark where one is set) and pictures go into the chat user info
     * cache, then the conversations are listed.
     */
    private void initData() {
        String apiToken = SwitchSp.getInstance(mActivity).getString("api_token", "");
        Map<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("user_token", SwitchSp.getInstance(mActivity).getString("user_token", ""));
        // Seconds since the epoch, not milliseconds.
        apiParams.put("timestamp", System.currentTimeMillis() / 1000 + "");
        String sign = "";
        try {
            // The sign covers only user_token and timestamp, since it is computed before it goes
            // into the map. On an IOException it stays empty and the request is still sent.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(apiParams, apiToken, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        apiParams.put("sign", sign);
        HttpRequest.HttpPostNew(mActivity, "https://app.backend.example/api/chat/getFriendsList", apiParams, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                // Only a code of 0 with non-null data fills the cache; the listing runs either
                // way.
                MSG_FriensListResponse response = new Gson().fromJson(result, MSG_FriensListResponse.class);
                if (response.getCode() == 0 && response.getData() != null) {
                    for (MSG_FriendsList friend : response.getData()) {
                        // Keyed by the chat user id, so the lookup by target id in
                        // onBindViewHolder finds it.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(friend.getRy_userid(), friend.getNickname(), Uri.parse(friend.getHeadurlimg())));
                    }
                }
                // Called after the cache is filled, so the first bind already finds the names.
                getConversationList();
            }

            @Override
            public void httpFail(String result) {
                // The listing still runs, and rows fall back to whatever the cache already holds
                // or to the bare id.
                getConversationList();
            }
        });
    }

    private void getConversationList() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Latest first, so the first system notice stands for them all.
                list = new ArrayList<>();
                boolean system = false;
                for (Conversation conversation : conversations) {
                    // For example, types [private A, system S1, private B, system S2] give [A, S1,
                    // B]: S1 is added while system is still false, and S2 is skipped.
                    if (conversation.getConversationType() != Conversation.ConversationType.SYSTEM || !system) {
                        list.add(conversation);
                    }
                    // Set after the check so that the first system conversation itself passes.
                    system |= conversation.getConversationType() == Conversation.ConversationType.SYSTEM;
                }
                show();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Not connected to chat yet: nothing to list.
                list = new ArrayList<>();
                show();
            }
        });
    }

    private void show() {
        // Returns without touching any view when onCreateView has not yet run.
        if (msg_Recycler == null) {
            return;
        }
        // The empty label shows only when the list has no rows.
        msg_empty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.MyHolder> {

        /**
         * Month, day, hours and minutes with no year, in the device locale.
         */
        private SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_msgcontent_rec, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // The position indexes the current list, the same one getItemCount reports.
            final Conversation conversation = list.get(position);
            final boolean system = conversation.getConversationType() == Conversation.ConversationType.SYSTEM;
            // System rows skip the lookup, and the cache can return null for an id it was never
            // given.
            UserInfo userInfo = system ? null : RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            // Without a name from the cache the row shows the chat user id.
            final String name = system ? getString(R.string.seal_conversation_sub_system)
                    : userInfo != null && userInfo.getName() != null ? userInfo.getName() : conversation.getTargetId();
            holder.msgconnect_name.setText(name);
            holder.msgconnect_msg.setText(RongIM.getInstance().getMessageSummary(mActivity, conversation.getLatestMessage()));
            holder.msgconnect_time.setText(format.format(new Date(conversation.getSentTime())));
            // An empty string when there is no cached picture, which includes every system row.
            ImageLoader.getInstance().displayImage(userInfo != null && userInfo.getPortraitUri() != null ? userInfo.getPortraitUri().toString() : "",
                    holder.msgconnect_Img, ImageOptionsUtil.getOptions());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The system row opens the sub-conversation list of system type through an
                    // intent held to this app's package, then returns before startConversation.
                    if (system) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + mActivity.getPackageName() + "/subconversationlist?type=system"))
                                .setPackage(mActivity.getPackageName()));
                        return;
                    }
                    // Opens the conversation under the same name the row shows.
                    RongIM.getInstance().startConversation(mActivity, conversation.getConversationType(), conversation.getTargetId(), name);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Read from the list field each time, so the new list from getConversationList takes
            // effect once notifyDataSetChanged runs.
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            TextView msgconnect_name;
            TextView msgconnect_msg;
            TextView msgconnect_time;
            ImageView msgconnect_Img;

            /**
             * The views are found once per holder and reused on every bind.
             */
            public MyHolder(View view) {
                super(view);
                msgconnect_name = (TextView) view.findViewById(R.id.msgconnect_name);
                msgconnect_msg = (TextView) view.findViewById(R.id.msgconnect_msg);
                msgconnect_time = (TextView) view.findViewById(R.id.msgconnect_time);
                msgconnect_Img = (ImageView) view.findViewById(R.id.msgconnect_Img);
            }
        }
    }
}
