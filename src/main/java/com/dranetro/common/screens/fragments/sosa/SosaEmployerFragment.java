/*
 * Sets up path 5 with two typed fields, Employer and JobTitle, kept under those applicant keys.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaEmployerFragment - the first SOSA step: the applicant's current or last employer and job.
 */
public class SosaEmployerFragment extends SosaStepFragment {

	public SosaEmployerFragment() {
		super(5, "Employer", "JobTitle");
	}
}
