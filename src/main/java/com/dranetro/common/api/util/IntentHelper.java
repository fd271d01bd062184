/*
 * Wraps the intents that send the user to other apps (mail, a viewer, a share target) and builds
 * the result a screen returns when the session ends. Viewing and sharing both derive a mime type
 * from the uri's file extension and grant the receiving app read access to the uri. When no app
 * can take a view or share intent, the failure is only logged and the caller gets no error back.
 */
package com.dranetro.common.api.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.dranetro.gsimobilewslib.services.model.ResumeFileInfo;

/**
 * IntentHelper - the intents that hand the user over to other apps, and the results the app's
 * screens give back.
 */
public class IntentHelper {

	/**
	 * Open the user's email app with a new message to the address
	 */
	public static void sendEmail(Activity activity, String emailAddress, int requestCode) {
		// ACTION_SENDTO with a mailto: uri offers only apps that handle mail. The activity hears
		// requestCode in onActivityResult when the user comes back.
		activity.startActivityForResult(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailAddress)), requestCode);
	}

	/**
	 * Open the uri in the device's viewer for the mime type, adding the given intent flags
	 */
	public static void openPreview(Activity activity, String uri, String mimeType, int flags) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(uri), mimeType);
		// The read grant is always added so the viewer can open the app's content uris. The
		// caller's flags are OR-ed on top, and 0 adds nothing more.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | flags);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AppLogger.getInstance().info("IH", "openPreview --- no viewer for " + mimeType);
		}
	}

	/**
	 * @return the result of a screen left because the user's session has ended (result code 10010)
	 */
	public static Intent createResultIntent() {
		// Carries only the sessionExpired extra, set to true. The result code is not part of the
		// intent and is given separately when the screen sets its result.
		return new Intent().putExtra("sessionExpired", true);
	}

	/**
	 * Show the resume's document (at uri) in the device's viewer for its type
	 */
	public static void previewResume(Activity activity, ResumeFileInfo resume, String uri) {
		// The type comes from the uri's extension, e.g. a uri ending in .pdf gives
		// application/pdf.
		openPreview(activity, uri, getMimeType(uri), 0);
	}

	/**
	 * Show a document the service made (a PDF) in the device's viewer
	 */
	public static void openDocument(Activity activity, String uri) {
		// The type is always PDF, whatever the uri's extension.
		openPreview(activity, uri, "application/pdf", 0);
	}

	/**
	 * Hand the file to another app by the action (ACTION_SEND); with chooser the user picks the app
	 */
	public static void share(Activity activity, String action, Uri uri, boolean chooser) {
		Intent intent = new Intent(action);
		intent.setType(getMimeType(uri.toString()));
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			// createChooser with a null title shows the system picker every time, even when the
			// user has set a default app.
			activity.startActivity(chooser ? Intent.createChooser(intent, null) : intent);
		} catch (ActivityNotFoundException e) {
			AppLogger.getInstance().info("IH", "share --- no app for " + uri);
		}
	}

	private static String getMimeType(String uri) {
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri));
	}
}
