/*
 * Sets up path 23 with fields of input types 20 and 10, both of which open the location lookup.
 * Its button reads Save.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaGeoFragment - the last SOSA step: where the applicant lives, picked from the service's
 * places; it saves the application.
 */
public class SosaGeoFragment extends SosaStepFragment {

	public SosaGeoFragment() {
		super(23, 20, 10);
	}
}
