package com.dranetro.common.ui.activities;

import client.mobile.core.net.calls.ResponseCallback;

import com.dranetro.common.api.util.AppLogger;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeListResponse;

/**
 * Handles Callback for Resume list
 */
class ResumeListCallback implements ResponseCallback<ResumeListResponse> {
	
	/**
	 * The activity that receives the error state or the posted ResumeListTask.
	 */
	final MobileAppActivity activity;
	
	/**
	 * Routes the resume list result: a failure logs a debug line and shows the activity's error
	 * state, and a success is posted as a ResumeListTask.
	 */
	ResumeListCallback(final MobileAppActivity mobileAppActivity) {
		this.activity = mobileAppActivity;
	}
	
	@Override
	public void onFailure(String strError) {
		AppLogger.getInstance().debug("MoAppA", "requestResumeList --- RUN");
		this.activity.showError(true, false, "");
	}
	
	@Override
	public void onSuccess(final ResumeListResponse response) {
		// Successes are dropped while the activity is closing or has no handler.
		if(!this.activity.isClosing()) {
			if(this.activity.handler != null) {
				this.activity.handler.post(new ResumeListTask(this, response));
			}
		}
	}
	
}
