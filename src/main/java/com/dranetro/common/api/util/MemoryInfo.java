/*
 * Reports the device's total RAM in gigabytes from the memory figures of ActivityManager.
 */
package com.dranetro.common.api.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * MemoryInfo - the device's memory.
 */
public class MemoryInfo {

	/**
	 * @return the total RAM in GB, 0 when unknown
	 */
	public static double getTotalRam(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null) return 0;
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		manager.getMemoryInfo(info);
		// totalMem is in bytes and 1024³ bytes make one GB, e.g. 4294967296 bytes gives 4.0.
		return info.totalMem / (1024.0 * 1024.0 * 1024.0);
	}
}
