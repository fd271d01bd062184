/*
 * Sets up path 21 with one typed field, VolunteerWork, kept under that applicant key.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaVolunteerFragment - the SOSA step of the applicant's volunteer work.
 */
public class SosaVolunteerFragment extends SosaStepFragment {

	public SosaVolunteerFragment() {
		super(21, "VolunteerWork");
	}
}
