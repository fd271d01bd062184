package com.dranetro.common.api.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * IntentHelper - the intents that hand the user over to other apps.
 */
public class IntentHelper {

	/**
	 * Open the user's email app with a new message to the address
	 */
	public static void sendEmail(Activity activity, String emailAddress, int requestCode) {
		activity.startActivityForResult(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailAddress)), requestCode);
	}

	/**
	 * Open the uri in the device's viewer for the mime type, adding the given intent flags
	 */
	public static void openPreview(Activity activity, String uri, String mimeType, int flags) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(uri), mimeType);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | flags);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AppLogger.getInstance().info("IH", "openPreview --- no viewer for " + mimeType);
		}
	}
}
