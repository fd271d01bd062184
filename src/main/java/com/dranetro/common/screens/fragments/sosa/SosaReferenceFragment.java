/*
 * Sets up path 10 with two typed fields, ReferenceName and ReferencePhone, kept under those
 * applicant keys.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaReferenceFragment - the SOSA step of the applicant's reference.
 */
public class SosaReferenceFragment extends SosaStepFragment {

	public SosaReferenceFragment() {
		super(10, "ReferenceName", "ReferencePhone");
	}
}
