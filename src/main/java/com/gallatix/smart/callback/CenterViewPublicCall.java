/*
 * Listener taking one int index, dispatched by CenterViewPublicCallManager.
 */
package com.gallatix.smart.callback;

public interface CenterViewPublicCall {

	void ViewPublicCall(int index);

}
