/*
 * Carries the step, sleep and ECG collection plan values as strings, passed to the constructor in
 * that order; no parsing or validation happens here.
 */
package com.gallatix.smart.bean;

public class DownPlanBean2 {
    public DownPlanBean2(String stepNumPlan, String sleepPlan, String ecgCollectionTime) {
        this.stepNumPlan = stepNumPlan;
        this.sleepPlan = sleepPlan;
        this.ecgCollectionTime = ecgCollectionTime;
    }

    public String stepNumPlan;
    public String sleepPlan;
    public String ecgCollectionTime;


    /**
     * Quotes each of the three fields, for logging.
     */
    @Override
    public String toString() {
        return "DownPlanBean2{" +
                "stepNumPlan='" + stepNumPlan + '\'' +
                ", sleepPlan='" + sleepPlan + '\'' +
                ", ecgCollectionTime='" + ecgCollectionTime + '\'' +
                '}';
    }
}
