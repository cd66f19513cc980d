/*
 * Shows a list of Bluetooth entries, each row giving the device name and MAC address from the
 * matching list element. The list is held by reference, so the caller's list is what the adapter
 * reads.
 */
package com.gallatix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.bean.Bluetooth;

import java.util.List;

public class BlueHasHandAdapter extends BaseAdapter {

    private List<Bluetooth> list;
    private Context ctx;

    public BlueHasHandAdapter(List<Bluetooth> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call inflates a new row and does not use convertView. The ViewHolder is therefore just
     * a local grouping of the row's views, and no tag is stored for reuse.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(ctx).inflate(R.layout.adapter_bluehand, parent, false);
        viewHolder.blueserach_root = (LinearLayout) convertView.findViewById(R.id.blueserach_root);
        viewHolder.bluedevice_name = (TextView) convertView.findViewById(R.id.bluedevice_name);
        viewHolder.bluedevice_mac = (TextView) convertView.findViewById(R.id.bluedevice_mac);

        // Name and MAC are read again from list at the same position, so position must be within 0
        // to getCount() - 1.
        viewHolder.bluedevice_name.setText(list.get(position).getName());
        viewHolder.bluedevice_mac.setText(list.get(position).getMac());
        return convertView;
    }

    class ViewHolder {
        LinearLayout blueserach_root;
        TextView bluedevice_name;
        TextView bluedevice_mac;
    }


}
