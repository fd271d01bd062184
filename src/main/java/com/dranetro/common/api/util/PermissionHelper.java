package com.dranetro.common.api.util;

import android.content.Context;

/**
 * PermissionHelper - the permissions and sign-in methods the user has allowed.
 */
public class PermissionHelper {

	/**
	 * @return true when the user signs in by touch (fingerprint)
	 */
	public static boolean isTidEnabled(Context context) {
		return StringResources.LoginChecker.prefs(context).getBoolean("touchId", false);
	}
}
