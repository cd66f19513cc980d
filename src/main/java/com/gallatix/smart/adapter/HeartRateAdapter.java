/*
 * Lists heart-rate readings, each row showing a value and its time. Recycling uses a ViewHolder
 * stored in the row's tag, and MyDefaultBaseAdapter holds the readings list.
 */
package com.gallatix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.base.MyDefaultBaseAdapter;
import com.gallatix.smart.bean.HeartRateBean;

import java.util.List;

public class HeartRateAdapter extends MyDefaultBaseAdapter<HeartRateBean> {



    private Context context;

    public HeartRateAdapter(List<HeartRateBean> data, Context context ) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and caches the holder only for a new row; recycled rows reuse the tagged
        // holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_heart_rate, null);


            viewHolder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Both fields are set on every bind, so recycled rows always show the current reading.
        viewHolder.tv_value.setText(data.get(position).getValue());
        viewHolder.tv_time.setText(data.get(position).getTime());
        return convertView;

    }

    class ViewHolder {

        TextView tv_value,tv_time;


    }
}
