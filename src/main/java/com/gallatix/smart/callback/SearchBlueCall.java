/*
 * Three Bluetooth callbacks relayed one-to-one by SearBlueManager.
 */
package com.gallatix.smart.callback;

public interface SearchBlueCall {
	void Callsearch(boolean isOpen);
	void CallHand(int state,boolean isDisConnet,boolean reconnet);
    void CallsearchOld(String deviceName,String pipeIdOfStr);
}
