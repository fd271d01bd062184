package com.dranetro.common.api.preview;

import android.net.Uri;

/**
 * UriFormatter - uris as text for the log.
 */
public class UriFormatter {

	public static class Helper {

		public static String format(Uri uri) {
			return uri == null ? "null" : uri.getScheme() + ":" + uri.getPath();
		}
	}
}
