/*
 * Adds one Enabled flag to the parent's JSON object and creates a CoverLetterListResponse, which
 * reads the Letters array back into CoverLetter objects.
 */
package com.dranetro.gsimobilewslib.mobile_apply.requests;

import com.dranetro.gsimobilewslib.mobile_apply.responses.CoverLetterListResponse;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import org.json.JSONException;
import org.json.JSONObject;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * VosUserCoverLetterRequest - asks for the user's cover letters.
 */
public class VosUserCoverLetterRequest extends VosUserConnectionRequest {

	private boolean enabled;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			// A boolean field defaults to false, so "Enabled":false is sent unless
			// setEnabled(true) was called.
			json.put("Enabled", enabled);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	@Override
	public ResponseBase createResponse() {
		return new CoverLetterListResponse();
	}
}
