/*
 * Handles a finished submit on the activity: hides progress, checks the HTTP response, stores it
 * as submittedResumeResponse, logs it, and opens the review module on success. All state is
 * reached through the parent SubmitResponseTask and its callback's activity.
 */
package com.dranetro.common.ui.activities;

import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.screens.fragments.sosa.SosaReviewFragment;

/**
 * handle results for process results
 */
class ProcessFinishedTask implements Runnable {
	
	final SubmitResponseTask parentTask;
	
	ProcessFinishedTask(final SubmitResponseTask parent) {
		this.parentTask = parent;
	}
	
	@Override
	public void run() {
		this.parentTask.callback.activity.hideProgress();
		this.parentTask.callback.activity.checkHttpResponse(this.parentTask.response);
		this.parentTask.callback.activity.submittedResumeResponse = this.parentTask.response;
		AppLogger.getInstance().info("MoAppA", "onProcessFinished --- response:" + (this.parentTask.response != null ? this.parentTask.response.toString() : ""));
		
		// Only status 200 navigates. A null response, a missing HTTP response or any other status
		// leaves the user on the current screen, and the response is still stored.
		if(this.parentTask.callback.activity.submittedResumeResponse != null && this.parentTask.callback.activity.submittedResumeResponse.getHttpResponse() != null && this.parentTask.callback.activity.submittedResumeResponse.getHttpResponse().getStatusCode() == 200) {
			this.parentTask.callback.activity.navigateToModule(SosaReviewFragment.class.getName(), 24);
		}
	}
	
}
