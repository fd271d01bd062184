package com.dranetro.common.api.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranetro.common.api.model.profile.ProfileDetails;

import java.util.HashSet;

import core.mobile.base.util.net.UrlProvider;

/**
 * StringResources - the app's texts and stored settings.
 */
public class StringResources {

	// A text may name the VOS base URL setting as {baseUrl} (the site's web base URLs do)
	public static String getString(Context context, int stringId) {
		return context.getString(stringId).replace("{baseUrl}", UrlProvider.getBaseUrl(context));
	}

	public static String get(Context context, int stringId) { return getString(context, stringId); }
	public static String getText(Context context, int stringId) { return getString(context, stringId); }

	public static String[] getStringArray(Context context, int arrayId) {
		return context.getResources().getStringArray(arrayId);
	}

	/**
	 * LoginChecker - the signed-in user, as the app's stored settings hold it.
	 */
	public static class LoginChecker {

		static SharedPreferences prefs(Context context) {
			return context.getSharedPreferences("profile", Context.MODE_PRIVATE);
		}

		// No stored profile is a guest: null
		public static ProfileDetails getProfile(Context context) {
			SharedPreferences p = prefs(context);
			if (!p.contains("sid")) return null;
			return new ProfileDetails(p.getString("sid", ""), p.getInt("userType", 0),
					p.getStringSet("flags", new HashSet<String>()), p.getBoolean("guestView", false));
		}

		public static ProfileDetails getProfileDetails(Context context) { return getProfile(context); }

		// The UCON (unemployment compensation) variant of the site is in use
		public static boolean isUconEnabled(Context context) {
			return prefs(context).getBoolean("ucon", false);
		}

		// When the user has just registered: the stamp of that, until it is reported once
		public static String getRegistrationStamp(Context context) {
			SharedPreferences p = prefs(context);
			return p.getBoolean("registrationPending", false) ? p.getString("registrationStamp", null) : null;
		}

		public static void setRegistrationFlag(Context context, boolean pending) {
			prefs(context).edit().putBoolean("registrationPending", pending).apply();
		}

		public static boolean isEnabled(Context context, int boolId) {
			return context.getResources().getBoolean(boolId);
		}
	}
}
