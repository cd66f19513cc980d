/*
 * Click callback that hands over one untyped object.
 */
package com.gallatix.smart.callback;

public interface ViewCallBack {
	void ViewClickCall(Object o);
}
