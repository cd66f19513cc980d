/*
 * Forwards Bluetooth lists to one static SearchBlueCall2; the two callList overloads differ by the
 * isScan flag, which picks DomainCall over DomainHandCall.
 */
package com.gallatix.smart.callback;

import android.util.Log;

import com.gallatix.smart.bean.Bluetooth;

import java.util.List;

public class SearBlueManager2 {
	public static SearchBlueCall2 mSearch;

	public static void setDomainManager(SearchBlueCall2 search) {
		mSearch = search;
		// Logs under the same tag as SearBlueManager.
		Log.i("mSearchBlueCall",mSearch + "");
	}

	public static void callList(Boolean isScan , List<Bluetooth> OnlineBindBlueBeanList) {
			mSearch.DomainCall(isScan, OnlineBindBlueBeanList);
	}
	public static void callList( List<Bluetooth> OnlineBindBlueBeanList) {
		mSearch.DomainHandCall( OnlineBindBlueBeanList);
	}
}
