/*
 * Lists the server addresses the app calls. Three base strings come first. Most other constants
 * are relative paths with no leading slash, which join cleanly onto a base ending in a slash. A
 * sizeable group are complete addresses that already contain a base and are used as they stand.
 * Every field is a static final String with a constant initializer, so its value is copied into
 * calling code at compile time, and a change only takes effect once callers are recompiled.
 */
package com.gallatix.smart.contract;

/**
 * 请求接口路径
 */
public class Url {

    /**
     * Both this base and BASE_URL end in a slash, so a relative path can be appended directly.
     * BASE_URL adds the api/ segment that this one lacks.
     */
    public static final String BASE_URLWEB = "https://app.service.example/";
    public static final String BASE_URL="https://app.service.example/api/";
    /**
     * Unlike the other two bases, this one uses plain HTTP with an explicit port rather than
     * HTTPS.
     */
    public static final String BASE_URL2 = "http://203.0.113.10:7857/";

    /**
     * Example: BASE_URL followed by ECG_GETDETAIL gives the api base plus ecg/getDetail, with
     * exactly one slash between them because the path has no leading slash.
     */
    public static  final  String ECG_GETHISTORY = "ecg/getHistory";//-获取历史数据列表
    public static  final  String ECG_GETDETAIL = "ecg/getDetail";
    public static  final  String ECG_SAVEDATAS = "ecg/saveDatas";

    /**
     * This path already carries a query string, so any further parameter must be appended with &
     * rather than ?. A second ? would simply become part of the existing parameter's value.
     */
    public static final String API_TOKEN = "getApiToken?secret=YOUR_API_SECRET";// 获取公钥
    public static final String SEN_YZM = "sendYzm";
    public static final String SAVE_USERINFO = "user/saveUserInfo";
    public static final String SAVE_USERHEADIMG = "user/saveUserHeadImg";
    /**
     * From here on, many constants are full addresses that already include the api base. Prefixing
     * one with BASE_URL would double the address, so they are used on their own.
     */
    public static final String RECEIVE_SLEEP_DATA = "https://app.service.example/api//receiveSleepData";
    public static final String SET_EMERGENCY = "https://app.service.example/api//setEmergency";
    public static final String GET_TEMPERATURE ="https://app.service.example/api//getTemperature";
    public static final String RECEIVE_TEMPERATURE ="https://app.service.example/api//receiveTemperature";
    public static final String UP_ECG_DATA ="https://app.service.example/api//upEcgData";

    /**
     * Holds the same text as Update_person further down, but as a separate constant, so editing
     * one leaves the other unchanged.
     */
    public static final String UPDATA_PERSION = "https://app.service.example/api//updatePerson";
    public static final String DOWNLOAD = "https://app.service.example/api//getEcgData";
    //
    public static final String FCON_GETCONNECTIONSETTINGS = "connection/getConnectionSettings";//--获取设置信息

    /**
     * These permission routes sit in the same connection/ group as the CONNECT_ paths below, even
     * though the constant prefixes differ.
     */
    public static final String FCON_SEESLEEP = "connection/seeSleep";//--设置查看亲友睡眠信息权限
    public static final String FCON_SEESTEP = "connection/seeStep";//--设置查看亲友运动信息权限
    public static final String FCON_SEEBLOODSUGAR = "connection/seeBloodsugar";//--设置查看亲友血糖信息权限
    public static final String FCON_SEEBREATHING = "connection/seeBreathing";//--设置查看亲友呼吸信息权限
    public static final String FCON_SEETEMPERATURE = "connection/seeTemperature";//--设置查看亲友体温信息权限
    public static final String FCON_SEEECG = "connection/seeEcg";//--设置查看亲友心电信息权限

    //校准新协议
    public static final String BLOODSUGAR_GETDATASTATS ="bloodsugar/getDataStats";//--请求数据结果统计
    public static final String BLOODSUGAR_GETINSULIN ="bloodsugar/getInsulinResult";//--发送校准结果到app
    public static final String BLOODSUGAR_TSETING ="bloodsugar/getTsetingResult";//--发送测试数据到app
    public static final String BLOODSUGAR_SIGNFOODS ="bloodsugar/signFoods";//--上传app吃的东西
    public static final String BLOODSUGAR_ADDTSETING ="bloodsugar/addTseting";//--开启手环测试
    public static final String BLOODSUGAR_EDITTSETING ="bloodsugar/editTseting";//--关闭手环测试
    public static final String BLOODSUGAR_DOTESTING ="bloodsugar/doTesting";//--获取测试信息

