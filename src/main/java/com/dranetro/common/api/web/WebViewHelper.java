/*
 * Prepares the WebViews of the site's screens. It applies the settings before loading, ties remote
 * debugging to the log switch, clears stored page state and builds the request headers. setup has
 * to run before ScriptInjector.inject, which checks that JavaScript is on.
 */
package com.dranetro.common.api.web;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * WebViewHelper - readies the web views of the site's screens.
 */
public class WebViewHelper {

	/**
	 * Scripts and page storage on, local files only when allowed, the screen's background behind
	 * the page while it loads
	 */
	public static void setup(Activity activity, WebView view, boolean allowFileAccess) {
		WebSettings settings = view.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// File access follows the caller's flag, so only screens that pass true can load file:
		// urls.
		settings.setAllowFileAccess(allowFileAccess);
		view.setBackgroundColor(activity.getColor(ColorIds.screenBackground));
	}

	public static void setupWebView(Activity activity, WebView view, boolean allowFileAccess) { setup(activity, view, allowFileAccess); }
	public static void configure(Activity activity, WebView view, boolean allowFileAccess) { setup(activity, view, allowFileAccess); }

	/**
	 * The pages can be inspected from a desktop browser while debug logging is on
	 */
	public static void enableDebugging(WebView view) {
		// A static, process-wide switch: it covers every WebView in the app, not just this one. It
		// follows isDebugEnabled, which is on when the log tag AppLogger is at DEBUG.
		WebView.setWebContentsDebuggingEnabled(AppLogger.getInstance().isDebugEnabled());
	}

	public static void attach(WebView view) { enableDebugging(view); }

	/**
	 * No cached pages, history or form data of an earlier visit
	 */
	public static void clearWebState(WebView view) {
		// true removes the disk cache as well as the memory cache.
		view.clearCache(true);
		view.clearHistory();
		view.clearFormData();
	}

	/**
	 * The headers a site page is asked for with: the app's language
	 */
	public static Map<String, String> buildHeaders(String url) {
		Map<String, String> headers = new HashMap<String, String>();
		// The same single header goes with every url: Accept-Language with "es" or "en".
		headers.put("Accept-Language", AppSettings.getInstance().getLanguageCode());
		return headers;
	}
}
