/*
 * Keeps one static callback set by its setter; getonPaste hands the object to that callback's
 * onPaste.
 */
package com.gallatix.smart.callback;

public class ICutCopyPasteManager {
	public static ICutCopyPasteCallback mICutCopyPasteCallback;
	public static void setmICutCopyPasteCallback(ICutCopyPasteCallback clopPasteCallback){
		mICutCopyPasteCallback = clopPasteCallback;
	}
	public static void getonPaste(Object o) {
		mICutCopyPasteCallback.onPaste(o);
	}
}
