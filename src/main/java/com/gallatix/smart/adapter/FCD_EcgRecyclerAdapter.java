/*
 * Binds ECG history records to a RecyclerView, with an optional footer holding a progress bar.
 * When hasFooter is true, getItemCount reports one more item than the list holds, and
 * getItemViewType treats the position equal to the list size as the footer. hasFooter also changes
 * how each content row lays out its time and duration. updateData appends records and refreshStop
 * changes the spinner state; both then trigger a full rebind.
 */
package com.gallatix.smart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.response.ECG_Data_HistoryResponse;

import java.util.List;

public class FCD_EcgRecyclerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<ECG_Data_HistoryResponse> list;
    private Context ctx;
    /**
     * View type codes; the position index list.size() maps to TYPE_FOOTER.
     */
    private final static int TYPE_CONTENT = 0;
    private final static int TYPE_FOOTER = 1;
    /**
     * Unboxed in getItemCount and onBindViewHolder, so hasFooter must not be null. It controls
     * both the extra footer slot and the time layout in content rows.
     */
    Boolean hasFooter;
    Boolean isrefresh = false;
    FootViewHolder mFootViewHolder;

    public FCD_EcgRecyclerAdapter(List<ECG_Data_HistoryResponse> list, Context ctx, Boolean hasFooter) {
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
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_ecg_history, parent, false);
        return new MyHolder(view);
    }


    @Override
    public int getItemViewType(int position) {
        // With 5 records and a footer, getItemCount is 6 and position 5 gets the footer type. All
        // lower positions are content.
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

            // isrefresh comes from refreshStop: VISIBLE while loading, GONE otherwise.
            if (isrefresh) {
                footViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                footViewHolder.progressBar.setVisibility(View.GONE);
            }

        } else if (getItemViewType(position) == TYPE_CONTENT) {
            if (position != list.size()) {
                MyHolder myHolder = (MyHolder) holder;
                // The average heart rate is shown with a "bpm" suffix. The two beat counts and the
                // analysis text each get a fixed Chinese label prefix.
                myHolder.ecghis_xl_average.setText(list.get(position).getXl_average() + "bpm");
                myHolder.ecghis_xb_ss.setText("室性心博：" + list.get(position).getXb_ss() + "次");
                myHolder.ecghis_xb_ssx.setText("室上性心博：" + list.get(position).getXb_ssx() + "次");
                myHolder.ecghis_report.setText("医师分析：" + list.get(position).getReport());
                // With a footer, the duration goes in its own field (e.g. time_long 30 gives
                // "30S") and the start time stands alone. Without one, both are joined into the
                // start field as "start （30S）" and the duration field is emptied, so a recycled
                // row shows no stale value.
                if (hasFooter) {
                    myHolder.itemhis_time.setText(list.get(position).getTime_long() + "S");
                    myHolder.itemhis_start_time.setText(list.get(position).getStart_time());
                } else {
                    myHolder.itemhis_start_time.setText(list.get(position).getStart_time() + " （" + list.get(position).getTime_long() + "S）");
                    myHolder.itemhis_time.setText("");
                }

            }
        }


    }

    @Override
    public int getItemCount() {
        // Reserves the extra footer position only when hasFooter is true, matching
        // getItemViewType.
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
        TextView itemhis_start_time;
        /**
         * Holds the duration when a footer is used, and is set to empty text otherwise.
         */
        TextView itemhis_time;
        /**
         * 心率平均值
         */
        TextView ecghis_xl_average;

        /**
         * 室性心博
         */
        TextView ecghis_xb_ss;
        /**
         * 室上性心博
         */
        TextView ecghis_xb_ssx;
        /**
         * 医师分析
         */
        TextView ecghis_report;


        public MyHolder(View view) {
            super(view);

            itemhis_start_time = (TextView) view.findViewById(R.id.itemhis_start_time);
            ecghis_xl_average = (TextView) view.findViewById(R.id.ecghis_xl_average);
            ecghis_xb_ss = (TextView) view.findViewById(R.id.ecghis_xb_ss);
            ecghis_xb_ssx = (TextView) view.findViewById(R.id.ecghis_xb_ssx);
            ecghis_report = (TextView) view.findViewById(R.id.ecghis_report);
            itemhis_time = (TextView) view.findViewById(R.id.itemhis_time);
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
     * Adds the new page to the list given to the constructor, which is the caller's list object,
     * then rebinds every item.
     */
    public void updateData(List<ECG_Data_HistoryResponse> mList) {
        this.list.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Saves the loading flag and rebinds everything, so the footer's spinner visibility is
     * updated.
     */
    public void refreshStop(Boolean refresh) {
        this.isrefresh = refresh;
        notifyDataSetChanged();
    }

}
