/*
 * Keeps one static listener; Call forwards the index to whichever listener was set last, so set it
 * first.
 */
package com.gallatix.smart.callback;

public class CenterViewPublicCallManager {
	public static CenterViewPublicCall mCenterViewPublicCall;


	public static void setCenterViewPublicCallManager(CenterViewPublicCall centerViewPublicCall) {
		mCenterViewPublicCall = centerViewPublicCall;
	}

	public static void Call(int index) {
		mCenterViewPublicCall.ViewPublicCall(index);
	}

}
