/*
 * Holds three independent static listeners, each with its own setter and forwarding method:
 * TitleCall, CenterCall and CenterPopCall pass the position only to their matching listener. Each
 * setter replaces the earlier listener, and each forwarder needs its own listener set beforehand.
 */
package com.gallatix.smart.callback;

public class CenterViewTitleCallManager {
	public static CenterViewTitleCall mCenterViewTitleCall;
	public static DomainToCenterCall mDomainToCenterCall;
	public static DomainToCenterPopCall mDomainToCenterPopCall;

	public static void setmDomainToCenterCall(DomainToCenterCall domainToCenterCall) {
		mDomainToCenterCall = domainToCenterCall;
	}

	public static void setCenterViewTitleCall(CenterViewTitleCall centerViewTitleCall) {
		mCenterViewTitleCall = centerViewTitleCall;
	}

	public static void setDomainToCenterPopCall(DomainToCenterPopCall domainToCenterPopCall){
		mDomainToCenterPopCall = domainToCenterPopCall;
	}
	public static void TitleCall(int position) {
		mCenterViewTitleCall.Call(position);
	}
	public static void CenterCall(int position) {
		mDomainToCenterCall.Call(position);
	}
	public static void CenterPopCall(int position) {
		mDomainToCenterPopCall.Call(position);
	}
}
