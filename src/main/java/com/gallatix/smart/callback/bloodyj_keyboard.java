/*
 * Result callbacks: one gets hp and lp strings, the other one value.
 */
package com.gallatix.smart.callback;

public interface bloodyj_keyboard {
    void bloodyj_keyboardCall(Integer resultCode,String hp,String lp);
    void bloodyj_keyboardOtherCall(Integer resultCode, String tempvalue);
}
