/*
 * Sets up path 11 with one typed field, Skills, kept under that applicant key.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaSkillFragment - the SOSA step of the applicant's skills.
 */
public class SosaSkillFragment extends SosaStepFragment {

	public SosaSkillFragment() {
		super(11, "Skills");
	}
}
