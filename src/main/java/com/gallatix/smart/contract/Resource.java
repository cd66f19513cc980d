/*
 * Supplies the fixed strings and numbers used for the Bluetooth side of the app. These are intent
 * action names with matching data keys, device extra keys, connection-state actions, a scan
 * period, a request code, per-measurement type numbers and a descriptor identifier. isconnect is
 * mutable shared state: it starts as false and then holds whatever value was written last.
 */
package com.gallatix.smart.contract;

public class Resource {

    public static  boolean isconnect = false;
    /**
     * 6 * 1000 is evaluated as an int and widened to long, giving 6000.
     */
    public static final long SCAN_PERIOD = 6 * 1000; // 设置蓝牙扫描时间
    public static final int REQUEST_ENABLE_BT = 1; // 请求打开蓝牙

    public static final String ACTION_BLUETOOTH = "com.gallatix.smart.service.BluetoothLeService";

    // 报警动作
    public static final String KEY_ACTION = "com.gallatix.smart.KEY_ACTION";
    /**
     * Each *_ACTION here has a *_DATA partner with the same prefix. All of these strings are
     * distinct, so no action or key can be mistaken for another.
     */
    public static final String KEY_DATA = "com.gallatix.smart.KEY_DATA";
    // 步数动作
    public static final String STEP_ACTION = "com.gallatix.smart.STEP_ACTION";
    public static final String STEP_DATA = "com.gallatix.smart.STEP_DATA";
    // 体温动作
    public static final String TEM_ACTION = "com.gallatix.smart.TEM_ACTION";
    public static final String TEM_DATA = "com.gallatix.smart.TEM_DATA";
    // 睡眠动作
    public static final String SLEEP_ACTION = "com.gallatix.smart.SLEEP_ACTION";
    public static final String SLEEP_DATA = "com.gallatix.smart.SLEEP_DATA";
    // 跑步数据动作
    public static final String RUNTIME_ACTION = "com.gallatix.smart.RUNTIME_ACTION";
    public static final String RUNTIME_DATA = "com.gallatix.smart.RUNTIME_DATA";
    // 血氧数据动作
    public static final String OXSTEP_ACTION  = "com.gallatix.smart.OXSTEP_ACTION";
    public static final String OXSTEP_DATA = "com.gallatix.smart.OXSTEP_DATA";
    //电池 电量动作
    public static final String ELECTRICITY_ACTION  = "com.gallatix.smart.ELECTRICITY_ACTION";
    public static final String ELECTRICITY_DATA = "com.gallatix.smart.ELECTRICITY_DATA";
    //心率动作
    public static final String HEART_ACTION  = "com.gallatix.smart.HEART_ACTION";
    public static final String HEART_DATA = "com.gallatix.smart.HEART_DATA";

    //血糖动作
    public static final String SUGAR_ACTION  = "com.gallatix.smart.SUGAR_ACTION";
    public static final String SUGAR_DATA = "com.gallatix.smart.SUGAR_DATA";


    /**
     * Unlike the other strings here, these two keys carry no package-style prefix.
     */
    public static final String EXTRAS_DEVICE_NAME = "name";
    public static final String EXTRAS_DEVICE_ADDRESS = "address";

    public final static String ACTION_GATT_CONNECTED = "com.gallatix.smart.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.gallatix.smart.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.gallatix.smart.ACTION_GATT_SERVICES_DISCOVERED";


    public final static String ACTION_DATA = "com.gallatix.smart.ACTION_DATA_ID";
    public final static String ACTION_DATA_AVAILABLE_W = "com.gallatix.smart.ACTION_DATA_AVAILABLE_W";


    public final static String HISTORY = "com.gallatix.smart.bledemo.HISTORY";
    public final static String READ_ECG="com.gallatix.smart.bledemo.READ_ECG";
    public final static String EXTRA_DATA_FFF6 = "com.gallatix.smart.bledemo.EXTRA_DATA_FFF6";
    public final static String EXTRA_DATA_FFF7 = "com.gallatix.smart.bledemo.EXTRA_DATA_FFF7";
    public final static String EXTRA_DATA_FFF8 = "com.gallatix.smart.bledemo.EXTRA_DATA_FFF8";
    public final static String EXTRA_DATA_FFF9 = "com.gallatix.smart.bledemo.EXTRA_DATA_FFF9";
    public final static String EXTRA_DATA_FFF92 = "com.gallatix.smart.bledemo.EXTRA_DATA_FFF92";

    public final static String EXTRA_DATA_FFFA = "com.gallatix.smart.bledemo.EXTRA_DATA_FFFA";
    public final static String EXTRA_DATA_FF10 = "com.gallatix.smart.bledemo.EXTRA_DATA_FF10";
    public static final String NO_HISTORY = "com.gallatix.smart.NO_HISTORY";
    public static final String TIME_OVER = "com.gallatix.smart.TIME_OVER";
    public static final String READOVER_HISTORY = "com.gallatix.smart.READOVER_HISTORY";

    public static final String ON_BLOOD = "com.gallatix.smart.ON_BLOOD";
    public static final String OFF_BLOOD = "com.gallatix.smart.OFF_BLOOD";

    /**
     * Not final, so the value can be replaced at run time, and every reader sees whatever was
     * assigned last.
     */
    public static String SECRET_KEY="YOUR_SECRET_KEY";//服务器端公钥
    /**
     * These type numbers are not final, so they are not constant expressions: they cannot serve as
     * switch case labels, and any code may reassign them. As declared they run from 1 to 6 and are
     * all different.
     */
    public static int F_TEM =1;//   体温
    public static int F_SLEEP =2;//  睡眠
    public static int F_SPORT =3;//  步数
    public static int F_BLOOD =4;// 血糖
    public static int F_ecg =5;// 心率
    public static int F_BREATH =6;// 呼吸


    /**
     * This is the 128-bit form of the standard Bluetooth Client Characteristic Configuration
     * descriptor (0x2902). Writing to that descriptor is how a client turns notifications or
     * indications on for a characteristic.
     */
    public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    //默认签名
    public static final String SIGN_METHOD_MD5 = "MD5";


}
