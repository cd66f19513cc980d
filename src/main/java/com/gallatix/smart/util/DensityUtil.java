/*
 * Static Android helpers that share no state: dp, sp and px conversion from the display metrics,
 * regex checks on input strings, and TextView styling that enlarges digits or a marked part with
 * an AbsoluteSizeSpan sized through sp2px. It also converts between timestamps and date or time
 * text, and supplies an input filter for emoji-like characters. The date helpers create a
 * SimpleDateFormat on each call in the default locale and time zone, so their results follow the
 * device settings.
 */
package com.gallatix.smart.util;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DensityUtil {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, cast to 28, where a bare cast would give 27.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px with the same rounding: 100 px at density 3.0 gives 33.33 + 0.5, cast
        // to 33.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的字体缩放从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity also carries the user's font-size setting, so one sp value gives more
        // pixels when larger system text is chosen; 26 sp at 3.3 gives 86 px.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 根据手机的字体缩放从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
    /**
     * 邮箱正则判断
     */
    public static boolean emailFormat(String email) {
        // String.matches needs the whole string to fit. That means word characters, dots or
        // hyphens, then an @, then one or more labels each followed by a dot, then a final label,
        // so a domain without a dot fails. A null email throws NullPointerException.
        final String pattern1 = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
        return email.matches(pattern1);
    }

    //验证中国手机号
    public static boolean isChinaPhoneLegal(String str) {
        // Accepts exactly 11 digits starting with 1, with no spaces, separators or country prefix.
        String regExp = "^1\\d{10}$";
        return Pattern.compile(regExp).matcher(str).matches();
    }
    public static boolean isNumeric(String str){
        // The * lets the empty string match, so isNumeric("") is true; signs, decimal points and
        // spaces make it false.
        Pattern pattern = Pattern.compile("[0-9]*");
        if(pattern.matcher(str).matches()){
            return true;
        }else{
            return false;
        }
    }

    /*将字符串中的数字放大为26sp显示*/
    public static void cutstr(String str, Activity activity, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String string = "";
        // Puts a comma after every character, so "12km" becomes "1,2,k,m,". The split below then
        // yields one-character pieces and drops the trailing empty string. A comma already in str
        // gives empty pieces that match neither pattern, so it is left out.
        for (int i = 0; i < str.length(); i++) {
            if (i == str.length()) {
                string = string.substring(0, string.length() - 1);
            } else {
                string += str.substring(i, i + 1) + ",";
            }
        }

        String[] strings = string.split(",");
        // A digit piece goes in at 26 sp converted to pixels and any other character goes in
        // unstyled, so "12km" shows "1" and "2" large and "km" at the view's own size.
        for (int i = 0; i < strings.length; i++) {
            Pattern p1 = Pattern.compile("\\d+");
            Pattern p2 = Pattern.compile("\\D+");
            Matcher m1 = p1.matcher(strings[i]);
            Matcher m2 = p2.matcher(strings[i]);
            if (m1.find()) {
                String group = "" + m1.group(0);
                SpannableString spannableString = new SpannableString(group);
                // INCLUSIVE_EXCLUSIVE makes text later inserted at the span's start take the large
                // size, but not text inserted at its end.
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(activity, 26)), 0, spannableString.length(), Spanned
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
            } else if (m2.find()) {
                builder.append(m2.group(0));
            }
        }
        textView.setText(builder);
    }
    /*将字符串中的数字放大为36sp显示*/
    public static void cutstrTem(String str, Activity activity, TextView textView) {
        // Same splitting and styling as cutstr, with digits at 36 sp.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String string = "";
        for (int i = 0; i < str.length(); i++) {
            if (i == str.length()) {
                string = string.substring(0, string.length() - 1);
            } else {
                string += str.substring(i, i + 1) + ",";
            }
        }

        String[] strings = string.split(",");
        for (int i = 0; i < strings.length; i++) {
            Pattern p1 = Pattern.compile("\\d+");
            Pattern p2 = Pattern.compile("\\D+");
            Matcher m1 = p1.matcher(strings[i]);
            Matcher m2 = p2.matcher(strings[i]);
            if (m1.find()) {
                String group = "" + m1.group(0);
                SpannableString spannableString = new SpannableString(group);
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(activity, 36)), 0, spannableString.length(), Spanned
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
            } else if (m2.find()) {
                builder.append(m2.group(0));
            }
        }
        textView.setText(builder);
    }


    //正则匹配字符串
    public static void matcherString(String str, Activity activity, TextView textView, String start, String end) {
        // start and end go into the regex unescaped, so characters such as ( [ . * in them act as
        // pattern syntax. The lazy group takes the shortest text between the first start and the
        // next end.
        Pattern p1 = Pattern.compile(start + "(.*?)" + end);
        Matcher m1 = p1.matcher(str);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (m1.find()) {
            String group = "" + m1.group(1);
            SpannableString spannableString = new SpannableString(group);
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(activity, 26)), 0, spannableString.length(), Spanned
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            // Rebuilds the text as what precedes start (found by a literal indexOf), then start,
            // then the enlarged capture, then the rest from the capture's end with the end marker
            // included. For example, "Burned 120 kcal" with start "Burned " and end " kcal" shows
            // "120" at 26 sp. With no match the text is set unstyled.
            builder.append(str.substring(0, str.indexOf(start)));
            builder.append(start);
            builder.append(spannableString);
            builder.append(str.substring(m1.end(1), str.length()));
            textView.setText(builder);
        } else {
            textView.setText(str);
        }
    }

    /*分钟换算*/
    // Minutes with tenths: 3630 seconds give "60.5"; under a minute gives "0".
    public static String mintime(String times) {
        // second/6 truncates the leftover 0–59 seconds to one tenths digit, so 59 seconds gives
        // .9; times that is not an int throws NumberFormatException.
        int second = Integer.valueOf(Integer.valueOf(times) % 60);
        int minute = Integer.valueOf(times) / 60;
        String mintime = "";
        if (minute > 0) {
            mintime=minute+"."+(second/6);
        } else {
            mintime=minute+"";
        }
        return mintime;
    }

    /*秒分时换算*/
    public static String seconds(String times) {
        // Division and remainder split the total: 3725 gives minute 62 and second 5, then hour 1
        // and minute 2.
        int second = Integer.valueOf(times);
        int minute = 0;
        int hour = 0;
        if (second >= 60) {
            minute = Integer.valueOf(second / 60);

            second = Integer.valueOf(second % 60);
            if (minute >= 60) {
                hour = Integer.valueOf(minute / 60);
                minute = Integer.valueOf(minute % 60);
            }

        }
        // second_str holds the whole "00:MM:SS" answer for totals under an hour, and minute_str
        // holds the "MM:SS" tail that gets the hour prefixed; 3725 yields "01:02:05" and 125
        // yields "00:02:05".
        String second_str = "";
        String minute_str = "";
        String hour_str = "";
        if (second < 10) {
            second_str = "00:00:0" + second;
            minute_str = "0" + second;
        } else {
            second_str = "00:00:" + second;
            minute_str = "" + second;
        }
        if (second == 0) {
            second_str = "00:00:00";
            minute_str = "00";
        }
        if (minute > 0) {
            if (minute < 10) {
                second_str = "00:0" + minute + ":" + minute_str;
                minute_str = "0" + minute + ":" + minute_str;
            } else {
                second_str = "00:" + minute + ":" + minute_str;
                minute_str = minute + ":" + minute_str;
            }
        } else {
            minute_str = "00:" + minute_str;
        }
        // Hours are padded only below 10 and never wrap at 24: 360000 seconds gives "100:00:00".
        if (hour > 0) {
            if (hour < 10) {
                hour_str = "0" + hour + ":" + minute_str;
            } else {
                hour_str = hour + ":" + minute_str;
            }
        } else {
            hour_str = second_str;
        }

        return hour_str;
    }

    /**
     * time is epoch milliseconds as decimal text; non-numeric text throws NumberFormatException.
     * The formatting helpers up to DateTimeevery take the same input.
     */
    public static String DateTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long times = Long.valueOf(time);
        String d = format.format(new Date(times));
        return d;
    }

    public static String DateTimeYMD(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Long times = Long.valueOf(time);
        String d = format.format(new Date(times));
        return d;
    }

    public static String SportHisTime(String time) {
        // The year, month and day are each followed by the Chinese character for that unit.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Long times = Long.valueOf(time);
        String d = format.format(new Date(times));
        return d;
    }

    public static String DateTimeHHmm(String time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Long times = Long.valueOf(time);
        String d = format.format(new Date(times));
        return d;
    }

    public static String DateTimeSS(String time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Long times = Long.valueOf(time);
        String d = format.format(new Date(times));
        return d;
    }

    public static String DateTimeHHmmss(String time) {
        SimpleDateFormat hh = new SimpleDateFormat("HH");
        SimpleDateFormat mm = new SimpleDateFormat("mm");
        SimpleDateFormat ss = new SimpleDateFormat("ss");
        Long times = Long.valueOf(time);
        String hhs = hh.format(new Date(times));
        String mms = mm.format(new Date(times));
        String sss = ss.format(new Date(times));
        // Sums the local hour, minute and second into seconds since local midnight and drops the
        // date: 13:05:09 gives 46800 + 300 + 9 = 47109.
        String newtimes = 60 * 60 * Integer.valueOf(hhs) + 60 * Integer.valueOf(mms) + Integer.valueOf(sss) + "";
        Log.i("times==", "times:" + newtimes);
        return newtimes;
    }

    /**
     * Fields come back zero-padded in local time, ordered year, month, day, hour, minute.
     */
    public static List<String> DateTimeevery(String time) {
        List<String> list = new ArrayList<>();
        SimpleDateFormat dd = new SimpleDateFormat("yyyy");
        SimpleDateFormat MM = new SimpleDateFormat("MM");
        SimpleDateFormat yy = new SimpleDateFormat("dd");
        SimpleDateFormat HH = new SimpleDateFormat("HH");
        SimpleDateFormat mm = new SimpleDateFormat("mm");
        Long times = Long.valueOf(time);
        list.add(dd.format(new Date(times)));
        list.add(MM.format(new Date(times)));
        list.add(yy.format(new Date(times)));
        list.add(HH.format(new Date(times)));
        list.add(mm.format(new Date(times)));
        return list;
    }

    public static String DateTimeHis0(String time) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            // time must be "yyyy-MM-dd"; appending midnight gives the start of that local day,
            // returned as epoch seconds. On a parse failure the exception is only printed, date1
            // stays null, and getTime throws NullPointerException.
            date1 = format1.parse(time + " 00:00:00");

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1.getTime() / 1000 + "";
    }

    /**
     * Same as DateTimeHis0 but at 23:59:59, so on a day without a clock change the result is 86399
     * seconds after that day's start.
     */
    public static String DateTimeHis23(String time) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            date1 = format1.parse(time + " 23:59:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1.getTime() / 1000 + "";
    }

    /**
     * Input is epoch milliseconds and output is epoch seconds. The timestamp is cut to its local
     * date and reparsed at midnight, so a 15:30 local time yields a value 55800 seconds earlier.
     */
    public static String DateTime0(String time) {
        //获取时间戳的日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Long times = Long.valueOf(time);
        String d = format.format(new Date(times));

        //日期转换为时间戳
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            date1 = format1.parse(d + " 00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1.getTime() / 1000 + "";
    }

    public static String DateTime23(String time) {
        //获取时间戳的日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Long times = Long.valueOf(time);
        String d = format.format(new Date(times));

        //日期转换为时间戳
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            // Like DateTime0, anchored at 23:59:59 of the same local day.
            date1 = format1.parse(d + " 23:59:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1.getTime() / 1000 + "";
    }

    public static String DateTimeL(String time) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            // time must be "yyyy-MM-dd HH:mm:ss". The instant passes through a millisecond string
            // and is formatted back, so a time part of 08:45:10 gives "08:45". A parse failure
            // leaves date1 null, and the next line throws NullPointerException.
            date1 = format1.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String str = String.valueOf(date1.getTime());
        String d;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Long times = Long.valueOf(str);
        d = format.format(new Date(times));
        Log.i("times:", str + "&&" + d);
        return d;
    }

    public static String DateTimeTOMD(String time) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            // Same parsing and failure behaviour as DateTimeL, returning only "MM-dd".
            date1 = format1.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String str = String.valueOf(date1.getTime());
        String d;
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        Long times = Long.valueOf(str);
        d = format.format(new Date(times));
        Log.i("times:", str + "&&" + d);
        return d;
    }

    /**
     * Unlike DateTimeHis0, this returns milliseconds at local midnight, and returns 0 instead of
     * throwing when parsing fails.
     */
    public static Long getTime(String user_time) {
        SimpleDateFormat d;
        Date date = null;
        Long date2 = null;
        try {
            d = new SimpleDateFormat("yyyy-MM-dd");
            date = d.parse(user_time);
            date2 = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            date2 = 0L;
        }
        return date2;
    }

    /*过滤表情输入的输入过滤器*/
    public static InputFilter Filters(Context context) {
        InputFilter inputFilters = new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                LogUtils.i("inputFilters",source+" dest: "+dest);
                if (emojiMatcher.find()) {
                    Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }
        };
        // This per-character filter is the one the method returns, and it checks only the inserted
        // range start to end. A character of type SURROGATE (either half of a character beyond the
        // Basic Multilingual Plane, as most emoji are) or OTHER_SYMBOL (such as ©) rejects the
        // whole insertion by returning "" after a toast. Returning null keeps the input as typed.
        InputFilter codeEnd = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    LogUtils.i("inputFilters2",source+" dest: "+dest);
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
                        return "";
                    }
                }
                return null;
            }
        };
        InputFilter[] inputFilterss = new InputFilter[]{inputFilters, codeEnd, new InputFilter.LengthFilter(200)};
        return inputFilterss[1];
    }

}
