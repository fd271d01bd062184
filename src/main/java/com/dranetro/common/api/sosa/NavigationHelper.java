/*
 * Drives the SOSA step order and the checks each step must pass. ORDER and SCREENS are parallel
 * arrays: the screen class at index i belongs to step ORDER[i]. getPathInfo pairs that screen's
 * class name, used as its tag, with the step that follows. validatePath checks applicant fields
 * against regular expressions that must match the whole value, and returns readable problem lines.
 */
package com.dranetro.common.api.sosa;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.dranetro.common.R;
import com.dranetro.common.api.sosa.model.PathInfo;
import com.dranetro.common.screens.fragments.sosa.*;

import java.util.ArrayList;
import java.util.List;

import lib.mobile.core.sosa.profile.ApplicantData;

/**
 * NavigationHelper - the order of the SOSA steps and the checks a step must pass to move on.
 * A step's path id is the module of its screen: the history (4) leads to the first step, the
 * entry screens (25-27) come before the review, and the last step (23) saves.
 */
public class NavigationHelper {

	/**
	 * Both arrays must keep the same length and order, so inserting a step means inserting its
	 * screen at the same index.
	 */
	private static final int[] ORDER = {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 25, 26, 27, 22, 23};
	private static final Class<?>[] SCREENS = {ResumeListFragment.class, SosaEmployerFragment.class, SosaLanguageFragment.class,
			SosaSalaryFragment.class, SosaAccountFragment.class, SosaCertificationFragment.class, SosaReferenceFragment.class,
			SosaSkillFragment.class, SosaWorkFragment.class, SosaTrainingFragment.class, SosaEducationFragment.class,
			SosaSummaryFragment.class, SosaLicenseFragment.class, SosaCertFragment.class, SosaMilitaryFragment.class,
			SosaNoticeFragment.class, SosaHistoryFragment.class, SosaVolunteerFragment.class, SosaChoiceFragment.class,
			SosaDetailFragment.class, SosaDateFragment.class, SosaReviewFragment.class, SosaGeoFragment.class};

	/**
	 * The account step needs the applicant's name, a valid email address and a phone number of
	 * 10 digits or more, the pay step a number if any, the location step a city.
	 *
	 * @param html true to join the problems by HTML line breaks
	 * @return "" when the step's data is valid, else the problems, one a line
	 */
	public static String validatePath(Context context, ApplicantData applicant, int pathId, boolean html) {
		List<String> problems = new ArrayList<String>();
		switch (pathId) {
		case 8:
			check(context, applicant, problems, "FirstName", ".+");
			check(context, applicant, problems, "LastName", ".+");
			check(context, applicant, problems, "Email", Patterns.EMAIL_ADDRESS.pattern());
			// Ten or more digits with anything between them, e.g. "(555) 123-4567" passes with ten
			// digits while "555-1234" has seven and fails.
			check(context, applicant, problems, "Phone", "\\D*(\\d\\D*){10,}");
			break;
		case 7:
			// The whole group is optional, so a blank pay passes. "45000" and "12.50" pass; "12."
			// and "45,000" fail.
			check(context, applicant, problems, "Salary", "(\\d+(\\.\\d+)?)?");
			break;
		case 23:
			check(context, applicant, problems, "City", ".+");
			break;
		}
		// An empty list joins to "", so "" means valid. Two problems with html give
		// "first<br>second".
		return TextUtils.join(html ? "<br>" : "\n", problems);
	}

	// A value that does not match is a problem: blank, the field is required; else it is not valid
	private static void check(Context context, ApplicantData applicant, List<String> problems, String field, String pattern) {
		// The value is trimmed first, and matches needs the whole value to fit the pattern.
		String value = applicant.get(field).trim();
		if (value.matches(pattern)) return;
		problems.add(context.getString(value.isEmpty() ? R.string.sosaFieldRequired : R.string.sosaFieldInvalid, ApplicantData.label(field)));
	}

	/**
	 * @return the screen the step leaves (tag) and the module of the next step (-1 none)
	 */
	public static PathInfo getPathInfo(int pathId) {
		// The loop stops before the last index, so step 23 and any unknown id find no successor
		// and get a null tag with module -1. For example, 8 gives SosaAccountFragment's class name
		// and module 9.
		for (int i = 0; i < ORDER.length - 1; i++) {
			if (ORDER[i] == pathId) return new PathInfo(SCREENS[i].getName(), ORDER[i + 1]);
		}
		return new PathInfo(null, -1);
	}

	public static String trimFilter(String filter) {
		return filter.trim();
	}
}
