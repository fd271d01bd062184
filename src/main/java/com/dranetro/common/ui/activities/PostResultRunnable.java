/*
 * Runs on the ui thread and reaches the activity through the task that made it, so no activity
 * reference is held here.
 */
package com.dranetro.common.ui.activities;

import com.dranetro.gsimobilewslib.services.model.ModelResult;

/**
 * shows the locally stored resume the PostResultTask found, on the ui thread
 */
class PostResultRunnable implements Runnable {

	final PostResultTask task;
	final ModelResult result;

	PostResultRunnable(final PostResultTask task, final ModelResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		// A closing activity is skipped, so no resume is shown on a screen that is finishing.
		if (!this.task.activity.isClosing()) {
			this.task.activity.showResumeResult(this.result);
		}
	}

}
