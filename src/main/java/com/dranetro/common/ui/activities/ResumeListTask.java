/*
 * Carries a resume list response from the callback that received it to the callback's activity.
 * Unlike the other ui-side tasks here, it does not check whether the activity is closing.
 */
package com.dranetro.common.ui.activities;

import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeListResponse;

/**
 * hands the resume list to the activity on the ui thread
 */
class ResumeListTask implements Runnable {

	final ResumeListCallback callback;
	final ResumeListResponse response;

	ResumeListTask(final ResumeListCallback callback, final ResumeListResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		this.callback.activity.respondToResumeListResponse(this.response);
	}

}
