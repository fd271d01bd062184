/*
 * Runs SosaResponseUiTask directly inside its own run, so both run on the thread that runs this
 * task, the ui thread when it is posted through the handler.
 */
package com.dranetro.common.ui.activities;

import client.mobile.core.docs.sosa.SosaDetailResponse;

/**
 * hands the answer to a SOSA save to SosaResponseUiTask on the ui thread
 */
class SosaResponseTask implements Runnable {

	final SaveSosaTask callback;
	final SosaDetailResponse response;

	SosaResponseTask(final SaveSosaTask callback, final SosaDetailResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		// The ui task is given this task, and through callback it reaches the save task.
		new SosaResponseUiTask(this).run();
	}

}
