/*
 * Receives a boxed Boolean success flag from its manager.
 */
package com.gallatix.smart.callback;

public interface TEM_GetNowFamilyCall {

	void GetNowFamilyCall(Boolean isSuccess);

}
