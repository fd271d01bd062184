/*
 * Always reports the device as online without checking connectivity, so lookups always go to the
 * service.
 */
package com.dranetro.common.api.util;

/**
 * NetworkState - whether the lookups can go to the service rather than the device's own data.
 */
public class NetworkState {

	public static boolean isOnline() {
		return true;
	}
}
