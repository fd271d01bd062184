/*
 * Answers the menu's and screens' questions about the site's switches and texts by reading keys
 * from the configuration JSON given to setConfiguration. Each getter falls back to a fixed default
 * for its key when the key is absent. Display sizes come from the system display metrics and the
 * language from ConfigHolder. Until setConfiguration is called the configuration is an empty
 * object, so every getter gives its default.
 */
package com.dranetro.common.api.util;

import android.content.res.Resources;

import org.json.JSONObject;

/**
 * AppSettings - the site's settings for the menu and the screens, from the site's configuration
 * (the service's answer to VosRequestFactory.getRemoteAppConfigRequest, sent at the app's start).
 * A value the configuration lacks keeps its default.
 */
public class AppSettings {

	private static final AppSettings instance = new AppSettings();

	// The site's configuration, as the service last answered it
	private JSONObject configuration = new JSONObject();

	/**
	 * Replaces the whole configuration at once. The argument must not be null, because each getter
	 * calls a method on it directly.
	 */
	public void setConfiguration(JSONObject configuration) { this.configuration = configuration; }

	public static AppSettings getInstance() {
		return instance;
	}

	public float getDensity() {
		// Density as a scale over 160 dpi, e.g. 2.0 on a 320 dpi screen.
		return Resources.getSystem().getDisplayMetrics().density;
	}

	public float getScale() { return getDensity(); }

	/**
	 * optBoolean gives the value after the comma when the key is missing. Keys in this group
	 * default to false, so a site has to switch each of them on.
	 */
	public boolean skipMenuWhenLoggedIn() { return configuration.optBoolean("SkipMenuWhenLoggedIn", false); }
	public boolean showRedBannerESUI() { return configuration.optBoolean("ShowRedBannerESUI", false); }
	/**
	 * optString with a null fallback gives null when the key is absent, so callers of the text
	 * getters have to handle null.
	 */
	public String getRedBannerESUIText() { return configuration.optString("RedBannerESUIText", null); }
	public boolean showRedBannerUI() { return configuration.optBoolean("ShowRedBannerUI", false); }
	public String getRedBannerUIText() { return configuration.optString("RedBannerUIText", null); }
	public String getGuestViewLabel() { return configuration.optString("GuestViewLabel", null); }
	public boolean showTimecardApprovals() { return configuration.optBoolean("ShowTimecardApprovals", false); }
	public boolean supportsScanning() { return configuration.optBoolean("SupportsScanning", false); }
	/**
	 * These four menu entries default to true, so a configuration that omits them still shows job
	 * contacts, reemployment activities, weekly certification and the resume.
	 */
	public boolean getJobContacts() { return configuration.optBoolean("JobContacts", true); }
	public boolean getReemploymentActivities() { return configuration.optBoolean("ReemploymentActivities", true); }
	public boolean getWeeklyCert() { return configuration.optBoolean("WeeklyCert", true); }
	public boolean getShowResume() { return configuration.optBoolean("ShowResume", true); }
	public boolean getShowMessageCenter() { return configuration.optBoolean("ShowMessageCenter", false); }
	public String getAdditionalOption() { return configuration.optString("AdditionalOption", null); }
	public boolean isSearchProfileEnabled() { return configuration.optBoolean("SearchProfileEnabled", true); }
	public boolean isProfileBannerEnabled() { return configuration.optBoolean("ProfileBannerEnabled", false); }
	public String getSupportEmail() { return configuration.optString("SupportEmail", null); }
	public boolean allowStateSearches() { return configuration.optBoolean("AllowStateSearches", false); }
	// The script and style the web screens give the site's pages, and the style they add to each page
	public String getScript() { return configuration.optString("Script", null); }
	public String getStyle() { return configuration.optString("Style", null); }
	public String getPageStyle() { return configuration.optString("PageStyle", null); }
	// Resumes are shown in the app rather than handed to another app
	public boolean isInAppRendering() { return true; }

	/**
	 * @return the height, in pixels, the apply screens lay their content out in
	 */
	public int getViewHeight() {
		// Read on each call from the system display metrics rather than from a view, so it is the
		// display's height and not the measured size of any layout.
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	// The web screens' user agent: the device's own
	public String getDefaultUserAgent() { return System.getProperty("http.agent"); }
	// The language the site's pages are asked for
	public String getLanguageCode() { return ConfigHolder.isSpanish() ? "es" : "en"; }
	/**
	 * Same value as getLanguageCode: "es" when the device language is Spanish and "en" for any
	 * other language, e.g. French.
	 */
	public String getLanguage() { return getLanguageCode(); }
}
