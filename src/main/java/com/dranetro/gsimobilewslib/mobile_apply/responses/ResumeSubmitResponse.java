/*
 * Keeps the "Title" of the service's answer to an application; when the key is absent, getTitle
 * returns null.
 */
package com.dranetro.gsimobilewslib.mobile_apply.responses;

import org.json.JSONObject;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * ResumeSubmitResponse - the answer to an application: a title and message to show.
 */
public class ResumeSubmitResponse extends ResponseBase {

	private String title;

	public String getTitle() {
		return title;
	}

	@Override
	protected void parse(JSONObject json) {
		title = json.optString("Title", null);
	}
}
