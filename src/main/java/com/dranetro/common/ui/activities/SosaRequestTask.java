/*
 * Fetches the detail the same way the save task saves. The send waits on the calling thread, so
 * this must run off the ui thread. The answer goes to the ui thread through the activity's
 * handler, wrapped with this task.
 */
package com.dranetro.common.ui.activities;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import client.mobile.core.docs.sosa.SosaDetailResponse;
import ws.client.core.api.ServiceConnection;

/**
 * fetches a SOSA application's detail off the ui thread and hands it to SosaDetailTask
 */
class SosaRequestTask implements Runnable {

	final MobileAppActivity activity;
	final VosUserConnectionRequest request;
	/**
	 * Not read here; SosaDetailTask gets this whole task and can read it from there.
	 */
	final boolean openResumeList;

	SosaRequestTask(final MobileAppActivity activity, final VosUserConnectionRequest request, final boolean openResumeList) {
		this.activity = activity;
		this.request = request;
		this.openResumeList = openResumeList;
	}

	@Override
	public void run() {
		final SosaDetailResponse response = ServiceConnection.send(this.request, new SosaDetailResponse());
		// A closing activity or a null handler means nothing is posted, so the detail is dropped.
		if (!this.activity.isClosing() && this.activity.handler != null) {
			this.activity.handler.post(new SosaDetailTask(this, response));
		}
	}

}
