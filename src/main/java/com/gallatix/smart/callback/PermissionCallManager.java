/*
 * Holds one static listener; CallManager relays the Boolean to it, so the setter must run first.
 */
package com.gallatix.smart.callback;

public class PermissionCallManager {
	public static PermissionCall mPermissionCall;

	public static void setPermissionCallManager(PermissionCall permissionCall) {
		mPermissionCall = permissionCall;
	}

	public static void CallManager(Boolean isgranted) {
		mPermissionCall.Call(isgranted);
	}

}
