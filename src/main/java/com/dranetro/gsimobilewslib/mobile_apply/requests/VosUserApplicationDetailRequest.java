/*
 * Adds the job's Id to the parent's JSON object and creates a VosJobApplicationDetailResponse.
 * Unlike the apply and marked requests, it does not override getBody.
 */
package com.dranetro.gsimobilewslib.mobile_apply.requests;

import com.dranetro.gsimobilewslib.mobile_apply.responses.VosJobApplicationDetailResponse;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import org.json.JSONException;
import org.json.JSONObject;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * VosUserApplicationDetailRequest - asks how to apply to one job: its apply options and questions.
 */
public class VosUserApplicationDetailRequest extends VosUserConnectionRequest {

	private int id;

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			// The id defaults to 0, so setId must be called before the request is built.
			json.put("Id", id);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	@Override
	public ResponseBase createResponse() {
		return new VosJobApplicationDetailResponse();
	}
}
