/*
 * Drives a Bluetooth scan-and-connect screen whose radio work sits behind the static
 * SearBlueManager and SearBlueManager2 hooks. initData registers a receiver for the search and
 * disconnect broadcasts and checks for BLE support. It then builds the spinner animation and, once
 * permissions pass and Bluetooth is on, either reconnects the device saved in SwitchSp or starts a
 * new scan. Scan results come back through the SearchBlueCall2 registered in initView and fill the
 * list, whose taps start a connection. The receiver flips isconnectSearch, updates the name and
 * address labels, and on connection posts a signed bind request to the server.
 */
package com.gallatix.smart.activity.domain;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.adapter.BlueHasHandAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.bean.Bluetooth;
import com.gallatix.smart.broadcast.ReceiverUtils;
import com.gallatix.smart.callback.PermissionCall;
import com.gallatix.smart.callback.PermissionCallManager;
import com.gallatix.smart.callback.SearBlueManager;
import com.gallatix.smart.callback.SearBlueManager2;
import com.gallatix.smart.callback.SearchBlueCall2;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描蓝牙
 */
public class SearchBlutoothActivity extends BaseActivity {

    /**
     * isconnectSearch becomes true on a "search" broadcast and false when the disconnect button is
     * used or a "disconnect" broadcast arrives. It gates list taps, the disconnect button and the
     * delayed write on leaving.
     */
    private boolean startSearch = false, isconnectSearch;
    /**
     * Stays null when BLE or the adapter is missing; the search button checks for that before
     * using it.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private Handler mHandler;
    /**
     * Holds the very list passed to DomainCall, not a copy, so removals made by the receiver
     * change the same list object the adapter was built with.
     */
    List<Bluetooth> bluetoothsxy;
    /**
     * Set from the flag DomainCall delivers, cleared by the search button, and forwarded to each
     * CallblueManager call.
     */
    private boolean mScanning;
    private BlueHasHandAdapter handAdapter;
    private Animation animation;
    @BindView(R.id.searchblue)
    ImageView searchblue;
    @BindView(R.id.search_badge_jump)
    TextView search_badge_jump;
    @BindView(R.id.search_start)
    TextView search_start;
    @BindView(R.id.duankai)
    TextView duankai;
    @BindView(R.id.search_lv)
    ListView search_lv;
    @BindView(R.id.searchblue_name)
    TextView searchblue_name;
    @BindView(R.id.searchblue_mac)
    TextView searchblue_mac;
    /**
     * Created in initData; both the pop-up listener and the disconnect branch of the receiver use
     * it.
     */
    PopUtils mPopUtils;
    private SearchBLReceiver mSearchReceiver;
    /**
     * Handles the buttons of the pop-up shown when a saved device fails to reconnect: one restarts
     * the scan, one retries the saved device, and pop_oxy_Linear only closes it.
     */
    private View.OnClickListener popOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_searchfalie_other:
                    searchblue.startAnimation(animation);
                    search_start.setText("正在搜索...");
                    SearBlueManager.CallsearchManager(true);
                    mPopUtils.colsePopupwindow();
                    break;
                case R.id.pop_searchfalie_deal:
                    String mDeviceName = SwitchSp.getInstance(SearchBlutoothActivity.this).getString("mDeviceName", "");
                    String mDeviceAddress = SwitchSp.getInstance(SearchBlutoothActivity.this).getString("mDeviceAddress", "");
                    mPopUtils.colsePopupwindow();
                    searchblue.startAnimation(animation);
                    search_start.setText("连接中...");
                    searchblue_name.setText(mDeviceName + "（连接中）");
                    searchblue_mac.setText(mDeviceAddress);
                    // Position -1 is the same value getConnectedBtDevice passes for the saved
                    // device, instead of an index into bluetoothsxy.
                    SearBlueManager.CallblueManager(-1, isconnectSearch, mScanning);
                    break;
                case R.id.pop_oxy_Linear:
                    mPopUtils.colsePopupwindow();
                    break;
            }
        }
    };


    @Override
    protected void initView() {
        setContentView(R.layout.activity_searchblutooth);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
        // SearBlueManager2 keeps this callback so scan results reach the activity; each DomainCall
        // replaces the adapter and the item listener.
        SearBlueManager2.setDomainManager(new SearchBlueCall2() {
            @Override
            public void DomainCall(Boolean sxy, List<Bluetooth> sxies) {
                bluetoothsxy = new ArrayList<>();
                bluetoothsxy = sxies;
                handAdapter = new BlueHasHandAdapter(bluetoothsxy, SearchBlutoothActivity.this);
                searchblue.clearAnimation();
                // Adopts the scanning flag reported with the results, which the search button
                // reads to decide between stopping and starting.
                mScanning = sxy;
                search_start.setText("重新搜索");

                search_lv.setAdapter(handAdapter);
                search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // While a device is connected a tap only shows a toast; otherwise the
                        // tapped position goes to CallblueManager and that entry fills the labels.
                        if (isconnectSearch) {
                            showToast("当前已连接设备");
                        } else {
                            SearBlueManager.CallblueManager(i, isconnectSearch, mScanning);
                            searchblue_name.setText(bluetoothsxy.get(i).getName() + "（连接中）");
                            searchblue_mac.setText(bluetoothsxy.get(i).getMac());
                            searchblue.startAnimation(animation);
                            search_start.setText("连接中...");

                        }
                    }
                });

            }

            @Override
            public void DomainHandCall(List<Bluetooth> hangBluetooth) {
            }
        });
    }

    @Override
    protected void initListener() {
        // All three views route to this activity's onClick, which switches on the view id.
        search_badge_jump.setOnClickListener(this);
        search_start.setOnClickListener(this);
        duankai.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        mPopUtils = new PopUtils(this);
        mHandler = new Handler();
        // Registered before the early returns below, so the unregisterReceiver in onDestroy always
        // has a receiver to remove.
        registBroad();
        // Without BLE the method stops here, leaving mBluetoothAdapter null and the animation
        // unbuilt.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "手机不支持蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        initAnimation();

        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // 检查设备是否支持蓝牙
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "手机不支持蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }


        // A true result re-enters getPermission; false opens the app settings through
        // BasegoToAppSetting.
        PermissionCallManager.setPermissionCallManager(new PermissionCall() {
            @Override
            public void Call(Boolean sxy) {
                if (sxy) {
                    getPermission();
                } else {
                    BasegoToAppSetting();
                }
            }
        });
        // Proceeds at once only when getAllPermissioon() returns true; otherwise getPermission is
        // reached only through the PermissionCall registered above.
        if (getAllPermissioon()) {
            getPermission();
        }

    }


    /**
     * With Bluetooth off it asks the user to enable it under request code 1, which
     * onActivityResult picks up; with Bluetooth on it goes straight to getConnectedBtDevice.
     */
    private void getPermission() {
        // 确保蓝牙打开
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        } else {
            getConnectedBtDevice();
        }
    }

    /**
     * Request code 1 is the enable-Bluetooth prompt. Only RESULT_OK (Bluetooth turned on) proceeds
     * to getConnectedBtDevice(); every other result falls through to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getConnectedBtDevice();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void registBroad() {
        mSearchReceiver = new SearchBLReceiver();
        final IntentFilter intentFilter = ReceiverUtils.makeGattUpdateIntentFilter("com.gallatix.iwatch.search", "com.gallatix.iwatch.disconnect");
        // From API 33 a runtime receiver must state whether it is exported; RECEIVER_NOT_EXPORTED
        // keeps other apps from delivering broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSearchReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mSearchReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registBroad call in initData.
        unregisterReceiver(mSearchReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.search_badge_jump:

                // When connected, a background thread waits 1000 ms and then calls writeTimef9(),
                // while finish() below runs at once, so the thread keeps going after the activity
                // starts closing.
                if (isconnectSearch) {
                    new Thread() {
                        public void run() {
                            super.run();
                            try {
                                // 耗时的方法
                                sleep(1000);
                                writeTimef9();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
                finish();
                break;
            case R.id.search_start:
                if (getAllPermissioon() && mBluetoothAdapter != null) {
                    if (!mBluetoothAdapter.isEnabled()) {
                        Toast.makeText(SearchBlutoothActivity.this, "请开启蓝牙设备", Toast.LENGTH_SHORT).show();
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 1);
                        return;
                    }
                    // Acts as a toggle: while mScanning is set it only stops the spinner and
                    // clears the flag here, without calling SearBlueManager; otherwise it starts a
                    // new scan.
                    if (mScanning) {
                        searchblue.clearAnimation();
                        search_start.setText("重新搜索");
                        mScanning = false;
                    } else {
                        searchblue.startAnimation(animation);
                        search_start.setText("正在搜索");
                        SearBlueManager.CallsearchManager(true);

                    }
                }

                break;
            case R.id.duankai:
                if (isconnectSearch) {
                    // isconnectSearch is cleared right away rather than on the disconnect
                    // broadcast, so a second tap shows the no-device toast.
                    SearBlueManager.CallblueManagerOld("1", "1");
                    isconnectSearch = false;
                } else {
                    showToast("当前无连接设备");
                }
                break;


        }


    }


    /**
     * Receives only the two actions in the filter built by registBroad; any other action falls
     * through the switch untouched.
     */
    public class SearchBLReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.i("action=====", action);
            String mDeviceName, mDeviceAddress;
            switch (action) {

                // Connection reported: stops the spinner, marks the screen connected, shows the
                // extras' name and address and reports the binding to the server.
                case "com.gallatix.iwatch.search":
                    searchblue.clearAnimation();
                    search_start.setText("重新搜索");
                    isconnectSearch = true;

                    mDeviceAddress = intent.getStringExtra("searchadress");
                    mDeviceName = intent.getStringExtra("searchname");
                    searchblue_name.setText(mDeviceName + "(已连接)");
                    searchblue_mac.setText(mDeviceAddress);
                    WEAR_USERSETTINGS("QTPBBFF00001P0000001000000002");
                    // Stores 0 under the key "postion" each time a connection is reported.
                    SwitchSp.getInstance(SearchBlutoothActivity.this).save("postion", 0);
                    String searchsuccess = intent.getStringExtra("searchflg");
                    // The extra must equal "sucess", spelled exactly so, for the scan list to be
                    // pruned.
                    if ("sucess".equals(searchsuccess)) {
                        Log.i("111","111");
                        if (bluetoothsxy != null && bluetoothsxy.size() > 0) {
                            // Drops the entry whose MAC matches the connected address so the list
                            // stops offering that device.
                            for (int i = 0; i < bluetoothsxy.size(); i++) {
                                if (mDeviceAddress.equals(bluetoothsxy.get(i).getMac())) {
                                    bluetoothsxy.remove(i);
                                }
                            }

                        }

                        // 移除完毕后进行Adapter的更新
                        if (handAdapter != null) {
                            // handAdapter is null until the first DomainCall, so nothing is
                            // refreshed before any results have arrived.
                            handAdapter.notifyDataSetChanged();
                        }


                    }
                    break;

                // Disconnect reported: with no saved name or address the labels show no device;
                // otherwise the failure pop-up offers a rescan or a retry of the saved device.
                case "com.gallatix.iwatch.disconnect":
                    isconnectSearch = false;
                    searchblue.clearAnimation();
                    search_start.setText("重新搜索");
                    String mName = SwitchSp.getInstance(SearchBlutoothActivity.this).getString("mDeviceName", "");
                    String mAddress = SwitchSp.getInstance(SearchBlutoothActivity.this).getString("mDeviceAddress", "");

                    if ("".equals(mAddress) || "".equals(mName)) {
                        searchblue_name.setText("暂无连接设备");
                        searchblue_mac.setText("");
                    } else {
                        mPopUtils.PopSearchFaile(searchblue, SearchBlutoothActivity.this, popOnClickListener);
                        searchblue_name.setText(mName + "（连接失败）");
                        searchblue_mac.setText(mAddress);

                    }
                    break;
            }
        }
    }


    public void initAnimation() {
        /// 旋转动画
        animation = new RotateAnimation(0f, 359F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);// 动画持续时间为 1s
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);// 重复次数为无限
        // Keeps the last frame's transform applied once the animation ends.
        animation.setFillAfter(true);

    }

    /**
     * Saved name and address must both be non-empty to try a reconnect with position -1; if either
     * is empty a fresh scan starts instead, so a saved name with an empty address still scans.
     */
    private void getConnectedBtDevice() {
        String mName = SwitchSp.getInstance(SearchBlutoothActivity.this).getString("mDeviceName", "");
        String mAddress = SwitchSp.getInstance(this).getString("mDeviceAddress", "");
        if ("".equals(mName) || "".equals(mAddress)) {
            searchblue.startAnimation(animation);
            search_start.setText("正在搜索");
            SearBlueManager.CallsearchManager(true);
        } else {
            SearBlueManager.CallblueManager(-1, isconnectSearch, mScanning);
            searchblue.startAnimation(animation);
            search_start.setText("连接中...");
            searchblue_name.setText(mName + "（连接中）");
            searchblue_mac.setText(mAddress);
        }

    }


    /**
     * Posts the given code with timestamp and user_token plus an uppercase MD5 signature computed
     * over those parameters and api_token. The timestamp is whole seconds: 1234567 ms gives
     * "1234".
     */
    private void WEAR_USERSETTINGS(String arr) {
        String sign = "";
        String xech_api_token = SwitchSp.getInstance(SearchBlutoothActivity.this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(SearchBlutoothActivity.this).getString("user_token", "");
        String timeSpan = System.currentTimeMillis() / 1000 + "";
        Map<String, String> Bind = new HashMap<>();
        Bind.put("timestamp", timeSpan);
        Bind.put("user_token", user_token);
        Bind.put("code", arr);
        try {

            // If signing throws IOException, sign stays empty and the request is still sent with
            // that value.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(Bind, xech_api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // sign is added only after hashing, so it is not part of the map it was computed from.
        Bind.put("sign", sign);

        HttpRequest.HttpPostNew(SearchBlutoothActivity.this, "https://app.service.example/api/wear/doBind", Bind, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // getInt and getString throw JSONException when a field is missing or of the
                    // wrong type, which the catch below absorbs; code 1 shows msg and every other
                    // code is ignored.
                    Integer code = object.getInt("code");
                    String msg = object.getString("msg");
                    switch (code) {
                        case 0:
                            break;
                        case 1:
                            ToastUtil.showToast(SearchBlutoothActivity.this, msg);
                            break;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Failures are ignored and the screen shows nothing.
            @Override
            public void httpFail(String json) {
            }
        });
    }

}
