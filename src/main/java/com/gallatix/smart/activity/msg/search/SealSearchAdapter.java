/*
 * Shows one row per conversation found by SealSearchActivity, with name, avatar and a summary that
 * depends on how many messages matched. A row with several matches shows the count and opens
 * SealSearchMessageActivity with the row's name, avatar, keyword and target. A row with exactly
 * one match shows a short snippet of the conversation's latest text message with the keyword
 * colored by getOmitColored, refreshes the IM user cache, and opens the conversation directly. The
 * caller replaces the rows through setData and then refreshes the view itself.
 */
package com.gallatix.smart.activity.msg.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.gallatix.smart.R;
import com.gallatix.smart.myutils.ImageOptionsUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class SealSearchAdapter extends RecyclerView.Adapter<SealSearchAdapter.UserHolder> {

    Context context;

    private LayoutInflater inflater;
    /**
     * Starts empty so getItemCount works before any search. After setData it is the caller's own
     * list object.
     */
    private List<SealSearchBean> userList;

    public SealSearchAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        userList = new ArrayList<>();
    }

    /**
     * Sends no change notification, so the caller has to make the RecyclerView refresh, as
     * SealSearchActivity does with setAdapter.
     */
    public void setData(List<SealSearchBean> users) {
        userList.clear();
        userList = users;
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sealsearch, parent, false);
        UserHolder holder = new UserHolder(view);
        return holder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final UserHolder holder, final int position) {
        holder.sealsearch_name.setText(userList.get(position).getNicname());
        ImageLoader.getInstance().displayImage(userList.get(position).getHeadimgurl(), holder.sealsearchImg, ImageOptionsUtil.getOptions());
        // Rows whose match count is zero or less get no message text and no click listener from
        // this method.
        int count = userList.get(position).getResult().getMatchCount();
        if (count > 1) {
            holder.sealsearch_message.setText("有" + count + "条相关消息");
            // The listener reads userList by the position captured at bind time, when the click
            // happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SealSearchMessageActivity.class);
                    intent.putExtra("nickname", userList.get(position).getNicname());
                    intent.putExtra("imgurl", userList.get(position).getHeadimgurl());
                    intent.putExtra("match", userList.get(position).getMatch());
                    intent.putExtra("targetid", userList.get(position).getTargetid());
                    intent.putExtra("portraitUrl", userList.get(position).getUrl());
                    context.startActivity(intent);
                }
            });
        } else if (count == 1) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Uses the conversation's latest message when it is a TextMessage; the snippet comes
            // from it, not from the matched message.
            Object latest = userList.get(position).getResult().getConversation().getLatestMessage();
            String text = latest instanceof TextMessage ? ((TextMessage) latest).getContent() : "";
            // Mode 0 adds no title prefix. If the keyword is not in the text, including when the
            // latest message is not text, the message line is set empty.
            SpannableStringBuilder builder1 = getOmitColored(userList.get(position).getMatch(), text, 0, context);
            holder.sealsearch_message.setText(builder1);
            // Each bind of a one-match row caches this row's name and avatar for its target only.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userList.get(position).getTargetid(), userList.get(position).getNicname(), Uri.parse(userList.get(position).getHeadimgurl())));
            // Opens the chat with the row's conversation type and target id, with the nickname as
            // the title.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //startPrivateChat
                    RongIM.getInstance().startConversation(context, userList.get(position).getType(), userList.get(position).getTargetid(), userList.get(position).getNicname(), userList.get(position).getResult().getConversation().getSentTime());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }


    /**
     * Returns value cut to about 12 characters, with ellipses, and with the first case-insensitive
     * occurrence of matchedValue colored blue. If value does not contain it, an empty builder is
     * returned. Mode 1 or 2 prefixes a string resource, and any other mode adds nothing. The
     * branches below choose the window: the whole text, the first 12 characters, the last 12, or
     * 12 characters around the match.
     */
    public static SpannableStringBuilder getOmitColored(String matchedValue/*匹配的字符内容*/, String value/*完整的字段内容*/, int mode, Context context) {
        SpannableStringBuilder mSpanable = new SpannableStringBuilder();
        String matchValue = matchedValue.toLowerCase();//匹配字段
        String allValue = value.toLowerCase();//全部字段
        if (allValue.contains(matchValue)) {//判断全部字段里有没有匹配的字段
            SpannableStringBuilder title = new SpannableStringBuilder();
            int index;
            String indexBeforeValue;//从匹配字段开始的字段
            switch (mode) {//匹配mode模式，设置标题title
                case 0:
                    break;
                case 1:
                    title.append(context.getString(R.string.msg_reference_link));
                    break;
                case 2:
                    title.append(context.getString(R.string.msg_reference_file));
                    break;
            }
            //设置颜色为蓝色
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#0099ff"));

            int allLength = value.length();//全部字段长度
            index = allValue.indexOf(matchValue);//获取匹配字段位置
            indexBeforeValue = value.substring(index);//获取从匹配字段开始的字段
            int indexAfterLength = indexBeforeValue != null ? indexBeforeValue.length() : 0;

            // Short texts are kept whole. For example, "Hello World" with "world" gives index 6,
            // and characters 6 to 11 are colored.
            if (allLength <= 12) {//全部字段长度不超过12个
                SpannableStringBuilder allString = new SpannableStringBuilder(value);
                allString.setSpan(blueSpan, index, index + matchedValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mSpanable = title.append(allString);
            } else if (index + matchedValue.length() < 12) {//匹配字段位于前12个字符内
                value = value.substring(0, 12);
                SpannableStringBuilder allString = new SpannableStringBuilder(value);
                allString.setSpan(blueSpan, index, index + matchedValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                allString.append("...");
                mSpanable = title.append(allString);
            } else if (indexAfterLength < 12) {//匹配字段位于最后12个字符内
                index = allLength - 12;//截取最后12个字符
                String allString1 = value.substring(index, allLength);
                allValue = allValue.substring(index, allLength);//截取对应的小写字段
                int allMatchLength = allValue.indexOf(matchValue);//获取匹配字段在截取字段里的位置
                SpannableStringBuilder preString = new SpannableStringBuilder("...");
                SpannableStringBuilder allString = new SpannableStringBuilder(allString1);
                allString.setSpan(blueSpan, allMatchLength, allMatchLength + matchedValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                preString.append(allString);
                mSpanable = title.append(preString);
            } else {/*****匹配字段位于中间************/
                String indexAfterValue;
                // The window runs from 5 before the match to 7 after its start. For example, with
                // a 30-character value and a 3-character match at 10, the window is 5 to 17 and
                // the match is found at 5, so 5 to 8 are colored and the window is framed by "..."
                // on both sides. Cutting a longer keyword to 7 characters lets indexOf still find
                // it inside the window.
                if (index >= 5) {
                    int start = index - 5;
                    int end = index + 7;
                    indexAfterValue = value.substring(start, end);
                    allValue = allValue.substring(start, end);//截取对应的小写字段
                    if (matchValue.length() > 7) {//匹配字段过长时只取前7个字符
                        matchValue = matchValue.substring(0, 7);
                    }
                    index = allValue.indexOf(matchValue);
                } else {
                    int end = index + 12;
                    indexAfterValue = value.substring(index, end);
                    allValue = allValue.substring(index, end);//截取对应的小写字段
                    int lengthallValue = allValue.length();
                    int lengthmatchValue = matchValue.length();
                    index = 0;//匹配字段位于截取字段的开头
                }
                SpannableStringBuilder preString = new SpannableStringBuilder("...");
                SpannableStringBuilder afterString = new SpannableStringBuilder("...");
                SpannableStringBuilder allString = new SpannableStringBuilder(indexAfterValue);
                // getSmallerLength clips the colored span at the window's end when the keyword
                // runs past it.
                allString.setSpan(blueSpan, index, getSmallerLength(allString.length(), index + matchedValue.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                preString.append(allString);
                preString.append(afterString);
                mSpanable = title.append(preString);
            }
        }
        return mSpanable;
    }

    /**
     * Returns matchStopLength when it does not pass all. Otherwise it returns all.
     */
    private static int getSmallerLength(int all, int matchStopLength) {
        if (all > matchStopLength) {
            return matchStopLength;
        } else return all;
    }

    /**
     * Looks up the three row views once per inflated item_sealsearch layout, so later binds reuse
     * them.
     */
    class UserHolder extends RecyclerView.ViewHolder {
        public TextView sealsearch_message;
        public TextView sealsearch_name;
        public ImageView sealsearchImg;

        public UserHolder(View itemView) {
            super(itemView);
            sealsearch_message = (TextView) itemView.findViewById(R.id.sealsearch_message);
            sealsearch_name = (TextView) itemView.findViewById(R.id.sealsearch_name);
            sealsearchImg = (ImageView) itemView.findViewById(R.id.sealsearchImg);
        }
    }
}
