package client.mobile.core.net.calls;

import android.app.Activity;
import android.webkit.CookieManager;

/**
 * ActivityInitializer - readies the network side of a screen before it is created: the web
 * screens' pages keep the site's session in cookies.
 */
public class ActivityInitializer {

	public static void init(Activity activity) {
		CookieManager.getInstance().setAcceptCookie(true);
	}
}
