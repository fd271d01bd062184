package com.dranetro.common.api.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.dranetro.gsimobilewslib.services.model.ResumeFileInfo;

/**
 * IntentHelper - hands files to the device's other apps, and makes the results the app's
 * screens give back.
 */
public class IntentHelper {

	/**
	 * @return the result of a screen left because the user's session has ended (result code 10010)
	 */
	public static Intent createResultIntent() {
		return new Intent().putExtra("sessionExpired", true);
	}

	/**
	 * Show the resume's document (at uri) in the device's viewer for its type
	 */
	public static void previewResume(Activity activity, ResumeFileInfo resume, String uri) {
		view(activity, uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri)));
	}

	/**
	 * Show a document the service made (a PDF) in the device's viewer
	 */
	public static void openDocument(Activity activity, String uri) {
		view(activity, uri, "application/pdf");
	}

	/**
	 * Hand the file to another app by the action (ACTION_SEND); with chooser the user picks the app
	 */
	public static void share(Activity activity, String action, Uri uri, boolean chooser) {
		Intent intent = new Intent(action);
		intent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())));
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		start(activity, chooser ? Intent.createChooser(intent, null) : intent);
	}

	private static void view(Activity activity, String uri, String mimeType) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(uri), mimeType != null ? mimeType : "*/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		start(activity, intent);
	}

	private static void start(Activity activity, Intent intent) {
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AppLogger.getInstance().info("IH", "start --- no app for " + intent);
		}
	}
}
