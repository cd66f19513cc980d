/*
 * TemCallMnager forwards the index to the listener stored by setTemCLCallMnager, which must run
 * first.
 */
package com.gallatix.smart.callback;

public class TemCLCallMnager {
	public static TemCLCall mTemCLCall;

	public static void setTemCLCallMnager(TemCLCall TemCLCall) {
		mTemCLCall = TemCLCall;
	}

	public static void TemCallMnager(int index) {
		mTemCLCall.temclCall(index);
	}

}
