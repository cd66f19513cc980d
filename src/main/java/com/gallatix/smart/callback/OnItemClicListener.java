/*
 * Click handler receiving the position of the chosen item.
 */
package com.gallatix.smart.callback;

public interface OnItemClicListener {
	void onItemClick(int position);
}
