/*
 * Asks, after a file has been previewed, whether to save it. Save reports the URI to the listener
 * and Cancel only closes. Every close of the dialog, by a button or otherwise, reports
 * onDismissed. The dialog is built once in the constructor, and show and dismiss forward to it.
 */
package com.dranetro.common.views.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.StringResources;

/**
 * PreviewDialog - back from the outside preview of a file, asks whether to use that file.
 */
public class PreviewDialog {

	public interface Listener {
		void onDismissed();

		void onResult(Uri selectedUri);
	}

	private final AlertDialog dialog;

	public PreviewDialog(Activity activity, final Uri uri, final Listener listener) {
		dialog = new AlertDialog.Builder(activity)
				.setTitle(uri.getLastPathSegment())
				.setMessage(StringResources.getString(activity, StringIds.saveFileMessage))
				.setPositiveButton(StringResources.getString(activity, StringIds.SAVE), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onResult(uri);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.create();
		// however it closes, the preview is over
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			// After Save the listener hears onResult first and onDismissed second, because the
			// dialog closes only after the button's handler has run.
			public void onDismiss(DialogInterface d) {
				listener.onDismissed();
			}
		});
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
