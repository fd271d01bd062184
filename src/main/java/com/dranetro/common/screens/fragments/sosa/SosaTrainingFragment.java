/*
 * Sets up path 13 with one typed field, Training, kept under that applicant key.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaTrainingFragment - the SOSA step of the applicant's training.
 */
public class SosaTrainingFragment extends SosaStepFragment {

	public SosaTrainingFragment() {
		super(13, "Training");
	}
}
