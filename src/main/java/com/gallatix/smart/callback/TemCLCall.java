/*
 * Receives an int index through TemCLCallMnager.TemCallMnager.
 */
package com.gallatix.smart.callback;

public interface TemCLCall {

	void temclCall(int index);

}
