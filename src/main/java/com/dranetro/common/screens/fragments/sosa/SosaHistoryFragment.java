/*
 * Sets up path 20 with one typed field, EmploymentHistory, kept under that applicant key.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaHistoryFragment - the SOSA step of the applicant's employment history; as the preview of a
 * saved application it offers the review.
 */
public class SosaHistoryFragment extends SosaStepFragment {

	public SosaHistoryFragment() {
		super(20, "EmploymentHistory");
	}
}
