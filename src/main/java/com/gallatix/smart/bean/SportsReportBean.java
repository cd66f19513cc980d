/*
 * Sports report with a step total, xiaohao, juli and plan, plus a zuZhuangTu list and a rows list.
 */
package com.gallatix.smart.bean;

import java.util.List;

public class SportsReportBean {
    public int totalStep;
    public String xiaohao;
    public double juli;
    public String plan;

    public List<ZuZhuangTuBean> zuZhuangTu;

    public List<RowsBean> rows;

    /**
     * Entry of zuZhuangTu: a long time, an int uid, and a string value and date.
     */
    public static class ZuZhuangTuBean {
        public long time;
        public int uid;
        public String value;
        public String date;
    }

    /**
     * Entry of rows: stat is an int and every other field is a string.
     */
    public static class RowsBean {
        public String startDate;
        public int stat;
        public String distance;
        public String endDate;
        public String speed;
        public String energy;
        public String stepNum;
    }
}
