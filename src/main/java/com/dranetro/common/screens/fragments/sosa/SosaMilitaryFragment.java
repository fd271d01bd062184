/*
 * Sets up path 18 with one typed field, MilitaryService, kept under that applicant key.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaMilitaryFragment - the SOSA step of the applicant's military service.
 */
public class SosaMilitaryFragment extends SosaStepFragment {

	public SosaMilitaryFragment() {
		super(18, "MilitaryService");
	}
}
