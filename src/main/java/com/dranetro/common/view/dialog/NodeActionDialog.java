/*
 * Shows a one-button alert titled with a resume section's name and a fixed hint message. The
 * constructor builds the dialog once, and show, isShowing and dismiss forward to that same
 * instance.
 */
package com.dranetro.common.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.StringResources;

import core.data.model.resume.node.ResumeNode;

/**
 * NodeActionDialog - what can be done with one resume section on the order screen: it tells how
 * to move the section.
 */
public class NodeActionDialog {

	private final AlertDialog dialog;

	public NodeActionDialog(Activity activity, ResumeNode node) {
		// OK has no click listener, so pressing it only closes the dialog.
		dialog = new AlertDialog.Builder(activity)
				.setTitle(node.getName())
				.setMessage(StringResources.getString(activity, StringIds.nodeActionHint))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	public void show() {
		dialog.show();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
