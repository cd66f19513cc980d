/*
 * setSeek stores nothing; it passes the position to the listener that setTEMSeekmanager saved.
 */
package com.gallatix.smart.callback;

public class TEMSeekmanager {
	public static TEMSeekCall  mTEMSeekCall;

	public static void setTEMSeekmanager(TEMSeekCall TEMSeekCall) {
		mTEMSeekCall = TEMSeekCall;
	}

	public static void setSeek(Integer position) {
		mTEMSeekCall.TEMSeek(position);
	}
}
