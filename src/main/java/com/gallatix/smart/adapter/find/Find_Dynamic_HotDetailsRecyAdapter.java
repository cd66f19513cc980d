/*
 * Shows a list of strings between one header row and one footer row, so it always has list size
 * plus two positions. Position 0 is the header, positions 1 to size are content rows that read
 * list index position - 1, and position size + 1 is the footer with a progress bar. The header
 * holder gets its views from ButterKnife; the content and footer holders look theirs up with
 * findViewById. updateData appends to the shared list and refreshStop switches the spinner; both
 * rebind every row.
 */
package com.gallatix.smart.adapter.find;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.find.Find_Dynamic_HotDetailsActivity;

import java.util.List;

public class Find_Dynamic_HotDetailsRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx;
    /**
     * Holds the caller's list object itself; updateData adds to it directly.
     */
    private List<String> list;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_HEADER = 2;
    FootViewHolder mFootViewHolder;
    /**
     * Footer spinner state read in onBindViewHolder; it starts false, so the spinner is hidden at
     * first.
     */
    Boolean isrefresh=false;
    //头部
    class HeadViewHolder extends RecyclerView.ViewHolder{
        /**
         * ButterKnife.bind in the constructor fills these fields, and each id must exist in
         * item_find_dynamic_hothead or building the holder throws.
         */
        @BindView(R.id.dyhot_img)
        ImageView dyhot_img;
        @BindView(R.id.dyhot_name)
        TextView dyhot_name;
        @BindView(R.id.dyhot_time)
        TextView dyhot_time;
        @BindView(R.id.dyhot_details)
        ImageView dyhot_details;
        @BindView(R.id.dyhot_describ)
        TextView dyhot_describ;
        @BindView(R.id.dyhot_img1)
        ImageView dyhot_img1;
        @BindView(R.id.dyhot_img2)
        ImageView dyhot_img2;
        @BindView(R.id.dyhot_img3)
        ImageView dyhot_img3;
        @BindView(R.id.dyhot_location)
        TextView dyhot_location;
        @BindView(R.id.dyhot_reply)
        TextView dyhot_reply;
        @BindView(R.id.dyhot_praise)
        TextView dyhot_praise;
        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public Find_Dynamic_HotDetailsRecyAdapter(List<String> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer reuses the same footer layout as the ECG history list, with a pb_progress
            // spinner.
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_ecghisfooter, parent, false);
            return new FootViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_find_dynamic_hothead, parent, false);
            return new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_find_dynamic_hotdeatils, parent, false);
            return new MyHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With 3 strings the count is 5: position 0 is the header, 1 to 3 are content and 4 is the
        // footer.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == getContentItemCount() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT;
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            if (isrefresh) {
                footHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                footHolder.progressBar.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == TYPE_CONTENT) {
            // Content positions run from 1 to list.size(); the header shifts every index by one,
            // so position 1 shows list.get(0).
            if (position <= list.size()) {
                MyHolder myHolder = (MyHolder) holder;
                myHolder.dyhot_name.setText(list.get(position - 1));
                // The details icon opens Find_Dynamic_HotDetailsActivity and passes no extras.
                myHolder.dyhot_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ctx, Find_Dynamic_HotDetailsActivity.class);
                        ctx.startActivity(intent);
                    }
                });
            }
        } else if (getItemViewType(position) == (TYPE_HEADER)) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // The header's details icon only writes a log line when tapped.
            headViewHolder.dyhot_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("热门详情","我被点击了");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Writes a log line each time RecyclerView asks for the count.
        Log.i("getContentItemCount()==", getContentItemCount() + "");
        // One slot for the header and one for the footer, both always counted, so an empty list
        // still shows two rows.
        return getContentItemCount() + 1 + 1;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView dyhot_name, dyhot_time, hotdetails_pl;
        ImageView dyhot_details;

        public MyHolder(View view) {
            super(view);
            dyhot_name = view.findViewById(R.id.dyhot_name);
            dyhot_time = view.findViewById(R.id.dyhot_time);
            hotdetails_pl = view.findViewById(R.id.hotdetails_pl);
            dyhot_details = view.findViewById(R.id.dyhot_details);

        }
    }

    /**
     * Appends to the list, then rebinds every row so the footer moves to the new last position.
     */
    public void updateData(List<String> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        private ContentLoadingProgressBar progressBar;

        public FootViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.pb_progress);
        }
    }

    /**
     * true shows the footer spinner and false hides it, once the full rebind has run.
     */
    public void refreshStop(Boolean isrefresh) {

        this.isrefresh = isrefresh;
        notifyDataSetChanged();

    }

    /**
     * Number of content rows, without the header and footer; both the view-type rule and the item
     * count use it.
     */
    public int getContentItemCount() {
        return list.size();
    }

}
