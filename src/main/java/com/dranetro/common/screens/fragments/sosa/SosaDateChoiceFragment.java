/*
 * Runs as path 100 with no fields. addViews adds a DatePicker, and next sends the picked date to
 * the host under the InputType argument before the base next closes the screen.
 */
package com.dranetro.common.screens.fragments.sosa;

import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * SosaDateChoiceFragment - the date chooser opened over a SOSA step; the date (MM/dd/yyyy) goes
 * to the host for the input type.
 */
public class SosaDateChoiceFragment extends SosaStepFragment {

	private DatePicker date;

	public SosaDateChoiceFragment() {
		super(100);
	}

	@Override
	void addViews(LinearLayout column) {
		date = new DatePicker(getActivity());
		column.addView(date);
	}

	@Override
	void next() {
		// DatePicker months start at zero, hence the +1. Locale.US keeps the digits plain ASCII.
		listener.updateDate(getArguments().getInt("InputType"), String.format(Locale.US, "%02d/%02d/%04d", date.getMonth() + 1, date.getDayOfMonth(), date.getYear()));
		super.next();
	}
}
