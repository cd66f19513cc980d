/*
 * Shows a list of strings with one footer row always added after them, and that footer holds a
 * progress bar. getItemViewType treats position list.size() as the footer, and onBindViewHolder
 * either sets the string on a content row or sets the spinner's visibility from isrefresh.
 * updateData appends to the shared list and refreshStop switches the spinner; both rebind every
 * row.
 */
package com.gallatix.smart.adapter.find;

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
import com.gallatix.smart.activity.find.Find_Dynamic_HotDetailsActivity;

import java.util.List;

public class Find_Dynamic_HotRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx;
    /**
     * Holds the caller's list object itself; updateData adds to it directly.
     */
    private List<String> list;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_CONTENT = 0;
    FootViewHolder mFootViewHolder;
    /**
     * Footer spinner state; it starts false, so the spinner stays hidden until refreshStop(true)
     * is called.
     */
    Boolean isrefresh=false;


    public Find_Dynamic_HotRecyAdapter(List<String> list, Context ctx) {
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
        } else {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_find_dynamic_hot, parent, false);
            return new MyHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With 4 strings, positions 0 to 3 are content and position 4 is the footer, because
        // getItemCount always adds one slot.
        if (position == list.size()) {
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
        } else if (getItemViewType(position) == TYPE_CONTENT&&position!=list.size()) {
            MyHolder myHolder = (MyHolder) holder;
            // Only the name text comes from the list string; every other view keeps what its
            // layout set.
            myHolder.dyhot_name.setText(list.get(position));
            // Tapping the details icon opens Find_Dynamic_HotDetailsActivity without passing which
            // item was tapped.
            myHolder.dyhot_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(ctx, Find_Dynamic_HotDetailsActivity.class);
                    ctx.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The footer is always counted, so an empty list still shows one footer row.
        return list.size() + 1;
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not search for them
     * again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView dyhot_name, dyhot_time, dyhot_describ, dyhot_location, dyhot_reply, dyhot_praise;
        ImageView dyhot_img1,dyhot_img2, dyhot_img3,dyhot_details;

        public MyHolder(View view) {
            super(view);
            dyhot_name = view.findViewById(R.id.dyhot_name);
            dyhot_time = view.findViewById(R.id.dyhot_time);
            dyhot_describ = view.findViewById(R.id.dyhot_describ);
            dyhot_location = view.findViewById(R.id.dyhot_location);
            dyhot_reply = view.findViewById(R.id.dyhot_reply);
            dyhot_praise = view.findViewById(R.id.dyhot_praise);

            dyhot_img1 = view.findViewById(R.id.dyhot_img1);
            dyhot_img2 = view.findViewById(R.id.dyhot_img2);
            dyhot_img3 = view.findViewById(R.id.dyhot_img3);
            dyhot_details = view.findViewById(R.id.dyhot_details);
        }
    }

    /**
     * Appends to the list rather than replacing it, then rebinds every row, the footer included.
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



}
