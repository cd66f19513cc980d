/*
 * Listener for an int index, forwarded by CenterViewTitleCallManager.CenterCall.
 */
package com.gallatix.smart.callback;

public interface DomainToCenterCall {

	void Call(int index);

}
