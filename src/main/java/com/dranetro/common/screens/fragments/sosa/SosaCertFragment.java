/*
 * Sets up path 17 with one typed field, CertificateNumbers, saved under that applicant key.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaCertFragment - the SOSA step of the applicant's certificate numbers.
 */
public class SosaCertFragment extends SosaStepFragment {

	public SosaCertFragment() {
		super(17, "CertificateNumbers");
	}
}
