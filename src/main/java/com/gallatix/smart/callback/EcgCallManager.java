/*
 * Stores one static listener; EcgCallManagerCall hands it the index and needs it set first.
 */
package com.gallatix.smart.callback;

public class EcgCallManager {
	public static EcgCallBack mEcgCallBack;

	public static void setEcgCallManager(EcgCallBack ecgCallBack) {
		  mEcgCallBack = ecgCallBack;
	}

	public static void EcgCallManagerCall(int index) {
		mEcgCallBack.IndexCall(index);
	}

}
