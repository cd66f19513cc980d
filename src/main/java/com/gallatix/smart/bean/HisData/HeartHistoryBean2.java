/*
 * Holds heart readings, each one value with its time, date, begin and end time and uid.
 */
package com.gallatix.smart.bean.HisData;

import java.util.List;

public class HeartHistoryBean2 {
    public List<Heart> data;

    public class Heart {
        public long time;
        public String date;
        public long beginTime;
        public long endTime;
        public float value;
        public String uid;
    }
}
