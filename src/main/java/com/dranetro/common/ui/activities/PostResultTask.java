/*
 * Loads a model result for the resume name and loading text, then posts a PostResultRunnable
 * carrying that result to the activity's handler for the UI update.
 */
package com.dranetro.common.ui.activities;

import client.mobile.core.net.calls.ModelLoader;

import com.dranetro.gsimobilewslib.services.model.ModelResult;

/**
 * runnable for results update before going back to the ui thread
 */
class PostResultTask implements Runnable {

	final MobileAppActivity activity;
	final String resumeName;
	final String loadingText;
	
	PostResultTask(MobileAppActivity mobileAppActivity, String strResumeName, String strLoadingText) {
		this.activity = mobileAppActivity;
		this.resumeName = strResumeName;
		this.loadingText = strLoadingText;
	}
	
	@Override
	public void run() {
		final ModelResult result = ModelLoader.load(this.activity.getApplicationContext(), this.resumeName, this.loadingText);
		
		// The load has already finished here, so if the activity closed meanwhile or has no
		// handler, the result is discarded.
		if(!this.activity.isClosing()) {
			if(this.activity.handler != null) {
				this.activity.handler.post(new PostResultRunnable(this, result));
			}
		}
	}
	
}
