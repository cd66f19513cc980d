/*
 * Receives a boxed Boolean named isgranted, relayed by PermissionCallManager.
 */
package com.gallatix.smart.callback;

public interface PermissionCall {

	void Call(Boolean isgranted);

}
