/*
 * Call forwards type, margin and pos unchanged, in that order, to the listener last stored by the
 * setter.
 */
package com.gallatix.smart.callback;

public class PopBaseCallManager {

	public static PopBaseCall mPopBaseCall;

	public static void setPopBaseCallManager(PopBaseCall popBaseCall) {
		mPopBaseCall = popBaseCall;
	}

	public static void Call(int type, String margin, int pos) {
		mPopBaseCall.baseCall(type, margin, pos);
	}

}
