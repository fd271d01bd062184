/*
 * Runs as path 60, over a step, with one typed field named by LocationOption for type 60.
 */
package com.dranetro.common.screens.fragments.sosa;

import lib.mobile.core.sosa.LocationOption;

/**
 * SosaLangWrittenFragment - the screen over the language step that edits the languages the
 * applicant writes.
 */
public class SosaLangWrittenFragment extends SosaStepFragment {

	public SosaLangWrittenFragment() {
		super(60, LocationOption.getTypeName(60));
	}
}
