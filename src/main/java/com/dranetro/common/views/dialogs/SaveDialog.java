/*
 * Offers three choices for a chosen file. Save and Preview each hand the same File to the
 * listener, and Cancel closes without any callback. The dialog is built once in the constructor,
 * and show and dismiss forward to it.
 */
package com.dranetro.common.views.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.StringResources;

import java.io.File;

/**
 * SaveDialog - asks whether to use the selected file, or to preview it first.
 */
public class SaveDialog {

	public interface Listener {
		void onSaved(File newFile);

		void onPreview(File newFile);
	}

	private final AlertDialog dialog;

	public SaveDialog(Activity activity, final File file, final Listener listener) {
		dialog = new AlertDialog.Builder(activity)
				.setTitle(file.getName())
				.setMessage(StringResources.getString(activity, StringIds.saveFileMessage))
				.setPositiveButton(StringResources.getString(activity, StringIds.SAVE), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onSaved(file);
					}
				})
				.setNeutralButton(StringResources.getString(activity, StringIds.previewLabel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onPreview(file);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
