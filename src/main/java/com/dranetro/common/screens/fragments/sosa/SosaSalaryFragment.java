/*
 * Sets up path 7 with a typed Salary field plus a field of input type 1, which is picked through
 * displayInputOptions.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaSalaryFragment - the SOSA step of the pay the applicant asks, its unit picked from the
 * template's options.
 */
public class SosaSalaryFragment extends SosaStepFragment {

	public SosaSalaryFragment() {
		super(7, "Salary", 1);
	}
}
