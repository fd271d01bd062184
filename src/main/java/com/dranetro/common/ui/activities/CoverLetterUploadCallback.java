/*
 * Routes a cover letter upload result: a failure logs a debug line and shows the activity's error
 * state, and a success is posted to the activity's handler as a CoverLetterUploadTask.
 */
package com.dranetro.common.ui.activities;

import client.mobile.core.net.calls.ResponseCallback;

import com.dranetro.common.api.util.AppLogger;
import com.dranetro.gsimobilewslib.mobile_apply.responses.CoverLetterUploadResponse;

/**
 * Handles Callback for Cover Letter Upload
 */
class CoverLetterUploadCallback implements ResponseCallback<CoverLetterUploadResponse> {
	
	final MobileAppActivity activity;
	
	CoverLetterUploadCallback(final MobileAppActivity mobileAppActivity) {
		this.activity = mobileAppActivity;
	}
	
	@Override
	public void onFailure(String strError) {
		// The error text is neither logged nor shown; every failure logs the same fixed line.
		AppLogger.getInstance().debug("MoAppA", "uploadCoverLetter --- RUN");
		this.activity.showError(true, false, "");
	}
	
	@Override
	public void onSuccess(final CoverLetterUploadResponse response) {
		// A success that arrives while the activity is closing, or when it has no handler, is
		// dropped and no task is posted.
		if(!this.activity.isClosing()) {
			if(this.activity.handler != null) {
				this.activity.handler.post(new CoverLetterUploadTask(this, response));
			}
		}
	}
	
}
