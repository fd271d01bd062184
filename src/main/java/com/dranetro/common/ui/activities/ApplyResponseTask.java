/*
 * Pairs a callback with the ApplyResponse it received; run passes that response to
 * handleResumeSubmitResult of the activity the callback holds.
 */
package com.dranetro.common.ui.activities;

import com.dranetro.gsimobilewslib.mobile_apply.responses.ApplyResponse;

/**
 * hands the result of a regular submit to the activity on the ui thread
 */
class ApplyResponseTask implements Runnable {

	final ApplyResponseCallback callback;
	final ApplyResponse response;

	ApplyResponseTask(final ApplyResponseCallback callback, final ApplyResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		this.callback.activity.handleResumeSubmitResult(this.response);
	}

}
