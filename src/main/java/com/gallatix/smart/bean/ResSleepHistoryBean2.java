package com.gallatix.smart.bean;

import java.util.List;

public class ResSleepHistoryBean2 {

    public List<DataBean> data;

    /**
     * Separate from com.gallatix.smart.bean.DataBean despite the same simple name. Import the right
     * one.
     */
    public static class DataBean {
        public int id;
        public int uid;
        public long time;
        public long beginTime;
        public long endTime;
        public String sleep;
        public String deep;
        public String light;
        public String clear;
    }
}
