/*
 * Callback taking a type, a margin string and a position together.
 */
package com.gallatix.smart.callback;

public interface PopBaseCall {

	void baseCall(int type,String margin,int pos);

}
