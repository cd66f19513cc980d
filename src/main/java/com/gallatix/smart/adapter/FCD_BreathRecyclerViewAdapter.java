/*
 * Binds breath records to a RecyclerView, with an optional "load more" footer as an extra last
 * item. getItemCount adds one slot when hasFooter is true. getItemViewType marks the position
 * equal to the list size as the footer, and onCreateViewHolder and onBindViewHolder choose the
 * layout and holder from that type. updateData appends a page of records and refreshStop toggles
 * the footer's progress bar; both redraw the whole list.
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
import com.gallatix.smart.response.my.My_FCD_DataBreathListResponse;
import com.gallatix.smart.util.DensityUtil;

import java.util.List;

/**
 * 呼吸记录
 */
public class FCD_BreathRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<My_FCD_DataBreathListResponse> list;
    private Context ctx;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder branch
     * on them.
     */
    private final static int TYPE_CONTENT = 0;
    private final static int TYPE_FOOTER = 1;
    /**
     * Boxed Booleans: they are unboxed in getItemCount and onBindViewHolder, so a null hasFooter
     * fails there and must never be passed in.
     */
    Boolean hasFooter;
    Boolean isrefresh = false;

    public FCD_BreathRecyclerViewAdapter(List<My_FCD_DataBreathListResponse> list, Context ctx, Boolean hasFooter) {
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
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_breath, parent, false);
        return new MyHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index list.size(). With 3 records and hasFooter true, positions 0 to
        // 2 are content and position 3 is the footer. With hasFooter false, position never reaches
        // list.size(), so no footer is requested.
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
            // isrefresh is set through refreshStop: true shows the spinner, false hides it.
            if (isrefresh) {
                footViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                footViewHolder.progressBar.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == TYPE_CONTENT) {
            // For content types this check always passes, because getItemViewType already sent
            // position list.size() to the footer branch.
            if (position != list.size()) {
                MyHolder myHolder = (MyHolder) holder;
                // Start and end times are turned into strings by concatenation and formatted with
                // DensityUtil.DateTimeSS. The duration goes through DateTimeHHmmss and is shown in
                // parentheses with an "s" suffix.
                myHolder.item_tem_time.setText(DensityUtil.DateTimeSS("" + list.get(position).getStart_time())
                        + "-" + DensityUtil.DateTimeSS("" + list.get(position).getEnd_time())+"("+DensityUtil.DateTimeHHmmss(list.get(position).getTime_long())+"s)");
                myHolder.tv_item_breath_frequency.setText(list.get(position).getBreathing());
                myHolder.tv_item_breath_sneeze.setText(list.get(position).getSneeze());
                myHolder.tv_item_breath_cough.setText(list.get(position).getTosse());
                myHolder.tv_breath_result.setText(list.get(position).getReport());
            }
        }


    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer only when hasFooter is true. This is the same slot
        // getItemViewType reports as TYPE_FOOTER.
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
         * 呼吸频率
         */
        TextView tv_item_breath_frequency;
        /**
         * 打喷嚏频率
         */
        TextView tv_item_breath_sneeze;
        /**
         * 咳嗽频率
         */
        TextView tv_item_breath_cough;
        /**
         * 结果报告
         */
        TextView tv_breath_result;

        public MyHolder(View view) {
            super(view);

            item_tem_time = (TextView) view.findViewById(R.id.item_tem_time);
            tv_item_breath_frequency = (TextView) view.findViewById(R.id.tv_item_breath_frequency);
            tv_item_breath_sneeze = (TextView) view.findViewById(R.id.tv_item_breath_sneeze);
            tv_item_breath_cough = (TextView) view.findViewById(R.id.tv_item_breath_cough);
            tv_breath_result = (TextView) view.findViewById(R.id.tv_breath_result);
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
     * Appends to the same list object that was passed to the constructor, so the caller's list
     * grows too. The full refresh also rebinds the footer.
     */
    public void updateData(List<My_FCD_DataBreathListResponse> mList) {
        this.list.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Stores the spinner state, then rebinds every item so the footer picks up the new visibility.
     */
    public void refreshStop(Boolean refresh) {
        this.isrefresh = refresh;
        notifyDataSetChanged();
    }
}
