/*
 * Holds alarm thresholds for exercise heart rate, blood sugar, exercise time, heart rate and sleep
 * time. All of them are kept as strings, so no numeric parsing or range checking happens here.
 */
package com.gallatix.smart.bean;

public class AlarmBean {
    //运动心率报警上限
    public String sportRangeHigh;
    //运动心率报警下限
    public String sportRangeLow;
    //血糖报警最小值
    public String sugarRangeLow;
    //血糖报警最大值
    public String sugarRangeHigh;
    //运动时间报警值
    public String sportTime;
    //心率报警值
    public String ecg;
    //睡眠时间最小值
    public String sleepRangeLow;
    //睡眠时间最大值
    public String sleepRangeHigh;

    /**
     * Watch the argument order: the sport range is passed high then low, but the sugar range and
     * the sleep range are each passed low then high.
     */
    public AlarmBean(String sportRangeHigh, String sportRangeLow, String sugarRangeLow, String sugarRangeHigh, String sportTime, String ecg, String sleepRangeLow, String sleepRangeHigh) {
        this.sportRangeHigh = sportRangeHigh;
        this.sportRangeLow = sportRangeLow;
        this.sugarRangeLow = sugarRangeLow;
        this.sugarRangeHigh = sugarRangeHigh;
        this.sportTime = sportTime;
        this.ecg = ecg;
        this.sleepRangeLow = sleepRangeLow;
        this.sleepRangeHigh = sleepRangeHigh;
    }

    /**
     * Quotes every field, for logging.
     */
    @Override
    public String toString() {
        return "AlarmBean{" +
                "sportRangeHigh='" + sportRangeHigh + '\'' +
                ", sportRangeLow='" + sportRangeLow + '\'' +
                ", sugarRangeLow='" + sugarRangeLow + '\'' +
                ", sugarRangeHigh='" + sugarRangeHigh + '\'' +
                ", sportTime='" + sportTime + '\'' +
                ", ecg='" + ecg + '\'' +
                ", sleepRangeLow='" + sleepRangeLow + '\'' +
                ", sleepRangeHigh='" + sleepRangeHigh + '\'' +
                '}';
    }
}
