/*
 * Listener for an int index, forwarded by CenterViewTitleCallManager.CenterPopCall.
 */
package com.gallatix.smart.callback;

public interface DomainToCenterPopCall {

	void Call(int index);

}
