/*
 * SosCall passes the state to the one listener last set, which must exist first.
 */
package com.gallatix.smart.callback;

public class SosCallBackManager {
	public static SosCallBack mSosCallBack;

	public static void setSosCallBackManager(SosCallBack sosCallBack) {
		mSosCallBack = sosCallBack;
	}

	public static void SosCall(int state) {
		mSosCallBack.Call(state);
	}

}
