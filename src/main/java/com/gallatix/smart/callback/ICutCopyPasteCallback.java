/*
 * Handlers for cut, copy and paste, each taking an untyped object.
 */
package com.gallatix.smart.callback;

public interface ICutCopyPasteCallback {
	void onCut(Object o);
	void onCopy(Object o);
	void onPaste(Object o);
}
