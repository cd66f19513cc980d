package com.gallatix.smart.callback;

public class Tem_ManagementCallManager {
	public static Tem_ManagementCall mTem_ManagementCall;

	public static void setTem_ManagementCallManager(Tem_ManagementCall TemCLCall) {
		mTem_ManagementCall = TemCLCall;
	}

	/**
	 * Calls only the last listener set; throws NullPointerException before any is set.
	 */
	public static void CallManager(Boolean isSuccess) {
		mTem_ManagementCall.ManagementCall(isSuccess);
	}

}
