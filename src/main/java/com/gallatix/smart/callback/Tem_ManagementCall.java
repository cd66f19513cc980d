/*
 * Receives a boxed Boolean success flag from Tem_ManagementCallManager.
 */
package com.gallatix.smart.callback;

public interface Tem_ManagementCall {

	void ManagementCall(Boolean isSuccess);

}
