/*
 * Sets up path 15 with one typed field, Summary, kept under that applicant key.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaSummaryFragment - the SOSA step of the applicant's summary of qualifications.
 */
public class SosaSummaryFragment extends SosaStepFragment {

	public SosaSummaryFragment() {
		super(15, "Summary");
	}
}
