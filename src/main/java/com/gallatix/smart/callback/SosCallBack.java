/*
 * Receives an int state, relayed by SosCallBackManager.SosCall.
 */
package com.gallatix.smart.callback;

public interface SosCallBack {
    void Call(int state);
}
