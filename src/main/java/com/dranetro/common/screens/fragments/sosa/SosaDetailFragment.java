/*
 * Sets up path 26 with one picked field of input type 4, which is filled through
 * displayInputOptions.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaDetailFragment - the SOSA entry of the shift the applicant works, picked from the template's
 * options.
 */
public class SosaDetailFragment extends SosaStepFragment {

	public SosaDetailFragment() {
		super(26, 4);
	}
}
