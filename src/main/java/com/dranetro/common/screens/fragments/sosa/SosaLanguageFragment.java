/*
 * Sets up path 6 with a typed PrimaryLanguage field plus fields of input types 80 and 60, which
 * open the language configuration.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaLanguageFragment - the SOSA step of the applicant's languages; the spoken and written ones
 * are edited on the language screens.
 */
public class SosaLanguageFragment extends SosaStepFragment {

	public SosaLanguageFragment() {
		super(6, "PrimaryLanguage", 80, 60);
	}
}
