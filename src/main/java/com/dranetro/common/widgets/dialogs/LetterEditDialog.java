/*
 * A form with a one-line title, a multi-line body and a Save button. The letter being edited, if
 * there is one, decides the dialog's title and the id that Save reports. setLetter loads a letter
 * or blanks the form for a new one, clearInput empties the text but keeps the letter, and release
 * stops any further reports. Save does not close the dialog itself.
 */
package com.dranetro.common.widgets.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dranetro.common.R;
import com.dranetro.common.api.apply.ApplyModuleListener;
import com.dranetro.gsimobilewslib.mobile_apply.model.CoverLetter;

/**
 * LetterEditDialog - writes a new cover letter or edits one of the user's. Save hands the title
 * and text to the host as action 3 ("title|body", with the letter's id or -1 for a new one); the
 * host asks whether to keep it and closes the dialog.
 */
public class LetterEditDialog extends Dialog implements View.OnClickListener {

	private ApplyModuleListener listener;
	// The letter edited; null for a new one
	private CoverLetter letter = null;
	private final EditText title;
	private final EditText body;

	public LetterEditDialog(Activity activity, ApplyModuleListener listener, int viewHeight) {
		super(activity);
		this.listener = listener;
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		title = new EditText(activity);
		title.setId(R.id.letterTitleInput);
		title.setHint(R.string.letterTitleHint);
		title.setSingleLine(true);
		column.addView(title);
		body = new EditText(activity);
		body.setId(R.id.letterBodyInput);
		body.setHint(R.string.letterBodyHint);
		body.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		body.setGravity(Gravity.TOP);
		// The body is at least a third of the given height; a viewHeight of 1800 px gives 600.
		body.setMinHeight(viewHeight / 3);
		column.addView(body);
		Button save = new Button(activity);
		save.setId(R.id.letterSave);
		save.setText(R.string.saveLetterLabel);
		save.setOnClickListener(this);
		column.addView(save);
		setContentView(column);
		// The dialog starts out as a new letter, with the new-letter title.
		setEditing(false);
	}

	/**
	 * @param editing false to write a new letter
	 */
	public void setEditing(boolean editing) {
		// Switching to not editing forgets the letter, so the next Save reports -1 even though the
		// fields keep their text.
		if (!editing) letter = null;
		setTitle(editing ? R.string.editLabel : R.string.newLetterLabel);
	}

	/**
	 * Edit the letter; null writes a new one
	 */
	public void setLetter(CoverLetter letter) {
		this.letter = letter;
		title.setText(letter != null ? letter.getTitle() : "");
		body.setText(letter != null ? letter.getBody() : "");
		// This runs after the letter is stored; a non-null letter is kept and the edit title is
		// shown.
		setEditing(letter != null);
	}

	public void reset() {
		setLetter(null);
	}

	public void clearInput() {
		// Only the text is cleared; the stored letter stays, so Save still reports its id.
		title.setText("");
		body.setText("");
	}

	/**
	 * The dialog is done with: it reports nothing more
	 */
	public void release() {
		listener = null;
		letter = null;
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			// Title and body are joined with a pipe: title "Intro" and body "Hello" on letter 42
			// send "Intro|Hello" with 42.
			listener.handleMoapItemSelection(3, title.getText() + "|" + body.getText(), letter != null ? letter.getId() : -1);
		}
	}
}
