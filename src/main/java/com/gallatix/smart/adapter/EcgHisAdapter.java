/*
 * Lists ECG history records. Each row has a chart drawn from the record's value, x and y data,
 * plus the record's time text. Rows are recycled through a tagged ViewHolder, and
 * MyDefaultBaseAdapter holds the record list.
 */
package com.gallatix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.base.MyDefaultBaseAdapter;
import com.gallatix.smart.bean.HisData.EcgHistoryBean;
import com.gallatix.smart.widget.ChartView_Ecg_His;

import java.util.List;

public class EcgHisAdapter extends MyDefaultBaseAdapter<EcgHistoryBean> {

    private Context mContext;

    public EcgHisAdapter(List data, Context mContext) {
        super(data);
        this.mContext = mContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ecg_his, null);
            viewHolder.ll_ecg = (LinearLayout) convertView.findViewById(R.id.ll_ecg);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A new chart view is built on every bind, even when the row itself is recycled, and it
        // receives the current record's data through setValue.
        ChartView_Ecg_His ecgHis = new ChartView_Ecg_His(mContext);
        ecgHis.setValue(data.get(position).getValue(),
                data.get(position).getxValue(), data.get(position).getyValue());
        // Clearing the container first keeps exactly one chart per row. Without it, a recycled row
        // would keep its old chart and stack the new one after it.
        viewHolder.ll_ecg.removeAllViews();
        viewHolder.ll_ecg.addView(ecgHis);
        viewHolder.tv_time.setText(data.get(position).time);


        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_ecg;
        TextView tv_time;
    }
}
