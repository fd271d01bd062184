/*
 * Builds every SOSA screen from its path and a list of fields. String fields become typed inputs,
 * and Integer fields become read-only inputs that open a picker chosen by input type. Values move
 * between the inputs and the shared ModelStore applicant in two ways: keep writes the inputs out,
 * and reload reads them back, always keyed by each input's tag. The host activity, as the
 * SosaModuleListener, does all navigation. Subclasses only choose the path and fields, and may add
 * views through addViews, extend next, or override reload.
 */
package com.dranetro.common.screens.fragments.sosa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranetro.common.AppConstants;
import com.dranetro.common.ColorIds;
import com.dranetro.common.R;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.sosa.ModelStore;
import com.dranetro.common.api.sosa.NavigationHelper;
import com.dranetro.common.api.sosa.SosaModuleListener;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.screens.fragments.apply.ApplyIntroFragment;
import com.dranetro.common.views.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import lib.mobile.core.sosa.LocationOption;
import lib.mobile.core.sosa.profile.ApplicantData;

/**
 * SosaStepFragment - a SOSA screen showing some of the applicant's fields to edit: a field
 * given by name is typed in, one given by input type is picked on the picker its type opens
 * (a place, a language screen, a date, else the template's options). A step (its path, the
 * module of its screen) goes on by nextStep and back to the step before it; a screen opened
 * over a step (module 50 and on) keeps its fields and closes.
 */
public class SosaStepFragment extends Fragment {

	/**
	 * The host activity, set in onAttach and null before attach.
	 */
	SosaModuleListener listener;
	/**
	 * Below 50 the screen is a step, and from 50 on it is a screen opened over a step. The path
	 * also selects the title and the button label.
	 */
	final int path;
	/**
	 * Each entry is either a String field name or an Integer input type.
	 */
	private final Object[] fields;
	/**
	 * Inputs in field order, rebuilt with each new view.
	 */
	private final List<EditText> inputs = new ArrayList<EditText>();

