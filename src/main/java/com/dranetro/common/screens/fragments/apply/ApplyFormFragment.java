/*
 * Builds the apply form in code and turns every tap into a numbered action for the
 * ApplyModuleListener host, which holds the letters, the resumes and the current selections. The
 * host reports back through setCompletion for progress, refreshSection for list changes and
 * showConfirmation for the result. updateView then redraws the checks and buttons from the host's
 * selections and the local chosen flags. The lists are requested once the view exists, and submit
 * stays off until the host enables it.
 */
package com.dranetro.common.screens.fragments.apply;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranetro.common.R;
import com.dranetro.common.api.apply.ApplyModuleListener;
import com.dranetro.gsimobilewslib.mobile_apply.model.CoverLetter;
import com.dranetro.gsimobilewslib.mobile_apply.model.ResumeItem;

/**
 * ApplyFormFragment - the application form: the cover letter (part 1: one of the user's letters,
 * a new or edited one, or none) and the resume (part 2, to preview and share), then the submit
 * and the confirmation. Every choice goes to the host as an action; the form is complete once
 * both parts are chosen.
 */
public class ApplyFormFragment extends Fragment implements View.OnClickListener {

	private ApplyModuleListener listener = null;

	// Whether the user has chosen the cover letter (part 1) and the resume (part 2)
	private final boolean[] chosen = new boolean[3];

	/**
	 * The part that showConfirmation hides; the confirmation and done button sit beside it in the
	 * column, so they stay visible.
	 */
	private LinearLayout form;
	private RadioGroup letters, resumes;
	private Button edit, preview, submit;
	private TextView letterText, completion, confirmation;
	private Button done;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement ApplyModuleListener, or this cast throws.
		listener = (ApplyModuleListener) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		LinearLayout column = ApplyIntroFragment.column(context);
		form = new LinearLayout(context);
		form.setOrientation(LinearLayout.VERTICAL);
		column.addView(form);

		form.addView(ApplyIntroFragment.title(context, getString(R.string.coverLetterSection)));
		letters = new RadioGroup(context);
		letters.setId(R.id.letterList);
		form.addView(letters);
		letterText = new TextView(context);
		form.addView(letterText);
		// edit has no id, so onClick recognises it by reference.
		form.addView(row(button(R.id.letterNew, R.string.newLetterLabel), edit = button(View.NO_ID, R.string.editLabel)));

		form.addView(ApplyIntroFragment.title(context, getString(R.string.resumeSection)));
		resumes = new RadioGroup(context);
		resumes.setId(R.id.resumeList);
		form.addView(resumes);
		form.addView(row(preview = button(R.id.resumePreview, R.string.resumePreviewLabel), button(R.id.resumeShare, R.string.shareLabel)));

		completion = new TextView(context);
		completion.setId(R.id.formCompletion);
		form.addView(completion);
		form.addView(submit = button(R.id.formSubmit, R.string.submitLabel));
		// Stays off until the host calls setSubmitEnabled.
		submit.setEnabled(false);

		confirmation = new TextView(context);
		confirmation.setId(R.id.formConfirmation);
		confirmation.setTextSize(18);
		confirmation.setVisibility(View.GONE);
		// Added to the column, not the form, so hiding the form leaves it in place.
		column.addView(confirmation);
		column.addView(done = button(View.NO_ID, R.string.doneLabel));
		done.setVisibility(View.GONE);

