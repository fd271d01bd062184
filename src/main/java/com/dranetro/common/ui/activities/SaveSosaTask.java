/*
 * The save request is sent on whatever thread runs this task, and send waits for the answer. It
 * must therefore run off the ui thread, and only the answer goes back through the activity's
 * handler.
 */
package com.dranetro.common.ui.activities;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import client.mobile.core.docs.sosa.SosaDetailResponse;
import ws.client.core.api.ServiceConnection;

/**
 * saves a SOSA application off the ui thread and hands the answer to SosaResponseTask
 */
class SaveSosaTask implements Runnable {

	final MobileAppActivity activity;
	final VosUserConnectionRequest request;

	SaveSosaTask(final MobileAppActivity activity, final VosUserConnectionRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void run() {
		// Sends the request and takes back the answer as a SosaDetailResponse; send is given a
		// fresh one of that type.
		final SosaDetailResponse response = ServiceConnection.send(this.request, new SosaDetailResponse());
		// When the activity is closing or has no handler, nothing is posted and the response is
		// dropped.
		if (!this.activity.isClosing() && this.activity.handler != null) {
			this.activity.handler.post(new SosaResponseTask(this, response));
		}
	}

}
