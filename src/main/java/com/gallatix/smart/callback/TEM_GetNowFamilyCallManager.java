/*
 * Holds one static listener, replaced on each set; GetNowFamilyCallManager passes the success flag
 * to whichever was set last.
 */
package com.gallatix.smart.callback;

public class TEM_GetNowFamilyCallManager {
	public static TEM_GetNowFamilyCall mTEM_GetNowFamilyCall;

	public static void setTEM_GetNowFamilyCallManager(TEM_GetNowFamilyCall TEM_GetNowFamilyCall) {
		mTEM_GetNowFamilyCall = TEM_GetNowFamilyCall;
	}

	public static void GetNowFamilyCallManager(Boolean isSuccess) {
		mTEM_GetNowFamilyCall.GetNowFamilyCall(isSuccess);
	}

}