    /**
     * The route group in these strings is wear/, not bloodsugar/. The string decides the route,
     * not the constant's name.
     */
    public static final String BLOODSUGAR_DOBING ="wear/doBind";//--绑定--wear/doBind
    public static final String BLOODSUGAR_DOUNBING ="wear/doUnBind";//--解除绑定--wear/doUnBind
    public static final String BLOODSUGAR_DOUSERSETTINGS="wear/doUserSettings";//--修改用户信息


    //会话管理
    public static final String CHAT_SETUSERMOMENTPOWER ="chat/setUserMomentPowerd";//--修改朋友圈信息
    public static final String CHAT_GETFRIENDSLIST ="chat/getFriendsList";//--获取朋友列表
    public static final String CHAT_GETADDFRIENDLIST ="chat/getAddFriendList";//--获取未添加朋友列表
    public static final String CHAT_ADDFRIEND ="chat/addFriend";//--查找好友-chat/addFriend
    public static final String CHAT_DELADDFRIEND ="chat/delAddFriend";//--忽略好友-chat/delAddFriend
    public static final String CHAT_DOADDFRIEND ="chat/doAddFriend";//--添加好友
    public static final String CHAT_DELFRIEND ="chat/delFriend";//--删除好友-chat/delFriend
    public static final String CHAT_SAVEFRIENDREMARK ="chat/saveFriendRemark";//--修改朋友备注-chat/saveFriendRemark
    public static final String CHAT_SEARCHUSERS ="chat/searchUsers";//--通过姓名电话查找好友-chat/searchUsers


   //检测管理
    public static final String BTEM_ALAMETRSET="tem/setLadyperiod";//--设置生理期--tem/setLadyperiod
    public static final String BTEM_ARMPITTESTING="tem/getDateArmpitTesting";//--获取指定月份有腋温的数据--tem/getDateArmpitTesting
    public static final String BTEM_GETLADYPERIOD="tem/getLadyperiod";//--生理期信息--tem/getLadyperiod

    //体温
    public static final String TEM_DOARMPITTESTING = "tem/doArmpitTesting";
    public static final String TEM_ENDLADY = "tem/editEndLadyperiod";
    public static final String TEM_GETARMPITDETAIL = "tem/getgetArmpitTestingDetail";
    public static final String TEM_GETARMPITHIS = "tem/getArmpitTestingHistory";
    public static final String TEM_STARTLADY = "tem/editStartLadyperiod";

    //睡眠
    public static final String SLEEP_GETSLEEPDATA = "sleep/getSleepData";
    public static final String SLEEP_GETSLEEPSTATS = "sleep/getSleepStats";
    public static final String SLEEP_SAVESLEEPDATA = "sleep/saveSleepData";

    //运动
    public static final String SPORT_GETSETTING = "step/getSettings";
    public static final String SPORT_GETSTEPSDATAS = "step/getStepsDatas";
    public static final String SPORT_SAVEONCEDATAS = "step/saveOnceDatas";
    public static final String SPORT_SAVESETTINGS = "step/saveSettings";

   //连接关系管理
    public static final String CONNECT_DOADDCONNECTION="connection/doAddConnection";//--添加好友

    public static final String CONNECT_DELCONNECTION="connection/delConnection";//--删除连接关系
    public static final String CONNECT_GETCONNECTIONINFO="connection/getConnectionInfo";//--获取连接信息
    public static final String CONNECT_SENDSOS="connection/sendSos";//--求救信息
    public static final String CONNECT_GETCONNECTIONLIST ="connection/getConnectionList";//--获取亲友列表--connection/getConnectionList
    public static final String CONNECT_GETADDCONNECTINONLIST ="connection/getaddConnectionList";//--获取添加亲友列表--connection/getaddConnectionList
    public static final String CONNECT_ADDCONNECTION="connection/addConnection";//--获取指定会话
    public static final String CONNECT_DELADDCONNECTION="connection/delAddConnection";//--删除添加连接关系
  //sos联系人
  public static final String HOME_ADDSOS = "user/addSos";
  public static final String HOME_DELSOS = "user/delSos";
  public static final String HOME_EDITSOS = "user/editSos";
  public static final String HOME_GETSOS = "user/getSos";

  public static final String HOME_GETHOMEDATA = "basic/getHomeData";

    //切换亲友
    public static final String USER_SWITCHFAMILY = "user/getSwitchFamily";
    public static final String USER_DOSWITCHFAMILY = "user/doSwitchFamily";

