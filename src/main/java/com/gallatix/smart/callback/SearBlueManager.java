/*
 * Relays events to one static SearchBlueCall: an open flag, a state with two flags, or a device
 * name and pipe id.
 */
package com.gallatix.smart.callback;

import android.util.Log;

public class SearBlueManager {
	public static SearchBlueCall mSearch;

	public static void setBluetoothManager(SearchBlueCall search) {
		mSearch = search;
		// Logs the listener's string form to show which one was stored.
		Log.i("mSearchBlueCall",mSearch + "");
	}

	public static void CallsearchManager(Boolean isOpen) {
			mSearch.Callsearch(isOpen);
	}
	public static void CallblueManager(int state,boolean isDisConnet,boolean reconnet) {
		mSearch.CallHand(state, isDisConnet, reconnet);
	}

	public static void CallblueManagerOld(String deviceName,String pipeIdOfStr) {
		mSearch.CallsearchOld(deviceName, pipeIdOfStr);
	}

}
