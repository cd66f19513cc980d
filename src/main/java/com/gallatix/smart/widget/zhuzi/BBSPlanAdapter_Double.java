/*
 * Adapter that shows ResSleepHistoryBean2.DataBean entries as rows with a label and two vertical
 * bars, one for sleep and one for deep. The flag value, fixed at construction, picks the label: 1
 * gives the second and third date fields from time, 3 gives the second field followed by 月, and 2
 * gives a start~end range from beginTime and endTime. Creating a holder measures the inflated row
 * and reports its height through CallBack.getHeight, and a row click reports its position through
 * ItemClick.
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
import com.gallatix.smart.bean.ResSleepHistoryBean2;
import com.gallatix.smart.util.NowTimeUtils;

import java.util.List;

public class BBSPlanAdapter_Double extends RecyclerView.Adapter<BBSPlanAdapter_Double.MyViewHolder> {
    private Context context = null;
    private List<ResSleepHistoryBean2.DataBean> list;
    private LayoutInflater mInflater;
    private int flag;

    private int height;
    private boolean isMeasure = false;
    private CallBack callBack;   //设置回调接口

    public BBSPlanAdapter_Double(Context context, List<ResSleepHistoryBean2.DataBean> list, int flag, CallBack callBack) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.callBack = callBack;
        this.flag = flag;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.pb)
        VerticalProgressBar pb;
        @BindView(R.id.pb2)
        VerticalProgressBar1 pb2;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recyle_double, parent, false);

        if (!isMeasure) { //测量Item高度并回调
            view.measure(0, 0);
            height = view.getMeasuredHeight();
            callBack.getHeight(height);
        }

        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.i("---------", list.size() + "  " + position + " " + list.get(position).deep);
        ResSleepHistoryBean2.DataBean bean = list.get(position);
        // Each branch formats the value with NowTimeUtils.getFormat, takes the part before the
        // first space, splits it on dashes and uses fields 1 and 2. With any other flag, the label
        // keeps whatever text the recycled holder last had.
        if (flag == 1) {
            // Only this branch catches a parse failure, and then the label is left unchanged;
            // flags 2 and 3 let such an exception escape.
            try {
                String text = NowTimeUtils.getFormat(bean.time);
                String tv = text.split(" ")[0].split("-")[1] + "-" + text.split(" ")[0].split("-")[2];
                holder.tv_content.setText(tv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 3) {
            String tv = NowTimeUtils.getFormat(bean.time).split(" ")[0].split("-")[1] + "月";
            holder.tv_content.setText(tv);
        } else if (flag == 2) {
            String tvStart = NowTimeUtils.getFormat(bean.beginTime).split(" ")[0];
            String[] start = tvStart.split("-");

            String tvEnd = NowTimeUtils.getFormat(bean.endTime).split(" ")[0];
            String[] end = tvEnd.split("-");
            // Joins fields 1 and 2 of each date with a slash, and the two ends with a tilde.
            holder.tv_content.setText(start[1] + "/" + start[2] + "~" + end[1] + "/" + end[2]);
        }

        // Both bars use the same maximum of 780 (13 * 60), so sleep and deep are drawn on one
        // scale.
        holder.pb.setMax(13 * 60);
        holder.pb.setProgress(Float.valueOf(list.get(position).sleep));

        holder.pb2.setMax(13 * 60);
        holder.pb2.setProgress(Float.valueOf(list.get(position).deep));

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
