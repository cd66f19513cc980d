/*
 * Fills a RecyclerView with ECG history records and can add one extra footer row that holds a
 * progress bar. getItemCount adds the footer slot only when showFooter is true. getItemViewType
 * marks position list.size() as that footer. onCreateViewHolder and onBindViewHolder then inflate
 * and fill either a record row or the footer. updateData appends records to the shared list and
 * refreshStop switches the footer spinner; both redraw every row through notifyDataSetChanged.
 * Tapping a record opens EcgReportActivity with that record's id.
 */
package com.gallatix.smart.adapter.ecgadapte;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.EcgReportActivity;
import com.gallatix.smart.response.ECG_Data_HistoryResponse;

import java.util.List;

public class EcgHistoryRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx;
    /**
     * Holds the caller's list object itself, so records appended by updateData also appear in the
     * list the caller passed in.
     */
    private List<ECG_Data_HistoryResponse> list;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_CONTENT = 0;
    FootViewHolder mFootViewHolder;
    /**
     * Decides the footer spinner's visibility on each bind; it starts false, so a footer shows no
     * spinner until refreshStop(true) is called.
     */
    Boolean isrefresh=false;
    /**
     * Does two jobs: it adds or removes the footer slot in getItemCount, and it picks how a row
     * shows the start time and the duration.
     */
    Boolean showFooter;

    public EcgHistoryRecyAdapter(List<ECG_Data_HistoryResponse> list, Context ctx,Boolean showFooter) {
        this.list = list;
        this.ctx = ctx;
        this.showFooter=showFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_ecghisfooter, parent, false);
            return new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_ecg_history, parent, false);
            return new MyHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last record: with 3 records, positions 0 to 2 are content
        // and position 3 is the footer. Position 3 exists only when showFooter adds it to the
        // count.
        if (position == list.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * Silences the lint warning about using the position parameter inside the click listener set
     * below.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is asked again here, so the same position rule decides both the holder
        // type and how it is filled.
        if (getItemViewType(position) == TYPE_FOOTER) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            if (isrefresh) {
                footHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                footHolder.progressBar.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == TYPE_CONTENT&&position!=list.size()) {
            final MyHolder myHolder = (MyHolder) holder;
            // Each value is joined to a fixed label and unit by string concatenation, so a getter
            // that returns null shows the text "null".
            myHolder.ecghis_xl_average.setText(list.get(position).getXl_average()+"bpm");
            myHolder.ecghis_xb_ss.setText("室性心搏："+list.get(position).getXb_ss()+"次");
            myHolder.ecghis_xb_ssx.setText("室上性心搏："+list.get(position).getXb_ssx()+"次");
            myHolder.ecghis_report.setText("医师分析："+list.get(position).getReport());
            // With the footer on, the duration gets its own field, for example 30 becomes "30S".
            // Without it, the duration goes in brackets after the start time and itemhis_time is
            // cleared, so a reused holder keeps no old text.
            if (showFooter){
                myHolder.itemhis_time.setText(list.get(position).getTime_long()+"S");
                myHolder.itemhis_start_time.setText(list.get(position).getStart_time());}
                    else {
                myHolder.itemhis_start_time.setText(list.get(position).getStart_time()+" （"+list.get(position).getTime_long()+"S）");
                myHolder.itemhis_time.setText("");}
            // The listener reads list.get(position) when the click happens, using the position
            // saved at bind time.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(ctx, EcgReportActivity.class);
                    // The report screen receives the record id under the extra key "id".
                    intent.putExtra("id",list.get(position).getId());
                    ctx.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Without the footer the count equals the number of records, so the footer position is
        // never bound.
        if (!showFooter){
            return list.size();}
        return list.size() + 1;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView itemhis_start_time,ecghis_xl_average,ecghis_xb_ss,ecghis_xb_ssx
                ,ecghis_report,itemhis_time;

        public MyHolder(View view) {
            super(view);
            itemhis_start_time=view.findViewById(R.id.itemhis_start_time);
            ecghis_xl_average=view.findViewById(R.id.ecghis_xl_average);
            ecghis_xb_ss=view.findViewById(R.id.ecghis_xb_ss);
            ecghis_xb_ssx=view.findViewById(R.id.ecghis_xb_ssx);
            ecghis_report=view.findViewById(R.id.ecghis_report);
            itemhis_time=view.findViewById(R.id.itemhis_time);
        }
    }

    /**
     * Appends to the list rather than replacing it, then rebinds every row, the footer included.
     */
    public void updateData(List<ECG_Data_HistoryResponse> list) {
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
     * Despite its name, true shows the footer spinner and false hides it; the change appears after
     * the full rebind.
     */
    public void refreshStop(Boolean isrefresh) {

        this.isrefresh = isrefresh;
        notifyDataSetChanged();

    }
}
