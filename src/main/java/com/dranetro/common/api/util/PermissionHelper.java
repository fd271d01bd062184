/*
 * Checks and requests the permission to read shared storage, and reads whether touch sign-in is on
 * from the stored profile settings. The request is asynchronous: its answer comes later through
 * the activity's callback.
 */
package com.dranetro.common.api.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * PermissionHelper - the permissions and sign-in methods the user has allowed.
 */
public class PermissionHelper {

	/**
	 * @return true when the user signs in by touch (fingerprint)
	 */
	public static boolean isTidEnabled(Context context) {
		// Reads the "touchId" flag from the same "profile" preferences that LoginChecker uses; an
		// absent flag means off.
		return StringResources.LoginChecker.prefs(context).getBoolean("touchId", false);
	}

	/**
	 * @param code the permission asked about: 6 is reading the device's shared storage
	 */
	public static boolean hasPermission(Activity activity, int code) {
		// Any code other than 6 gives false, even when the permission is granted.
		return code == 6 && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Ask the user for the storage permission; the answer reaches the activity's
	 * onRequestPermissionsResult under requestCode
	 */
	public static void requestPermission(Activity activity, int requestCode) {
		activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
	}

	public static void requestStoragePermission(Activity activity, int requestCode) { requestPermission(activity, requestCode); }
}
