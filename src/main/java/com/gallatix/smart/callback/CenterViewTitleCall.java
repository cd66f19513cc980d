/*
 * Listener for an int index, held by CenterViewTitleCallManager.
 */
package com.gallatix.smart.callback;

public interface CenterViewTitleCall {

	void Call(int index);

}
