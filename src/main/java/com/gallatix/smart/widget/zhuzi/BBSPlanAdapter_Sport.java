/*
 * Adapter that shows SportsReportBean.ZuZhuangTuBean entries as hourly bars. Each row's label is
 * an hour taken from date, and its bar shows value against a maximum given at construction.
 * Creating a holder inflates item_recyle, measures it and reports the height through
 * CallBack.getHeight, and a row click reports its position through ItemClick.
 */
package com.gallatix.smart.widget.zhuzi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.bean.SportsReportBean;

import java.util.List;

public class BBSPlanAdapter_Sport extends RecyclerView.Adapter<BBSPlanAdapter_Sport.MyViewHolder> {
    private Context context = null;
    private List<SportsReportBean.ZuZhuangTuBean> list;
    private LayoutInflater mInflater;
    /**
     * The maximum passed to every bar, so all rows are drawn on one scale.
     */
    private float max;

    private int height;
    private boolean isMeasure = false;
    private CallBack callBack;   //设置回调接口

    public BBSPlanAdapter_Sport(Context context, List<SportsReportBean.ZuZhuangTuBean> list, float max, CallBack callBack) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.callBack = callBack;
        this.max = max;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.pb)
        VerticalProgressBar pb;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recyle, parent, false);

        if (!isMeasure) { //测量Item高度并回调
            // Measure specs of 0 are UNSPECIFIED, which gives the row's natural height.
            view.measure(0, 0);
            height = view.getMeasuredHeight();
            callBack.getHeight(height);
        }

        BBSPlanAdapter_Sport.MyViewHolder viewHolder = new BBSPlanAdapter_Sport.MyViewHolder(view);
        return viewHolder;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String time = list.get(position).date;
        // Takes the first two characters after the first space, so a date whose time part starts
        // with 07 gives the label 07:00. A date with no space, or fewer than two characters after
        // it, throws here.
        String au = time.split(" ")[1].substring(0, 2);
        holder.tv_content.setText(au + ":00");

        holder.pb.setMax(max);
        holder.pb.setProgress(Float.valueOf(list.get(position).value));

        // The click reports the position the row was bound at.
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
