/*
 * Sets up path 12 with one typed field, YearsOfExperience, kept under that applicant key.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaWorkFragment - the SOSA step of the applicant's work experience.
 */
public class SosaWorkFragment extends SosaStepFragment {

	public SosaWorkFragment() {
		super(12, "YearsOfExperience");
	}
}
