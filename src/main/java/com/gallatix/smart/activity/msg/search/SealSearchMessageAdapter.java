/*
 * Backs a RecyclerView of keyword search hits from one chat. Every row shows the same name and
 * avatar given at construction, plus the hit's text. getOmitColored cuts that text down to a
 * window of about twelve characters and colors the keyword in it. setData swaps in the list of
 * messages and getItemCount reads it. Binding a row also pushes the name and avatar into the
 * RongIM user cache, and tapping a row opens that conversation with the message's sent time.
 */
package com.gallatix.smart.activity.msg.search;

import android.annotation.SuppressLint;
import android.content.Context;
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
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class SealSearchMessageAdapter extends RecyclerView.Adapter<SealSearchMessageAdapter.UserHolder> {
    /**
     * Used both to inflate rows and to start conversations from a click.
     */
    Context context;
    private LayoutInflater inflater;
    private List<Message> userList;
    /**
     * Display name, avatar URL and search keyword stay fixed for the adapter's lifetime and are
     * used for every row alike.
     */
    private String name="";
    private String headurl="";
    private String match="";
    public SealSearchMessageAdapter(Context context,String name,String headurl,String match) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        userList = new ArrayList<>();
        this.name = name;
        this.headurl = headurl;
        this.match= match;
    }
    @Override
    public UserHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_sealsearch, viewGroup, false);
        UserHolder holder = new UserHolder(view);
        return holder;
    }
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(UserHolder userHolder, final int position) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Every message in the list must hold a TextMessage, because any other content type fails
        // this cast.
        String str = ((TextMessage) userList.get(position).getContent()).getContent();
        // Passing 0 for blueRes puts no reference label in front of the snippet.
        builder = getOmitColored(match, str, 0, context);
        userHolder.sealsearch_message.setText(builder);
        userHolder.sealsearch_name.setText(name);
        ImageLoader.getInstance().displayImage(headurl, userHolder.sealsearchImg, ImageOptionsUtil.getOptions());
        // Caches this conversation's name and avatar for its target only.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userList.get(position).getTargetId(), name, Uri.parse(headurl)));
        // The listener reads userList at click time, using the position captured when the row was
        // bound.
        userHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message's sent time is passed along with its conversation type and target.
                RongIM.getInstance().startConversation(context,
                        userList.get(position).getConversationType(),
                        userList.get(position).getTargetId(),
                        name,
                        userList.get(position).getSentTime());
            }
        });

    }
    /**
     * Keeps the caller's list itself rather than a copy, after emptying the previous one. Nothing
     * here notifies the RecyclerView, so a notify call must follow for the rows to update.
     */
    public void setData(List<Message> userList) {
        this.userList.clear();
        this.userList = userList;

    }
    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserHolder extends RecyclerView.ViewHolder {
        public TextView sealsearch_name;
        public TextView sealsearch_message;
        public ImageView sealsearchImg;
        public UserHolder(View itemView) {
            super(itemView);
            sealsearch_message =  itemView.findViewById(R.id.sealsearch_message);
            sealsearch_name =  itemView.findViewById(R.id.sealsearch_name);
            sealsearchImg =  itemView.findViewById(R.id.sealsearchImg);
        }
    }

    /**
     * 获取带省略号且关键词高亮的字符串
     */
    public static SpannableStringBuilder getOmitColored(String keyword, String text, int blueRes, Context context) {
        // Stays empty if the keyword is absent. Otherwise the result is an optional label chosen
        // by blueRes (1 or 2; any other value adds none) followed by the snippet, with the keyword
        // spanned in the highlight color.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 仅用于查找位置, 显示时保留原文大小写
        String lowerKeyword = keyword.toLowerCase();
        String lowerText = text.toLowerCase();

        //关键词是否在当前str中
        if (lowerText.contains(lowerKeyword)) {
            SpannableStringBuilder referenceBuilder = new SpannableStringBuilder();
            if (blueRes != 0) {
                switch (blueRes) {
                    case 1:
                        referenceBuilder.append(context.getString(R.string.msg_reference_link));
                        break;
                    case 2:
                        referenceBuilder.append(context.getString(R.string.msg_reference_file));
                        break;
                }
            }

            int length = text.length();
            // Offsets found in the lowered text are applied to the original text, so the first
            // case-insensitive occurrence is the one shown.
            int currentStartIndex = lowerText.indexOf(lowerKeyword);
            String search = text.substring(currentStartIndex);
            int searchLength = 0;
            if (search != null) {
                searchLength = search.length();
            }

            // Example: for text "Hello World" (11 chars) and keyword "wor", the start is 6, so the
            // whole text is shown with chars 6 to 9 colored.
            if (length <= 12) { // 消息少于一定长度
                SpannableStringBuilder b = new SpannableStringBuilder(text);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0099ff"));
                b.setSpan(span, currentStartIndex, keyword.length() + currentStartIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder = referenceBuilder.append(b);
                return builder;
            } else { // 消息大于一定长度
                // The keyword ends before char 12, so the first 12 chars are shown with a trailing
                // ellipsis. For example, a 3-char keyword at 4 ends at 7.
                if (keyword.length() + currentStartIndex < 12) { // 可显示的字数大于关键词位置偏移
                    String afterStr = text.substring(0, 12);     // 省略号前字符
                    SpannableStringBuilder b = new SpannableStringBuilder(afterStr);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0099ff"));
                    b.setSpan(span, currentStartIndex, keyword.length() + currentStartIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    b.append("...");
                    builder = referenceBuilder.append(b);
                    return builder;
                } else if (searchLength < 12) { // 需要显示查找字体往前偏移
                    String str = text.substring(length - 12, length); // 省略号后字符
                    String s = lowerText.substring(length - 12, length);
                    int i = s.indexOf(lowerKeyword);

                    SpannableStringBuilder builder1 = new SpannableStringBuilder("...");
                    SpannableStringBuilder b = new SpannableStringBuilder(str);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0099ff"));
                    b.setSpan(span, i, keyword.length() + i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder1.append(b);

                    builder = referenceBuilder.append(builder1);
                    return builder;
                } else {
                    String str; // 省略号之间的字符
                    int index; // 关键词在省略号内的位置
                    // Here the keyword ends at or after char 12 and at least 12 chars follow its
                    // start. With start 15 in a 30-char text, the window is chars 10 to 22 and the
                    // keyword sits at 5 in it. Only 7 window chars follow the start, so the lookup
                    // uses at most the keyword's first 7 chars.
                    if (currentStartIndex >= 5) {  //往前偏移
                        str = text.substring(currentStartIndex - 5, currentStartIndex + 7);
                        String substring = lowerText.substring(currentStartIndex - 5, currentStartIndex + 7);
                        index = substring.indexOf(lowerKeyword.length() > 7 ? lowerKeyword.substring(0, 7) : lowerKeyword);
                    } else {                      // 正常
                        // A start below 5 at this point implies a keyword of at least 8 chars. The
                        // window begins at the keyword, so it sits at 0.
                        str = text.substring(currentStartIndex, currentStartIndex + 12);
                        String s = lowerText.substring(currentStartIndex, currentStartIndex + 12);
                        int textLen = s.length();
                        int len = lowerKeyword.length();
                        index = 0;
                    }
                    SpannableStringBuilder builder1 = new SpannableStringBuilder("...");

                    SpannableStringBuilder b = new SpannableStringBuilder(str);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0099ff"));
                    // The span end is capped at the window length, so a keyword that runs past the
                    // window is colored only up to the window's end.
                    b.setSpan(span, index, getSmallerLength(str.length(), keyword.length() + index), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder1.append(b);

                    builder1.append("...");

                    builder = referenceBuilder.append(builder1);
                    return builder;
                }
            }
        }
        return builder;
    }

    /**
     * 判断是否大于一定长度返回较小值
     */
    private static int getSmallerLength(int a, int b) {
        // Returns b only when it is below a; otherwise a. With a 12, b 9 gives 9 and b
        // 11 gives 11.
        if (a > b) {
            return b;
        } else {
            return a;
        }
    }
}
