/*
 * Writes the letter's Body, Name and Id over the parent's JSON object, sends that object as the
 * request body, and creates a CoverLetterUploadResponse for the answer.
 */
package com.dranetro.gsimobilewslib.mobile_apply.requests;

import com.dranetro.gsimobilewslib.mobile_apply.responses.CoverLetterUploadResponse;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import org.json.JSONException;
import org.json.JSONObject;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * VosUserCreateLetterRequest - creates a cover letter, or updates the one with the given id.
 */
public class VosUserCreateLetterRequest extends VosUserConnectionRequest {

	private String body;
	private String name;
	private int id;

	public void setBody(String body) {
		this.body = body;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			// A null body or name drops its key, since put removes a key given null.
			json.put("Body", body);
			json.put("Name", name);
			// The id is 0 when setId was never called.
			json.put("Id", id);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	@Override
	public String getBody() {
		return toJson().toString();
	}

	@Override
	public ResponseBase createResponse() {
		return new CoverLetterUploadResponse();
	}
}
