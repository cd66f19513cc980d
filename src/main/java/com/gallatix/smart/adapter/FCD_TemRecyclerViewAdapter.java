/*
 * Binds armpit temperature alarm records to a RecyclerView, with an optional "load more" footer as
 * an extra final item. getItemCount adds the footer slot when hasFooter is true, and
 * getItemViewType gives the footer type to the position equal to the list size. Content rows show
 * a time range with duration, the high and low temperatures in ℃, and a status icon chosen from
 * the record's status text. updateData appends records and refreshStop sets the footer spinner
 * state; both rebind the whole list.
 */
package com.gallatix.smart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.response.Tem_Data_DataArmpit_ArmpitResponse;
import com.gallatix.smart.util.DensityUtil;

import java.util.List;

/**
 * 体温报警
 */
public class FCD_TemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<Tem_Data_DataArmpit_ArmpitResponse> list;
    private Context ctx;
    /**
     * View type codes; the footer type belongs to position list.size().
     */
    private final static int TYPE_CONTENT = 0;
    private final static int TYPE_FOOTER = 1;
    /**
     * Both flags are unboxed in getItemCount and onBindViewHolder, so neither may be null.
     */
    Boolean hasFooter;
    Boolean isrefresh = false;

    public FCD_TemRecyclerViewAdapter(List<Tem_Data_DataArmpit_ArmpitResponse> list, Context ctx, Boolean hasFooter) {
        this.list = list;
        this.ctx = ctx;
        this.hasFooter = hasFooter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_ecghisfooter, parent, false);
            return new FootViewHolder(view);
        }
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_tem_alar, parent, false);
        return new MyHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Three records with a footer give a count of 4, and position 3 is the footer. Without a
        // footer, this branch is never reached by a bound position.
        if (position == list.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_CONTENT;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_FOOTER) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Shows the spinner while isrefresh is true, as set by refreshStop, and hides it
            // otherwise.
            if (isrefresh) {
                footViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                footViewHolder.progressBar.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == TYPE_CONTENT) {
            if (position != list.size()) {
                MyHolder myHolder = (MyHolder) holder;
                // Appending "000" to the start time text scales it by 1000 before
                // DensityUtil.DateTime formats it: 1600000000 becomes 1600000000000. The duration
                // is formatted by DensityUtil.seconds and shown in parentheses.
                myHolder.item_tem_time.setText(DensityUtil.DateTime(list.get(position).getStart_time() + "000")
                        +"("+ DensityUtil.seconds(list.get(position).getTime_long()) +")");
                myHolder.tv_item_tem_height.setText(list.get(position).getVal_high()+"℃");
                myHolder.tv_item_tem_low.setText(list.get(position).getVal_low()+"℃");

                // Exact matches on three status strings choose the icon, and any other status,
                // including null, falls through to the normal icon. The literal is on the left of
                // equals, so a null status does not throw. Each branch sets an image, so a
                // recycled row never keeps the previous record's icon.
                if("高烧".equals(list.get(position).getStatus())){
                    myHolder.item_tem_alarimg.setImageResource(R.mipmap.item_tem_height);
                }else if("低烧".equals(list.get(position).getStatus())){
                    myHolder.item_tem_alarimg.setImageResource(R.mipmap.item_tem_low);
                }else if("偏低".equals(list.get(position).getStatus())){
                    myHolder.item_tem_alarimg.setImageResource(R.mipmap.item_tem_lowlittle);
                }else {
                    myHolder.item_tem_alarimg.setImageResource(R.mipmap.item_tem_nomal);
                }
            }
        }


    }

    @Override
    public int getItemCount() {
        // Adds one position for the footer only when hasFooter is true.
        if (!hasFooter)
            return list.size();
        else
            return list.size() + 1;
    }

    /**
     * 内容的ViewHolder
     */
    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * 时间
         */
        TextView item_tem_time;

        /**
         * 最高温度
         */
        TextView tv_item_tem_height;
        /**
         * 最低温度
         */
        TextView tv_item_tem_low;

        /**
         * Alarm level icon, set in every bind by the status chain.
         */
        ImageView item_tem_alarimg;

        public MyHolder(View view) {
            super(view);

            item_tem_time = (TextView) view.findViewById(R.id.item_tem_time);
            tv_item_tem_height = (TextView) view.findViewById(R.id.tv_item_tem_height);
            tv_item_tem_low = (TextView) view.findViewById(R.id.tv_item_tem_low);
            item_tem_alarimg = (ImageView) view.findViewById(R.id.item_tem_alarimg);
        }
    }

    /**
     * 加载更多的Footer
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        private ContentLoadingProgressBar progressBar;

        public FootViewHolder(View view) {
            super(view);
            progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.pb_progress);
        }
    }

    /**
     * Adds the new records to the caller's own list, since the constructor keeps that reference,
     * then rebinds every item.
     */
    public void updateData(List<Tem_Data_DataArmpit_ArmpitResponse> mList) {
        this.list.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Records whether the footer spinner should show and refreshes all items so the change takes
     * effect.
     */
    public void refreshStop(Boolean refresh) {
        this.isrefresh = refresh;
        notifyDataSetChanged();
    }
}
