/*
 * Sets up path 25 with one picked field of input type 3, which is filled through
 * displayInputOptions.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaChoiceFragment - the SOSA entry of the applicant's availability, picked from the template's
 * options.
 */
public class SosaChoiceFragment extends SosaStepFragment {

	public SosaChoiceFragment() {
		super(25, 3);
	}
}
