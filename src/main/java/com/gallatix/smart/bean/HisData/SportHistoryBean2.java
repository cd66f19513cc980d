/*
 * Holds sport records with time span, sport time, step total and average; consume and mileage are
 * strings, not numbers.
 */
package com.gallatix.smart.bean.HisData;

import java.util.List;

public class SportHistoryBean2 {
    public List<Sport> data;
    public class Sport {
        public long time;
        public long beginTime;
        public long endTime;
        public long sportTime;
        public int totalStep;
        public String totalConsume;
        public float avgStep;
        public String totalMileage;
    }
}
