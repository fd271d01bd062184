/*
 * Pairs the submit answer with its callback and runs ProcessFinishedTask at once, on the same
 * thread. The finished task reads both through this object.
 */
package com.dranetro.common.ui.activities;

import com.dranetro.gsimobilewslib.mobile_apply.responses.ApplyResponse;

/**
 * hands the result of a SOSA submit to ProcessFinishedTask on the ui thread
 */
class SubmitResponseTask implements Runnable {

	final SubmitResponseCallback callback;
	final ApplyResponse response;

	SubmitResponseTask(final SubmitResponseCallback callback, final ApplyResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		new ProcessFinishedTask(this).run();
	}

}
