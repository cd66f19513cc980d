/*
 * Shared constants: secret key strings, time limits in milliseconds, paging defaults, and result
 * codes kept as two-element arrays of code then message, the layout MyException(String[]) takes.
 * SUC's "100000" is also the code HttpRequest.parseCode treats as success.
 */
package com.gallatix.smart.https;

public class ResponseConstant
{

    public static final String SECRET_KEY = "YOUR_SECRET_KEY";// 秘钥

    public static final String LOGIN_SECRETKEY = "YOUR_LOGIN_SECRET_KEY";// 登入秘钥

    public static final String TOKEN_SECRETKEY = "YOUR_TOKEN_SECRET_KEY";// 产生token的秘钥

    /**
     * 1000 * 60 * 5 = 300000 ms, five minutes.
     */
    public static final long SMS_TIME_OUT = 1000 * 60 * 5L;// 验证码过期时间

    // ------------------------------------code返回码--------------------------------------
    public static final String[] SUC = { "100000", "成功！" };

    /**
     * Two spans: 300000 ms (5 minutes) and 1800000 ms (30 minutes).
     */
    public static final long[] SER_TIME_OUT = { 1000 * 60 * 5L, 1000 * 60 * 30L };

    /**
     * The L on 90 makes the last step long: 1000*60*60*24 = 86400000 fits in an int, and times 90
     * it gives 7776000000 ms (90 days), which would not.
     */
    public static final long[] SESSION_TIME_OUT = { 1000 * 60 * 30L, 1000 * 60 * 60 * 24 * 90L };// session过期时间

    public static final int[] PAGEBEAN_DAFULT = { 1, 10 };// pageBean默认参数

    // 100001以后是 基础错误码定义
    public static final String[] JSON_ERR = { "100001", "生成json异常！" };

    public static final String[] JSON_PARSE_ERR = { "100002", "解析json异常！" };

    public static final String[] SER_ERR = { "100003", "服务器错误！" };

    public static final String[] PARAMS_ERR = { "100004", "参数缺失！" };

    public static final String[] SIGN_ERR = { "100005", "sign效验失败！" };

    public static final String[] DATE_FORMAT_ERR = { "100006", "格式化日期失败！" };

    public static final String[] STRINGTOBYTE_ERR = { "100007", "生成秘钥错误！" };

    public static final String[] NUM_FORMAT_ERR = { "100008", "格式化数字失败！" };

    public static final String[] DESKEY_ERR = { "100009", "加解密错误！" };

    public static final String[] BASE64_ERR = { "100010", "Base64编解码错误！" };

    public static final String[] BASE64PIC_ERR = { "100011", "图片Base64编解码错误！" };

    public static final String[] URLENCODE_ERR = { "100012", "url编解码错误！" };

    public static final String[] MD5_ERR = { "100013", "生成摘要错误！" };

    public static final String[] SERIAILZABLE_ERR = { "100014", "序列化对象失败！" };

    public static final String[] UNSERIAILZABLE_ERR = { "100015", "反序列化对象失败！" };

    public static final String[] TOKEN_ERR = { "100016", "认证失败！" };

    public static final String[] NETTY_ERR = { "800016", "Tcp服务器错误！" };

}
