/*
 * Shows temperature records in a RecyclerView, optionally followed by one footer row that holds a
 * loading spinner. Each record row shows its start time with its duration, the high and low
 * values, and an icon picked from the status text; tapping a row opens TemReport with the record
 * id. updateData appends a page of records and refreshStop toggles the spinner. Both rebind every
 * row through notifyDataSetChanged, which keeps the bind-time positions in click handlers current.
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
import com.gallatix.smart.response.Tem_Data_DataArmpit_ArmpitResponse;
import com.gallatix.smart.util.DensityUtil;

import java.util.List;

/**
 * 体温设备/体温曲线Adapter
 */

public class TemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<Tem_Data_DataArmpit_ArmpitResponse> list;
    private Context ctx;
    /**
     * Fixed at construction. When true, getItemCount adds the footer row at index list.size().
     */
    Boolean hasFooter;
    /**
     * Spinner flag read when the footer is bound. It is changed only through refreshStop.
     */
    Boolean isrefresh=false;

    private static final int TYPE_CONTENT = 0; // 正常布局的类型
    private static final int TYPE_FOOTER = 1; // 脚布局的类型

    public TemRecyclerViewAdapter(List<Tem_Data_DataArmpit_ArmpitResponse> list, Context ctx, Boolean hasFooter) {
        this.list = list;
        this.ctx = ctx;
        this.hasFooter = hasFooter;
    }

    // 创建View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // 实例化脚布局
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_ecghisfooter, parent, false);
            RecyclerView.ViewHolder holder = new FootViewHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_tem_alar, parent, false);
            RecyclerView.ViewHolder holder  = new MyHolder(view);
            return holder;
        }
    }

    /**
     * 注意这里使用getItemViewType()方法，上面的onCreateViewHolder()方法的第二个参数viewType就是这里传入的
     */
    @Override
    public int getItemViewType(int position) {

        // The footer sits just past the data. With hasFooter false, getItemCount never reaches
        // this position.
        if (position == list.size()) {
            return TYPE_FOOTER;
        }

        return TYPE_CONTENT;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {//加载更多时,显示ProgressBar，否则不显示
            FootViewHolder footHolder = (FootViewHolder) holder;
            // Spinner visibility follows isrefresh each time the footer is rebound, which
            // refreshStop forces.
            if(isrefresh){
                footHolder.progressBar.setVisibility(View.VISIBLE);
            }else{
                footHolder.progressBar.setVisibility(View.GONE);
            }
            return;
        }else if (getItemViewType(position) == TYPE_CONTENT) {//如果没到最后item，正常加载
            if (position != list.size()) {
                MyHolder mHolder = (MyHolder) holder;

                // Appending "000" turns a start time held in seconds into milliseconds before
                // DateTime formats it, so "1500" becomes "1500000". The duration is formatted by
                // DensityUtil.seconds and shown in brackets.
                mHolder.item_tem_time.setText(DensityUtil.DateTime(list.get(position).getStart_time()+"000")+"("+ DensityUtil.seconds(list.get(position).getTime_long())+")");
                mHolder.tv_item_tem_height.setText(list.get(position).getVal_high()+"℃");//高温
                mHolder.tv_item_tem_low.setText(list.get(position).getVal_low()+"℃");//低温

                // Calling equals on the literal means a null status falls through to the normal
                // icon instead of throwing.
                if("高烧".equals(list.get(position).getStatus())){//高烧
                    mHolder.item_tem_alarimg.setImageResource(R.mipmap.item_tem_height);
                }else if("低烧".equals(list.get(position).getStatus())){//低烧
                    mHolder.item_tem_alarimg.setImageResource(R.mipmap.item_tem_low);
                }else if("偏低".equals(list.get(position).getStatus())){//偏低
                    mHolder.item_tem_alarimg.setImageResource(R.mipmap.item_tem_lowlittle);
                }else{//正常
                    mHolder.item_tem_alarimg.setImageResource(R.mipmap.item_tem_nomal);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(ctx, TemReport.class);
                        // position is the one captured at bind time. notifyDataSetChanged rebinds
                        // every row, so it stays current after updates.
                        // TemReport reads the id as a String.
                        intent.putExtra("id", "" + list.get(position).getId());
                        ctx.startActivity(intent);
                    }
                });
            }
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView item_tem_time,tv_item_tem_height,tv_item_tem_low;
        ImageView item_tem_alarimg;

        public MyHolder(View view) {
            super(view);
            item_tem_time=view.findViewById(R.id.item_tem_time);//时间
            tv_item_tem_height=view.findViewById(R.id.tv_item_tem_height);
            tv_item_tem_low=view.findViewById(R.id.tv_item_tem_low);
            item_tem_alarimg=view.findViewById(R.id.item_tem_alarimg);

        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        private ContentLoadingProgressBar progressBar;

        public FootViewHolder(View view) {
            super(view);
            progressBar =view.findViewById(R.id.pb_progress);
        }
    }

    /**
     * 返回RecyclerView的Item条目个数
     *
     */
    @Override
    public int getItemCount() {
        if (!hasFooter) {//如果hasFooter为false表示不需要脚布局，返回数据列表长度
            // No footer: the count is exactly the number of records.
            return list.size();
        } else {//如果hasFooter为true则表示需要脚布局，此时Item长度要+1
            return list.size() + 1;
        }
    }




    //更新数据
    public void updateData(List<Tem_Data_DataArmpit_ArmpitResponse> list) {
        // Appends to the list held since construction instead of replacing it, so the caller's
        // list grows too. The full rebind refreshes every row's captured position.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    //ProgressBar的显示和隐藏
    public void refreshStop(Boolean isrefresh){
        // true shows the footer spinner and false hides it. The full rebind makes the footer pick
        // up the new flag.
        this.isrefresh=isrefresh;
        notifyDataSetChanged();
    }
}
