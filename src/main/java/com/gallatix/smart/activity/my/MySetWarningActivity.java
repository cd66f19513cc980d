/*
 * Shows alarm toggles for a connected BLE device, loads their state from the device and writes
 * changes back to characteristic fff9. On start it writes a fixed request to fff9 and registers a
 * receiver. An fff9 broadcast leads to a read, and the read result sets the blood, ECG and battery
 * toggles through initeSata. After that, each toggle change is stored in SwitchSp and the alarm
 * array is written to fff9. isOnOff, isWrite and saveflg order these steps so the device state is
 * applied once and not echoed back.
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
import com.seltazo.basetool.utils.LogUtils;
import com.seltazo.basetool.utils.Tools;

//设置-报警设置
public class MySetWarningActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Shared by every instance; while it is true, the receiver does not request a read of fff9, so
     * the toggles keep their default state.
     */
    public static boolean calibration;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.warning_blood)
    ToggleButton warning_blood;
    @BindView(R.id.warning_ecg)
    ToggleButton warning_ecg;
    @BindView(R.id.warning_tem)
    ToggleButton warning_tem;
    @BindView(R.id.warning_breath)
    ToggleButton warning_breath;
    @BindView(R.id.warning_battery)
    ToggleButton warning_battery;
    /**
     * Set in initData and cleared once the first read result is applied; the receiver ignores both
     * broadcasts while it is false.
     */
    private boolean isOnOff;
    /**
     * Set when a read is requested and consumed by the next data broadcast, so only a read this
     * screen asked for is applied.
     */
    private boolean isWrite;
    private MyReceiver myReceiver;
    /**
     * Payload written to fff9 on each user change: byte 0 is fixed to 0x07 in initData, and bytes
     * 1, 2 and 3 hold the blood, ECG and battery flags as 0x01 or 0x00.
     */
    private byte[] alarm = new byte[5];
    /**
     * Request written once in initData, before any reply is handled.
     */
    private byte[] state = {8, 0,0,0,0};
    /**
     * A change callback writes alarm only when this is already true. Every callback then sets it
     * true, so the one callback after a reset to false is never sent. Because it starts false, a
     * change made before the device's alarm flags arrive is not sent.
     */
    private Boolean saveflg = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mysetwarning);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        warning_blood.setOnCheckedChangeListener(this);
        warning_ecg.setOnCheckedChangeListener(this);
        warning_tem.setOnCheckedChangeListener(this);
        warning_breath.setOnCheckedChangeListener(this);
        warning_battery.setOnCheckedChangeListener(this);  //电量
    }

    @Override
    protected void initData() {
        alarm[0] = 0x07;
        // Both actions are handled in MyReceiver: the first leads to a read request, the second
        // carries the bytes that were read.
        IntentFilter filter = ReceiverUtils.makeGattUpdateIntentFilter("com.gallatix.smart.bledemo.EXTRA_DATA_FFF9", "com.gallatix.smart.bledemo.EXTRA_DATA_FFF92");
        myReceiver = new MyReceiver();
        registerReceiver(myReceiver, filter);
        LogUtils.i("08====" + Tools.toHex(state));
        gattCharacteristic_fff9.setValue(state);
        mBluetoothLeService.wirteCharacteristic(gattCharacteristic_fff9);
        // Opens the gate for MyReceiver; it is closed again after one read result has been
        // applied.
        isOnOff = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Writes the whole alarm array, so a change to one toggle also resends the current values of
     * the other two flags.
     */
    private void savewaring() {
        LogUtils.i(Tools.toHex(alarm));
        gattCharacteristic_fff9.setValue(alarm);
        mBluetoothLeService.wirteCharacteristic(gattCharacteristic_fff9);
        showToast("设置成功");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.warning_blood: {
                if (isChecked) {
                    alarm[1] = 0x01;
                    SwitchSp.getInstance(this).save("AlARM_SUGER", true);
                } else {
                    alarm[1] = 0x00;
                    SwitchSp.getInstance(this).save("AlARM_SUGER", false);
                }
            }
            break;
            case R.id.warning_ecg: {
                if (isChecked) {
                    alarm[2] = 0x01;
                    SwitchSp.getInstance(this).save("AlARM_HEART", true);
                } else {
                    alarm[2] = 0x00;
                    SwitchSp.getInstance(this).save("AlARM_HEART", false);
                }
            }
            break;
            // The temperature and breath toggles only store a preference and leave alarm
            // unchanged, yet a change to them still reaches the write below.
            case R.id.warning_tem: {
                if (isChecked) {

                    SwitchSp.getInstance(this).save("AlARM_SPORTTAEGET", true);
                } else {
                    SwitchSp.getInstance(this).save("AlARM_SPORTTAEGET", false);
                }
            }
            break;
            case R.id.warning_breath: {
                if (isChecked) {
                    SwitchSp.getInstance(this).save("AlARM_SPORTTIME", true);
                } else {
                    SwitchSp.getInstance(this).save("AlARM_SPORTTIME", false);
                }
            }
            break;
            case R.id.warning_battery: {
                if (isChecked) {
                    alarm[3] = 0x01;
                    SwitchSp.getInstance(this).save("AlARM_ELECTIC", true);
                } else {
                    alarm[3] = 0x00;
                    SwitchSp.getInstance(this).save("AlARM_ELECTIC", false);
                }
            }
            break;
        }
        if (saveflg) {
            savewaring();
        }
        saveflg = true;
    }

    /**
     * Applies a read result: index 1, 2 and 3 are taken as the blood, ECG and battery flags, and
     * only the value 1 turns a toggle on, so the array needs at least four bytes. Each flag is
     * also saved to SwitchSp, and saveflg is reset before each setChecked so a toggle that changes
     * state does not write it back.
     */
    private void initeSata(byte[] value) {
        if (value.length > 0) {
            LogUtils.i("initeSata===" + Tools.toHex(value));
            int byt1 = value[1];
            int byt2 = value[2];
            int byt3 = value[3];
            if (byt1 == 1) {
                saveflg = false;
                warning_blood.setChecked(true);
                SwitchSp.getInstance(this).save("AlARM_SUGER", true);
            } else {
                saveflg = false;
                warning_blood.setChecked(false);
                SwitchSp.getInstance(this).save("AlARM_SUGER", false);
            }
            if (byt2 == 1) {
                saveflg = false;
                warning_ecg.setChecked(true);
                SwitchSp.getInstance(this).save("AlARM_HEART", true);
            } else {
                saveflg = false;
                warning_ecg.setChecked(false);
                SwitchSp.getInstance(this).save("AlARM_HEART", false);
            }
            if (byt3 == 1) {
                saveflg = false;
                warning_battery.setChecked(true);
                SwitchSp.getInstance(this).save("AlARM_ELECTIC", true);
            } else {
                saveflg = false;
                warning_battery.setChecked(false);
                SwitchSp.getInstance(this).save("AlARM_ELECTIC", false);
            }
            // A setChecked that changed nothing left the flag false: the user's next change is sent.
            saveflg = true;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        unregisterReceiver(myReceiver);
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Any fff9 broadcast while the gate is open asks for a read of fff9 and marks it as
            // pending in isWrite.
            if ("com.gallatix.smart.bledemo.EXTRA_DATA_FFF9".equals(action) && MySetWarningActivity.this.isOnOff) {
                if (!calibration) {
                    isWrite = true;
                    mBluetoothLeService.readCharacteristic(gattCharacteristic_fff9);
                }
            } else if ("com.gallatix.smart.bledemo.EXTRA_DATA_FFF92".equals(action) && MySetWarningActivity.this.isOnOff) {
                // A result with no pending request is dropped; a handled one closes the gate, so
                // later reads do not overwrite toggles the user has since changed.
                if (isWrite) {
                    isWrite = false;
                    MySetWarningActivity.this.isOnOff = false;
                    byte[] values = intent.getByteArrayExtra("com.gallatix.smart.ACTION_DATA_ID");
                    initeSata(values);
                }
            }
        }
    }
}
