/*
 * Sets up path 27 with one field of input type 86, which opens the date chooser because it is
 * above 25.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaDateFragment - the SOSA entry of the date the applicant can start, picked on the date
 * chooser.
 */
public class SosaDateFragment extends SosaStepFragment {

	public SosaDateFragment() {
		super(27, 86);
	}
}
