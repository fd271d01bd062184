package com.dranetro.common.api.util;

import android.app.Activity;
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
}
