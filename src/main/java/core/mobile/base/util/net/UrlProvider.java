/*
 * Reads the service's base address from a system property, falling back to a default, and adds a
 * trailing slash when one is missing.
 */
package core.mobile.base.util.net;

import android.content.Context;

/**
 * UrlProvider - where the VOS web service is. The base URL is the setting "vos.baseUrl" (a
 * system property), http://localhost:8095/ when unset; it always ends with a slash, because
 * "vosAPI/" follows it directly. The site's web pages are under the same base.
 */
public class UrlProvider {

	public static final String BASE_URL_SETTING = "vos.baseUrl";

	public static String getBaseUrl(Context context) {
		String url = System.getProperty(BASE_URL_SETTING, "http://localhost:8095/");
		// For example, a setting of "x" becomes "x/", and "x/" is kept as it is.
		return url.endsWith("/") ? url : url + "/";
	}
}
