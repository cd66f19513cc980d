/*
 * Receives a boxed Integer position from TEMSeekmanager.setSeek.
 */
package com.gallatix.smart.callback;

public interface TEMSeekCall {
	void TEMSeek(Integer position);
}
