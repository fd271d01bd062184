/*
 * Builds a document URI for a SOSA PDF from the URL, the loading text and the current session id,
 * then posts a ViewDocumentTask holding that URI to the activity's handler.
 */
package com.dranetro.common.ui.activities;

import android.net.Uri;

import client.mobile.core.docs.DocumentUriBuilder;

import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.StringResources;

/**
 * runnable to load sosa for viewing
 */
class ViewSosaPdfTask implements Runnable {
	
	final MobileAppActivity activity;
	final String loadingText;
	final String url;
	
	ViewSosaPdfTask(final MobileAppActivity mobileAppActivity, final String strLoadingText, final String strUrl) {
		this.activity = mobileAppActivity;
		this.loadingText = strLoadingText;
		this.url = strUrl;
	}
	
	@Override
	public void run() {
		String strSid = StringResources.LoginChecker.getInstance(this.activity).getSessionId();
		// Only whether a session id exists is logged, never its value.
		AppLogger.getInstance().verbose("MoAppA", "viewSosaAppPdf - strSid present:" + (strSid != null));
		final Uri uri = new DocumentUriBuilder(this.activity.getApplicationContext(), this.loadingText).build(url, strSid, false);
		
		// Without a handler, the built URI is dropped and no view step follows.
		if(this.activity.handler == null) {
			return;
		}
		
		this.activity.handler.post(new ViewDocumentTask(this, uri));
	}
	
}
