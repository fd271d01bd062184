package com.dranetro.common.ui.activities;

import android.os.Bundle;

import client.mobile.core.docs.sosa.SosaDetailResponse;

import com.dranetro.common.api.sosa.ModelStore;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.screens.fragments.sosa.ResumeListFragment;

/**
 * handles sosa detail parent task
 */
class SosaDetailTask implements Runnable {
	
	final SosaRequestTask request;
	final SosaDetailResponse response;
	
	SosaDetailTask(final SosaRequestTask requestWrapper, final SosaDetailResponse response) {
		this.request = requestWrapper;
		this.response = response;
	}
	
	@Override
	public void run() {
		this.request.activity.hideProgress();
		this.request.activity.checkHttpResponse(this.response);
		AppLogger.getInstance().info("MoAppA", "processSosaDetailRequest - sosaResponse:" + (this.response != null ? this.response.toString() : ""));
		// The detail and application id are stored for every response, even a failed one. The id
		// is the SOSA application's (-1 for a new one), which a submit sends.
		ModelStore.getInstance().storeSosaDetail(this.response);
		ModelStore.getInstance().setApplicationId(this.response != null ? this.response.getApplicationId() : -1);
		
		// Follow-up navigation runs only on HTTP 200.
		if(this.response != null && this.response.getHttpResponse() != null && this.response.getHttpResponse().getStatusCode() == 200) {
			// openResumeList chooses between adding the resume list module and completing location
			// entries. The module gets the view height and is allowed a shortcut.
			if(this.request.openResumeList) {
				this.request.activity.removeFragment(ResumeListFragment.class.getName());
				Bundle args = new Bundle();
				args.putInt("VIEW_HEIGHT", this.request.activity.viewHeight);
				args.putBoolean("allow_shortcut", true);
				this.request.activity.addModule(20, args);
			}
			else {
				this.request.activity.completeLocationEntries();
			}
		}
	}
	
}
