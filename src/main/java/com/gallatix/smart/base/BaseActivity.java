package com.gallatix.smart.base;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gallatix.smart.callback.PermissionCallManager;
import com.gallatix.smart.collector.ActivityCollector;
import com.gallatix.smart.contract.Constant;
import com.gallatix.smart.contract.Resource;
import com.gallatix.smart.service.BluetoothLeService;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Base screen. onCreate calls initView, initData and initListener in that order, so views looked up
 * in initData can be used in initListener. It also holds the wearable connection: the Bluetooth LE
 * service, its FFF9 characteristic and the connection flags are static, so every screen sees the
 * connection made by the screen that bound the service.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = "BaseActivity";
    /**
     * Request code of the Bluetooth permission request; its result goes to PermissionCallManager.
     */
    private static final int REQUEST_BLUE_PERMISSION = 1011;

    /**
     * 蓝牙服务，绑定成功后赋值，closeservice 后为 null
     */
    public static BluetoothLeService mBluetoothLeService;
    /**
     * 设备的 FFF9 特征（命令通道），服务发现后赋值
     */
    public static BluetoothGattCharacteristic gattCharacteristic_fff9;
    /**
     * true once startblueservice has started the service, false after stopService.
     */
    public static boolean blueserviceflag = false;
    /**
     * true while a device is connected.
     */
    public static boolean connect = false;
    /**
     * Scan-list row of the device last asked to connect (saved "postion"), -1 before any.
     */
    public static int currentcount = -1;
    /**
     * Name and address of the device being connected; saved as mDeviceName / mDeviceAddress once
     * its services are found.
     */
    private static String mDeviceName = "";
    private static String mDeviceAddress = "";

    /**
     * 检测功能开关位，BIT0 为最低位
     */
    public int BIT0, BIT1, BIT2, BIT3, BIT4, BIT5, BIT6, BIT7;

    /**
     * Whether this screen holds the service binding and the GATT receiver.
     */
    private boolean mBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Transparent status bar over the screen's own top colour. fontIconDark gives dark status-bar
     * icons (API 23+) for light title bars. Call after setContentView.
     */
    protected void setImmersiveStatusBar(boolean fontIconDark) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (fontIconDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(option);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The layout root keeps clear of the status bar while its background shows through it.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * 暂停计时；有计时的页面重写
     */
    public void stopTime() {
    }

    /**
     * 开启蓝牙服务
     */
    public void startblueservice() {
        Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
        startService(gattServiceIntent);
        blueserviceflag = true;
    }

    /**
     * 绑定服务并连接扫描到的设备；行号取自刚保存的 "postion"
     */
    public void bindService(BluetoothDevice device) {
        currentcount = SwitchSp.getInstance(this).getInt("postion", -1);
        bindServiceAuto(device.getName(), device.getAddress());
    }

    /**
     * 绑定服务并按地址连接设备（自动重连已保存的设备）
     */
    public void bindServiceAuto(String name, String address) {
        mDeviceName = name;
        mDeviceAddress = address;
        if (mBound && mBluetoothLeService != null) {
            // Already bound: connect straight away.
            connectDevice();
            return;
        }
        if (!mBound) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Resource.ACTION_GATT_CONNECTED);
            filter.addAction(Resource.ACTION_GATT_DISCONNECTED);
            filter.addAction(Resource.ACTION_GATT_SERVICES_DISCOVERED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mGattUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mGattUpdateReceiver, filter);
            }
            Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
            bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
            mBound = true;
        }
    }

    /**
     * A failed start is reported like a dropped link, so the screens show the failure.
     */
    private void connectDevice() {
        if (!mBluetoothLeService.connect(mDeviceAddress)) {
            sendBroadcast(new Intent(Resource.ACTION_GATT_DISCONNECTED));
        }
    }

    /**
     * 断开设备并解绑服务（服务本身继续运行，stopService 才停止）
     */
    public void closeservice() {
        if (mBluetoothLeService != null) {
            mBluetoothLeService.disconnect();
        }
        if (mBound) {
            unregisterReceiver(mGattUpdateReceiver);
            unbindService(mServiceConnection);
            mBound = false;
        }
        mBluetoothLeService = null;
        gattCharacteristic_fff9 = null;
        connect = false;
        Resource.isconnect = false;
    }

    /**
     * 停止蓝牙服务
     */
    public void stopService() {
        Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
        stopService(gattServiceIntent);
        blueserviceflag = false;
    }

    /**
     * 检测功能开关：向 FFF9 写入 [0xF8, value]；value 低 7 位是功能号，最高位 1 表示关闭
     */
    public void writef8(byte value) {
        byte[] order = {(byte) 0xf8, value};
        writeFff9(order);
    }

    /**
     * 同步时间：向 FFF9 写入 [0xF9, 年-2000, 月, 日, 时, 分, 秒]
     */
    public void writeTimef9() {
        Calendar calendar = Calendar.getInstance();
        byte[] time = {(byte) 0xf9,
                (byte) (calendar.get(Calendar.YEAR) - 2000),
                (byte) (calendar.get(Calendar.MONTH) + 1),
                (byte) calendar.get(Calendar.DAY_OF_MONTH),
                (byte) calendar.get(Calendar.HOUR_OF_DAY),
                (byte) calendar.get(Calendar.MINUTE),
                (byte) calendar.get(Calendar.SECOND)};
        writeFff9(time);
    }

    /**
     * Without a connected device nothing is written.
     */
    private void writeFff9(byte[] value) {
        BluetoothLeService service = mBluetoothLeService;
        BluetoothGattCharacteristic characteristic = gattCharacteristic_fff9;
        if (service == null || characteristic == null) {
            Log.i(TAG, "no device connected, write skipped");
            return;
        }
        characteristic.setValue(value);
        service.wirteCharacteristic(characteristic);
    }

    /**
     * 蓝牙扫描、连接所需权限是否都已授予；未全部授予时发起申请并返回 false，结果经
     * PermissionCallManager 回调
     */
    public boolean getAllPermissioon() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), REQUEST_BLUE_PERMISSION);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_BLUE_PERMISSION) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            PermissionCallManager.CallManager(granted);
        }
    }

    /**
     * 跳转到本应用的系统设置页
     */
    public void BasegoToAppSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                sendBroadcast(new Intent(Resource.ACTION_GATT_DISCONNECTED));
                return;
            }
            connectDevice();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    /**
     * Keeps the connection flags and, once the services are found, saves the device and reports
     * it with "com.gallatix.iwatch.search" (extras searchadress, searchname, searchflg "sucess").
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (Resource.ACTION_GATT_CONNECTED.equals(action)) {
                connect = true;
                Resource.isconnect = true;
            } else if (Resource.ACTION_GATT_DISCONNECTED.equals(action)) {
                connect = false;
                Resource.isconnect = false;
                gattCharacteristic_fff9 = null;
            } else if (Resource.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                if (mBluetoothLeService == null) {
                    return;
                }
                gattCharacteristic_fff9 = mBluetoothLeService.getGattCharacteristic(BluetoothLeService.UUID_FFF9);
                SwitchSp.getInstance(BaseActivity.this).save("mDeviceName", mDeviceName);
                SwitchSp.getInstance(BaseActivity.this).save("mDeviceAddress", mDeviceAddress);
                Intent search = new Intent(Constant.IWATCH_SEARCH_FINISH);
                search.putExtra("searchadress", mDeviceAddress);
                search.putExtra("searchname", mDeviceName);
                search.putExtra("searchflg", "sucess");
                sendBroadcast(search);
            }
        }
    };
}
