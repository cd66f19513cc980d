/*
 * Lists the friends that match a search text, and opens a private RongIM conversation when a row
 * is tapped. The full friend list passed to the constructor is kept as the source. The displayed
 * list starts empty and is filled only when the NameFilter returned by getFilter publishes a
 * result, which replaces the displayed list and refreshes the view. Android's Filter runs
 * performFiltering on a worker thread and publishResults on the UI thread, so the displayed list
 * is replaced only on the UI thread. clearuserList empties the current results, and
 * getFirstPositionByChar looks up positions within them.
 */
package com.gallatix.smart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.gallatix.smart.R;
import com.gallatix.smart.myutils.HZToPY;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.response.msg.MSG_FriendsList;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MsgFriendsListSearchAdapter extends RecyclerView.Adapter<MsgFriendsListSearchAdapter.UserHolder> {

    private LayoutInflater inflater;
    Context context;
    /**
     * The list currently shown. After a filter pass it is the same object the filter built, so
     * clearing it also empties that result list.
     */
    private List<MSG_FriendsList> userList;

    /**
     * The source of every search, kept by reference, so changes the caller makes to it affect the
     * next filter pass.
     */
    private List<MSG_FriendsList> mArrayList;
    private List<MSG_FriendsList> mFilteredArrayList;
    private NameFilter mNameFilter;

    public MsgFriendsListSearchAdapter(Context context, List<MSG_FriendsList> mArrayList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mFilteredArrayList = new ArrayList<>();
        userList = new ArrayList<>();
        this.mArrayList = mArrayList;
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
                // On each tap the provider answers this row's id with its name and avatar, read
                // from userList at click time.
                final MSG_FriendsList item = userList.get(position);
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

                    @Override
                    public UserInfo getUserInfo(String s) {
                        if (s == null || !s.equals(item.getRy_userid())) {
                            return null;
                        }
                        return new UserInfo(s, item.getNickname(), Uri.parse(item.getHeadurlimg()));
                    }
                },true);

                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, userList.get(position).getRy_userid(),userList.get(position).getNickname());
            }
        });
    }

    public void clearuserList() {
        userList.clear();
        notifyDataSetChanged();
    }

    /**
     * Same lookup as in the unfiltered friend list, but over the filtered results: the first index
     * whose spelling key equals sortKey, 0 for the three special symbols, and -1 if there is no
     * match.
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

    /**
     * The filter is created on first use, and the same instance is returned afterwards.
     */
    public Filter getFilter() {
        if (mNameFilter == null) {
            mNameFilter = new NameFilter();
        }
        return mNameFilter;
    }

    class NameFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // A new list object is created for every pass, so results already published are
            // never modified here.
            mFilteredArrayList = new ArrayList<>();
            for (MSG_FriendsList person : mArrayList) {
                // A friend matches when the nickname contains the text as typed, when its pinyin
                // conversion contains the lowercased text, or when the nickname equals the text
                // ignoring case. Example: for the text "TOM", a friend named "Tom" fails the first
                // test but passes the third.
                if (person.getNickname().contains(constraint) || HZToPY.toPinyin(person.getNickname()).contains(constraint.toString().toLowerCase())
                        || person.getNickname().toLowerCase().equals(constraint.toString().toLowerCase())) {
                    mFilteredArrayList.add(person);
                }
            }
            results.values = mFilteredArrayList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Log.i("userList==", "userList；" + userList.size());
            // Replaces the displayed list with the filtered one. A pass with no matches leaves an
            // empty list, so the view then shows no rows.
            userList = (List<MSG_FriendsList>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else
                notifyDataSetChanged();
        }

    }
}
