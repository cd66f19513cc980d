/*
 * Gathers shared names and numbers: string keys under which values are stored or passed, int codes
 * that tell requests and results apart, fixed targets and limits, and two pieces of notification
 * text. Most members are final. SLEEP_ALL_TIME, HISTORY_DATA, list and SLEEP_PROCESS_MODE are
 * plain static fields, so they act as global state that any code may read or overwrite at any
 * time. Nothing here enforces an order of writes.
 */
package com.gallatix.smart.contract;

import com.gallatix.smart.bean.SleepHisBean;

import java.util.List;

public class Constant {


    // 广播 扫秒蓝牙动作
    public static final String IWATCH_SEARCH_FINISH = "com.gallatix.iwatch.search";
    // 蓝牙断开
    public static final String IWATCH_SEARCH_DISCONNECT = "com.gallatix.iwatch.disconnect";


    /**
     * 传递的参数
     */
    public final static String SPORT_TIME = "sport_time"; // 运动时间
    public final static String BODY_STATE = "body_state"; // 身体状态 睡眠和运动
    /**
     * Unlike its final neighbours, this key text can be reassigned at run time, and a value stored
     * under the old text is not found under the new one.
     */
    public static String SLEEP_ALL_TIME = "sleep_all_time"; // 睡眠时长
    public final static String SUGAR_LOW = "sugar_low"; // 血糖最低值
    public final static String SUGAR_HIGH = "sugar_high"; // 血糖最高值
    public final static String HEART_RATE = "heart_rate"; // 心率
    public final static String TEMP = "temp"; // 体温
    public static String HISTORY_DATA = "history_data"; // 历史数据
    /**
     * Together with OXY_HEIGHT this bounds a range of 70 to 160, so any check against the pair
     * relies on the low value staying below the high one.
     */
    public final static int OXY_LOW = 70; // 血氧最底值
    public final static int OXY_HEIGHT = 160; // 血氧最高值
    /**
     * Holds the same 80000 as SPORT_TARGET but is a separate constant, so editing one leaves the
     * other unchanged.
     */
    public final static int SPORT_TARGET_OXY = 80000; // 手环步数目标
    public final static String REAL_TIME_SUGAR = "real_time_sugar"; // 实时血糖
    public final static String SUGAR_RUN_TIME = "sugar_run_time"; // 血糖测量时间
    public final static String CUREENTHEART_LOW = "cureentheart_low"; // 当天实时心率最小值
    public final static String CUREENTHEART_TOP = "cureentheart_top"; // 当天实时心率最大值
    public final static String HISTORY_SLEEP_HOUR = "HISTORY_SLEEP_HOUR";//睡眠的时长
    public final static String HEART_TIME = "heart_time"; // 心率检测时间
    public final static String CACHE_DATA_FINISH_TIME = "cache_data_finish_time";
    public final static String CACHE_DATA_FINISH_TIME1 = "cache_data_finish_time1";
    public final static String CUREENTTIME = "CUREENTTIME"; // 实时心率时间

    /**
     * These two are display text rather than lookup keys, so rewording them affects no stored
     * data.
     */
    public final static String ALARM_CONTENT = "当前运动已达到目标"; // 广播通知内容
    public final static String AlARM_TITLE = "血糖运动报警通知"; // 广播通知标题
    /**
     * Each type tag's value repeats its own field name, so the tags stay distinct as long as the
     * names do.
     */
    public final static String AlARM_HEART = "AlARM_HEART"; // 报警心率类型
    public final static String AlARM_SUGER = "AlARM_SUGER"; // 报警血糖类型
    public final static String AlARM_ELECTIC = "AlARM_ELECTIC"; // 报警电池类型
    public final static String AlARM_SPORTTAEGET = "AlARM_SPORTTAEGET"; // 达到运动目标
    public final static String AlARM_SPORTTIME = "AlARM_SPORTTIME"; // 运动时长


    /**
     * No unit is attached to 180 here, so whatever compares against it must use the same unit.
     */
    public static final int SPORT_TARGET_TIME = 180; // 手环运动时间目标
    public static final int SPORT_TARGET = 80000; // 手环步数目标



    /**
     * No initializer is given, so this starts as null; readers must handle null until some code
     * assigns a list, and all readers share that one list object.
     */
    public static List<SleepHisBean> list; // 睡眠历史数据列表
    /**
     * Every code from here to HOME_SOS_MODIFY has a different value, so each can be told apart by
     * value alone. A new code must avoid every existing one, including 109, 120 and 133, which sit
     * out of numeric order.
     */
    public final static int BLOOD_YY_MM_DD = 101; // 血氧手环日月
    public final static int BLOOD_YY_MM = 102; // 血氧手环月
    public final static int BLOOD_MM_DD =103; // 血压手环日
    public final static int BLOOD_BUCHONG = 110; // 血压手环日（补充）
    public final static int BLOOD_MM_DD_ONE = 121; // 血压手环日的第一天
    public final static int BLOOD_MM_DD_TWO= 122; // 血压手环日的第二天
    public final static int BLOOD_MM_DD_THREE=123; // 血压手环日的第三天
    public final static int BLOOD_BUCHONG_CHAR = 120; // 血压手环日（补充）的特定天数
    public final static int BLOOD_SUM_BUCHONG = 113; // 血压手环日（补充）
    public final static int BLOOD_SUM_BUCHONG_CHAR = 133; // 血压手环日（补充）的特定天数
    public final static int BLOOD_YD = 112; // 运动数据（补充）
    public final static int BLOOD_JIAOZHUN = 109; // 校准手环
    public final static int BLOOD_YUJING = 111; // 预警血压
    public final static int CENTER_OXY_CALL = 200; // 血氧
    public final static int CENTER_MET_CALL = 300; // 运动目标修改
    public final static int HOME_SOS_CONTANT = 400; // sos联系人跳转通讯录
    public final static int HOME_SOS_DELETE= 401; // sos顾问请求返回数据更新
    public final static int HOME_SOS_MODIFY= 402; // sos修改联系人返回

    //s闹钟设置SharedPrefrence
    public final static String IS_ALARM = "is_alarm";
    //s闹钟设置
    public final static String SlEEP_HEARTTOP = "SlEEP_HEARTTOP";
    public final static String SlEEP_HEARTLOW = "SlEEP_HEARTLOWp";


    /**
     用户信息
     */
    public static final String USER_BIRTH = "user_birth";
    /**
     * Lookups match the exact string, so changing the text of any key below makes values stored or
     * passed under the old text unreachable.
     */
    public static final String USER_NAME = "user_name";
    public static final String USER_WEIGHT = "user_weight";
    public static final String USER_SEX = "user_sex";
    public static final String USER_HEIGHT = "user_height";
    public static final String STEP_NUM = "step_num"; // 步数
    public static final String STEP_OX = "step_OX"; // 大卡热量
    public static final String STEP_TARGET = "step_target"; // 步数目标
    public static final String HEART_HIGH = "heart_high"; // 心率最高
    public static final String HEART_LOW = "heart_low"; // 心率最低
    public static final String EMERGENCY_CONTACT_NAME = "emergency_contact_name"; // 紧急联系人名字
    public static final String EMERGENCY_CONTACT_TEL = "emergency_contact_tel"; // 紧急联系人电话

    //历史睡眠数据 模式
    public static String SLEEP_PROCESS_MODE;

}
