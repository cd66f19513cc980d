/*
 * Shows a list of conversations with an optional trailing footer row that holds a progress bar.
 * When showFooter is set, the item count is one more than the conversation count, and
 * FootViewHolder renders the extra last position; refreshStop toggles whether its progress bar is
 * visible. updateData appends new conversations to the list passed to the constructor and redraws
 * every row. Tapping a conversation row starts TemReport with that conversation's target id.
 */
package com.gallatix.smart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.TemReport;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class Msg_ContentAdapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Read when the footer is bound: true shows the progress bar, and false hides it.
     */
    Boolean isrefresh = false;

    /**
     * Held by reference, so updateData also adds to the caller's list.
     */
    private List<Conversation> list;
    private Context ctx;
    Boolean showFooter;

    public Msg_ContentAdapterAdapter(List<Conversation> list, Context ctx, Boolean showFooter) {
        this.list = list;
        this.ctx = ctx;
        this.showFooter = showFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(ctx).inflate(R.layout.item_ecghisfooter, parent, false);
            return new FootViewHolder(footerView);
        } else {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_msgcontent_rec, parent, false);
            return new MyHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the index just past the last conversation. Example: with 5
        // conversations and showFooter true, getItemCount is 6 and position 5 is the footer.
        if (position == list.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_CONTENT;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            if (isrefresh)
                footViewHolder.progressBar.setVisibility(View.VISIBLE);
            else
                footViewHolder.progressBar.setVisibility(View.GONE);
        } else if (getItemViewType(position) == TYPE_CONTENT && position != list.size()) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ctx, TemReport.class);
                    // The position is the one captured at bind time, and it is looked up in the
                    // list when the row is tapped.
                    intent.putExtra("targetId", list.get(position).getTargetId());
                    ctx.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Without the footer, no position equals list.size(), so every row is a conversation.
        if (!showFooter)
            return list.size();
        else
            return list.size() + 1;
    }

    public void updateData(List<Conversation> dataList) {
        this.list.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Each call rebinds every row, including the footer, so the new visibility takes effect right
     * away.
     */
    public void refreshStop(Boolean refresh) {
        this.isrefresh = refresh;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView msgconnect_name;
        TextView msgconnect_msg;
        TextView msgconnect_time;

        ImageView msgconnect_Img;


        public MyHolder(View view) {
            super(view);
            msgconnect_name = (TextView) view.findViewById(R.id.msgconnect_name);
            msgconnect_msg = (TextView) view.findViewById(R.id.msgconnect_msg);
            msgconnect_time = (TextView) view.findViewById(R.id.msgconnect_time);
            msgconnect_Img = (ImageView) view.findViewById(R.id.msgconnect_Img);

        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {

        private ContentLoadingProgressBar progressBar;

        public FootViewHolder(View view) {
            super(view);
            progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.pb_progress);
        }
    }
}
