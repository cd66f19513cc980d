/*
 * Listener receiving a boxed Integer position from ECGSeekmanager.setSeek.
 */
package com.gallatix.smart.callback;

public interface ECGSeekCall {
	void ECGSeek(Integer position);
}
