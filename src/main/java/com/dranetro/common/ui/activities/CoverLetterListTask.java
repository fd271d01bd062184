/*
 * Pairs a callback with a CoverLetterListResponse; run does nothing but pass it to
 * handleCoverLetterListResult of the activity the callback holds.
 */
package com.dranetro.common.ui.activities;

import com.dranetro.gsimobilewslib.mobile_apply.responses.CoverLetterListResponse;

/**
 * hands the cover letter list to the activity on the ui thread
 */
class CoverLetterListTask implements Runnable {

	final CoverLetterListCallback callback;
	final CoverLetterListResponse response;

	CoverLetterListTask(final CoverLetterListCallback callback, final CoverLetterListResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		this.callback.activity.handleCoverLetterListResult(this.response);
	}

}
