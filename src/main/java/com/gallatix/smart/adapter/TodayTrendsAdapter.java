/*
 * Fills a ListView with one row per exercise segment. Each row shows the activity type from stat,
 * a period-of-day label with start and end times, the duration in minutes, the steps, the distance
 * in km and the energy. Rows reuse recycled views through a holder kept in the view tag. The times
 * are taken by splitting the date strings on a space and then on a colon.
 */
package com.gallatix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.base.MyDefaultBaseAdapter;
import com.gallatix.smart.bean.SportsReportBean;
import com.gallatix.smart.util.DataUtil;
import com.gallatix.smart.util.NowTimeUtils;

import java.text.ParseException;
import java.util.List;

public class TodayTrendsAdapter extends MyDefaultBaseAdapter<SportsReportBean.RowsBean> {

    private Context context;

    public TodayTrendsAdapter(List<SportsReportBean.RowsBean> data, Context context) {
        super(data);
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use the views are inflated and looked up once, and the holder is stored as the
        // tag; recycled views just read the holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_today_trends, null);
            holder.tv_step_state = (TextView) convertView.findViewById(R.id.tv_step_state);
            holder.tv_interval = (TextView) convertView.findViewById(R.id.tv_interval);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_step_num = (TextView) convertView.findViewById(R.id.tv_step_num);
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.tv_energy = (TextView) convertView.findViewById(R.id.tv_energy);
            holder.tv_energy = (TextView) convertView.findViewById(R.id.tv_energy);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }


        SportsReportBean.RowsBean bean = data.get(position);

        // stat 0, 1 and 2 map to slow walk, fast walk and running. Any other value leaves whatever
        // text a recycled view already had.
        int stat = bean.stat;
        if (stat == 0){
            holder.tv_step_state.setText("慢走");
        }else if (stat == 1){
            holder.tv_step_state.setText("快走");
        }else if (stat == 2){
            holder.tv_step_state.setText("跑步");
        }

        // The dates must hold a space followed by a time, since index 1 of the split is taken as
        // the time. A value ending " 08:30:00" gives "08:30:00".
        String start = bean.startDate.split(" ")[1];
        String end = bean.endDate.split(" ")[1];

        try {
            long startLong = NowTimeUtils.getLong1(bean.startDate);
            long endLong = NowTimeUtils.getLong1(bean.endDate);
            // Whole minutes by integer division: a gap of 5,400,000 ms shows as 90 minutes, and 59
            // seconds shows as 0. If parsing fails, the duration text is left unchanged.
            holder.tv_time.setText((endLong - startLong)/1000/60 + "分钟");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String s = start.split(":")[0];
        // The hour is the text before the first colon, so "08:30:00" gives 8, which falls in the
        // morning branch.
        int startTime = Integer.valueOf(s);

        // Hours 1 to 11 count as morning, 12 as noon, and 13 to 17 as afternoon. Hour 0 and hours
        // 18 to 23 fall to evening.
        if (startTime < 12 && startTime > 0){
            holder.tv_interval.setText("上午 "+ start + " ~ " + end);
        }else if (startTime >= 12 && startTime < 13){
            holder.tv_interval.setText("中午 "+ start + " ~ " + end);
        }else if (startTime >= 13 && startTime < 18){
            holder.tv_interval.setText("下午 "+ start + " ~ " + end);
        }else {
            holder.tv_interval.setText("晚上 "+ start + " ~ " + end);
        }

        holder.tv_step_num.setText(bean.stepNum + "步");
        // The distance string is divided by 1000 before saveTwo formats it, so "1500" becomes 1.5
        // km. Non-numeric distance or energy text makes Float.valueOf throw NumberFormatException.
        holder.tv_distance.setText(DataUtil.saveTwo((Float.valueOf(bean.distance)/1000)) + "km");
        holder.tv_energy.setText(DataUtil.saveTwo(Float.valueOf(bean.energy)) + "卡");

        return convertView;
    }

    /**
     * This inner class shadows the package-level ViewHolder inside this adapter, so getView uses
     * these six fields.
     */
    class ViewHolder{
        TextView tv_step_state;
        TextView tv_interval;
        TextView tv_time;
        TextView tv_step_num;
        TextView tv_distance;
        TextView tv_energy;
    }
}
