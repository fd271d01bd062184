/*
 * Gives the app's texts with the {baseUrl} placeholder filled in, and wraps the "profile" shared
 * preferences that hold the signed-in user and session. LoginChecker reads and writes those
 * preferences. Its session check depends on touch being called after each answered service call.
 * Formatter, JobTimes and Profiles are shared instances held in static fields, while
 * FeedbackStrings and ResourceText are static helpers.
 */
package com.dranetro.common.api.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranetro.common.StringIds;
import com.dranetro.common.R;
import com.dranetro.common.api.model.profile.ProfileDetails;

import java.util.HashSet;

import core.mobile.base.util.net.UrlProvider;

/**
 * StringResources - the app's texts and stored settings.
 */
public class StringResources {

	// A text may name the VOS base URL setting as {baseUrl} (the site's web base URLs do)
	public static String getString(Context context, int stringId) {
		// Every {baseUrl} is replaced with the configured base URL, e.g. "{baseUrl}/help" becomes
		// that URL followed by /help. A text without the placeholder comes back unchanged.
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
			// MODE_PRIVATE keeps the file to this app. Every LoginChecker method, and
			// PermissionHelper, reads this same "profile" file.
			return context.getSharedPreferences("profile", Context.MODE_PRIVATE);
		}

		// No stored profile is a guest: null
		public static ProfileDetails getProfile(Context context) {
			SharedPreferences p = prefs(context);
			// Only the presence of "sid" decides whether a profile exists, so removing sid turns
			// the user into a guest while the other keys stay.
			if (!p.contains("sid")) return null;
			return new ProfileDetails(p.getString("sid", ""), p.getInt("userType", 0),
					p.getStringSet("flags", new HashSet<String>()), p.getBoolean("guestView", false));
		}

		public static ProfileDetails getProfileDetails(Context context) { return getProfile(context); }

		// A stored profile with the logged-in flag (0)
		public static boolean isLoggedIn(Context context) {
			ProfileDetails profile = getProfile(context);
			// A stored profile without flag 0 counts as not logged in.
			return profile != null && profile.hasFlag(0);
		}

		// Forget the signed-in user: the app goes on as a guest
		public static void signOut(Context context) {
			// Only sid is removed; userType, flags, guestView and the touched time stay in the
			// file. Without sid, getProfile ignores them and isSessionExpired gives false.
			prefs(context).edit().remove("sid").apply();
		}

		// The signed-in user, or a guest's empty profile (no session id)
		public static ProfileDetails getInstance(Context context) {
			ProfileDetails profile = getProfile(context);
			// Never null, so callers can read the profile without a check.
			return profile != null ? profile : new ProfileDetails();
		}

		// The service ends a session left this long without a call
		static final long SESSION_LENGTH = 30 * 60 * 1000L;

		// The service has just answered a call: the session is fresh again
		public static void touch(Context context) {
			// apply writes to disk in the background, but later reads of the preferences see the
			// new time at once.
			prefs(context).edit().putLong("touched", System.currentTimeMillis()).apply();
		}

		// A signed-in user's session has gone SESSION_LENGTH since the last answered call
		public static boolean isSessionExpired(Context context) {
			long touched = prefs(context).getLong("touched", 0);
			// Three conditions must all hold: a stored profile, a touch ever recorded, and more
			// than 30 minutes since that touch. A stored 0 means never touched, so a session with
			// no touch never expires. A touch 31 minutes ago gives true; 29 minutes gives false.
			return getProfile(context) != null && touched > 0 && System.currentTimeMillis() - touched > SESSION_LENGTH;
		}

		// The UCON (unemployment compensation) variant of the site is in use
		public static boolean isUconEnabled(Context context) {
			return prefs(context).getBoolean("ucon", false);
		}

		// When the user has just registered: the stamp of that, until it is reported once
		public static String getRegistrationStamp(Context context) {
			SharedPreferences p = prefs(context);
			// The stamp is given only while registrationPending is true.
			// setRegistrationFlag(false) hides the stamp again without removing it.
			return p.getBoolean("registrationPending", false) ? p.getString("registrationStamp", null) : null;
		}

		public static void setRegistrationFlag(Context context, boolean pending) {
			prefs(context).edit().putBoolean("registrationPending", pending).apply();
		}

		public static boolean isEnabled(Context context, int boolId) {
			// Reads a boolean resource rather than the preferences, so the value is fixed by the
			// build and the device configuration.
			return context.getResources().getBoolean(boolId);
		}
	}

	public static final Formatter formatter = new Formatter();
	public static final JobTimes jobTimes = new JobTimes();
	public static final Profiles profiles = new Profiles();

	/**
	 * Formatter - the texts the search options compose.
	 */
	public static class Formatter {

		public String getLabel(Context context, int stringId) { return getString(context, stringId); }

		// The minimum salary, in thousands, of a salary bar position: steps of 5
		public int salaryForProgress(int progress) {
			// Position 12 gives 60, a minimum of 60 thousand; position 0 gives 0.
			return progress * 5;
		}
	}

	/**
	 * JobTimes - the names of the job time keys ("1", "2", "3", "6"); any other key is the default.
	 */
	public static class JobTimes {

		public String getLabel(Context context, String key) {
			if ("1".equals(key)) return getString(context, StringIds.areaOption1);
			if ("2".equals(key)) return getString(context, StringIds.areaOption2);
			if ("3".equals(key)) return getString(context, StringIds.areaOption3);
			if ("6".equals(key)) return getString(context, StringIds.areaOption6);
			// Keys match by exact string, so null, "4" and " 1" all give the default label.
			return getString(context, StringIds.filterOptionDefault);
		}
	}

	/**
	 * Profiles - the signed-in user's profile.
	 */
	public static class Profiles {

		public ProfileDetails loadDetails(Context context) { return LoginChecker.getProfile(context); }
	}

	/**
	 * ResourceText - the display text of a location text or code.
	 */
	public static class ResourceText {

		public static String resolve(Context context, String text) {
			// Gives back the text as it was passed, null included.
			return text;
		}
	}

	/**
	 * FeedbackStrings - the feedback screen's types and its summary.
	 */
	public static class FeedbackStrings {

		// The first type is the prompt to choose one; one of the others is the help option
		public static String[] getFeedbackTypes(Context context) {
			// The array comes straight from the resources, without the {baseUrl} filling that
			// getString does.
			return getStringArray(context, R.array.feedback_types);
		}

		public static String getSummaryText(Context context) {
			return getString(context, R.string.feedbackSummary);
		}
	}
}
