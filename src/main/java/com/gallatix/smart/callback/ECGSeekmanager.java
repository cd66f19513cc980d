/*
 * Despite its name, setSeek stores nothing; it forwards the position to the stored listener.
 */
package com.gallatix.smart.callback;

public class ECGSeekmanager {
	public static ECGSeekCall  mECGSeekCall;

	public static void setECGSeekmanager(ECGSeekCall ECGSeekCall) {
		mECGSeekCall = ECGSeekCall;
	}

	public static void setSeek(Integer position) {
		mECGSeekCall.ECGSeek(position);
	}
}
