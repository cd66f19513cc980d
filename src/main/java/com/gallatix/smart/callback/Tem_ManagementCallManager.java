package com.gallatix.smart.callback;

public class Tem_ManagementCallManager {
	public static Tem_ManagementCall mTem_ManagementCall;

	public static void setTem_ManagementCallManager(Tem_ManagementCall TemCLCall) {
		mTem_ManagementCall = TemCLCall;
	}

	/**
	 * Calls only the last listener set; does nothing while none is set, as after its screen closed.
	 */
	public static void CallManager(Boolean isSuccess) {
		if (mTem_ManagementCall != null)
			mTem_ManagementCall.ManagementCall(isSuccess);
	}

}
