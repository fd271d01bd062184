/*
 * Sets up path 16 with one typed field, Licenses, kept under that applicant key.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaLicenseFragment - the SOSA step of the applicant's licenses.
 */
public class SosaLicenseFragment extends SosaStepFragment {

	public SosaLicenseFragment() {
		super(16, "Licenses");
	}
}
