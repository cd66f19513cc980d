/*
 * Shows the saved device name and a switch that moves the screen between a connected and a stopped
 * look. The name comes from SwitchSp, and a tap on it opens a rename popup from PopUtils. Each tap
 * on smart_open swaps the images and texts.
 */
package com.gallatix.smart.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SwitchSp;

//设置-我的智能设备
public class MySmartActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mysmart_img)
    ImageView mysmart_img;
    @BindView(R.id.mysmart_connect)
    TextView mysmart_connect;
    @BindView(R.id.mysmart_connectmsg)
    TextView mysmart_connectmsg;
    @BindView(R.id.mysmart_device)
    TextView mysmart_device;
    @BindView(R.id.smart_dis)
    ImageView smart_dis;
    @BindView(R.id.smart_open)
    ImageView smart_open;
    PopUtils mPopUtils;
    String name;
    /**
     * Starts true; each tap on smart_open shows the state opposite to it and then flips it.
     */
    private Boolean isconnect = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mysmart);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
        mPopUtils = new PopUtils(this);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        title.setOnClickListener(this);
        smart_dis.setOnClickListener(this);
        smart_open.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Falls back to an empty string when no name is stored, which leaves the title blank.
        name = SwitchSp.getInstance(this).getString("mDeviceName", "");
        title.setText(name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title:
                // Passes the title view and the name as read in initData to the rename popup.
                mPopUtils.ModifyDeviceName(title, this, name);
                break;
            case R.id.smart_open:
                // With isconnect true, a tap shows the stopped image and texts and sets it false;
                // the next tap shows the connected ones and sets it true again. Only the views
                // change here.
                if (isconnect) {
                    smart_open.setImageResource(R.mipmap.smart_open);
                    mysmart_img.setImageResource(R.mipmap.smart_disconnect);
                    mysmart_connect.setText("设备已停用");
                    mysmart_connectmsg.setText("启用时，请将设备贴近手机");
                } else {
                    smart_open.setImageResource(R.mipmap.smart_close);
                    mysmart_img.setImageResource(R.mipmap.smart_connect);
                    mysmart_connect.setText("设备已连接");
                    mysmart_connectmsg.setText("断开后，设备将进入停用状态");
                }
                isconnect = !isconnect;

                break;
        }
    }
}
