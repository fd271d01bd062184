/*
 * Fills an AlertDialog.Builder from a numeric code by looking it up in three parallel tables, so
 * the caller only adds buttons and shows it. The overloads chain: the cancelable one calls the
 * basic one, and the title-and-message one calls that, then overrides the text.
 */
package com.dranetro.common.widgets.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.dranetro.common.R;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.StringResources;

/**
 * StyledAlertBuilder - an alert builder that asks the app's question for a dialog code; the
 * caller adds the answer buttons. Code 121 asks before leaving the all-list results layout.
 * The apply codes: 2 an error, 4 no connection, 30 the session ended, 44 questions unanswered,
 * 45 storage access, 54 save a cover letter, 55 a cover letter incomplete, 57 storage full,
 * 101 a document unavailable, 411 a SOSA save; the codes that only tell get an OK button.
 * Code -1 takes the caller's title and message.
 */
public class StyledAlertBuilder extends AlertDialog.Builder {

	/**
	 * CODES, TITLES and MESSAGES are read by the same index, so they must keep the same length and
	 * order; a MESSAGES entry of 0 means no message is set.
	 */
	private static final int[] CODES = {2, 4, 44, 55, 57, 101, 411, 30, 45, 54};
	private static final int[] TITLES = {R.string.alert2Title, R.string.alert4Title, R.string.alert44Title, R.string.alert55Title,
			R.string.alert57Title, R.string.alert101Title, R.string.alert411Title, R.string.alert30Title, R.string.alert45Title, R.string.alert54Title};
	private static final int[] MESSAGES = {R.string.alert2Message, R.string.alert4Message, R.string.alert44Message, R.string.alert55Message,
			R.string.alert57Message, R.string.alert101Message, 0, R.string.alert30Message, R.string.alert45Message, R.string.alert54Message};
	// The first codes of CODES only tell
	private static final int TELLING = 7;

	public StyledAlertBuilder(Context context, int code) {
		super(context);
		// 121 is not in CODES, so it gets only this message: no title and no button.
		if (code == 121) setMessage(StringResources.getString(context, StringIds.layoutQuestion));
		for (int i = 0; i < CODES.length; i++) {
			if (CODES[i] != code) continue;
			setTitle(TITLES[i]);
			if (MESSAGES[i] != 0) setMessage(MESSAGES[i]);
			// For example 44 sits at index 2, below TELLING, and gets an OK button; 45 sits at
			// index 8 and gets none, so its caller adds the buttons.
			if (i < TELLING) setPositiveButton(StringIds.okLabel, null);
		}
	}

	public StyledAlertBuilder(Context context, int code, boolean cancelable) {
		this(context, code);
		setCancelable(cancelable);
	}

	/**
	 * A blank title or message keeps the code's own
	 */
	public StyledAlertBuilder(Context context, int code, String title, String message, boolean cancelable) {
		this(context, code, cancelable);
		if (!"".equals(title)) setTitle(title);
		if (!"".equals(message)) setMessage(message);
	}
}
