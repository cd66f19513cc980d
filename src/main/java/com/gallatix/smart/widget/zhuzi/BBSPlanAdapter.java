/*
 * Adapter that shows a list of ZhuziBean as rows, each with a label and a vertical bar out of 100.
 * Creating a holder inflates item_recyle, measures it and passes its height to CallBack.getHeight.
 * Binding fills the label with Xvalue and the bar with progress, and a click passes the row
 * position to CallBack.ItemClick. The last row draws its value on the second bar, pb1, while every
 * other row uses pb.
 */
package com.gallatix.smart.widget.zhuzi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;

import java.util.List;

public class BBSPlanAdapter extends RecyclerView.Adapter<BBSPlanAdapter.MyViewHolder> {
    private Context context = null;
    /**
     * The caller's list object itself, so getItemCount and onBindViewHolder read its current
     * contents.
     */
    private List<ZhuziBean> list;
    private LayoutInflater mInflater;

    private int height;
    private boolean isMeasure = false;
    private CallBack callBack;   //设置回调接口

    public BBSPlanAdapter(Context context, List<ZhuziBean> list, CallBack callBack) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.callBack = callBack;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.pb)
        VerticalProgressBar pb;
        @BindView(R.id.pb1)
        VerticalProgressBar pb1;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public BBSPlanAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recyle, parent, false);

        if (!isMeasure) { //测量Item高度并回调
            // Specs of 0 mean UNSPECIFIED, so the height is the row's natural height rather than
            // one limited by the parent.
            view.measure(0, 0);
            height = view.getMeasuredHeight();
            callBack.getHeight(height);
        }

        BBSPlanAdapter.MyViewHolder viewHolder = new BBSPlanAdapter.MyViewHolder(view);
        return viewHolder;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void onBindViewHolder(BBSPlanAdapter.MyViewHolder holder, final int position) {
        Log.i("---------", list.size() + "  " + position + " " + list.get(position).progress);
        holder.tv_content.setText(list.get(position).Xvalue);

        // With three items, positions 0 and 1 show pb and position 2 shows pb1. Both visibilities
        // are set on each bind because a recycled holder may have shown the other bar.
        if (position == list.size() - 1) {
            holder.pb1.setVisibility(View.VISIBLE);
            holder.pb.setVisibility(View.GONE);
            holder.pb1.setMax(100);
            holder.pb1.setProgress(list.get(position).progress);
        } else {
            holder.pb.setVisibility(View.VISIBLE);
            holder.pb1.setVisibility(View.GONE);
            holder.pb.setMax(100);
            holder.pb.setProgress(list.get(position).progress);
        }

        // The listener reports the position the row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.ItemClick(position);
            }
        });

    }

    public interface CallBack {
        //item点击
        void ItemClick(int position);

        //获取Item高度
        void getHeight(int height);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
