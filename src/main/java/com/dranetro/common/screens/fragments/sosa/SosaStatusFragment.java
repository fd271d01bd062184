/*
 * Runs as path 24, which gets no button, and shows the host's submit response as its title and
 * message on two lines.
 */
package com.dranetro.common.screens.fragments.sosa;

import android.widget.LinearLayout;

import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeSubmitResponse;

/**
 * SosaStatusFragment - the status of the SOSA application just submitted, as the service told it.
 */
public class SosaStatusFragment extends SosaStepFragment {

	public SosaStatusFragment() {
		super(24);
	}

	@Override
	void addViews(LinearLayout column) {
		ResumeSubmitResponse response = listener.getSubmitResponse();
		// With no response, the screen shows only its title.
		if (response != null) column.addView(text(response.getTitle() + "\n" + response.getMessage()));
	}
}
