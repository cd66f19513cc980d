package com.gallatix.smart.bean;

/**
 * Element type of Constant.list (sleep history). No code reads or fills its content.
 */
public class SleepHisBean {
}
