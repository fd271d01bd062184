/*
 * Routes an apply request's result: a failure shows the activity's error state, and a success is
 * posted to the activity's handler as an ApplyResponseTask. Successes are dropped while the
 * activity is closing or has no handler.
 */
package com.dranetro.common.ui.activities;

import client.mobile.core.net.calls.ResponseCallback;

import com.dranetro.gsimobilewslib.mobile_apply.responses.ApplyResponse;

/**
 * Handles Callback for Apply Response
 */
class ApplyResponseCallback implements ResponseCallback<ApplyResponse> {
	
	final MobileAppActivity activity;
	
	ApplyResponseCallback(final MobileAppActivity mobileAppActivity) {
	    this.activity = mobileAppActivity;
	}

	@Override
	public void onFailure(String strError) {
		this.activity.showError(true, false, "");
	}
	
	@Override
	public void onSuccess(final ApplyResponse response) {
		if(!this.activity.isClosing()) {
			if(this.activity.handler != null) {
				this.activity.handler.post(new ApplyResponseTask(this, response));
			}
		}
	}
	
}
