/*
 * Rounds floats to one or two decimals by formatting and then re-parsing them, and formats a float
 * as locale-dependent display text with at most two decimals.
 */
package com.gallatix.smart.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 数据转换工具类
 */
public class DataUtil {

    //保留一位小数点
    public static float saveOne(float data) {

        // US symbols keep '.' as the separator, so Float.parseFloat can read the text back; e.g.
        // 2.36f formats as "2.4".
        DecimalFormat decimalFormat = new DecimalFormat("##0.0", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数
        String p = decimalFormat.format(data);//返回的是String类型的

        return Float.parseFloat(p);
    }

    //保留两位小数点
    public static float saveTwo(float data) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数
        String p = decimalFormat.format(data);//返回的是String类型的
        return Float.parseFloat(p);
    }

    //最多保留两位小数的格式化字符串
    public static String NumFormat(float input) {
        String getNum = "";
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        getNum = nf.format(input);

        return getNum;
    }
}
