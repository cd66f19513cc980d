/*
 * Fills a ListView with plain strings, one text field per row. Row recycling and the data list
 * come from MyDefaultBaseAdapter, which receives the list in the constructor.
 */
package com.gallatix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.base.MyDefaultBaseAdapter;

import java.util.List;

public class DataListAdapter extends MyDefaultBaseAdapter<String> {

    private Context context;

    public DataListAdapter(List<String> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle. The holder is stored as the
        // tag so later calls can skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_data_list, null);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Text is set on every call, including for recycled rows, so a reused view never shows the
        // string from its previous position.
        viewHolder.tv_content.setText(data.get(position));

        return convertView;
    }

    class ViewHolder {
        TextView tv_content;
    }
}
