/*
 * Two callbacks getting a Bluetooth list; DomainCall also gets a boxed isScan flag.
 */
package com.gallatix.smart.callback;

import com.gallatix.smart.bean.Bluetooth;

import java.util.List;

public interface SearchBlueCall2 {
	void DomainCall(Boolean isScan , List<Bluetooth> OnlineBindBlueBeanList);
	void DomainHandCall( List<Bluetooth> OnlineBindBlueBeanList);
}
