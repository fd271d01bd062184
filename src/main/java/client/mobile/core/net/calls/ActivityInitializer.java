/*
 * Turns on cookie acceptance in the app-wide WebView CookieManager, so site pages keep their
 * session cookies; the setting covers every WebView in the process.
 */
package client.mobile.core.net.calls;

import android.app.Activity;
import android.webkit.CookieManager;

/**
 * ActivityInitializer - readies an activity that shows the site's web pages: the pages keep
 * the user's site session in cookies.
 */
public class ActivityInitializer {

	public static void init(Activity activity) {
		CookieManager.getInstance().setAcceptCookie(true);
	}
}
