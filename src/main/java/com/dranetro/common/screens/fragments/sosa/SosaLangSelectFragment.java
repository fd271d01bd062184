/*
 * Runs as path 80, over a step, with one typed field named by LocationOption for type 80.
 */
package com.dranetro.common.screens.fragments.sosa;

import lib.mobile.core.sosa.LocationOption;

/**
 * SosaLangSelectFragment - the screen over the language step that edits the languages the
 * applicant speaks.
 */
public class SosaLangSelectFragment extends SosaStepFragment {

	public SosaLangSelectFragment() {
		super(80, LocationOption.getTypeName(80));
	}
}
