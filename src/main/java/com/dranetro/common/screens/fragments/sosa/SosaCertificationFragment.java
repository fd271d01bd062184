/*
 * Sets up path 9 with one typed field, Certifications, saved under that applicant key.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaCertificationFragment - the SOSA step of the applicant's certifications.
 */
public class SosaCertificationFragment extends SosaStepFragment {

	public SosaCertificationFragment() {
		super(9, "Certifications");
	}
}
