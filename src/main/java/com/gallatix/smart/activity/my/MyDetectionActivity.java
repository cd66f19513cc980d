/*
 * Shows a device's detection switches and keeps them in step with three sources: the saved BIT0 to
 * BIT7 values, broadcasts carrying the device's state, and the user's taps. Saved values are
 * loaded in initData and pushed onto the toggles by initstate. A broadcast on the
 * "com.gallatix.smart.KEY_ACTION" filter overwrites the BIT fields and calls initstate again. A
 * tap reaches onCheckedChanged, which sends one byte through writef8 and saves the matching BIT
 * value. While initstate sets the toggles it raises updatingState, so the listener calls this
 * triggers save state but send nothing.
 */
package com.gallatix.smart.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.broadcast.ReceiverUtils;
import com.gallatix.smart.util.SwitchSp;
import com.seltazo.basetool.utils.Tools;

public class MyDetectionActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.mydetection_blood)
    ToggleButton mydetection_blood;
    @BindView(R.id.mydetection_sleep)
    ToggleButton mydetection_sleep;
    @BindView(R.id.mydetection_sport)
    ToggleButton mydetection_sport;
    @BindView(R.id.mydetection_tem)
    ToggleButton mydetection_tem;
    @BindView(R.id.detection_breath)
    ToggleButton detection_breath;
    private MyReceiver myReceiver;
    /**
     * True only while initstate is running; writef8 checks it.
     */
    private boolean updatingState;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_mydetection);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
    }
    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        mydetection_blood.setOnCheckedChangeListener(this);
        mydetection_sleep.setOnCheckedChangeListener(this);
        mydetection_sport.setOnCheckedChangeListener(this);
        mydetection_tem.setOnCheckedChangeListener(this);
        detection_breath.setOnCheckedChangeListener(this);
    }
    @Override
    protected void initData() {
        // Missing keys default to 0, so on first use every switch starts unchecked.
        BIT0= SwitchSp.getInstance(this).getInt("BIT0",0);
        BIT1= SwitchSp.getInstance(this).getInt("BIT1",0);
        BIT2= SwitchSp.getInstance(this).getInt("BIT2",0);
        BIT3= SwitchSp.getInstance(this).getInt("BIT3",0);
        BIT4= SwitchSp.getInstance(this).getInt("BIT4",0);
        BIT5= SwitchSp.getInstance(this).getInt("BIT5",0);
        BIT6= SwitchSp.getInstance(this).getInt("BIT6",0);
        BIT7= SwitchSp.getInstance(this).getInt("BIT7",0);
        initstate();
        IntentFilter makeGattUpdateIntentFilter = ReceiverUtils.makeGattUpdateIntentFilter("com.gallatix.smart.KEY_ACTION");
        myReceiver = new MyReceiver();
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(myReceiver,makeGattUpdateIntentFilter);
    }
    class MyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Characters 0 to 7 are read in reverse: the last goes to BIT0 and the first to BIT7.
            // For example "00010001" sets BIT0 and BIT4 to 1 and the rest to 0, which checks the
            // blood and sleep switches. The extra must hold at least eight characters, each a
            // decimal digit, or reading it throws.
            char[] data = intent.getCharArrayExtra("com.gallatix.smart.KEY_DATA");
            BIT0 = Integer.valueOf(data[7]+"");
            BIT1 = Integer.valueOf(data[6]+"");
            BIT2 = Integer.valueOf(data[5]+"");
            BIT3 = Integer.valueOf(data[4]+"");
            BIT4 = Integer.valueOf(data[3]+"");
            BIT5 = Integer.valueOf(data[2]+"");
            BIT6 = Integer.valueOf(data[1]+"");
            BIT7 = Integer.valueOf(data[0]+"");
            // setChecked fires onCheckedChanged only for toggles whose state actually changes, so
            // a broadcast saves just the switches it moves.
            initstate();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch maps to one saved key: blood to BIT0, temperature to BIT2, sport to BIT3 and
        // sleep to BIT4. Checking sends the byte given inline; unchecking sends the first byte
        // parsed from the hex string.
        switch (buttonView.getId()){
            case R.id.mydetection_blood:
                if (isChecked){
                    writef8((byte) 0x01);
                    SwitchSp.getInstance(MyDetectionActivity.this).save("BIT0",1);
                }else {
                    byte[] bytes = Tools.hexStringToByte("81");
                    writef8(bytes[0]);
                    SwitchSp.getInstance(MyDetectionActivity.this).save("BIT0",0);
                }
                break;
            case R.id.mydetection_sleep:
                if (isChecked){
                    writef8((byte) 0x05);
                    SwitchSp.getInstance(MyDetectionActivity.this).save("BIT4",1);
                }else {
                    byte[] bytes = Tools.hexStringToByte("85");
                    writef8(bytes[0]);
                    SwitchSp.getInstance(MyDetectionActivity.this).save("BIT4",0);
                }
                break;
            case R.id.mydetection_sport:
                if (isChecked){
                    writef8((byte) 0x04);
                    SwitchSp.getInstance(MyDetectionActivity.this).save("BIT3",1);
                }else {
                    byte[] bytes = Tools.hexStringToByte("84");
                    writef8(bytes[0]);
                    SwitchSp.getInstance(MyDetectionActivity.this).save("BIT3",0);
                }
                break;
            case R.id.mydetection_tem:
                if (isChecked){
                    writef8((byte) 0x03);
                    SwitchSp.getInstance(MyDetectionActivity.this).save("BIT2",1);
                }else {
                    byte[] bytes = Tools.hexStringToByte("83");
                    writef8(bytes[0]);
                    SwitchSp.getInstance(MyDetectionActivity.this).save("BIT2",0);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    @Override
    public void writef8(byte value) {
        // A state the device reported is saved but not written back to it.
        if (!updatingState) super.writef8(value);
    }

    private void  initstate() {
        // Raised before the toggles are set and lowered after, so writef8 stays silent for the
        // listener calls that setChecked sets off.
        updatingState = true;
        if (BIT0 == 1){
            mydetection_blood.setChecked(true);
        }else {
            mydetection_blood.setChecked(false);
        }
        if (BIT4 == 1){
            mydetection_sleep.setChecked(true);
        }else {
            mydetection_sleep.setChecked(false);
        }
        if (BIT2 == 1){
            mydetection_tem.setChecked(true);
        }else {
            mydetection_tem.setChecked(false);
        }
        if (BIT3 == 1){
            mydetection_sport.setChecked(true);
        }else {
            mydetection_sport.setChecked(false);
        }
        updatingState = false;
    }
}