    /**
     * These three paths have no group prefix and no api segment. BASE_URLWEB is the only base here
     * without the api/ segment.
     */
    public static final String WEB_AGREENMENT = "agreement";
    public static final String WEB_QUESTIONS = "questions";
    public static final String WEB_ABOUTUS = "aboutus";

    public static final String DOWN ="https://app.service.example/api//down";
  /**
   * This is a complete address, while USER_LOGIN further down is a relative path under user/. They
   * are two different routes, not two spellings of one.
   */
  public static final String LOGIN = "https://app.service.example/api//login";
  public static final String REGIST = "https://app.service.example/api//register";
  public static final String GET_SMS_CODE = "https://app.service.example/api//getsmscode";
  public static final String SUGGESTION = "https://app.service.example/api//suggestion";
  public static final String UPDATA_PASS = "https://app.service.example/api//updatepass";
  /**
   * Built on the same host and port as BASE_URL2, not on the host used by BASE_URL.
   */
  public static final String ABOUT_US = "http://203.0.113.10:7857/api/aboutus";
  public static final String STATEMENT = "https://app.service.example/api/api/statement";
  public static final String Update_person = "https://app.service.example/api//updatePerson";
  public static final String HISTORY_SLEEP_DATA = "https://app.service.example/api//historySleepData";
  public static final String GET_BLOOD_SUGAR = "https://app.service.example/api//getBloodSugar";
  public static final String GET_HEART_RATE = "https://app.service.example/api//getHeartRate";
  public static final String RECEIVE_BLOOD_SUGAR = "https://app.service.example/api//receiveBloodSugar";
  public static final String RECEIVE_HEART_RATE = "https://app.service.example/api//receiveHeartRate";
  public static final String BOUND_INFO = "https://app.service.example/api//boundInfo";
  //检验更新接口
  public static final String CHECK_VERSION ="https://app.service.example/api//checkversion";

  public static final String UP_PLAN ="https://app.service.example/api//upPlan";
  public static final String DOWN_PLAN ="https://app.service.example/api//downPlan";
  //修改算法运动接口
  public static final String RECEIVE_YUN_DONG ="https://app.service.example/api//receiveYunDong";
  public static final String GET_SPORTS_HISTORY_DATA ="https://app.service.example/api//getSportsHistoryData";

  public static final String UP_ALARM_SETTING = "https://app.service.example/api//upAlarmSetting";
  public static final String GET_ALARM_SETTING = "https://app.service.example/api//getAlarmSetting";
  public static final String Get_STEPSUC = "https://app.service.example/api//getStepSucTimes";
  public static final String Update_Mac = "https://app.service.example/api//uploadDeviceMac";
  public static final String Delete_DeviceMac = "https://app.service.example/api//deleteDeviceMac";
  public static final String Get_UserInfor = "https://app.service.example/api//getPerson";
  public static final String Get_TODAYSport = "https://app.service.example/api//getTodaySportsData";



  //获取公用问题列表接口
  public static final String GETCOMMOMQUESTION = "getCommonQuestion";

  //老人端，家人亲属端新接口

  //登录 手机密码 记录型号 mac 头像
  public static final String USER_LOGIN = "user/login";
  /**
   * Relative user/ paths resume here and need a base prepended, unlike the full addresses just
   * above.
   */
  public static final String USER_CHANGETEL = "user/changeTel";//--修改手机号
  public static final String USER_GETUSERINFO = "user/getUserInfo";//--获取用户个人信息--user/getUserInfo
  public static final String USER_LOGOUT = "user/logOut";//--退出登录--user/logOut
  public static final String USER_ADDFAMILY = "user/addFamily";//--添加关系--user/addFamily

  //获取指定关系信息 获取待同意，拒绝的关系列表 获取我的亲友列表
  public static final String USER_EDITFAMILY = "user/editFamily";
  //获取一个关系的详细信息
  public static final String USER_EDITFAMILYDATA = "user/editFamilyData";
  //获取当前关系
  public static final String USER_GETNOWFAMILY = "user/getNowFamily";
  //获取myfamily列表
  public static final String USER_GETMYFAMILY = "user/getMyFamily";
  //获取用户当前疾病历史
  public static final String USER_GETDISEASEHISTORY = "user/getDiseaseHistory";


  //  修改密码
  public static final String USER_CHANGEPASSWORD = "user/changePassword";//--修改密码--user/changePassword

  //测量指令
  public static final String USER_DOTESTING = "wear/doTesting";
  //个人设备管理
  public static final String WEAR_SETTINGS = "wear/getSettings";//--获取设置信息--wear/getSettings
  public static final String WEAR_USERSETTINGS = "wear/getUserSettings";//--获取用户配置信息

}
