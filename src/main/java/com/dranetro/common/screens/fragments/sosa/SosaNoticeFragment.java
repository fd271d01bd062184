/*
 * Sets up path 19 with one typed field, NoticePeriod. An INFO argument adds its text above the
 * field.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaNoticeFragment - the SOSA step of the notice the applicant must give; opened by displayInfo,
 * it also shows the text it is given.
 */
public class SosaNoticeFragment extends SosaStepFragment {

	public SosaNoticeFragment() {
		super(19, "NoticePeriod");
	}
}
