/*
 * Runs the app's main screen: a bottom tab bar that swaps five fragments inside one container, and
 * a message title bar that is visible only on the message tab. During setup it registers a
 * receiver for GATT broadcasts and schedules the Bluetooth search screen to open one second later.
 * It also installs callbacks that let other screens ask it to scan for BLE devices, connect to a
 * chosen or remembered device, or disconnect. initData loads the user profile with signed HTTP
 * requests and stores it in SwitchSp, and the stored RongIM token then drives the IM connection.
 * Scanned devices are kept in two parallel lists, and connect requests index into them by
 * position.
 */
package com.gallatix.smart.activity.domain;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.home.Home_SOSActivity;
import com.gallatix.smart.activity.msg.AddFriendActivity;
import com.gallatix.smart.activity.msg.Msg_FriendsListActivity;
import com.gallatix.smart.activity.msg.Msg_Qrcode;
import com.gallatix.smart.activity.msg.MyselfDefaultExtensionModule;
import com.gallatix.smart.activity.msg.search.SealSearchActivity;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.bean.Bluetooth;
import com.gallatix.smart.broadcast.ReceiverUtils;
import com.gallatix.smart.callback.CenterViewTitleCallManager;
import com.gallatix.smart.callback.DomainToCenterCall;
import com.gallatix.smart.callback.SearBlueManager;
import com.gallatix.smart.callback.SearBlueManager2;
import com.gallatix.smart.callback.SearchBlueCall;
import com.gallatix.smart.fragment.domainfragment.CenterFragment;
import com.gallatix.smart.fragment.domainfragment.FindFragment;
import com.gallatix.smart.fragment.domainfragment.HomeFragment;
import com.gallatix.smart.fragment.domainfragment.MorePopWindow;
import com.gallatix.smart.fragment.domainfragment.MsgFragment;
import com.gallatix.smart.fragment.domainfragment.MyFragment;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.UserResponse;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.seltazo.basetool.utils.LogUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the pop window listener so that the window opened from msg_add can report its three
 * menu choices back to this activity.
 */
