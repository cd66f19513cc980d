/*
 * Wraps one EcgHeadBean as head; the empty constructor leaves it null.
 */
package com.gallatix.smart.bean;

public class UpEcgDataBean {
    public EcgHeadBean head;

    public UpEcgDataBean() {
    }

    public UpEcgDataBean(EcgHeadBean head) {
        this.head = head;
    }
}
