/*
 * Pairs a callback with a CoverLetterUploadResponse; run passes it to
 * handleCoverLetterCreateResult of the activity the callback holds, and does nothing else.
 */
package com.dranetro.common.ui.activities;

import com.dranetro.gsimobilewslib.mobile_apply.responses.CoverLetterUploadResponse;

/**
 * hands the result of a cover letter upload to the activity on the ui thread
 */
class CoverLetterUploadTask implements Runnable {

	final CoverLetterUploadCallback callback;
	final CoverLetterUploadResponse response;

	CoverLetterUploadTask(final CoverLetterUploadCallback callback, final CoverLetterUploadResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		this.callback.activity.handleCoverLetterCreateResult(this.response);
	}

}