public class DomainActivity extends BaseActivity implements MorePopWindow.OnPopWindowItemClickListener {
    @BindView(R.id.iwatchmall)
    TextView iwatchmall;
    @BindView(R.id.iwatfind)
    TextView iwatfind;
    @BindView(R.id.iwatchcenter)
    TextView iwatchcenter;
    @BindView(R.id.iwatchmsg)
    TextView iwatchmsg;
    @BindView(R.id.iwatchmy)
    TextView iwatchmy;
    @BindView(R.id.dominantLinear)
    LinearLayout dominantLinear;
    @BindView(R.id.msg_add)
    ImageView msg_add;
    @BindView(R.id.msg_friends)
    ImageView msg_friends;
    @BindView(R.id.msg_search)
    TextView msg_search;
    @BindView(R.id.msgtitle)
    LinearLayout msgtitle;
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private CenterFragment centerFragment;
    private MsgFragment msgFragment;
    private MyFragment myFragment;
    private FragmentManager fragmentManager;
    /**
     * Request code passed to startActivityForResult for the QR scanner; onActivityResult acts only
     * on results that carry this code.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Handles the actions registered in initView. Of the branches here, only the GATT disconnect
     * does more than write a log line.
     */
    class SearchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("dialog_action")) {
                LogUtils.i("dialog_action-----------");
            } else if (action.equals("com.gallatix.smart.ACTION_GATT_SERVICES_DISCOVERED")) {
                LogUtils.i("com.gallatix.smart.ACTION_GATT_SERVICES_DISCOVERED-----------");

            } else if (action.equals("com.gallatix.smart.ACTION_GATT_DISCONNECTED")) {
                // The service is closed first, and then the disconnect is rebroadcast under
                // "com.gallatix.iwatch.disconnect" so other listeners can react.
                closeservice();
                Intent intent1=new Intent();
                intent1.setAction("com.gallatix.iwatch.disconnect");
                sendBroadcast(intent1);
                LogUtils.i("com.gallatix.smart.ACTION_GATT_DISCONNECTED-----------");

            }
        }
    }

    /**
     * Kept so that onDestroy can unregister it. A non-null value also tells onDestroy that
     * initView got far enough to register it.
     */
    SearchReceiver mSearchReceiver;
    private List<Bluetooth> handbluetooths;

    private BluetoothAdapter mBluetoothAdapter;  //蓝牙适配器
    private Handler mHandler;  //延迟执行、定时等工作
    /**
     * mLeDevices and bluetooths are appended together in mLeScanCallback, so index i means the
     * same device in both. startconnect indexes mLeDevices with the position it receives, so a
     * position is only valid against the lists of the latest scan.
     */
    private List<BluetoothDevice> mLeDevices = new ArrayList<>(); //bluetoothDevice列表
    private List<Bluetooth> bluetooths = new ArrayList<>(); //bluetoothDevice列表
    @Override
    protected void initView() {
        //设置视图
        setContentView(R.layout.activity_domain);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
        fragmentManager = getFragmentManager();

        // The receiver registered here stays active until onDestroy unregisters it, so disconnects
        // are forwarded for the whole life of the activity.
        IntentFilter filter = ReceiverUtils.makeGattUpdateIntentFilter("dialog_action",
                "com.gallatix.smart.ACTION_GATT_SERVICES_DISCOVERED",
                "com.gallatix.smart.TIME_OVER",
                "com.gallatix.smart.ACTION_GATT_DISCONNECTED");
        mSearchReceiver = new SearchReceiver();
        registerReceiver(mSearchReceiver, filter);
        //初始化蓝牙
        popupHandler.sendEmptyMessageDelayed(0, 1000);
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService( Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter =  bluetoothManager.getAdapter();
        handbluetooths = new ArrayList<>();
        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "手机不支持蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        // Callbacks that other screens invoke through SearBlueManager; this activity answers them
        // because it owns the adapter and the scan lists.
        SearBlueManager.setBluetoothManager(new SearchBlueCall() {
            @Override
            public void CallHand(int position, boolean isconnect, boolean isbond) {
                // Position -1 means no list entry was chosen, so the device saved in SwitchSp is
                // reconnected; any other value is passed on as an index into mLeDevices.
                if (-1 == position) {
                    connectDeviceAuto();
                } else {
                    startconnect(position, isconnect, isbond);
                }

            }

            @Override
            public void Callsearch(boolean isstartSearch) {
                LogUtils.i("startSearch1111:"+isstartSearch);
                // The isstartSearch flag is only logged; every call restarts a scan with fresh
                // lists.
                startsearch();
            }

            @Override
            public void CallsearchOld(String addressOld, String deviceNameOld) {
                Log.i("断开连接", "断开连接");
                // Disconnect requests go straight to closeservice().
                closeservice();
            }
        });
        // Lets the center side ask for the health center tab. The message title bar is hidden and
        // tab 2 is selected, the same as tapping the center tab while it is not showing.
        CenterViewTitleCallManager.setmDomainToCenterCall(new DomainToCenterCall() {
            @Override
            public void Call(int where) {
                msgtitle.setVisibility(View.GONE);
                getdown(2,where);
            }
        });
    }

    @Override
    protected void initListener() {
        //设置监听
        iwatchmall.setOnClickListener(this);
        iwatfind.setOnClickListener(this);
        iwatchcenter.setOnClickListener(this);
        iwatchmsg.setOnClickListener(this);
        iwatchmy.setOnClickListener(this);
        msg_add.setOnClickListener(this);
        msg_friends.setOnClickListener(this);
        msg_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // mHandler must exist before any scan starts, because scanLeDevice posts its six-second
        // stop through it.
        mHandler = new Handler();
        msgtitle.setVisibility(View.GONE);
        // The screen starts on the mall tab with the message title hidden. The profile fetch that
        // follows then loads the wear settings and connects IM.
        getdown(0,-1);
        USER_GETUSERINFO();

    }


    @Override
    public void onClick(View v) {
        // Every tab hides msgtitle except the message tab, which shows it. The tab values 0 to 4
        // map to mall, find, center, msg and my in getdown.
        switch (v.getId()) {
            case R.id.iwatchmall:
                msgtitle.setVisibility(View.GONE);
                getdown(0,-1);
                break;
            case R.id.iwatfind:
                msgtitle.setVisibility(View.GONE);
                getdown(1,-1);
                break;
            case R.id.iwatchcenter:
                msgtitle.setVisibility(View.GONE);
                // 健康中心已显示时再点：打开快捷入口页（其快捷项经 TitleCall 切换健康中心的页）
                if (centerFragment != null && centerFragment.isVisible()) {
                    startActivity(new Intent(this, Home_SOSActivity.class));
                    break;
                }
                // Reached when the center fragment has not been created yet or is hidden behind
                // another tab.
                getdown(2,-1);
                break;
            case R.id.iwatchmsg:
                msgtitle.setVisibility(View.VISIBLE);
                getdown(3,-1);
                break;
            case R.id.iwatchmy:
                msgtitle.setVisibility(View.GONE);
                getdown(4,-1);
                break;
            case R.id.msg_add:
                // A new pop window is built on each tap; its item clicks come back to
                // onStartChartClick, onAddFriendClick or onScanClick.
                MorePopWindow window = new MorePopWindow(this, this);
                // 显示窗口
                window.showPopupWindow(v);
                break;
            case R.id.msg_friends:
                startActivity(new Intent(this, Msg_FriendsListActivity.class));
                break;
            case R.id.msg_search:
                Log.i("我执行了==","我执行了:");
                Intent intent = new Intent(this, SealSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Switches the bottom tab in one transaction. clearicon resets the four icon tabs,
     * hideFragments hides every fragment created so far, and the chosen case restyles its tab and
     * then adds its fragment on first use or shows the existing one. Example: tapping msg after
     * mall puts mall back to mall_up at the smaller size, hides homeFragment, sets msg_down in
     * bold, and adds msgFragment on the first visit. Fragments are created lazily and never
     * removed, so each one keeps its state between switches.
     */
    private void getdown(Integer what, int where) {
        //底部切换fragment
        clearicon();
        // Hiding and showing go into the same transaction, so after commit only the selected
        // fragment is visible.
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        hideFragments(transaction);
            // Any other value leaves every fragment hidden and every tab in its unselected style.
            switch (what) {
                case 0:
                    setImmersiveStatusBar(false);
                    Drawable drawable = getResources().getDrawable(
                            R.mipmap.mall_down);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    iwatchmall.setCompoundDrawables(null, drawable, null, null);
                    // A selected tab uses the size px2sp returns for 34 and bold type; clearicon
                    // uses 28 and normal type for the unselected look.
                    iwatchmall.setTextSize(DensityUtil.px2sp(this,34));
                    iwatchmall.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // The first visit adds the fragment to dominantLinear. Later visits only show
                    // it, because hideFragments left it hidden.
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        transaction.add(R.id.dominantLinear, homeFragment);
                    } else {
                        transaction.show(homeFragment);
                    }

                    break;
                case 1:
                    // The find and message tabs pass true to setImmersiveStatusBar; the other
                    // three tabs pass false.
                    setImmersiveStatusBar(true);
                    Drawable drawable1 = getResources().getDrawable(
                            R.mipmap.find_down);
                    /// 这一步必须要做,否则不会显示.
                    drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(),
                            drawable1.getIntrinsicHeight());
                    iwatfind.setCompoundDrawables(null, drawable1, null, null);
                    iwatfind.setTextSize(DensityUtil.px2sp(this,34));
                    iwatfind.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (findFragment == null) {
                        findFragment = new FindFragment();
                        transaction.add(R.id.dominantLinear, findFragment);
                    } else {
                        transaction.show(findFragment);
                    }

                    break;
                // The center tab gets no icon change here, and clearicon does not touch
                // iwatchcenter either.
                case 2:
                    setImmersiveStatusBar(false);
                    if (centerFragment == null) {
                        centerFragment = new CenterFragment();
                        transaction.add(R.id.dominantLinear, centerFragment);
                    } else {
                        transaction.show(centerFragment);
                        // Only when the fragment already existed is the center page notified
                        // through CenterPopCall(-1); a newly added fragment gets no such call.
                        CenterViewTitleCallManager.CenterPopCall(-1);
                    }
                    break;
                case 3:
                    setImmersiveStatusBar(true);
                    Drawable drawable3 = getResources().getDrawable(
                            R.mipmap.msg_down);
                    /// 这一步必须要做,否则不会显示.
                    drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(),
                            drawable3.getIntrinsicHeight());
                    iwatchmsg.setCompoundDrawables(null, drawable3, null, null);
                    iwatchmsg.setTextSize(DensityUtil.px2sp(this,34));
                    iwatchmsg.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (msgFragment == null) {
                        msgFragment = new MsgFragment();
                        transaction.add(R.id.dominantLinear, msgFragment);
                    } else {
                        transaction.show(msgFragment);
                    }

                    break;
                case 4:
                    setImmersiveStatusBar(false);
                    Drawable drawable4 = getResources().getDrawable(
                            R.mipmap.my_down);
                    /// 这一步必须要做,否则不会显示.
                    drawable4.setBounds(0, 0, drawable4.getIntrinsicWidth(),
                            drawable4.getIntrinsicHeight());
                    iwatchmy.setCompoundDrawables(null, drawable4, null, null);
                    iwatchmy.setTextSize(DensityUtil.px2sp(this,34));
                    iwatchmy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (myFragment == null) {
                        myFragment = new MyFragment();
                        transaction.add(R.id.dominantLinear, myFragment);
                    } else {
                        transaction.show(myFragment);
                    }
                    break;
            }
        transaction.commit();

    }

    /**
     * Hides only fragments that have been created; a null field means that tab was never opened.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (centerFragment != null) {
            transaction.hide(centerFragment);
        }
        if (msgFragment != null) {
            transaction.hide(msgFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * Puts the mall, find, msg and my tabs into their unselected look and leaves the center tab as
     * it is. It runs before each switch so that only the chosen tab keeps the selected style.
     */
    private void clearicon() {
        Drawable drawable = getResources()
                .getDrawable(R.mipmap.mall_up);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        iwatchmall.setCompoundDrawables(null, drawable, null, null);
        iwatchmall.setTextSize(DensityUtil.px2sp(this,28));
        iwatchmall.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        Drawable drawablefind = getResources()
                .getDrawable(R.mipmap.find_up);
        /// 这一步必须要做,否则不会显示.
        drawablefind.setBounds(0, 0, drawablefind.getIntrinsicWidth(),
                drawablefind.getIntrinsicHeight());
        iwatfind.setCompoundDrawables(null, drawablefind, null, null);
        iwatfind.setTextSize(DensityUtil.px2sp(this,28));
        iwatfind.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        Drawable drawablemsg = getResources()
                .getDrawable(R.mipmap.msg_up);
        /// 这一步必须要做,否则不会显示.
        drawablemsg.setBounds(0, 0, drawablemsg.getIntrinsicWidth(),
                drawablemsg.getIntrinsicHeight());
        iwatchmsg.setCompoundDrawables(null, drawablemsg, null, null);
        iwatchmsg.setTextSize(DensityUtil.px2sp(this,28));
        iwatchmsg.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        Drawable drawablemy = getResources()
                .getDrawable(R.mipmap.my_up);
        /// 这一步必须要做,否则不会显示.
        drawablemy.setBounds(0, 0, drawablemy.getIntrinsicWidth(),
                drawablemy.getIntrinsicHeight());
        iwatchmy.setCompoundDrawables(null, drawablemy, null, null);
        iwatchmy.setTextSize(DensityUtil.px2sp(this,28));
        iwatchmy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * 直接获取用户设置信息
     */
    private void WEAR_USERSETTINGS() {
        // Signed the same way as USER_GETUSERINFO. The timestamp in whole seconds and user_token
        // go into the map, SignUtils.signTopRequestNew combines them with api_token, and the
        // upper-cased MD5 of that result is added as sign.
        String token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        // Whole seconds by integer division; for example, 1234567890 ms gives "1234567".
        String s2 = System.currentTimeMillis() / 1000 + "";
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", s2);
        map.put("user_token", user_token);
        String sign = "";
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        HttpRequest.HttpPostNew(this, "https://app.vendor.example/api/wear/getUserSettings", map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Integer code = jsonObject.getInt("code");

                    String msg = jsonObject.getString("msg");
                    // Code 0 stores the settings, code 1 shows the server message, and any other
                    // code is ignored.
                    switch (code) {
                        case 0:


                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            if ("".equals(jsonObjectData) || jsonObjectData == null) {
                                return;
                            }


                            // All 23 fields are read before any is saved. A missing key makes
                            // getString throw into the catch below, so nothing is written at all.
                            String bloodsugar_low = jsonObjectData.getString("bloodsugar_low");
                            String bloodsugar_high = jsonObjectData.getString("bloodsugar_high");
                            String bloodsugar_warn_low = jsonObjectData.getString("bloodsugar_warn_low");
                            String bloodsugar_warn_hign = jsonObjectData.getString("bloodsugar_warn_hign");
                            String bloodoxygen_low = jsonObjectData.getString("bloodoxygen_low");
                            String bloodoxygen_high = jsonObjectData.getString("bloodoxygen_high");
                            String bloodoxygen_warn_low = jsonObjectData.getString("bloodoxygen_warn_low");
                            String bloodoxygen_warn_high = jsonObjectData.getString("bloodoxygen_warn_high");
                            String heartrate_low = jsonObjectData.getString("heartrate_low");
                            String heartrate_high = jsonObjectData.getString("heartrate_high");
                            String heartrate_warn_low = jsonObjectData.getString("heartrate_warn_low");
                            String heartrate_warn_high = jsonObjectData.getString("heartrate_warn_high");
                            String temperature_low = jsonObjectData.getString("temperature_low");
                            String temperature_high = jsonObjectData.getString("temperature_high");
                            String temperature_warn_low = jsonObjectData.getString("temperature_warn_low");
                            String temperature_warn_high = jsonObjectData.getString("temperature_warn_high");
                            String breathing_low = jsonObjectData.getString("breathing_low");
                            String breathing_high = jsonObjectData.getString("breathing_high");
                            String breathing_warn_low = jsonObjectData.getString("breathing_warn_low");
                            String breathing_warn_high = jsonObjectData.getString("breathing_warn_high");
                            String is_insulin = jsonObjectData.getString("is_insulin");
                            String insulin_time = jsonObjectData.getString("insulin_time");
                            String bloodsugar_check = jsonObjectData.getString("bloodsugar_check");
                            // Each value is stored in SwitchSp under the same name as its JSON
                            // key, replacing any earlier value.
                            SwitchSp.getInstance(DomainActivity.this).save("bloodsugar_low", bloodsugar_low);
                            SwitchSp.getInstance(DomainActivity.this).save("bloodsugar_high", bloodsugar_high);
                            SwitchSp.getInstance(DomainActivity.this).save("bloodsugar_warn_low", bloodsugar_warn_low);
                            SwitchSp.getInstance(DomainActivity.this).save("bloodsugar_warn_hign", bloodsugar_warn_hign);
                            SwitchSp.getInstance(DomainActivity.this).save("is_insulin", is_insulin);
                            SwitchSp.getInstance(DomainActivity.this).save("temperature_low", temperature_low);
                            SwitchSp.getInstance(DomainActivity.this).save("temperature_high", temperature_high);
                            SwitchSp.getInstance(DomainActivity.this).save("temperature_warn_low", temperature_warn_low);
                            SwitchSp.getInstance(DomainActivity.this).save("temperature_warn_high", temperature_warn_high);

                            break;
                        case 1:
                            ToastUtil.showToast(DomainActivity.this, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void httpFail(String error) {
            }
        });
    }

    /**
     * Pop window item that opens the QR code page.
     */
    @Override
    public void onStartChartClick() {
       Intent intent = new Intent(this, Msg_Qrcode.class);
        startActivity(intent);
    }

    @Override
    public void onAddFriendClick() {
        Intent intent = new Intent(this, AddFriendActivity.class);
        startActivity(intent);
    }

    /**
     * Camera and storage permissions are requested together. When the grant callback fires the
     * scanner opens; on denial the app's system settings page opens and a toast explains why.
     */
    @Override
    public void onScanClick() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(DomainActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setFullScreenScan(false);
                        intent.putExtra("zxingConfig", config);

                        // The decoded text comes back in onActivityResult under the codedContent
                        // extra.
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(DomainActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
            }
        }).start();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results for other request codes are ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // Only an all-digit string of exactly 11 characters is passed to AddFriendActivity
                // as ftelphone. For example, 12345678901 opens that page, while 12345 shows the
                // not-found toast.
                if(DensityUtil.isNumeric(content) && content.length()==11){
                    Intent intentxqdd = new Intent(this, AddFriendActivity.class);
                    intentxqdd.putExtra("ftelphone", "" + content);
                    startActivity(intentxqdd);
                }else {
                    ToastUtil.showToast(this,"没有搜索到好友相关信息");
                }
            }
        }
    }
    /**
     * 延迟打开蓝牙搜索页面
     */
    @SuppressLint("HandlerLeak")
    private Handler popupHandler = new Handler() {
        // Runs on the main thread, because the handler is created with the activity. The what 0
        // message, sent from initView, opens the search screen; other codes are ignored.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent(DomainActivity.this, SearchBlutoothActivity.class);
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        };
    };
    /**
     * 扫描智能手机的蓝牙
     */
    private void startsearch() {
        // Fresh lists replace the old ones, so earlier results and positions are dropped. The
        // delayed stop in scanLeDevice reports whatever the new bluetooths list holds when it
        // fires.
        LogUtils.i("startSearch");
        mLeDevices = new ArrayList<>();
        bluetooths = new ArrayList<>();
        scanLeDevice(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        int pid = android.os.Process.myPid();
        // Unregistering and closeservice() both happen only when initView registered the receiver.
        if (mSearchReceiver != null) {
            unregisterReceiver(mSearchReceiver);
            closeservice();
        }
        // Clears the IM receive listener set in initinitOnReceiveMessage. That anonymous listener
        // holds a reference to this activity.
        RongIM.setOnReceiveMessageListener(null);
    }

    /**
     * Connects the device at postion in mLeDevices unless something blocks it. When postion equals
     * currentcount, only isconnect matters; for any other position the connect field is checked
     * first. Every path that connects saves postion in SwitchSp, starts the Bluetooth service if
     * blueserviceflag is false, and binds the device. Example: with currentcount 2, postion 3 and
     * connect true, only the toast is shown and nothing is bound.
     */
    private void startconnect(int postion, boolean isconnect, boolean isbond) {
        //根据mac地址连接指定蓝牙设备
        Log.i("blueserviceflag==", "blueserviceflag:" + blueserviceflag);
        if (currentcount == postion) {
            Log.i("isconnect==", "" + isconnect);
            if (isconnect) {
                showToast("当前已有设备连接");
            } else {
                //如果当前蓝牙服务没有开启
                SwitchSp.getInstance(this).save("postion", postion);
                if (!blueserviceflag) {
                    startblueservice();
                }
                // postion must be a valid index into the current mLeDevices, or get throws.
                bindService(mLeDevices.get(postion));
            }
        } else {
            if (connect) {
                showToast("请先断开连接");
            } else {
                if (isconnect) {
                    showToast("当前已有设备连接");
                } else {
                    //如果当前蓝牙服务没有开启
                    SwitchSp.getInstance(this).save("postion", postion);
                    if (!blueserviceflag) {
                        startblueservice();
                    }
                    bindService(mLeDevices.get(postion));
                }
            }
        }
    }
    /**
     * Used when the callback sends position -1: reconnects by the name and address previously
     * saved in SwitchSp.
     */
    private void connectDeviceAuto() {
        //获取地址
        String mDeviceName = SwitchSp.getInstance(this).getString("mDeviceName", "");
        String mDeviceAddress = SwitchSp.getInstance(this).getString("mDeviceAddress", "");
        getConnectedBtDevice(mDeviceName, mDeviceAddress);
    }

    /**
     * 扫描指定时间的蓝牙并获取list集合<集合中的列表Item已去重复>
     */
    @SuppressLint("MissingPermission")
    private void scanLeDevice(final boolean enable) {
        // With enable true, the stop is queued first and the scan started after it, so every scan
        // ends 6 * 1000 = 6000 ms later and the collected bluetooths list goes to
        // SearBlueManager2.callList with false. With enable false, the scan stops at once and
        // nothing is reported.
        if (enable) {
            mHandler.postDelayed(new Runnable() {
                @SuppressLint("MissingPermission")
                @Override
                public void run() {
                    // The field is read when the runnable runs, so it reports the list from the
                    // latest startsearch.
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    if (bluetooths != null) {
                        SearBlueManager2.callList(false, bluetooths);
                    }
                }
            }, 6 * 1000);

            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }

    }
    /**
     * Each result is moved onto the UI thread, so the two lists are only changed on the same
     * thread that runs the delayed stop.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            runOnUiThread(new Runnable() {
                @SuppressLint({"MissingPermission", "LongLogTag"})
                @Override
                public void run() {
                    if (device != null && mLeDevices != null) {
                        // contains relies on BluetoothDevice equality, which compares addresses,
                        // so a device seen many times is added once. Devices with a null or empty
                        // name are skipped and appear in neither list.
                        if (!mLeDevices.contains(device)) {
                            if (device.getName() != null && device.getName().length() > 0) {
                                mLeDevices.add(device);
                                // Appended in the same step as mLeDevices, so both lists keep the
                                // same order.
                                bluetooths.add(new Bluetooth(device.getName(), device.getAddress(), false));
                                Log.i("bluetooths", device.getName() + "**" + device.getType() +
                                        "**" + device.getUuids() + "**" + device.getBondState() + "**" + device.getBluetoothClass());
                            }
                        }
                    }
                }
            });
        }
    };
    /**
     * 绑定服务
     */
    private void getConnectedBtDevice(String deviceName, String deviceAddress) {
        // Follows the same start-if-needed rule as startconnect, but binds by the saved name and
        // address instead of a scanned device.
        if (!blueserviceflag) {
            startblueservice();
        }
        bindServiceAuto(deviceName, deviceAddress);
    }

    /**
     * Fetches the profile with a signed GET. The map only feeds the signature: the query string is
     * built by hand in the order user_token, timestamp, sign, and api_token is passed as the
     * header argument.
     */
    private void USER_GETUSERINFO() {
        String token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        String s2 = System.currentTimeMillis() / 1000 + "";
        Map<String, String> map = new HashMap<>();
        map.put("user_token", user_token);
        map.put("timestamp", s2);
        String sign = "";
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        String substring = "?user_token=" + user_token + "&timestamp=" + s2 + "&sign=" + sign;
        HttpRequest.HttpGetHeader(token, this, "https://app.vendor.example/api/user/getUserInfo" + substring, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String data) {
                Gson gson = new Gson();
                // Gson maps the whole body onto UserResponse. Code 0 stores the profile, code 1
                // shows msg, and other codes do nothing.
                UserResponse userResponse = gson.fromJson(data, UserResponse.class);
                Integer code = userResponse.getCode();
                String msg = userResponse.getMsg();
                switch (code) {
                    case 0:

                        // The settings request starts first but completes asynchronously, so its
                        // values may be stored before or after the profile fields below.
                        WEAR_USERSETTINGS();
                        String ry_token = userResponse.getData().getRy_token();
                        String headimgurl = userResponse.getData().getHeadimgurl();
                        String age_img = userResponse.getData().getAge_img();

                        String user_token = userResponse.getData().getUser_token();
                        String tel = userResponse.getData().getTel();
                        String age = userResponse.getData().getAge();
                        String nickname = userResponse.getData().getNickname();
                        String gender = userResponse.getData().getGender();
                        String ry_userid = userResponse.getData().getRy_userid();
                        //赋值
                        SwitchSp.getInstance(DomainActivity.this).save("ry_token", ry_token);
                        SwitchSp.getInstance(DomainActivity.this).save("headimgurl", headimgurl);
                        SwitchSp.getInstance(DomainActivity.this).save("age_img", age_img);
                        // The user_token from the response replaces the stored one, so later
                        // signed requests use it.
                        SwitchSp.getInstance(DomainActivity.this).save("user_token", user_token);
                        // tel is saved as logintel, and age, nickname and gender are saved under
                        // keys with a user_ prefix.
                        SwitchSp.getInstance(DomainActivity.this).save("logintel", tel);
                        SwitchSp.getInstance(DomainActivity.this).save("user_age", age);
                        SwitchSp.getInstance(DomainActivity.this).save("user_nickname", nickname);
                        SwitchSp.getInstance(DomainActivity.this).save("user_gender", gender);
                        SwitchSp.getInstance(DomainActivity.this).save("ry_userid", ry_userid);
                        SwitchSp.getInstance(DomainActivity.this).save("weight_now", userResponse.getData().getWeight());
                        // ry_token must already be saved when initRong runs, because initRong
                        // reads it back from SwitchSp instead of taking it as an argument.
                        SwitchSp.getInstance(DomainActivity.this).save("height_now", userResponse.getData().getHeight());
                        //初始化融云
                        initRong();

                        Log.i("msg====", "我休了");

                        break;
                    case 1:
                        ToastUtil.showToast(DomainActivity.this, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String error) {
            }
        });
    }

    /**
     * Time of the last back press that showed the exit toast. At 0, the first press always shows
     * it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A double back press exits. A press more than 2000 ms after the recorded time shows the
        // toast and records the new time; a press within 2000 ms calls stopService and kills the
        // process. Example: toast at 10000, next press at 11500, difference 1500, so the app
        // exits; at 12500 the difference is 2500 and the toast shows again.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                stopService();

                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);

            }
            // Consuming the back key keeps the default back handling from finishing the activity.
            return true;
        }
        // All other keys, and back key releases, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Connects the IM client only when a ry_token has been stored. On success it installs the
     * receive listener and swaps the extension module; errors are only logged.
     */
    private void initRong() {
        String token = SwitchSp.getInstance(this).getString("ry_token", "");

        if (!"".equals(token)) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.i("rong======", "成功:" + s);
                    initinitOnReceiveMessage();

                    initExtensionModules();


                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                    Log.i("rong======", "失败:" + connectionErrorCode);
                    connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    Log.i("rong======", "消息数据库已开启" + databaseOpenStatus);
                }

            });
        }
    }

    /**
     * Shows a toast for the add_friend and add_connection object names and leaves other messages
     * untouched. The listener returns false for every message.
     */
    private void initinitOnReceiveMessage() {
        //设置接收消息的监听器
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                message.getContent();
                message.getTargetId();
                String objectname = message.getObjectName();

                //判断是否是好友申请或互联申请消息
                if (objectname.equals("add_friend")) {
                    ToastUtil.showToast(DomainActivity.this, "有新的好友申请");
                }
                if (objectname.equals("add_connection")) {
                    ToastUtil.showToast(DomainActivity.this, "有新的互联申请");
                }
                return false;
            }
        });
    }

    /**
     * Replaces the first registered DefaultExtensionModule with MyselfDefaultExtensionModule. If
     * the manager returns null or has no such module, the custom module is simply added.
     */
    private void initExtensionModules() {
        IExtensionModule defaultModule = null;
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                // instanceof also matches subclasses, so the first module of that type or of any
                // subclass is the one removed.
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            }
        }
        // Runs on every successful IM connect, each time with a new module bound to this activity.
        RongExtensionManager.getInstance().registerExtensionModule(new MyselfDefaultExtensionModule(this));
    }

}
