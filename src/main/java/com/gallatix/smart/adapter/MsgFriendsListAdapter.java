/*
 * Lists friends with their nickname and avatar, and opens a private RongIM conversation when a row
 * is tapped. The list stays empty until setData hands one over; the adapter then reads that list
 * by reference for counting, binding, tap handling and letter lookup. Before each conversation
 * starts, a user-info provider is registered that resolves ids against the current list, so the
 * chat screen can show friends' names and avatars. getFirstPositionByChar lets an index bar jump
 * to the first friend whose spelling key matches.
 */
package com.gallatix.smart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.gallatix.smart.R;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.response.msg.MSG_FriendsList;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MsgFriendsListAdapter extends RecyclerView.Adapter<MsgFriendsListAdapter.UserHolder> {

    private LayoutInflater inflater;
    Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called.
     */
    private List<MSG_FriendsList> userList;

    public MsgFriendsListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        userList = new ArrayList<>();
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_msgfriendslist, parent, false);
        return new UserHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(UserHolder holder, final int position) {
        holder.friendslist_nikname.setText(userList.get(position).getNickname());
        ImageLoader.getInstance().displayImage(userList.get(position).getHeadurlimg(), holder.friendslist_img, ImageOptionsUtil.getOptions());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The provider is installed again on every tap and answers a requested id with the
                // nickname and avatar of the friend in userList whose Ry_userid matches, or null.
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

                    @Override
                    public UserInfo getUserInfo(String s) {
                        for (MSG_FriendsList friend : userList) {
                            if (s != null && s.equals(friend.getRy_userid())) {
                                return new UserInfo(s, friend.getNickname(), Uri.parse(friend.getHeadurlimg()));
                            }
                        }
                        return null;
                    }
                },true);

                // The position was captured when the row was bound, so the friend opened is
                // whichever entry holds that index in userList at tap time.
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, userList.get(position).getRy_userid(),userList.get(position).getNickname());
            }
        });
    }

    /**
     * Clears the previously held list object, which the caller may still own, unless it is myList
     * itself, then keeps myList by
     * reference. There is no notifyDataSetChanged here, so the caller must refresh the view.
     */
    public void setData(List<MSG_FriendsList> myList) {
        if (userList != myList) {
            userList.clear();
        }
       userList=myList;
    }

    /**
     * Returns the index of the first friend whose spelling key equals sortKey, scanning from the
     * top, or -1 when none does. The three special index symbols all map to position 0. Example:
     * for keys A, B, B, a 'B' returns 1 and a 'C' returns -1.
     */
    public int getFirstPositionByChar(char sortKey) {
        if (sortKey == '↑' || sortKey == '☆' || sortKey == '#') {
            return 0;
        }
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getNameSpelling() == sortKey) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }
    
    class UserHolder extends RecyclerView.ViewHolder {

        public TextView friendslist_nikname;
        public ImageView friendslist_img;

        public UserHolder(View view) {
            super(view);
            friendslist_nikname = (TextView) view.findViewById(R.id.friendslist_nikname);
            friendslist_img = (ImageView) view.findViewById(R.id.friendslist_img);
        }
    }
}
