/*
 * Adds the resume's Id to the JSON object the parent builds, and creates a ResumeDocumentResponse,
 * whose parse reads the file name and base64 data.
 */
package com.dranetro.gsimobilewslib.mobile_apply.requests;

import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeDocumentResponse;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import org.json.JSONException;
import org.json.JSONObject;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * VosResumeDocumentRequest - asks for the document of one of the user's resumes.
 */
public class VosResumeDocumentRequest extends VosUserConnectionRequest {

	private int id;

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			// The id is sent as 0 when setId was never called, so it must be set first.
			json.put("Id", id);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	@Override
	public ResponseBase createResponse() {
		return new ResumeDocumentResponse();
	}
}
