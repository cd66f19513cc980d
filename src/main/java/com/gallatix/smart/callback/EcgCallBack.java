/*
 * Listener for an int index, called through EcgCallManager.EcgCallManagerCall.
 */
package com.gallatix.smart.callback;

public interface EcgCallBack {

	void IndexCall(int index);

}
