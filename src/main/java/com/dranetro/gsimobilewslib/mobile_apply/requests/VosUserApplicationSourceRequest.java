package com.dranetro.gsimobilewslib.mobile_apply.requests;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VosUserApplicationSourceRequest - applies to a job with one of the user's resumes.
 */
public class VosUserApplicationSourceRequest extends VosUserConnectionRequest {

	private int id;
	private int resumeId;

	public void setId(int id) {
		this.id = id;
	}

	public void setResumeId(int resumeId) {
		this.resumeId = resumeId;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("Id", id);
			json.put("ResumeId", resumeId);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	@Override
	public String getBody() {
		return toJson().toString();
	}
}
