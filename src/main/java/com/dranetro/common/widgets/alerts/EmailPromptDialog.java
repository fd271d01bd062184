/*
 * Builds a vertical form with an email field, a hidden error line and an OK button, and fills in
 * the field from the listener's application data when that data has an email. OK trims and
 * validates the text. An invalid address reveals the error and keeps the dialog open; a valid one
 * closes the dialog and then passes the address to the listener.
 */
package com.dranetro.common.widgets.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranetro.common.R;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.apply.ApplyModuleListener;

import lib.mobile.core.services.util.EmailValidator;

/**
 * EmailPromptDialog - asks the address to apply by email from, starting from the one the job's
 * application detail knows. A valid address goes to the host as action 9.
 */
public class EmailPromptDialog extends Dialog implements View.OnClickListener {

	private final ApplyModuleListener listener;
	private final EditText input;
	private final TextView error;

	public EmailPromptDialog(Activity activity, ApplyModuleListener listener) {
		super(activity);
		this.listener = listener;
		setTitle(R.string.emailPromptTitle);
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		input = new EditText(activity);
		input.setId(R.id.emailInput);
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		input.setHint(R.string.emailPromptHint);
		// Both the data and its email are checked for null, so with either missing the field stays
		// empty and shows its hint.
		if (listener.getApplicationData() != null && listener.getApplicationData().getUserEmail() != null) {
			input.setText(listener.getApplicationData().getUserEmail());
		}
		column.addView(input);
		error = new TextView(activity);
		error.setText(R.string.emailInvalid);
		error.setVisibility(View.GONE);
		column.addView(error);
		Button ok = new Button(activity);
		ok.setId(R.id.emailOk);
		ok.setText(StringIds.okLabel);
		ok.setOnClickListener(this);
		column.addView(ok);
		setContentView(column);
	}

	@Override
	public void onClick(View view) {
		String email = input.getText().toString().trim();
		if (!new EmailValidator().isValid(email)) {
			error.setVisibility(View.VISIBLE);
			return;
		}
		// The dialog closes before the listener is called, and -1 is passed as the third argument.
		dismiss();
		listener.handleMoapItemSelection(9, email, -1);
	}
}