		// The lists are built from whatever the host holds right now; new data appears only when
		// refreshSection is called again.
		refreshSection(1);
		refreshSection(2);
		return ApplyIntroFragment.page(column);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Requested only once the views exist.
		listener.fetchCoverLetters();
		listener.requestResumeList();
	}

	private Button button(int id, int label) {
		Button button = new Button(getActivity());
		button.setId(id);
		button.setText(label);
		button.setOnClickListener(this);
		return button;
	}

	private LinearLayout row(View first, View second) {
		LinearLayout row = new LinearLayout(getActivity());
		row.addView(first);
		row.addView(second);
		return row;
	}

	private RadioButton choice(String text, int id) {
		RadioButton choice = new RadioButton(getActivity());
		// A generated id lets the RadioGroup track the checked button. The model id goes in the
		// tag, with -1 for the no-letter choice.
		choice.setId(View.generateViewId());
		choice.setText(text);
		choice.setTag(id);
		choice.setOnClickListener(this);
		return choice;
	}

	@Override
	public void onClick(View view) {
		// Radio buttons are matched by parent first, because their ids are generated. Picking a
		// letter sends action 2 with its id, then action 10 marking part 1 chosen; a resume sends
		// 5, then 10 for part 2.
		if (view.getParent() == letters) {
			listener.handleMoapItemSelection(2, String.valueOf(view.getTag()), -1);
			listener.handleMoapItemSelection(10, "1", 1);
		} else if (view.getParent() == resumes) {
			listener.handleMoapItemSelection(5, String.valueOf(view.getTag()), -1);
			listener.handleMoapItemSelection(10, "2", 1);
		} else if (view.getId() == R.id.letterNew) {
			listener.handleMoapItemSelection(0, null, -1);
		} else if (view == edit) {
			// Edits the letter the host has selected; updateView keeps edit off while that is -1.
			listener.handleMoapItemSelection(1, String.valueOf(listener.getSelectedId(1)), -1);
		} else if (view == preview) {
			// Previews the resume the host has selected.
			listener.handleMoapItemSelection(6, String.valueOf(listener.getSelectedId(2)), -1);
		} else if (view.getId() == R.id.resumeShare) {
			listener.shareResumeData();
		} else if (view == submit) {
			listener.handleMoapItemSelection(8, null, -1);
		} else if (view == done) {
			listener.handleMoapItemSelection(13, null, -1);
		}
	}

	/**
	 * Show the section's list again as the host holds it: 1 the cover letters, 2 the resumes
	 */
	public void refreshSection(int section) {
		if (section == 1) {
			// Rebuilt from scratch each time; the no-letter choice, tag -1, always comes first.
			letters.removeAllViews();
			letters.addView(choice(getString(R.string.noCoverLetter), -1));
			if (listener.getLetterData() != null) {
				for (CoverLetter letter : listener.getLetterData().getLetters()) letters.addView(choice(letter.getTitle(), letter.getId()));
			}
		} else if (section == 2) {
			resumes.removeAllViews();
			if (listener.getResumeListData() != null) {
				for (ResumeItem resume : listener.getResumeListData().getResumes()) resumes.addView(choice(resume.getName(), resume.getId()));
			}
		}
		// The checks are set again because the rebuilt buttons start unchecked.
		updateView();
	}

	/**
	 * Show the host's choices: the letter and resume checked, the chosen letter's text
	 */
	public void updateView() {
		// A part not yet chosen passes null, which matches no tag and leaves its group unchecked.
		check(letters, chosen[1] ? listener.getSelectedId(1) : null);
		check(resumes, chosen[2] ? listener.getSelectedId(2) : null);
		edit.setEnabled(chosen[1] && listener.getSelectedId(1) != -1);
		preview.setEnabled(chosen[2]);
		// Example: with a chosen letter other than -1, the text is getSelection(1), a blank line,
		// then getSelection(0); with no letter chosen, or the no-letter choice, it is empty.
		letterText.setText(chosen[1] && listener.getSelectedId(1) != -1 ? listener.getSelection(1) + "\n\n" + listener.getSelection(0) : "");
	}

	private static void check(RadioGroup group, Integer id) {
		group.clearCheck();
		for (int i = 0; i < group.getChildCount(); i++) {
			// Tags are boxed ints, so equals compares values; the matching button is checked by
			// its generated id.
			if (group.getChildAt(i).getTag().equals(id)) group.check(group.getChildAt(i).getId());
		}
	}

	/**
	 * @param part 1 the cover letter, 2 the resume
	 * @param state 1 when chosen
	 */
	public void setCompletion(String part, int state) {
		// part is parsed as the array index, so a non-number throws NumberFormatException.
		chosen[Integer.parseInt(part)] = state == 1;
		// Example: letter chosen and resume not, so completionText is formatted with 1 and 2.
		completion.setText(getString(R.string.completionText, (chosen[1] ? 1 : 0) + (chosen[2] ? 1 : 0), 2));
		updateView();
	}

	public boolean isComplete() {
		// Both parts must be chosen; submit's state is set separately through setSubmitEnabled.
		return chosen[1] && chosen[2];
	}

	public void setSubmitEnabled(boolean enabled) {
		submit.setEnabled(enabled);
	}

	/**
	 * The application was sent: the form gives way to the service's message
	 */
	public void showConfirmation(String message) {
		form.setVisibility(View.GONE);
		confirmation.setText(message);
		confirmation.setVisibility(View.VISIBLE);
		done.setVisibility(View.VISIBLE);
	}

	/**
	 * Back from the form leaves the apply screen
	 */
	public void handleBack() {
		// Leaving sends the same action 13 that the done button sends.
		listener.handleMoapItemSelection(13, null, -1);
	}
}
