/*
 * Holds a list of blood readings, each with a time span, a value with max and min, and a uid.
 */
package com.gallatix.smart.bean.HisData;

import java.util.List;

public class BloodHistoryBean2 {
    public List<Blood> data;
    public class Blood {
        public long time;
        public String date;
        public long beginTime;
        public long endTime;
        public float max;
        public float min;
        public float value;
        public String uid;
    }
}
