/*
 * Builds the client facts reported to the service: the app version from the package manager, a
 * manufacturer-plus-model string, and the Android ID.
 */
package com.dranetro.common.api.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * DeviceInfo - the app version and the device, as the service is told of them.
 */
public class DeviceInfo {

	public static String getClientVersion(Context context) {
		try {
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// A null versionName and a failed package lookup both give an empty string, so callers
			// always get a non-null version.
			return version != null ? version : "";
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getDeviceType() {
		// A manufacturer X and model Y give "X Y".
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
