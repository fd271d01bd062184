/*
 * Sets up path 14 with two typed fields, School and Degree, kept under those applicant keys.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaEducationFragment - the SOSA step of the applicant's education.
 */
public class SosaEducationFragment extends SosaStepFragment {

	public SosaEducationFragment() {
		super(14, "School", "Degree");
	}
}
