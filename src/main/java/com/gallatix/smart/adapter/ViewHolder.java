/*
 * Package-private holder that bundles the view references for one row, with fields only and no
 * behavior.
 */
package com.gallatix.smart.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    TextView deviceName;
    TextView deviceAddress;
    Button btn_connect;
    TextView tv_connect;
    LinearLayout ll_root;
}
