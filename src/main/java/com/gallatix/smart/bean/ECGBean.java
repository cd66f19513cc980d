package com.gallatix.smart.bean;

/**
 * Element type of ECGBean2's list. No code reads or fills its content.
 */
public class ECGBean {
}
