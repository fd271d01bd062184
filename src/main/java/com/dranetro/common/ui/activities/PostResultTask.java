package com.dranetro.common.ui.activities;

import client.mobile.core.net.calls.ModelLoader;

import com.dranetro.gsimobilewslib.services.model.ModelResult;

/**
 * runnable for results update before going back to the ui thread
 */
class PostResultTask implements Runnable {

	final MobileAppActivity activity;
	final String firstArg;
	final String secondArg;
	
	PostResultTask(MobileAppActivity mobileAppActivity, String strUrl, String strCategory) {
		this.activity = mobileAppActivity;
		this.firstArg = strUrl;
		this.secondArg = strCategory;
	}
	
	@Override
	public void run() {
		// The model is loaded on the calling thread; only the finished result is posted to the UI
		// handler.
		final ModelResult result = ModelLoader.load(this.activity.getApplicationContext(), this.firstArg, this.secondArg);
		
		// If the activity is done or has no handler, the loaded result is dropped and nothing is
		// posted.
		if(!this.activity.isClosing()) {
			if(this.activity.handler != null) {
				this.activity.handler.post(new PostResultRunnable(this, result));
			}
		}
	}
	
}
