/*
 * Adds the JobOrderId to the parent's JSON object and creates a ResumeListResponse for the resume
 * list.
 */
package com.dranetro.gsimobilewslib.mobile_apply.requests;

import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeListResponse;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import org.json.JSONException;
import org.json.JSONObject;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * VosUserResumeRequest - asks for the user's resumes, for a job order or (-1) for any.
 */
public class VosUserResumeRequest extends VosUserConnectionRequest {

	/**
	 * Defaults to 0, not -1, so a request for any job order must call setJobOrderId(-1).
	 */
	private int jobOrderId;

	public void setJobOrderId(int jobOrderId) {
		this.jobOrderId = jobOrderId;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("JobOrderId", jobOrderId);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	@Override
	public ResponseBase createResponse() {
		return new ResumeListResponse();
	}
}
