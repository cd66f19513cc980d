/*
 * Carries one id, held as a string and set at construction.
 */
package com.gallatix.smart.bean;

public class RequestStepSuc {

    public String id;

    public RequestStepSuc(String id) {
        this.id = id;
    }
}
