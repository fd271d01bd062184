package com.dranetro.common.api.util;

import android.content.res.Resources;

/**
 * AppSettings - the site's settings for the menu and the screens. The switches are off and the
 * texts unset until the site's settings are loaded; this part of the app loads none.
 */
public class AppSettings {

	private static final AppSettings instance = new AppSettings();

	public static AppSettings getInstance() {
		return instance;
	}

	public float getDensity() {
		return Resources.getSystem().getDisplayMetrics().density;
	}

	public float getScale() { return getDensity(); }

	public boolean skipMenuWhenLoggedIn() { return false; }
	public boolean showRedBannerESUI() { return false; }
	public String getRedBannerESUIText() { return null; }
	public boolean showRedBannerUI() { return false; }
	public String getRedBannerUIText() { return null; }
	public String getGuestViewLabel() { return null; }
	public boolean showTimecardApprovals() { return false; }
	public boolean supportsScanning() { return false; }
	public boolean getJobContacts() { return true; }
	public boolean getReemploymentActivities() { return true; }
	public boolean getWeeklyCert() { return true; }
	public boolean getShowResume() { return true; }
	public boolean getShowMessageCenter() { return false; }
	public String getAdditionalOption() { return null; }
	public boolean isSearchProfileEnabled() { return true; }
	public boolean isProfileBannerEnabled() { return false; }
	public String getSupportEmail() { return null; }
	public boolean allowStateSearches() { return false; }
	// Resumes are shown in the app rather than handed to another app
	public boolean isInAppRendering() { return true; }

	/**
	 * @return the height, in pixels, the apply screens lay their content out in
	 */
	public int getViewHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	// The web screens' user agent: the device's own
	public String getDefaultUserAgent() { return System.getProperty("http.agent"); }
	// The language the site's pages are asked for
	public String getLanguageCode() { return ConfigHolder.isSpanish() ? "es" : "en"; }
	public String getLanguage() { return getLanguageCode(); }
}