	SosaStepFragment(int path, Object... fields) {
		this.path = path;
		this.fields = fields;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		listener = (SosaModuleListener) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout column = ApplyIntroFragment.column(getActivity());
		column.addView(ApplyIntroFragment.title(getActivity(), title()));
		// An INFO argument shows its text above the fields.
		if (getArguments() != null && getArguments().getString("INFO") != null) column.addView(text(getArguments().getString("INFO")));
		// The list is cleared so a rebuilt view does not keep old inputs that keep and reload
		// would still write and read.
		inputs.clear();
		for (final Object field : fields) {
			final EditText input = new EditText(getActivity());
			// An Integer field is tagged with LocationOption's type name, so every tag is a
			// String. That String serves as the applicant key, the label key and the value
			// updateOption matches against.
			input.setTag(field instanceof Integer ? LocationOption.getTypeName((Integer) field) : field);
			if (field instanceof Integer) {
				// The input is not focusable, so a tap opens the picker instead of the keyboard.
				input.setFocusable(false);
				input.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						pick((Integer) field, input);
					}
				});
			}
			column.addView(text(ApplicantData.label((String) input.getTag())));
			column.addView(input);
			inputs.add(input);
		}
		// addViews runs before reload, so a subclass's views, such as the review summary, already
		// exist when reload fills them.
		addViews(column);
		if (getArguments() != null && getArguments().getBoolean("allow_shortcut")) {
			column.addView(button(R.string.sosaReviewShortcut, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.navigateToModule(getTag(), 22);
				}
			}));
		}
		// The history (4) and the status screen (24) get no button. Path 23 reads Save, paths of
		// 50 and above read Done, and the rest read Next.
		if (path != 4 && path != 24) column.addView(button(path == 23 ? R.string.sosaSave : path >= 50 ? R.string.sosaDone : R.string.sosaNext, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				next();
			}
		}));
		reload();
		return ApplyIntroFragment.page(column);
	}

	// The screen's title: a step's by its path; a screen opened over a step, its kind's
	private String title() {
		// Steps index the title array starting from path 4, so path 4 takes entry 0 and path 27
		// takes entry 23.
		if (path < 50) return StringResources.getStringArray(getActivity(), AppConstants.sosaStepTitles)[path - 4];
		// From 50 on, the titles are: 50 choose, 51 information, 52 to 79 written languages (so
		// 60), 80 to 99 spoken languages (so 80), and 100 and above date.
		return StringResources.getString(getActivity(), path == 50 ? StringIds.sosaChooseTitle : path == 51 ? StringIds.sosaInformationTitle
				: path < 80 ? StringIds.sosaWrittenLanguagesTitle : path < 100 ? StringIds.sosaSpokenLanguagesTitle : StringIds.sosaDateTitle);
	}

	/**
	 * The screen's own views, under its fields
	 */
	void addViews(LinearLayout column) {
	}

	TextView text(String text) {
		TextView view = new TextView(getActivity());
		view.setText(text);
		view.setTextColor(ViewUtils.getColor(getActivity(), ColorIds.text));
		return view;
	}

	Button button(int label, View.OnClickListener click) {
		Button button = new Button(getActivity());
		button.setText(label);
		button.setOnClickListener(click);
		return button;
	}

	private void pick(int type, EditText input) {
		// Typed values are saved first, so the reload that follows a pick does not lose them.
		keep();
		// Order matters here: 60 and 80 are also above 25, so the language branch must come before
		// the date branch. Type 86 reaches the date chooser, while types 1, 3 and 4 reach the
		// template options. A location lookup starts from the input's current text.
		if (type == 10 || type == 20) listener.getLocationInput(getTag(), path, type, type, type, input.getText().toString());
		else if (type == 60 || type == 80) listener.displayLanguageConfiguration(getTag(), path, type, type);
		else if (type > 25) listener.displayDateOptions(getTag(), path, type);
		else listener.displayInputOptions(getTag(), path, type);
	}

	// The applicant takes what the fields show
	private void keep() {
		// Every input is written under its tag, blank ones included.
		for (EditText input : inputs) ModelStore.getInstance().getApplicant().set((String) input.getTag(), input.getText().toString());
	}

	/**
	 * A step moves on; a screen over a step closes, and the step shows the fields it changed
	 */
	void next() {
		keep();
		if (path < 50) {
			// A step hands its own path to the host, which moves on to the next step.
			listener.nextStep(path);
			return;
		}
		// A screen over a step removes itself, then refreshes the step whose path matches the
		// module_2_update argument. Screens with no inputs, such as the picker and the date
		// chooser, refresh nothing here.
		handleBack();
		for (Fragment screen : getParentFragmentManager().getFragments()) {
			if (!inputs.isEmpty() && screen instanceof SosaStepFragment && ((SosaStepFragment) screen).path == getArguments().getInt("module_2_update")) {
				((SosaStepFragment) screen).reload();
			}
		}
	}

	/**
	 * Back from a step goes to the step before it (from the first, and from a preview, to the
	 * history; from the history, to the apply options); a screen over a step closes
	 */
	public void handleBack() {
		// Screens over a step only close, without saving their inputs.
		if (path >= 50) {
			getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			return;
		}
		keep();
		int back = 0;
		// back ends as the last step from 4 to 27 whose path info's module equals this path, or 0
		// if no step matches.
		for (int step = 4; step < 28; step++) {
			if (NavigationHelper.getPathInfo(step).getModule() == path) back = step;
		}
		// With allow_shortcut set, back always goes to path 4, the history.
		listener.navigateToModule(getTag(), getArguments() != null && getArguments().getBoolean("allow_shortcut") ? 4 : back);
	}

	/**
	 * The fields show the applicant's values again
	 */
	public void reload() {
		// Each input shows the applicant's value stored under its tag.
		for (EditText input : inputs) input.setText(ModelStore.getInstance().getApplicant().get((String) input.getTag()));
	}

	public void reloadValues() { reload(); }
	public void reloadList() { reload(); }
	public void reloadEntries() { reload(); }
	public void reloadItems() { reload(); }
	public void reloadLocation() { reload(); }

	/**
	 * An entry screen's field of the input type shows the option picked; the applicant takes it
	 * when the step moves on
	 */
	public void updateOption(int inputType, LocationOption option) {
		for (EditText input : inputs) {
			// Every input whose tag matches is changed, and none changes if no field has that
			// input type.
			if (LocationOption.getTypeName(inputType).equals(input.getTag())) input.setText(option.getValue());
		}
	}
}
