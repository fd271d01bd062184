/*
 * Sets up step 8 with four typed fields, whose names are also the applicant keys their values are
 * saved under.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaAccountFragment - the SOSA step of the applicant's name and contact details, which the
 * application needs.
 */
public class SosaAccountFragment extends SosaStepFragment {

	public SosaAccountFragment() {
		super(8, "FirstName", "LastName", "Email", "Phone");
	}
}
