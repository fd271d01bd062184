/*
 * An AlertDialog given its title and message at construction, which also carries an email address
 * for the caller to read back.
 */
package com.dranetro.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * FeedbackDialog - the feedback screen's help dialog; it keeps the support address it offers.
 */
public class FeedbackDialog extends AlertDialog {

	private final String emailAddress;

	public FeedbackDialog(Context context, String title, String message, String buttonText, String emailAddress) {
		super(context);
		this.emailAddress = emailAddress;
		setTitle(title);
		setMessage(message);
	}

	public String getEmailAddress() {
		return emailAddress;
	}
}
